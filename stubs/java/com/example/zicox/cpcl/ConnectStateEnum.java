// Stand-in for the Zicox label machine SDK's connection states.
package com.example.zicox.cpcl;

public enum ConnectStateEnum {
    Connected, Disconnected
}
