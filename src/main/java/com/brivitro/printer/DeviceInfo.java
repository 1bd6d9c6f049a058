package com.brivitro.printer;

/**
 * 已连接的打印机
 */
public class DeviceInfo {

    private final String name;
    private final String address;

    public DeviceInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
