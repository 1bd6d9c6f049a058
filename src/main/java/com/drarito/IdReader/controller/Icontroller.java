package com.drarito.IdReader.controller;

/**
 * 非接读卡器：打开时寻卡，transceive 与卡交换一条指令
 */
public interface Icontroller {

    boolean open();

    boolean close();

    boolean hasOpen();

    byte[] transceive(byte[] com);

    void setExitFlg(boolean exitFlg);

    void Stop();
}
