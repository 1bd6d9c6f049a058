// Stand-in for the EVROVEL S8/S9 device SDK's serial number reader: returns a fixed test serial.
package com.evrovel.device.api;

import android.content.Context;

public class SNUtils {
    public static final String TEST_SN = "S9TEST000001";

    public static String getS9SN(Context context) {
        return TEST_SN;
    }
}
