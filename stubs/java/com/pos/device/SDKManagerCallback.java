// Stand-in for the POS terminal SDK's init callback.
package com.pos.device;

public interface SDKManagerCallback {
    void onFinish();
}
