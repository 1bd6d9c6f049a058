/*
 * Builds the factory initialization command 0x04 from a lock number, a 12-byte key, a time, a
 * server address and port, and an optional server type. Each setter validates or pads its field
 * and returns this for chaining. getData writes the fields in a fixed order into 57 bytes, or 58
 * when a server type was set, so every field except the type must be set first.
 */
package com.drarito.IdReader.ble.protocol;

import java.nio.ByteBuffer;

/**
 * 初始化包
 */
public class InitFactoryPackage extends  Package {

    private byte[] lockno;
    private byte[] secrytKey;
    private byte[] time;
    private byte[] serverAddress;
    private byte[] serverPort;
    private Byte serverType;

    public InitFactoryPackage() {
        CMD_CODE = 0x04;
    }

    /**
     * Parses 16 hex characters two at a time into 8 bytes, so "0A" becomes 10. Any other length
     * throws, and non-hex characters make Integer.valueOf throw NumberFormatException.
     */
    public InitFactoryPackage setLockno(String data){
        if(data == null || data.length() != 16)
            throw new RuntimeException("lockno error!");
        lockno = new byte[8];
        for(int i=0; i<data.length()/2;i++){
            lockno[i] = (byte)(0xff&Integer.valueOf(data.substring(i*2, (i+1)*2), 16).intValue());
        }
        return this;
    }

    public InitFactoryPackage setSecrytKey(String data){
        // The key is encoded with the platform default charset and must come out to exactly 12
        // bytes.
        secrytKey = data.getBytes();
        if(secrytKey.length != 12)
            throw new RuntimeException("secrytKey.length != 12 ");
        return this;
    }

    public InitFactoryPackage setTime(long value){
        time = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public InitFactoryPackage setServerAddress(String value){
        byte[] temp = value.getBytes();
        // Fixed 30-byte field: longer text is cut at 30 bytes, and shorter text is followed by
        // zero bytes.
        byte[] bytes = new byte[30];
        System.arraycopy(temp,0,bytes,0,temp.length > 30 ? 30 : temp.length);
        serverAddress = bytes;
        return this;
    }

    public InitFactoryPackage setServerPort(int value){
        serverPort = new byte[]{
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public InitFactoryPackage setServerType(Integer value) {
        if(value == null){
            throw new RuntimeException("参数不能为空");
        }
        if(value < 0 || value > 5){
            throw new RuntimeException("参数错误(范围0~5)");
        }
        serverType = (byte)(value.intValue());
        return this;
    }

    @Override
    public byte[] getData() {
        // 57 = 1 code + 8 lock number + 12 key + 4 time + 30 address + 2 port.
        ByteBuffer buffer = ByteBuffer.allocate(57 + (serverType==null?0:1));

        buffer.put(CMD_CODE);
        buffer.put(lockno);
        buffer.put(secrytKey);
        buffer.put(time);
        buffer.put(serverAddress);
        buffer.put(serverPort);
        if(serverType != null){
            buffer.put(serverType.byteValue());
        }

        return buffer.array();
    }
}
