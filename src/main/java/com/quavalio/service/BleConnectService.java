package com.quavalio.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 功能：蓝牙指环的 GATT 连接。连接、断开、发现服务、写入结果和指环发来的条码都以广播通知界面
 */
public class BleConnectService extends Service {

	public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	public static final String ACTION_WRITE_STATUS = "com.example.bluetooth.le.WRITE_STATUS";
	public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public BluetoothGatt mBluetoothGatt;
	private final Map<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();

	public class Mybind extends Binder {
		public BleConnectService getBlutoothService() {
			return BleConnectService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Mybind();
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			String mac = gatt.getDevice().getAddress();
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(ACTION_GATT_CONNECTED, mac);
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				gatts.remove(mac);
				gatt.close();
				if (mBluetoothGatt == gatt) {
					mBluetoothGatt = null;
				}
				broadcast(ACTION_GATT_DISCONNECTED, mac);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcast(ACTION_GATT_SERVICES_DISCOVERED, gatt.getDevice().getAddress());
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			byte[] value = characteristic.getValue();
			if (value == null || value.length == 0) {
				return;
			}
			Intent intent = new Intent(ACTION_DATA_AVAILABLE);
			intent.putExtra("mac", gatt.getDevice().getAddress());
			intent.putExtra(EXTRA_DATA, new String(value));
			sendBroadcast(intent);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Intent intent = new Intent(ACTION_WRITE_STATUS);
			intent.putExtra("mac", gatt.getDevice().getAddress());
			intent.putExtra("status", status);
			sendBroadcast(intent);
		}
	};

	private void broadcast(String action, String mac) {
		Intent intent = new Intent(action);
		intent.putExtra("mac", mac);
		sendBroadcast(intent);
	}

	public Map<String, BluetoothGatt> getGatts() {
		return gatts;
	}

	/**
	 * 连接指定地址的指环；蓝牙不可用或地址无效时返回 false
	 */
	public boolean connect(String address) {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
		if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
			Log.w("BleConnectService", "无法连接 " + address);
			return false;
		}
		BluetoothDevice device = adapter.getRemoteDevice(address);
		mBluetoothGatt = device.connectGatt(this, false, gattCallback);
		if (mBluetoothGatt != null) {
			gatts.put(address, mBluetoothGatt);
		}
		return mBluetoothGatt != null;
	}

	public void disconnect() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
		}
	}

	public List<BluetoothGattService> getSuppordBluetoothGattServices() {
		return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
	}

	/**
	 * 打开或关闭特征值通知，并写入客户端配置描述符
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}
}
