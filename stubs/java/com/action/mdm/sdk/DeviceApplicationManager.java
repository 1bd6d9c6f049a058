// Stand-in for the Action MDM SDK's silent installer: no package is installed; the observer hears that.
package com.action.mdm.sdk;

import android.os.RemoteException;

public class DeviceApplicationManager {
    private static final DeviceApplicationManager INSTANCE = new DeviceApplicationManager();

    public static DeviceApplicationManager getInstance() {
        return INSTANCE;
    }

    public void installPackage(String path, IApplicationInstallObserver observer, boolean start) {
        try {
            observer.onApplicationInstalled(path, -1, "not installed", null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
