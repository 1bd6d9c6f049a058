/*
 * Builds each row of a device list in code, with no layout XML, from a shared list of BlueDevice
 * objects. A row shows an icon, the device name, a signal-strength icon, the address and a
 * connected label, and is sized from the screen height captured once in the constructor. Tapping a
 * row calls the ConnectCallBack: connectBle with the address for an unconnected device,
 * disConnectBle otherwise. Recycled rows only get new text, icon, label visibility and tag, so
 * clicks always act on the device currently shown.
 */
package com.quavalio.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalio.pojo.BlueDevice;
import com.quavalio.utils.AssetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BluetoothListAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so the caller changes it and then calls notifyDataSetChanged
	 * to refresh the rows.
	 */
	private Context mContext;
	private List<BlueDevice> mList;
	private ConnectCallBack callback;
	private int width, height;

	public BluetoothListAdapter(Context mContext, List<BlueDevice> mList, ConnectCallBack callback) {
		this.mContext = mContext;
		this.mList = mList;
		this.callback = callback;
		// Screen size is read only here, so item_height later comes from the size at construction
		// even if the display changes.
		WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
	}

	/**
	 * Returns true only for landscape; portrait and undefined orientations both give false, which
	 * selects the shorter row divisor.
	 */
	public boolean isScreenChange() {
		Configuration mConfiguration = mContext.getResources().getConfiguration();
		int ori = mConfiguration.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		} else {
			return false;
		}
	}


	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	private static int ITEM_HEIGHT = 180;
	private int item_height;

	/**
	 * Builds a filled ring: RoundRectShape takes eight radii, an x and y pair for each corner, and
	 * the inset RectF gives the thickness on the left, top, right and bottom sides of the inner
	 * hole.
	 */
	public static ShapeDrawable createRoundCornerShapeDrawable(float radius, float strokeWidth, int color) {
		float[] outerRadii = new float[8];
		float[] innerRadii = new float[8];
		for (int i = 0 ; i < 8 ; i ++){
			outerRadii[i] = radius;
			innerRadii[i] = radius + strokeWidth;
		}
		// With radius 5 and strokeWidth 60, the outer corners curve by 5, the hole is inset 60 on
		// every side and its corners curve by 65.
		RectF inset = new RectF(strokeWidth,strokeWidth,strokeWidth,strokeWidth);
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii,inset,innerRadii));
		shapeDrawable.getPaint().setColor(color);

		return shapeDrawable;
	}


	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BlueDevice bluetoothDevice = mList.get(position);
		// Landscape rows use an eighth of the height and portrait rows a sixteenth; a
		// 1920-pixel-high portrait screen gives 1920 / 16 = 120 pixels.
		item_height = isScreenChange() ? height / 8 : height / 16;
		// Views are built only when the list has no recycled row to reuse; the else branch rebinds
		// an existing row.
		if (view == null) {
            ViewHolder holder = new ViewHolder();
			LinearLayout backLayout = new LinearLayout(mContext);
			// The outer wrapper is the click target and carries the ViewHolder tag the click
			// handler reads back.
			backLayout.setClickable(true);
			LinearLayout layout = new LinearLayout(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, item_height);
			layoutParams.setMargins(5, 5, 5, 5);
			layout.setLayoutParams(layoutParams);
			// A stroke of half the row height makes the white ring wide enough to cover most of
			// the row.
			layout.setBackground(createRoundCornerShapeDrawable(5, item_height / 2, Color.WHITE));
			backLayout.addView(layout);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			ImageView image = new ImageView(mContext);
			image.setLayoutParams(new ViewGroup.LayoutParams(
					item_height, item_height));
			image.setBackground(loadAssetDrawable("drawable/w561_small.png"));
			layout.addView(image);
			View line = new View(mContext);
			line.setLayoutParams(new ViewGroup.LayoutParams(
					1, item_height));
			line.setBackgroundColor(Color.GRAY);
			layout.addView(line);
			LinearLayout layout_right = new LinearLayout(mContext);
			layout_right.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, item_height));
			layout_right.setGravity(Gravity.BOTTOM);
			layout_right.setOrientation(LinearLayout.VERTICAL);
			layout.addView(layout_right);
			LinearLayout layout_right_one = new LinearLayout(mContext);
			layout_right_one.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, item_height / 2));
			layout_right_one.setGravity(Gravity.BOTTOM);
			layout_right_one.setOrientation(LinearLayout.HORIZONTAL);
			layout_right.addView(layout_right_one);
			TextView txtName = new TextView(mContext);
			txtName.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			txtName.setGravity(Gravity.CENTER);
			txtName.setPadding(5, 0, 0, 0);
			txtName.setTextSize(16);
			txtName.setText("名称："+bluetoothDevice.getName());
			txtName.setTextColor(Color.BLACK);
			layout_right_one.addView(txtName);
			LinearLayout layout_right_one_two = new LinearLayout(mContext);
			layout_right_one_two.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layout_right_one_two.setGravity(Gravity.RIGHT);
			layout_right_one_two.setPadding(0, 0, 10, 0);
			layout_right_one.addView(layout_right_one_two);
			ImageView image_right = new ImageView(mContext);
			image_right.setLayoutParams(new ViewGroup.LayoutParams(
					item_height / 2, item_height / 2));
			// Fills the small right icon from the device's signal value; the same call rebinds
			// recycled rows.
			setImageView(image_right, bluetoothDevice);
			layout_right_one_two.addView(image_right);
			View line_right = new View(mContext);
			line_right.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
			line_right.setBackgroundColor(Color.GRAY);
			layout_right.addView(line_right);
			LinearLayout layout_right_two = new LinearLayout(mContext);
			layout_right_two.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, item_height / 2));
			layout_right_two.setOrientation(LinearLayout.HORIZONTAL);
			layout_right.addView(layout_right_two);
			TextView txtMac = new TextView(mContext);
			txtMac.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, item_height / 2));
			txtMac.setGravity(Gravity.CENTER);
			txtMac.setPadding(5, 0, 0, 0);
			txtMac.setTextSize(16);
			txtMac.setText(bluetoothDevice.getAddress());
			txtMac.setTextColor(Color.BLACK);
			layout_right_two.addView(txtMac);
			LinearLayout layout_right_two_one = new LinearLayout(mContext);
			layout_right_two_one.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, item_height / 2));
			layout_right_two_one.setGravity(Gravity.RIGHT);
			layout_right_two.addView(layout_right_two_one);
			TextView btn = new TextView(mContext);
			btn.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			btn.setRight(5);
			btn.setText("已连接");
			btn.setTextColor(Color.BLACK);
			btn.setTextSize(16);
			btn.setBackground(createRoundCornerShapeDrawable(10, 50, Color.WHITE));
			holder.rightBottomButton = btn;
			layout_right_two_one.addView(btn);
			// INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout
			// whether or not the device is connected.
			if(bluetoothDevice.isConnect()){
				btn.setVisibility(View.VISIBLE);
			}else{
				btn.setVisibility(View.INVISIBLE);
			}
			holder.rightTopText = txtName;
			holder.rightTopImage = image_right;
			holder.rightBottom = txtMac;
			// The holder is stored on the wrapper so a recycled row can be rebound without
			// searching its child views.
			backLayout.setTag(holder);
			// The current device lives on the signal icon's tag; the click handler reads it from
			// there, not from the position this row was first built for.
			image_right.setTag(bluetoothDevice);
			backLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// v is the wrapper, so its tag is the ViewHolder set when the row was built.
					ViewHolder holder1 = (ViewHolder) v.getTag();
					BlueDevice bluetoothDevice = (BlueDevice) holder1.rightTopImage.getTag();
					if (!bluetoothDevice.isConnect()) {
						callback.connectBle(bluetoothDevice.getAddress());
					} else {
						callback.disConnectBle();
					}
				}
			});
			return backLayout;
		} else {
			// Assumes every recycled view came from this adapter and carries a ViewHolder tag.
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.rightTopText.setText("名称："+bluetoothDevice.getName());
			setImageView(holder.rightTopImage, bluetoothDevice);
			holder.rightBottom.setText(bluetoothDevice.getAddress());
			// Replacing the tag is what sends a reused row's clicks to the newly shown device.
			holder.rightTopImage.setTag(bluetoothDevice);
			if(bluetoothDevice.isConnect()){
				holder.rightBottomButton.setVisibility(View.VISIBLE);
			}else{
				holder.rightBottomButton.setVisibility(View.INVISIBLE);
			}
			return view;
		}
	}

	/**
	 * Keeps the four views that change per device so rebinding a recycled row needs no view
	 * lookup.
	 */
	class ViewHolder {
		TextView rightTopText;
		ImageView rightTopImage;
		TextView rightBottom;
		TextView rightBottomButton;
	}

	// Picks the signal-strength icon from the device's RSSI value.
	private void setImageView(ImageView imageView, BlueDevice bluetoothDevice) {
		imageView.setVisibility(View.VISIBLE);
		// The first threshold the value falls below picks the icon: -75 is not below -80 but is
		// below -70, so it gets signal_1; -45 is below none and gets signal_4.
		imageView.setBackground(loadAssetDrawable(bluetoothDevice.getSingle() < -80 ? "drawable/ic_network_signal_0.png" :
				(bluetoothDevice.getSingle() < -70 ? "drawable/ic_network_signal_1.png"
						: (bluetoothDevice.getSingle() < -60 ? "drawable/ic_network_signal_2.png"
						: (bluetoothDevice.getSingle() < -50 ? "drawable/ic_network_signal_3.png"
						: "drawable/ic_network_signal_4.png")))));
	}

	/**
	 * Opens an asset stream through AssetUtil, decodes it and closes the stream in finally whether
	 * decoding succeeds or throws; a close failure is ignored.
	 */
	private Drawable loadAssetDrawable(String path) {
		InputStream in = AssetUtil.getInputStream(mContext, path);
		try {
			return Drawable.createFromStream(in, null);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Implemented by the list's owner; the adapter only reports which address to connect to or
	 * that a disconnect is wanted.
	 */
	public interface ConnectCallBack {
		void connectBle(String mac);

		void disConnectBle();
	}
}
