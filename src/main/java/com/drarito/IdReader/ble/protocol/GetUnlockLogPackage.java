/*
 * Builds the unlock-log request, command 0x0E, from a type byte and optional start and end
 * positions set through chained calls. getData sends two bytes for type 1 and ten bytes for any
 * other type, so both positions must be set before it is called with another type.
 */
package com.drarito.IdReader.ble.protocol;

/**
 * 获取开锁记录包
 */
public class GetUnlockLogPackage extends Package {

    // 获取开锁记录类型
    private byte type; // 1 byte
    private byte[] beginPosition; // 4 byte
    private byte[] endPosition; // 4 byte

    public GetUnlockLogPackage() {
        CMD_CODE = 0x0E;
    }

    public GetUnlockLogPackage type(int value){
        this.type = (byte)value;
        return this;
    }

    /**
     * Big-endian four bytes, so position 258 becomes 00 00 01 02.
     */
    public GetUnlockLogPackage beginPosition(int value){
        beginPosition = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public GetUnlockLogPackage endPosition(int value){
        endPosition = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    @Override
    public byte[] getData() {
        // Type 1 carries no range, so the positions are not read and may stay unset.
        if(type == (byte)0x01){
            return new byte[]{CMD_CODE, type};
        }
        return new byte[]{CMD_CODE, type, beginPosition[0], beginPosition[1], beginPosition[2], beginPosition[3], endPosition[0]
                , endPosition[1], endPosition[2], endPosition[3]};
    }
}
