// Stand-in for the Action MDM SDK's power control (Android 9 and above).
package com.action.mdm.sdk;

public class DeviceControlManager {
    private static final DeviceControlManager INSTANCE = new DeviceControlManager();

    public static DeviceControlManager getInstance() {
        return INSTANCE;
    }

    public void deviceReboot() {
    }

    public void deviceShutDown() {
    }
}
