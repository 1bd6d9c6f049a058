package com.brivitro.printer.listener;

/**
 * 打印结果；错误码见 ZTOPrinter.ERROR_*
 */
public interface PrintListener {

    void onSuccess();

    void onError(int code, String msg);
}
