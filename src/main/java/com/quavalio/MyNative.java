/*
 * Loads a native library from a directory under the app's files dir and declares native entry
 * points, which can be called only after a load succeeds.
 */
package com.quavalio;

import android.content.Context;
import android.util.Log;

public class MyNative {
    public static void load(Context activity, String[] str) {
        // Each entry is tried as a path prefix; the first successful load breaks out of the loop,
        // and failures are only logged.
        for (int i = 0; i < str.length; i++) {
            try {
                System.load(activity.getFilesDir() + "/.hyco/libs/" + str[i] + "libMediaRecorderTest.so");
                Log.i("ppp", "加载so库路径为" + activity.getFilesDir() + "/.hyco/libs/" + str[i] + "libMediaRecorderTest.so");
                break;
            } catch (Throwable throwable) {
                Log.i("ppp", "加载so库路径为" + activity.getFilesDir() + "/.hyco/libs/" + str[i] + "libMediaRecorderTest.so时报错");
            }
        }
    }

    public static native int audioInterface(int i, int i1, int i2);

    public static native int cToJava(byte[] data, int len, byte[] key);
}
