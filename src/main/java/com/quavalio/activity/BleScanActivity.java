/*
 * Scans for nearby Bluetooth LE devices, lists them in a sorted list, and manages one connection
 * through the bound BleConnectService. Scan results, connect and disconnect broadcasts, and
 * service discovery all update the shared mList, the mac field and the isConnecting/isConnected
 * flags on the UI thread. When a device's services are found, the code turns on notifications for
 * the 0000fff4 characteristic and starts writing a fixed command to 0000fff1 every 60 seconds. If
 * the remembered device disconnects, a timer retries connectBle every 5 seconds. When Bluetooth
 * turns back on, a reconnect is tried after 3 seconds.
 */
package com.quavalio.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quavalio.adapter.BluetoothListAdapter;
import com.quavalio.pojo.BlueDevice;
import com.quavalio.service.BleConnectService;
import com.quavalio.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 功能：蓝牙搜索主页面
 *
 */
public class BleScanActivity extends Activity implements BluetoothListAdapter.ConnectCallBack{
	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
	private static final int REQUEST_ENABLE_BT = 1;
	private ListView mListView;
	/**
	 * Backing list shared with BluetoothListAdapter; the scan callback, the broadcast receiver and
	 * disConnectBle change it and then notify the adapter.
	 */
	private List<BlueDevice> mList = new ArrayList<BlueDevice>();
	private BluetoothListAdapter mAdapter;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Becomes true only when startScan actually runs, not when a scan is merely scheduled; it
	 * decides which menu item is shown.
	 */
	private boolean mScanning;
	private Handler mHandler = new Handler();
	/**
	 * Stays null until binding completes, so connectBle and disConnectBle check it before use.
	 */
	private BleConnectService mService;
	public ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName arg0) {

		}
		
		@Override
		public void onServiceConnected(ComponentName arg0, IBinder arg1) {
			mService = ((BleConnectService.Mybind) arg1).getBlutoothService();
		}
	};
	boolean isFirstScan = true;
	/**
	 * True between onResume and onPause; connectBle shows the progress dialog and the 15 s timeout
	 * only while the screen is visible.
	 */
	boolean isResume = false;
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case PERMISSION_REQUEST_COARSE_LOCATION:
			Log.i("pxt", "mScanning= " + mScanning);
			// Scans only if the permission was granted and Bluetooth is on; resetting time makes
			// the scan callback's throttle count from now.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(mBluetoothAdapter.isEnabled()){
					time = System.currentTimeMillis();
					scanLeDevice(true);
					isFirstScan = true;
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);
		mListView = new ListView(this);
		layout.setBackgroundColor(Color.rgb(200, 200, 200));
		layout.addView(mListView);
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = manager.getAdapter();
		// No adapter means the phone has no Bluetooth, so the activity closes before starting the
		// service or registering the receiver.
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "手机不支持蓝牙！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Asks the user to turn Bluetooth on; onResume only starts scanning when the adapter is
		// enabled.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
		init();
		Intent serviceIntent = new Intent(this, BleConnectService.class);
		// Starting the service before binding lets it outlive this binding; mService is filled in
		// later by onServiceConnected.
		startService(serviceIntent);
		bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
		registerReceiver();
	}

	@Override
	public void onBackPressed() {
		Log.i("dpc", "onBackPressed");
		// Sends the task to the background instead of finishing, so the binding, the receiver and
		// the periodic write keep running.
		this.moveTaskToBack(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i("dpc", "onCreateOptionsMenu");
		// invalidateOptionsMenu in scanLeDevice and startScan rebuilds this menu: item 1 starts a
		// scan when idle, and item 2 stops one while scanning.
		if (!mScanning){
			menu.add(0, 1, 0, "开始搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else{
			menu.add(0, 2, 0, "停止").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			scanLeDevice(true);
			break;
		case 2:
			scanLeDevice(false);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// From API 23, coarse location must be granted at runtime for LE scanning; if it is
		// missing, the scan starts from onRequestPermissionsResult instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },PERMISSION_REQUEST_COARSE_LOCATION);
			} else {
				if(mBluetoothAdapter.isEnabled()){
					time = System.currentTimeMillis();
					scanLeDevice(true);
					isFirstScan = true;
				}
			}
		} else {
			if(mBluetoothAdapter.isEnabled()){
				time = System.currentTimeMillis();
				scanLeDevice(true);
				isFirstScan = true;
			}
		}
		isResume = true;
		super.onResume();

	}
	@Override
	protected void onPause() {
		// Cancels a pending delayed start as well as a running scan while the screen is hidden.
		scanLeDevice(false);
		isResume = false;
		super.onPause();
	}
	
	private void init() {
		mAdapter = new BluetoothListAdapter(this, mList, this);
		mListView.setAdapter(mAdapter);
	}
	private long time;
	/**
	 * Enabling only posts startScan 1000 ms later; disabling removes every pending start, clears
	 * mScanning and stops the LE scan.
	 */
	private void scanLeDevice(boolean enable) {
		if (enable) {
			mHandler.postDelayed(startScan, 1000);

		} else {
			mHandler.removeCallbacks(startScan);
			mScanning = false;
			mBluetoothAdapter.stopLeScan(callback);
		}
		invalidateOptionsMenu();
	}
	private Runnable startScan = new Runnable() {
		@Override
		public void run() {
			mScanning = true;
			mBluetoothAdapter.startLeScan(callback);
			invalidateOptionsMenu();
		}
	};
	/**
	 * Minimum gap in ms between list reports: 0 before the first one, then 2000.
	 */
	private long notifyTime = 0;

	private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice bluetoothDevice, final int rssi, byte[] scanRecord) {
			Log.i("BluetoothDevice", bluetoothDevice + "");
			// The list and adapter are only changed on the UI thread, so the result is handed over
			// there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Devices that report no name are skipped.
					if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
						BlueDevice mBluetoothDevice = new BlueDevice();
						mBluetoothDevice.setAddress(bluetoothDevice.getAddress());
						mBluetoothDevice.setName(bluetoothDevice.getName());
						mBluetoothDevice.setSingle(rssi);
						mBluetoothDevice.setBluetoothDevice(bluetoothDevice);
						mBluetoothDevice.setConnect(false);
						// Uses BlueDevice equality; an equal entry is replaced by the new object
						// so the rssi shown is the latest.
						if (!mList.contains(mBluetoothDevice)) {
							mList.add(mBluetoothDevice);
						} else {
							mList.remove(mBluetoothDevice);
							mList.add(mBluetoothDevice);
						}
						Collections.sort(mList);
						mAdapter.notifyDataSetChanged();
						// notifyTime starts at 0, so the first result after time is reset
						// reports the change at once. After that it reports at most every 2000
						// ms. With time = 10000, a result at 10050 reports and the next report
						// comes no earlier than 12050.
						if (System.currentTimeMillis() - time > notifyTime) {
							notifyTime = 2000;
							time = System.currentTimeMillis();
							mListView.requestLayout();
							onDataChange(mList);
							isFirstScan = false;
						}
					}
				}
			});
		}
	};
	/**
	 * Reconnect timer; created when the remembered device disconnects, cancelled on connect, on
	 * Bluetooth off and in onDestroy.
	 */
	Timer timer;
	int smallPackageCount = 0;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch (blueState) {
				case BluetoothAdapter.STATE_OFF:
					Log.d("dpcA", "STATE_OFF 手机蓝牙关闭");
					// Clears the service's gatt reference and stops reconnect attempts while the
					// radio is off.
					mService.mBluetoothGatt = null;
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					break;
				case BluetoothAdapter.STATE_ON:
					Log.d("dpcA", "STATE_ON 手机蓝牙开启");
					if (!TextUtils.isEmpty(mac) && mService != null) {
						// Waits 3000 ms on a background thread, then reconnects to the last mac on
						// the UI thread.
						new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										connectBle(mac);
									}
								});
							};
						}.start();
					}
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					Log.d("dpcA", "STATE_TURNING_OFF 手机蓝牙正在关闭");
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					Log.d("dpcA", "STATE_TURNING_ON 手机蓝牙正在开启");
					break;
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
				// Remembers the connected address as the reconnect target and stops any retry
				// timer.
				mac = intent.getStringExtra("mac");
				Log.i("dpc", "已连接"+mac);
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				String address = intent.getStringExtra("mac");
				// Marks every list entry with this address as disconnected.
				for (int i = 0; i < mList.size(); i++) {
					BlueDevice blue = mList.get(i);
					if(blue.getAddress().equals(address)){
						blue.setConnect(false);
						mAdapter.notifyDataSetChanged();
					}
				}
				Log.i("dpcs", address + "已断开");
				isConnected = false;
				// Only the remembered device gets retries: connectBle(mac) runs at once and then
				// every 5000 ms; the task does nothing once disConnectBle has cleared mac.
				if (address.equals(mac)){
					Toast.makeText(getApplicationContext(), "设备未连接",	Toast.LENGTH_LONG).show();
					isConnected = false;
					if (timer != null)
						timer.cancel();
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (!TextUtils.isEmpty(mac))
										connectBle(mac);
								}
							});
						}
					},0, 5000);
				}
			} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
				String address = intent.getStringExtra("mac");
				// 7设备连接成功并发现服务开始扫描此设备所有的服务
				Log.i("dpc", "ACTION_GATT_SERVICES_DISCOVERED/////////////");
				// Walks every service and characteristic, collecting UUID strings, and looks for
				// 0000fff4 with the notify property.
				mBluetoothgattServices = mService.getSuppordBluetoothGattServices();
				List<String> uuids = new ArrayList<String>();
				if (null == mBluetoothgattServices)
					return;
				for (int i = 0; i < mBluetoothgattServices.size(); i++) {
					mBluetoothGattCharacteristics = mBluetoothgattServices.get(i).getCharacteristics();
					uuids.add(mBluetoothgattServices.get(i).getUuid().toString());
					Log.i("times", mBluetoothgattServices.get(i).getUuid() + "   mBluetoothgattServices");
					for (int j = 0; j < mBluetoothGattCharacteristics.size(); j++) {
						Log.i("times", mBluetoothGattCharacteristics.get(j).getUuid().toString());
						uuids.add(mBluetoothGattCharacteristics.get(j).getUuid().toString());
						if ("0000fff4-0000-1000-8000-00805f9b34fb".equals(mBluetoothGattCharacteristics.get(j).getUuid().toString())) {
							BluetoothGattCharacteristic characteristic = mBluetoothGattCharacteristics.get(j);
							int charaProp = characteristic.getProperties();
							if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								mService.setCharacteristicNotification(characteristic, true);
								// Looks up the gatt for this address in the service's map, then
								// the 0000fff1 characteristic of service 0000fff0, which the
								// periodic write uses.
								BluetoothGatt cBluetoothGatt = mService.getGatts().get(address);
								BluetoothGattCharacteristic writeCharacteristic = cBluetoothGatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
								// On this one device model, writes are sent without waiting for a
								// response.
								if("W561A".equals(Build.MODEL)){
									writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
								}
								Toast.makeText(getApplicationContext(), "设备已连接",	Toast.LENGTH_LONG).show();//设备已连接
								ProgressDialogUtil.dismiss();
								// Cancels the 15 s connect timeout posted by connectBle.
								mHandler.removeCallbacks(run);
								for (int i2 = 0; i2 < mList.size(); i2++) {
									BlueDevice blue = mList.get(i2);
									if(blue.getAddress().equals(address)){
										blue.setConnect(true);
										break;
									}
								}
								Collections.sort(mList);
								mAdapter.notifyDataSetChanged();
								
								// Replaces any earlier periodic writer so that only one write loop
								// runs, then starts the new one.
								if (null != myRunnable)
									mHandler.removeCallbacks(myRunnable);
								myRunnable = new MyRunnable(cBluetoothGatt, writeCharacteristic);
								doGetQuantity();
								isConnecting = false;
								isConnected = true;
								//隐藏页面至后台
								 moveTaskToBack(true);
							}
						}
					}
				}
			} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				// The data is only logged here; BussinessActivity shows it.
				String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				Log.i("dpcB", "条码为   " + data);
			}
		}
	};
	boolean isRegister = false;
	/**
	 * isRegister keeps repeated calls from registering twice; from API 33 the receiver must be
	 * registered with an export flag.
	 */
	public void registerReceiver() {
		if (!isRegister) {
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
			intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
			intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
			intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
			intentFilter.addAction("com.example.bluetooth.le.WRITE_STATUS");
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			isRegister = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				this.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				this.registerReceiver(receiver, intentFilter);
			}
		}
	}

	public void unRegisterReceiver() {
		if (isRegister) {
			isRegister = false;
			this.unregisterReceiver(receiver);
		}
	}
	@Override
	protected void onDestroy() {
		// Stops the write loop and the reconnect timer before unbinding, so neither fires after
		// the activity is gone.
		if (null != myRunnable)
			mHandler.removeCallbacks(myRunnable);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		unRegisterReceiver();
		unbindService(conn);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Turns the bytes into uppercase two-digit hex and finds the first "F0FF". It reads the type
	 * character 5 places past it, skips a header (8 hex chars for '7' and 'A', 16 for 'E'), and
	 * takes 12 or 18 hex chars. It keeps only the odd-index characters, so bytes 0x31 0x32 give
	 * "3132" and then "12". It returns null if the marker is missing or the type is another value.
	 */
	public String printHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF stops sign extension, so 0xF0 becomes "f0" rather than "fffffff0".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		String msg = sb.toString();

		int start = msg.indexOf("F0FF");
		if (start < 0) {
			return null;
		}
		char packageType = msg.charAt(start + 5);
		if (packageType == '7') {
			start += 8;
			int length = 6 * 2;
			String packageMsg = sb.toString().substring(start, start + length);
			StringBuffer msgs = new StringBuffer();
			for (int i = 0; i < packageMsg.length(); i++) {
				if (i % 2 != 0) {
					msgs.append(packageMsg.charAt(i));
				}
			}
			packageMsg = msgs.toString();
			return packageMsg;
		} else if (packageType == 'A') {
			start += 8;
			int length = 9 * 2;
			String packageMsg = sb.toString().substring(start, start + length);
			StringBuffer msgs = new StringBuffer();
			for (int i = 0; i < packageMsg.length(); i++) {
				if (i % 2 != 0) {
					msgs.append(packageMsg.charAt(i));
				}
			}
			packageMsg = msgs.toString();
			return packageMsg;
		} else if (packageType == 'E') {
			start += 16;
			int length = 9 * 2;
			String packageMsg = sb.toString().substring(start, start + length);
			StringBuffer msgs = new StringBuffer();
			for (int i = 0; i < packageMsg.length(); i++) {
				if (i % 2 != 0) {
					msgs.append(packageMsg.charAt(i));
				}
			}
			packageMsg = msgs.toString();
			return packageMsg;
		}
		return null;
	}
	String mac;

	@Override
	public void connectBle(String address) {
		if (TextUtils.isEmpty(address))
			return;
		Log.i("dpcs", "isConnecting = " + isConnecting);
		Log.i("dpcs", "isConnected = " + isConnected);
		// When idle, stops scanning and asks the service to connect; mac is set later by the
		// connected broadcast. Otherwise it switches to a new address by disconnecting first, and
		// ignores a request for the current mac.
		if (!isConnecting && !isConnected) {
			scanLeDevice(false);
			Log.i("dpcs", "mService = " + mService);
			if (mService != null){
				mService.connect(address);
				if(isResume){
					ProgressDialogUtil.show(BleScanActivity.this, null, "正在连接...");
					mHandler.postDelayed(run, 15000);
				}
				isConnecting = true;
			}
		} else {
			if (address.equals(mac)){
				Log.i("dpcs", "mac.equals(address)");
				return;
			}
			mac = address;
			mService.disconnect();
			mService.connect(address);
			mHandler.removeCallbacks(run);
			if(isResume){
				ProgressDialogUtil.show(BleScanActivity.this, null, "正在连接...");
				mHandler.postDelayed(run, 15000);
			}
			Log.i("dpcs", "mService.disconnect();");
		}
	}
	/**
	 * Connect timeout: after 15000 ms without service discovery, it closes the dialog and drops
	 * the attempt.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			ProgressDialogUtil.dismiss();
			disConnectBle();
			isConnecting = false;
		}
	};
	private boolean isConnecting;
	private boolean isConnected;
	/**
	 * position indexes mList in its current sorted order.
	 */
	public void connectBle(int position) {
		connectBle(mList.get(position).getAddress());
	}
	
	public List<BlueDevice> getData() {
		return mList;
	}

	int successByte;
	private void doGetQuantity() {
		// A 1 ms delay runs the first write almost at once on the UI thread.
		mHandler.postDelayed(myRunnable, 1);
	}
	MyRunnable myRunnable;
	List<BluetoothGattService> mBluetoothgattServices;
	List<BluetoothGattCharacteristic> mBluetoothGattCharacteristics;
	/**
	 * Writes a fixed 6-byte value to the given characteristic and reposts itself every 60000 ms
	 * while both gatt and characteristic are non-null; it stops only through removeCallbacks.
	 */
	class MyRunnable implements Runnable {
		private byte[] value = { 0x40, 0x02, 0x53, 0x0D, 0x62, 0x2A };
		BluetoothGatt gatt;
		BluetoothGattCharacteristic characteristic;

		public MyRunnable(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			this.gatt = gatt;
			this.characteristic = characteristic;
		}

		@Override
		public void run() {
			if (null != gatt && null != characteristic) {
				characteristic.setValue(value);
				gatt.writeCharacteristic(characteristic);
				Log.e("dpc","writecharacteristic");
				mHandler.postDelayed(this, 60 * 1000);
			}
		}
	};
	/**
	 * 断开连接
	 */
	@Override
	public void disConnectBle(){
		if(mService == null)
			return;
		Log.i("aaa", String.valueOf(mac));
		// Clears the connected flag on entries matching mac, then clears mac and isConnected so
		// the reconnect timer task stops acting.
		for (int i = 0; i < mList.size(); i++) {
			BlueDevice blue = mList.get(i);
			if(blue.getAddress().equals(mac)){
				blue.setConnect(false);
				mAdapter.notifyDataSetChanged();
			}
		}
		scanLeDevice(false);
		this.mac = null;
		this.isConnected = false;
		mService.disconnect();
	}

	public void onDataChange(List<BlueDevice> mList) {
		
	}
}
