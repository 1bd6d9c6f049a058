package com.brivitro.printer.listener;

import com.brivitro.printer.DeviceInfo;

/**
 * 连接结果；错误码见 ZTOPrinter.ERROR_*
 */
public interface ConnectListener {

    void onSuccess(DeviceInfo deviceInfo);

    void onError(int code, String msg);
}
