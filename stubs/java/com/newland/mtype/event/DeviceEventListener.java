// Stand-in for the NewLand SDK's device event listener.
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T> {
    void onEvent(T event, Handler handler);

    Handler getUIHandler();
}
