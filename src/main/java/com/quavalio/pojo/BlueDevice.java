package com.quavalio.pojo;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的蓝牙指环：按地址判同；排序时已连接的在前，其次信号强的在前
 */
public class BlueDevice implements Comparable<BlueDevice> {

	private String address;
	private String name;
	private int single;
	private boolean connect;
	private BluetoothDevice bluetoothDevice;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSingle() {
		return single;
	}

	public void setSingle(int single) {
		this.single = single;
	}

	public boolean isConnect() {
		return connect;
	}

	/** 列表中勾选的即已连接的指环 */
	public boolean isChecked() {
		return connect;
	}

	public void setConnect(boolean connect) {
		this.connect = connect;
	}

	public BluetoothDevice getBluetoothDevice() {
		return bluetoothDevice;
	}

	public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		this.bluetoothDevice = bluetoothDevice;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlueDevice && address != null && address.equals(((BlueDevice) o).address);
	}

	@Override
	public int hashCode() {
		return address == null ? 0 : address.hashCode();
	}

	@Override
	public int compareTo(BlueDevice other) {
		if (connect != other.connect) {
			return connect ? -1 : 1;
		}
		return other.single - single;
	}
}
