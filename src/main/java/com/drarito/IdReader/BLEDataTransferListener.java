package com.drarito.IdReader;

/**
 * 由调用方的 BLE 连接收发数据：把 data 发给读卡器或门锁，返回其应答(无应答返回 null)
 */
public interface BLEDataTransferListener {

    byte[] onDataTransfer(byte[] data);
}
