/*
 * Builds a two-byte command 0x08 whose second byte, set through setType, selects which credential
 * type to read; that byte is 0 until set.
 */
package com.drarito.IdReader.ble.protocol;

/**
 * 读取IC卡、指纹等验证方式
 */
public class ReadICCardFingerprintPackage extends Package {

    private byte READ_TYPE; // 1 byte

    public ReadICCardFingerprintPackage() {
        CMD_CODE = 0x08;
    }

    public ReadICCardFingerprintPackage setType(int value){
        this.READ_TYPE = (byte)value;
        return this;
    }

    @Override
    public byte[] getData() {
        return new byte[]{CMD_CODE, READ_TYPE};
    }
}
