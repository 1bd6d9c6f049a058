// Stand-in for the NORBETO PDA's native bridge (JNI): scanner power and trigger, status bar, home key,
// system time and machine code. A test delivers a barcode with scan(code), as the scan engine would.
package norbeto.android.app;

import android.content.Context;

public class NorbetoJNI {
    public static final String TEST_MACHINE_CODE = "NBTEST000001";

    public interface ScanCallBack {
        void onScanResults(String data, int type);

        void onScanResults(String data);
    }

    private static NorbetoJNI instance;

    private ScanCallBack mScanCB;
    private boolean scannerOn;

    public static synchronized NorbetoJNI getInstance(Context context) {
        if (instance == null) instance = new NorbetoJNI();
        return instance;
    }

    public void setmScanCB(ScanCallBack cb) {
        mScanCB = cb;
    }

    public void SetScannerOn() {
        scannerOn = true;
    }

    public void SetScannerOff() {
        scannerOn = false;
    }

    public void SetScannerStart() {
    }

    public void SetScannerStop() {
    }

    /** The scan engine read a code: it reaches the callback while the scanner is on. */
    public boolean scan(String code) {
        if (!scannerOn || mScanCB == null) return false;
        mScanCB.onScanResults(code);
        return true;
    }

    /** Scan engine type id; the stand-in engine reports 0. */
    public int GetScannerType() {
        return 0;
    }

    public String GetMachineCode() {
        return TEST_MACHINE_CODE;
    }

    public void TurnOnStatusBarExpand() {
    }

    public void TurnOffStatusBarExpand() {
    }

    public void Disable_home_touch_screen() {
    }

    public void SetSystemTime(String millis) {
    }
}
