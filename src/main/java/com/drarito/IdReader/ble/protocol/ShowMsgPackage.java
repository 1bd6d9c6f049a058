/*
 * Builds a two-byte display command 0x06 whose second byte is the message type from msgType(), 0
 * until set.
 */
package com.drarito.IdReader.ble.protocol;

/**
 * 显示信息包
 */
public class ShowMsgPackage extends Package {

    // 显示类型
    private byte MSG_TYPE;

    public ShowMsgPackage() {
        CMD_CODE = 0x06;
    }

    public ShowMsgPackage msgType(int value){
        MSG_TYPE = (byte)value;
        return this;
    }

    @Override
    public byte[] getData() {
        return new byte[]{CMD_CODE, MSG_TYPE};
    }
}
