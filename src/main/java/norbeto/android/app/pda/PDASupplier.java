package norbeto.android.app.pda;

import android.content.Context;

import norbeto.android.app.ScannerModel;
import norbeto.android.app.provider.PDAHelper;
import norbeto.android.app.scanner.Scanner;

/**
 * 一个机型的设备接口：扫描头、机器码、系统按键与设置
 */
public interface PDASupplier {

    interface Factory {
        Context getContext();
    }

    void onCreate();

    void onDestroy();

    Context getContext();

    String getLibraryVersion();

    int getPlatform();

    PDAHelper getPDAHelper();

    Scanner getScanner();

    ScannerModel getScannerModel();

    void configKeyWakeUp(int type);

    int getKeyWakeUpStatus();

    void setMachineCode(String sn);

    String getMachineCode();

    void reboot();

    void shutdown();

    void setSystemTime(long time);

    void setBrowserEnabled(boolean enable);

    void setStatusBarExpandEnabled(boolean enable);

    boolean isStatusBarExpandEnabled();

    void setSystemScanEnabled(boolean enable, boolean isBroadcast);

    void setUsbDebugEnabled(boolean enabled);

    boolean isUsbDebuggable();

    void setAutoScreenLockEnabled(boolean enabled);

    boolean isAutoScreenLockEnabled();

    void setTouchScreenEnabled(boolean enabled);

    boolean isTouchScreenEnabled();

    void setHomeButtonEnabled(boolean enabled);

    boolean isHomeButtonEnabled();

    void setMenuButtonEnabled(boolean enabled);

    boolean isMenuButtonEnabled();

    void setRecentButtonEnabled(boolean enabled);

    boolean isRecentButtonEnabled();

    void setBackButtonEnabled(boolean enabled);

    boolean isBackButtonEnabled();

    void setInstallThirdPackagesAllowable(boolean enabled);

    boolean isAllowInstallThirdPackages();

    void installApkWithSilence(String sourcePath, boolean start);

    void setIndicatorLightStatus(int type, boolean status);
}
