// Stand-in for the Zicox label machine SDK's listener: data the machine sends back and its connection state.
package com.example.zicox.cpcl;

public interface IprinterListen {
    void onReceiveData(byte[] data, int length);

    void onBluetoothState(ConnectStateEnum state);
}
