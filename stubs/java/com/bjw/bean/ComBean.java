// Stand-in for the bjw serial port library's received-data bean.
package com.bjw.bean;

public class ComBean {
    public final String sComPort;
    public final byte[] bRec;

    public ComBean(String port, byte[] buffer, int size) {
        sComPort = port;
        bRec = new byte[size];
        System.arraycopy(buffer, 0, bRec, 0, size);
    }
}
