/*
 * Builds the five-byte clock-setting command, code 0x10 followed by a time value; time() must run
 * before getData reads the array.
 */
package com.drarito.IdReader.ble.protocol;

/**
 * 对时包
 */
public class ClockAlignmentPackage extends Package {

    private byte[] time;

    public ClockAlignmentPackage() {
        CMD_CODE = (byte)0x10;
    }

    /**
     * Stores the low 32 bits big-endian, so 0x12345678 gives 12 34 56 78.
     */
    public ClockAlignmentPackage time(long value){
        time = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    @Override
    public byte[] getData() {
        return new byte[]{CMD_CODE,time[0],time[1],time[2],time[3]};
    }
}
