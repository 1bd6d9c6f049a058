// Stand-in for the Sunmi scanner service's AIDL interface (com.sunmi.scanner): the service binds only on a
// Sunmi device, so here asInterface hands back what a local binder carries.
package com.sunmi.scanner;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScanInterface extends IInterface {
    void sendCommand(String cmd) throws RemoteException;

    void scan() throws RemoteException;

    void stop() throws RemoteException;

    abstract class Stub {
        public static IScanInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.sunmi.scanner.IScanInterface");
            return local instanceof IScanInterface ? (IScanInterface) local : null;
        }
    }
}
