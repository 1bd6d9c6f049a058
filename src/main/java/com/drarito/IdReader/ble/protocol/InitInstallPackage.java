/*
 * Builds the install initialization command 0x14. Like the factory command, it carries the lock
 * number, key, time, server address and port, but it adds a second 12-byte key and has no server
 * type. Every field must be set before getData, which writes them in order into exactly 69 bytes.
 */
package com.drarito.IdReader.ble.protocol;

import java.nio.ByteBuffer;

/**
 * 初始化包
 */
public class InitInstallPackage extends Package {

    private byte[] lockno;
    private byte[] secrytKey;
    private byte[] newSecrytKey;
    private byte[] time;
    private byte[] serverAddress;
    private byte[] serverPort;

    public InitInstallPackage() {
        CMD_CODE = 0x14;
    }

    /**
     * Converts 16 hex characters into 8 bytes, two characters per byte; any other length throws.
     */
    public InitInstallPackage setLockno(String data){
        if(data == null || data.length() != 16)
            throw new RuntimeException("lockno error!");
        lockno = new byte[8];
        for(int i=0; i<data.length()/2;i++){
            lockno[i] = (byte)(0xff&Integer.valueOf(data.substring(i*2, (i+1)*2), 16).intValue());
        }
        return this;
    }

    public InitInstallPackage setSecrytKey(String data){
        secrytKey = data.getBytes();
        if(secrytKey.length != 12)
            throw new RuntimeException("secrytKey.length != 12 ");
        return this;
    }

    /**
     * Like the current key, the new key must encode to exactly 12 bytes in the default charset.
     */
    public InitInstallPackage setNewSecrytKey(String data){
        newSecrytKey = data.getBytes();
        if(newSecrytKey.length != 12)
            throw new RuntimeException("newSecrytKey.length != 12 ");
        return this;
    }

    public InitInstallPackage setTime(long value){
        time = new byte[]{
                (byte)(value>>24&0xff),
                (byte)(value>>16&0xff),
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    public InitInstallPackage setServerAddress(String value){
        byte[] temp = value.getBytes();
        byte[] bytes = new byte[30];
        System.arraycopy(temp,0,bytes,0,temp.length > 30 ? 30 : temp.length);
        serverAddress = bytes;
        return this;
    }

    public InitInstallPackage setServerPort(int value){
        // Keeps the low 16 bits big-endian, so port 8080 gives 1F 90.
        serverPort = new byte[]{
                (byte)(value>>8&0xff),
                (byte)(value&0xff)
        };
        return this;
    }

    @Override
    public byte[] getData() {
        // 69 = 1 code + 8 lock number + 12 + 12 for the two keys + 4 time + 30 address + 2 port.
        ByteBuffer buffer = ByteBuffer.allocate(69);

        buffer.put(CMD_CODE);
        buffer.put(lockno);
        buffer.put(secrytKey);
        buffer.put(newSecrytKey);
        buffer.put(time);
        buffer.put(serverAddress);
        buffer.put(serverPort);

        return buffer.array();
    }
}
