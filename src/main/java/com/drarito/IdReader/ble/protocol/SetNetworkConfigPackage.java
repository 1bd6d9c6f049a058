/*
 * Builds the network configuration command 0x23 from an address, port and server type set through
 * chained setters, followed by 32 zero reserve bytes allocated in the constructor. getData writes
 * 66 bytes in total and needs the address and port set first; the type defaults to 0.
 */
package com.drarito.IdReader.ble.protocol;

import java.nio.ByteBuffer;

/**
 * 修改服务器网络配置包
 */
public class SetNetworkConfigPackage extends Package {

    private byte[] serverAddress;
    private byte[] serverPort;
    private byte serverType; // 服务器类型
    private byte[] reserve; // 保留位 32个

    public SetNetworkConfigPackage() {
        CMD_CODE = 0x23;
        reserve = new byte[32];
    }


    /**
     * Pads with zeros or cuts to exactly 30 bytes of the default-charset encoding.
     */
    public SetNetworkConfigPackage setServerAddress(String value){
        byte[] temp = value.getBytes();
        byte[] bytes = new byte[30];
        System.arraycopy(temp,0, bytes,0, temp.length > 30 ? 30 : temp.length);
        serverAddress = bytes;
        return this;
    }

    public SetNetworkConfigPackage setServerPort(int value){
        serverPort = new byte[]{(byte)(value>>8&0xff), (byte)(value&0xff)};
        return this;
    }

    /**
     * Rejects null and any value outside 0 to 5 with a RuntimeException before narrowing to a
     * byte.
     */
    public SetNetworkConfigPackage setServerType(Integer value){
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
        ByteBuffer byteBuffer = ByteBuffer.allocate(66);
        byteBuffer.put(CMD_CODE);
        byteBuffer.put(serverAddress);
        byteBuffer.put(serverPort);
        byteBuffer.put(serverType);
        byteBuffer.put(reserve);

        return byteBuffer.array();
    }
}
