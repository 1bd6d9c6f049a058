// Stand-in for the NORBETO PDA SDK's logger: writes to android.util.Log.
package norbeto.android.sdk;

import android.util.Log;

public class PDALog {
    private static final String TAG = "PDA";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
