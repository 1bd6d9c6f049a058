/*
 * Renders front and back card images by loading a template drawable and drawing each field at
 * fixed pixel positions; the front also gets the portrait scaled into a fixed box. Each text draw
 * copies the bitmap and recycles its input, so every step must use the bitmap returned by the step
 * before. If a field is null, addTextWatermark returns null, and each later draw then returns null
 * too, so the chain ends in null.
 */
package com.drarito.IdReader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.drarito.IdReader.R;
import com.drarito.IdReader.domain.IdCard;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IdcardComposeUtils {
	private static int FontSize = 56;
	private static int FontColor = Color.parseColor("#000000");

	/**
	 * The birthday must be at least eight characters in yyyyMMdd order and the portrait must be
	 * non-null; otherwise substring or removeWhiteColor throws.
	 */
	public static Bitmap composeFront(Context context, IdCard idcard) {
		Bitmap ret = BitmapFactory.decodeResource(context.getResources(), R.drawable.idcard_front);

		ret = addTextWatermark(ret, idcard.getName(), FontSize + 10, FontColor, 360, 230, true);
		ret = addTextWatermark(ret, idcard.getGender(), FontSize, FontColor, 360, 375, true);
		ret = addTextWatermark(ret, idcard.getEthnic(), FontSize, FontColor, 718, 375, true);
		ret = addTextWatermark(ret, idcard.getBirthday().substring(0, 4), FontSize, FontColor, 360, 510, true);

		// A leading zero is dropped and the single digit is drawn further right. For example,
		// month "05" draws "5" at x 640 instead of x 624, and the day does the same at 814 instead
		// of 790.
		String month = idcard.getBirthday().substring(4, 6);
		if (month.startsWith("0")) {
			ret = addTextWatermark(ret, month.substring(1), FontSize, FontColor, 640, 507, true);
		} else {
			ret = addTextWatermark(ret, month, FontSize, FontColor, 624, 507, true);
		}

		String day = idcard.getBirthday().substring(6, 8);
		if (day.startsWith("0")) {
			ret = addTextWatermark(ret, day.substring(1), FontSize, FontColor, 814, 507, true);
		} else {
			ret = addTextWatermark(ret, day, FontSize, FontColor, 790, 507, true);
		}

		idcard.setAddress(idcard.getAddress().replace(" ", ""));

		// Splits the address into 13-character lines with a ceiling division. A 30-character
		// address gives 2 full lines plus 1 for the remainder: 0-13, 13-26 and 26-30, drawn at y
		// 660, 720 and 780. An empty address draws nothing.
		int repeat = 0;
		if (idcard.getAddress().length() % 13 == 0) {
			repeat = idcard.getAddress().length() / 13;
		} else {
			repeat = 1 + idcard.getAddress().length() / 13;
		}

		int height = 660;
		for (int i = 0; i < repeat; i++) {
			ret = addTextWatermark(ret, idcard.getAddress().substring(i * 13, Math.min(idcard.getAddress().length(), (i + 1) * 13)), FontSize, FontColor, 360, height, true);
			height += 60;
		}

		ret = addTextWatermark(ret, idcard.getNumber(), FontSize + 12, FontColor, 654, 1000, true);

		ret = mergeBitmap(ret, removeWhiteColor(idcard.getPortrait()));

		return ret;
	}

	public static Bitmap composeBack(Context context, IdCard idcard) {
		Bitmap ret = BitmapFactory.decodeResource(context.getResources(), R.drawable.idcard_back);
		ret = addTextWatermark(ret, idcard.getIssuing(), FontSize + 6, FontColor, 700, 900, true);
		// Dates must be in yyyyMMdd form. Issuing date 20150301 and expiry 20350301 give
		// "2015.03.01-2035.03.01", and any expiry containing 长期 is shown as that word alone.
		ret = addTextWatermark(ret,
				idcard.getIssuingDate().substring(0, 4) + "." + idcard.getIssuingDate().substring(4, 6) + "."
						+ idcard.getIssuingDate().substring(6, 8) + "-"
						+ (idcard.getExpiryDate().contains("长期") ? "长期"
								: idcard.getExpiryDate().substring(0, 4) + "." + idcard.getExpiryDate().substring(4, 6)
										+ "." + idcard.getExpiryDate().substring(6, 8)),
				FontSize + 6, FontColor, 700, 1000, true);
		return ret;
	}

	private static Bitmap removeWhiteColor(Bitmap portrait) {
		int mWidth = portrait.getWidth();
		int mHeight = portrait.getHeight();

		// 像素点
		int[] pixels = new int[mWidth * mHeight];
		portrait.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
		for (int i = 0; i < pixels.length; i++) {
			int a = Color.alpha(pixels[i]);
			int r = Color.red(pixels[i]);
			int g = Color.green(pixels[i]);
			int b = Color.blue(pixels[i]);
			// Pixels with all three colour channels above 240 become fully transparent white, and
			// all other pixels keep their value.
			if (r > 240 && g > 240 && b > 240) {
				// 近白色像素设为透明
				pixels[i] = 0x00ffffff;
			}
		}
		// The input bitmap is recycled here, so callers must not use it afterwards; the
		// replacement is ARGB_4444.
		portrait.recycle();
		// 生成新的Bitmap
		portrait = Bitmap.createBitmap(pixels, 0, mWidth, mWidth, mHeight, Bitmap.Config.ARGB_4444);

		return portrait;
	}

	public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
		if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
			return null;
		}
		// Canvas needs a mutable bitmap, hence the ARGB_8888 copy. The front image is scaled to
		// fill the 540 by 690 box from (1140, 170) to (1680, 860).
		Bitmap bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Rect src = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());// 这里是表示一张大图片要画在这个矩形里面，src代表元图像-原始图像
		Rect dst = new Rect(1140, 170, 1680, 860);// 这里dst则代表目标图像-目标
		// 往画布上画上一个头像
		canvas.drawBitmap(frontBitmap, src, dst, null);
		// backBitmap is recycled but frontBitmap is not.
		backBitmap.recycle();
		return bitmap;
	}

	private static Bitmap addTextWatermark(Bitmap bitmap, String content, int textSize, int color, float x, float y,
			boolean recycle) {
		if (isEmptyBitmap(bitmap) || content == null) {
			return null;
		}

		Bitmap ret = bitmap.copy(bitmap.getConfig(), true);
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		Canvas canvas = new Canvas(ret);
		paint.setColor(color);
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(content, 0, content.length(), bounds);
		canvas.drawText(content, x, y, paint);
		if (recycle && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return ret;
	}

	private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
		if (isEmptyBitmap(bitmap))
			return false;
		boolean ret = false;
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			ret = bitmap.compress(format, 100, out);
			out.close();
			if (recycle && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	private static boolean isEmptyBitmap(Bitmap src) {
		return src == null || src.getWidth() == 0 || src.getHeight() == 0;
	}
}
