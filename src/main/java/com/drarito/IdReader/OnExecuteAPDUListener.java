package com.drarito.IdReader;

/**
 * APDU 执行结果：十六进制应答
 */
public interface OnExecuteAPDUListener {

    void onFinish(int code, String result);
}
