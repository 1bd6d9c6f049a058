// Stand-in for the NewLand ME SDK's device manager: the built-in K21 reader connects at once.
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public class DeviceManager {
    private Device device;

    public void init(Context context, String driverName, NSConnV100ConnParams params,
                     DeviceEventListener<ConnectionCloseEvent> closeListener) {
        device = new Device();
    }

    public void connect() {
        device.setAlive(true);
    }

    public Device getDevice() {
        return device;
    }
}
