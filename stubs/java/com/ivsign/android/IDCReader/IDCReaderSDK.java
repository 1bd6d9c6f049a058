// Stand-in for the ID card portrait decoder (native wlt library): no decoder is installed, so wltInit
// reports failure and no zp.bmp is written.
package com.ivsign.android.IDCReader;

public class IDCReaderSDK {
    public static int wltInit(String path) {
        return -1;
    }

    public static int wltGetBMP(byte[] wlt, byte[] cmd) {
        return -1;
    }
}
