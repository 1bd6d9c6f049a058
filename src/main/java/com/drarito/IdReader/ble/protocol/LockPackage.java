/*
 * Builds the lock or unlock command 0x01 for one user serial. unlock() and lock() pick the state
 * byte, which stays 0, the lock state, if neither is called.
 */
package com.drarito.IdReader.ble.protocol;

import com.drarito.IdReader.ble.utils.ByteUtils;

import java.nio.ByteBuffer;

/**
 * 开、关锁包
 */

public class LockPackage extends Package {

    private byte CMD_STATE; // 1 byte
    private byte[] userSerial; // 4 byte

    public LockPackage(int userSerial) {
        CMD_CODE = 0x01;
        this.userSerial = ByteUtils.intToByteArray(userSerial);
    }


    public LockPackage unlock(){
        CMD_STATE = (byte)0x01;
        return this;
    }

    public LockPackage lock(){
        CMD_STATE = (byte)0x00;
        return this;
    }

    @Override
    public byte[] getData() {
        // Six bytes hold the code, the state and the serial, so the serial array must be four
        // bytes long for put to fit.
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.put(CMD_CODE);
        buffer.put(CMD_STATE);
        buffer.put(userSerial);
        return buffer.array();
    }
}
