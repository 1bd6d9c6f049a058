/*
 * Builds a two-byte command 0x11 carrying the user type given to permission(), narrowed to its low
 * byte, so 257 becomes 1.
 */
package com.drarito.IdReader.ble.protocol;

/**
 * 设置用户类型权限
 */
public class SetUserTypePackage extends Package {

    private byte userType;

    public SetUserTypePackage() {
        CMD_CODE = 0x11;
    }

    public SetUserTypePackage permission(int permission){
        userType = (byte)permission;
        return this;
    }

    @Override
    public byte[] getData() {
        return new byte[]{CMD_CODE, userType};
    }
}
