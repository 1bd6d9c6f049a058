// Stand-in for the Action MDM SDK's install result callback.
package com.action.mdm.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IApplicationInstallObserver extends IInterface {
    void onApplicationInstalled(String packageName, int returnCode, String statusMessage, Bundle extras) throws RemoteException;
}
