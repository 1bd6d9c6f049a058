/*
 * Builds the single-user permission command 0x0A from a type, an unlock mode, a user serial and
 * three 32-bit times, followed by a variable-length data block. Setters fill the fields and return
 * this for chaining. getData writes them in a fixed order into 19 + data.length bytes, so the
 * serial, all three times and data must be set before it is called.
 */
package com.drarito.IdReader.ble.protocol;

import com.drarito.IdReader.ble.utils.ByteUtils;

import java.nio.ByteBuffer;

/**
 * 添加用户权限包
 */
public class WriteAuthInfoPackage extends Package {

    private byte type; // 1 byte
    private byte unlockModeSerial; // 1 byte
    private byte[] userSerial; // 4 byte
    private byte[] beginTime; // 4 byte
    private byte[] endTime; // 4 byte
    private byte[] verifyTime; // 4 byte
    private byte[] data;


    public WriteAuthInfoPackage() {
        CMD_CODE = 0x0A;
    }

    public WriteAuthInfoPackage setType(int value){
        this.type = (byte)value;
        return this;
    }

    /**
     * Keeps the low 32 bits big-endian, so 0x5F5E1000 gives 5F 5E 10 00; the end and verify times
     * use the same layout.
     */
    public WriteAuthInfoPackage setBeginTime(long value){
        this.beginTime = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public WriteAuthInfoPackage setUserSerial(int value){
        this.userSerial = ByteUtils.intToByteArray(value);
        return this;
    }

    public WriteAuthInfoPackage setEndTime(long value){
        this.endTime = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public WriteAuthInfoPackage setVerifyTime(long value){
        this.verifyTime = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public WriteAuthInfoPackage setUnlockModeSerial(int value){
        this.unlockModeSerial = (byte)value;
        return this;
    }

    /**
     * The array reference is stored as given, so later changes to that array show up in the bytes
     * getData writes.
     */
    public WriteAuthInfoPackage setData(byte[] value){
        this.data = value;
        return this;
    }

    @Override
    public byte[] getData() {
        // 19 = 1 code + 1 type + 1 unlock mode + 4 serial + 12 for the three times. The serial
        // must be four bytes for the buffer to come out full.
        ByteBuffer buffer = ByteBuffer.allocate(19 + data.length);
        buffer.put(CMD_CODE);
        buffer.put(type);
        buffer.put(unlockModeSerial);
        buffer.put(userSerial);
        buffer.put(beginTime);
        buffer.put(endTime);
        buffer.put(verifyTime);
        buffer.put(data);
        return buffer.array();
    }
}
