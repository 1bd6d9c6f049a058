// Stand-in for the POS terminal SDK's checked exception.
package com.pos.device;

public class SDKException extends Exception {
    public SDKException(String msg) {
        super(msg);
    }
}
