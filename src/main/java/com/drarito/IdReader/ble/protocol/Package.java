package com.drarito.IdReader.ble.protocol;

/**
 * 发给门锁的一个指令包：首字节为指令码
 */
public abstract class Package {

    protected byte CMD_CODE;

    public abstract byte[] getData();
}
