/*
 * Static helpers that turn fields of a raw ID card record into display values: byte-swapped UTF-16
 * text, plain text, hex dumps, one-byte gender and two-character ethnic codes mapped to Chinese
 * labels, and the portrait photo. Callers pass the shared record buffer with each field's offset
 * and length. getPortrait is the only method with side effects. On every call it rewrites base.dat
 * and license.lic in the app's files directory, initialises IDCReaderSDK from that directory, and
 * reads the decoded image back from zp.bmp there, so calls to it share those files.
 */
package com.drarito.IdReader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.ivsign.android.IDCReader.IDCReaderSDK;
import com.drarito.IdReader.domain.IdCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class IdCardUtils {
	private static final String TAG = "IdCardUtils";
	/**
	 * 字节数组转换字符串 切换字节顺序
	 * @param bytes
	 * @param offset
	 * @param length
	 * @return
	 */
	public static String byteTransform(byte[] bytes, int offset, int length){
		if(bytes == null){
			return null;
		}
		// A range that runs past the end is cut to the whole pairs that remain, and fewer than 2 bytes
		// left gives null. For example, a 10-byte array with offset 6 and length 8 reads 4 bytes.
		if(bytes.length < offset + length){
			length = (bytes.length - offset) & ~1;
			if(length<2){
				return null;
			}
			
		}
		// Each pair is swapped before decoding because Java's UTF-16 decoder reads big-endian when
		// no byte-order mark is present. For example, the input pair 0x2D 0x4E becomes 0x4E 0x2D
		// and decodes to U+4E2D. When the range is in bounds, the caller must pass an even length,
		// since the loop writes index i+1.
		byte[] retBytes = new byte[length];
		for(int i=0;i<length;i+=2){
			retBytes[i+1] = bytes[i+offset];
			retBytes[i] = bytes[i+1+offset];
		}
		
		String ret = null;
		// Build.VERSION.SDK holds the API level as a string. StandardCharsets is referenced only
		// above level 18, while older levels look up the same charset by name.
		int sdk = Integer.parseInt(Build.VERSION.SDK);
		if(sdk>18){
			ret = new String(retBytes, StandardCharsets.UTF_16);
		}else{
			ret = new String(retBytes, Charset.forName("utf-16"));
		}
		return ret;
	}
	/**
	 *  将Base64字符串转换为Bitmap图片
	 * @param photo
	 * @return
	 */
    public static Bitmap stringtoBitmap(String photo) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any exception, such as from malformed Base64, is printed and leaves the result null, and
        // BitmapFactory also returns null for bytes it cannot decode, so callers must handle a
        // null bitmap.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(photo, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
	/**
	 * 字节数组转字符串
	 * @param bytes
	 * @param offset
	 * @param length
	 * @return
	 */
	public static String byteToString(byte[] bytes, int offset, int length){
		if(bytes == null){
			return null;
		}
		// Unlike byteTransform, a range past the end is cut to all remaining bytes without
		// rounding to pairs. A 10-byte array with offset 7 and length 5 reads 3 bytes, while fewer
		// than 2 remaining bytes give null.
		if(bytes.length < offset + length){
			length = bytes.length - offset;
			if(length<2){
				return null;
			}
		}
		byte[] retBytes = new byte[length];
		for(int i=0;i<length;i++){
			retBytes[i] = bytes[i+offset];
		}
		
		// Decodes with the platform default charset rather than a fixed encoding.
		return new String(retBytes);
	};
	/**
	 * Maps a two-digit code string to an ethnic group label by exact match, and s must not be null
	 * because equals is called on it. Codes 00 to 59 and 97 to 99 have branches, and any other
	 * string, including "1" without its leading zero, falls to the final else.
	 */
	public static String getEthnic(String s) {
	    // Every branch below reassigns this value, so this initial label is never the one
	    // returned.
	    String ethnic = "穿青人";
	    if (s.equals("00")) {
	        ethnic =  "未识别";
	    } else if (s.equals("01")) {
	        ethnic =  "汉";
	    } else if (s.equals("02")) {
	        ethnic =  "蒙古";
	    } else if (s.equals("03")) {
	        ethnic =  "回";
	    } else if (s.equals("04")) {
	        ethnic =  "藏";
	    } else if (s.equals("05")) {
	        ethnic =  "维吾尔";
	    } else if (s.equals("06")) {
	        ethnic =  "苗";
	    } else if (s.equals("07")) {
	        ethnic =  "彝";
	    } else if (s.equals("08")) {
	        ethnic =  "壮";
	    } else if (s.equals("09")) {
	        ethnic =  "布依";
	    } else if (s.equals("10")) {
	        ethnic =  "朝鲜";
	    } else if (s.equals("11")) {
	        ethnic =  "满";
	    } else if (s.equals("12")) {
	        ethnic =  "侗";
	    } else if (s.equals("13")) {
	        ethnic =  "瑶";
	    } else if (s.equals("14")) {
	        ethnic =  "白";
	    } else if (s.equals("15")) {
	        ethnic =  "土家";
	    } else if (s.equals("16")) {
	        ethnic =  "哈尼";
	    } else if (s.equals("17")) {
	        ethnic =  "哈萨克";
	    } else if (s.equals("18")) {
	        ethnic =  "傣";
	    } else if (s.equals("19")) {
	        ethnic =  "黎";
	    } else if (s.equals("20")) {
	        ethnic =  "傈僳";
	    } else if (s.equals("21")) {
	        ethnic =  "佤";
	    } else if (s.equals("22")) {
	        ethnic =  "畲";
	    } else if (s.equals("23")) {
	        ethnic =  "高山";
	    } else if (s.equals("24")) {
	        ethnic =  "拉祜";
	    } else if (s.equals("25")) {
	        ethnic =  "水";
	    } else if (s.equals("26")) {
	        ethnic =  "东乡";
	    } else if (s.equals("27")) {
	        ethnic =  "纳西";
	    } else if (s.equals("28")) {
	        ethnic =  "景颇";
	    } else if (s.equals("29")) {
	        ethnic =  "柯尔克孜";
	    } else if (s.equals("30")) {
	        ethnic =  "土";
	    } else if (s.equals("31")) {
	        ethnic =  "达斡尔";
	    } else if (s.equals("32")) {
	        ethnic =  "仫佬";
	    } else if (s.equals("33")) {
	        ethnic =  "羌";
	    } else if (s.equals("34")) {
	        ethnic =  "布朗";
	    } else if (s.equals("35")) {
	        ethnic =  "撒拉";
	    } else if (s.equals("36")) {
	        ethnic =  "毛南";
	    } else if (s.equals("37")) {
	        ethnic =  "仡佬";
	    } else if (s.equals("38")) {
	        ethnic =  "锡伯";
	    } else if (s.equals("39")) {
	        ethnic =  "阿昌";
	    } else if (s.equals("40")) {
	        ethnic =  "普米";
	    } else if (s.equals("41")) {
	        ethnic =  "塔吉克";
	    } else if (s.equals("42")) {
	        ethnic =  "怒";
	    } else if (s.equals("43")) {
	        ethnic =  "乌孜别克";
	    } else if (s.equals("44")) {
	        ethnic =  "俄罗斯";
	    } else if (s.equals("45")) {
	        ethnic =  "鄂温克";
	    } else if (s.equals("46")) {
	        ethnic =  "德昂";
	    } else if (s.equals("47")) {
	        ethnic =  "保安";
	    } else if (s.equals("48")) {
	        ethnic =  "裕固";
	    } else if (s.equals("49")) {
	        ethnic =  "京";
	    } else if (s.equals("50")) {
	        ethnic =  "塔塔尔";
	    } else if (s.equals("51")) {
	        ethnic =  "独龙";
	    } else if (s.equals("52")) {
	        ethnic =  "鄂伦春";
	    } else if (s.equals("53")) {
	        ethnic =  "赫哲";
	    } else if (s.equals("54")) {
	        ethnic =  "门巴";
	    } else if (s.equals("55")) {
	        ethnic =  "珞巴";
	    } else if (s.equals("56")) {
	        ethnic =  "基诺";
	    } else if (s.equals("57")) {
	        ethnic =  "其他";
	    } else if (s.equals("58")) {
	        ethnic =  "外国血统";
	    } else if (s.equals("59")) {
	        ethnic =  "穿青人";
	    } else if (s.equals("97")) {
	        ethnic =  "其它";
	    } else if (s.equals("98")) {
	        ethnic =  "其他";
	    } else if (s.equals("99")) {
	        ethnic =  "穿青人";
	    } else {
	        ethnic =  "其他";
	    }
	    return ethnic;
	}

	/**
	 * Compares the raw byte with the ASCII codes of the digits 0, 1 and 2, giving unknown, male
	 * and female; any other byte gives an empty string, not null.
	 */
	public static String getGender(byte b) {
		if (b == 0x30)
			return "未知";
		else if (b == 0x31)
			return "男";
		else if (b == 0x32)
			return "女";
		else
			return "";
	}

	public static Bitmap getPortraitByRequest(Context context, byte[] info, int offset) {
		return null;
	}

	/**
	 * info must hold at least offset + 1024 bytes, since exactly that many are copied from offset
	 * for the decoder. Failures inside the decode block are caught and give null.
	 */
	public static Bitmap getPortrait(Context context, byte[] info, int offset) {
		Bitmap portrait = null;
		byte[] photo = new byte[40960];
		byte[] wlt = new byte[1024];

		// 删除已有的zp.bmp
		String fileName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "zp.bmp";
		// Deleting the previous image means a failed decode cannot pick up an earlier card's
		// photo. The later read of zp.bmp then throws FileNotFoundException, and the method
		// returns null.
		if (new File(fileName).exists()) {
			new File(fileName).delete();
		}

		// 将res/raw中的base.dat文件复制到files中
		String bmpPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "base.dat";
		File bmpFile = new File(bmpPath);
		if (!bmpFile.exists()) {

		}
		// The resource is copied over base.dat on every call. It must be packaged on the
		// classpath, because the stream is used without a null check.
		InputStream open = IdCard.class.getResourceAsStream("/res/raw/base.dat");
		FileOutputStream baseCompat = null;
		try {
			baseCompat = new FileOutputStream(bmpPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		byte[] bytes = new byte[1920];
		int len = 0;
		try {
			while ((len = open.read(bytes)) > 0) {
				baseCompat.write(bytes, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			baseCompat.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			open.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 将res/raw中的license.lic文件复制到files中
		String licPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "license.lic";
		File licFile = new File(licPath);
		if (!licFile.exists()) {
		}

		// Same copy procedure as for base.dat, applied to the license file in 32-byte chunks.
		InputStream dais = IdCard.class.getResourceAsStream("/res/raw/license.lic");
		FileOutputStream daos = null;
		try {
			daos = new FileOutputStream(licPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		byte[] dbytes = new byte[32];
		int dlen = 0;
		try {
			while ((dlen = dais.read(dbytes)) > 0) {
				daos.write(dbytes, 0, dlen);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			daos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			dais.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 初始化照片解码库
		String bmpFilePathAndLicensePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
		int initRet = 0;
		try {
			// The decoder is given the files directory, with a trailing slash, which now holds
			// both copied files.
			initRet = IDCReaderSDK.wltInit(bmpFilePathAndLicensePath);
			// Only a zero return counts as success. On any other value the decode is skipped, and
			// the read of the deleted zp.bmp below fails, giving null.
			if (initRet == 0) {
				byte cmd[] = { 0x05, 0x00, 0x01, 0x00, 0x5b, 0x03, 0x33, 0X01, 0x5A, (byte) 0xB3, 0x1E, 0x00 };
				for (int i = 0; i < 1024; i++) {
					wlt[i] = info[i + offset];
				}
				IDCReaderSDK.wltGetBMP(wlt, cmd);
			}

			String bmpFileName = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + "zp.bmp";
			// A single read fills at most 39580 bytes, which are copied to the start of the
			// 40960-byte photo array. The unused tail stays zero, and BitmapFactory decodes the
			// whole array.
			byte[] buffer = new byte[39580];

			File file = new File(bmpFileName);
			if (file.exists()) {
			}
			FileInputStream fis = new FileInputStream(bmpFileName);
			fis.read(buffer);
			fis.close();

			for (int i = 0; i < buffer.length; i++) {
				photo[i] = buffer[i];
			}

			portrait = BitmapFactory.decodeByteArray(photo, 0, photo.length);
		} catch (IOException e) {
			e.printStackTrace();
			Log.d(TAG, "解码头像失败");
		}catch (Throwable e) {
			Log.d(TAG, "解码头像失败，不支持64位处理器");
			e.printStackTrace();
		}
		return portrait;
	}
	/**
	 * 字节数组转16进制字符串
	 * @param bytes
	 * @param offset
	 * @param length
	 * @return
	 */
	public static String byteArrayToHexStr(byte[] bytes, int offset, int length){
		if(bytes == null){
			return null;
		}
		
		// Unlike the other readers, an out-of-range request returns null rather than being
		// shortened.
		if(bytes.length < offset + length){
			return null;
		}
		final char[] hexArray = "0123456789ABCDEF".toCharArray();
	    // Each byte takes three characters, two uppercase hex digits and a space, so the result
	    // ends with a space. For example, bytes {0x0A, 0xFF} give "0A FF ".
	    char[] hexChars = new char[length * 3];
	    for ( int j = 0; j < length; j++ ) {
	        // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes 255 and prints
	        // as FF.
	        int v = bytes[j+offset] & 0xFF;
	        hexChars[j * 3] = hexArray[v >>> 4];
	        hexChars[j * 3 + 1] = hexArray[v & 0x0F];
	        hexChars[j * 3 + 2] = ' ';
	    }
	    return new String(hexChars);
	}
}
