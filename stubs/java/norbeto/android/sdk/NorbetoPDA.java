// Stand-in for the NORBETO PDA SDK's device facade (scan trigger, home and menu keys): accepts each setting.
package norbeto.android.sdk;

import android.content.Context;

public class NorbetoPDA {
    private static NorbetoPDA instance;

    public static synchronized NorbetoPDA getInstance(Context context) {
        if (instance == null) instance = new NorbetoPDA();
        return instance;
    }

    public void setSystemScanEnabled(boolean enabled) {
    }

    public void setHomeButtonEnabled(boolean enabled) {
    }

    public void setMenuButtonEnabled(boolean enabled) {
    }
}
