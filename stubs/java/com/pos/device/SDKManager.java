// Stand-in for the POS terminal SDK's initialisation: it is ready at once.
package com.pos.device;

import android.content.Context;
import android.os.Bundle;

public class SDKManager {
    public static void init(Context context, Bundle params, SDKManagerCallback callback) {
        callback.onFinish();
    }
}
