package norbeto.android.app.pda;

import android.content.Context;
import android.os.PowerManager;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.PDAException;
import norbeto.android.app.ScannerModel;
import norbeto.android.app.provider.PDAHelper;
import norbeto.android.app.scanner.Scanner;

/**
 * 融启方案机型：扫描头、机器码、状态栏、时间经 NorbetoJNI(机型的 so 库)，其余开关记在本对象
 */
public abstract class RongQiSupplier implements PDASupplier {

    private final Factory factory;
    private NorbetoJNI jni;
    protected Scanner scanner;

    private int keyWakeUp;
    private boolean statusBarExpandEnabled = true;
    private boolean usbDebugEnabled;
    private boolean autoScreenLockEnabled;
    private boolean touchScreenEnabled = true;
    private boolean homeButtonEnabled = true;
    private boolean menuButtonEnabled = true;
    private boolean recentButtonEnabled = true;
    private boolean backButtonEnabled = true;
    private boolean installThirdPackagesAllowable = true;

    public RongQiSupplier(Factory factory) {
        this.factory = factory;
    }

    /** 机型的 so 库名 */
    protected abstract String getSoName();

    @Override
    public void onCreate() {
        jni = NorbetoJNI.getInstance(getContext());
        scanner = new Scanner() {
            @Override
            public ScannerModel getScannerModel() {
                return ScannerModel.of(jni.GetScannerType());
            }

            @Override
            public void setScannerCallback(NorbetoJNI.ScanCallBack callback) {
                jni.setmScanCB(callback);
            }
        };
    }

    @Override
    public void onDestroy() {
        scanner.setScannerCallback(null);
        jni.SetScannerOff();
    }

    @Override
    public Context getContext() {
        return factory.getContext();
    }

    @Override
    public String getLibraryVersion() {
        return "2.2.6";
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public PDAHelper getPDAHelper() {
        return null;
    }

    @Override
    public Scanner getScanner() {
        return scanner;
    }

    @Override
    public ScannerModel getScannerModel() {
        return scanner.getScannerModel();
    }

    @Override
    public void configKeyWakeUp(int type) {
        keyWakeUp = type;
    }

    @Override
    public int getKeyWakeUpStatus() {
        return keyWakeUp;
    }

    @Override
    public void setMachineCode(String sn) {
        throw new PDAException("can not write SN to " + getSoName());
    }

    @Override
    public String getMachineCode() {
        return jni.GetMachineCode();
    }

    @Override
    public void reboot() {
        ((PowerManager) getContext().getSystemService(Context.POWER_SERVICE)).reboot(null);
    }

    @Override
    public void shutdown() {
        throw new PDAException("can not shut down " + getSoName());
    }

    @Override
    public void setSystemTime(long time) {
        jni.SetSystemTime(String.valueOf(time));
    }

    @Override
    public void setBrowserEnabled(boolean enable) {
    }

    @Override
    public void setStatusBarExpandEnabled(boolean enable) {
        if (enable) jni.TurnOnStatusBarExpand();
        else jni.TurnOffStatusBarExpand();
        statusBarExpandEnabled = enable;
    }

    @Override
    public boolean isStatusBarExpandEnabled() {
        return statusBarExpandEnabled;
    }

    @Override
    public void setSystemScanEnabled(boolean enable, boolean isBroadcast) {
        if (enable) jni.SetScannerOn();
        else jni.SetScannerOff();
    }

    @Override
    public void setUsbDebugEnabled(boolean enabled) {
        usbDebugEnabled = enabled;
    }

    @Override
    public boolean isUsbDebuggable() {
        return usbDebugEnabled;
    }

    @Override
    public void setAutoScreenLockEnabled(boolean enabled) {
        autoScreenLockEnabled = enabled;
    }

    @Override
    public boolean isAutoScreenLockEnabled() {
        return autoScreenLockEnabled;
    }

    @Override
    public void setTouchScreenEnabled(boolean enabled) {
        touchScreenEnabled = enabled;
    }

    @Override
    public boolean isTouchScreenEnabled() {
        return touchScreenEnabled;
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        if (!enabled) jni.Disable_home_touch_screen();
        homeButtonEnabled = enabled;
    }

    @Override
    public boolean isHomeButtonEnabled() {
        return homeButtonEnabled;
    }

    @Override
    public void setMenuButtonEnabled(boolean enabled) {
        menuButtonEnabled = enabled;
    }

    @Override
    public boolean isMenuButtonEnabled() {
        return menuButtonEnabled;
    }

    @Override
    public void setRecentButtonEnabled(boolean enabled) {
        recentButtonEnabled = enabled;
    }

    @Override
    public boolean isRecentButtonEnabled() {
        return recentButtonEnabled;
    }

    @Override
    public void setBackButtonEnabled(boolean enabled) {
        backButtonEnabled = enabled;
    }

    @Override
    public boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    @Override
    public void setInstallThirdPackagesAllowable(boolean enabled) {
        installThirdPackagesAllowable = enabled;
    }

    @Override
    public boolean isAllowInstallThirdPackages() {
        return installThirdPackagesAllowable;
    }

    @Override
    public void installApkWithSilence(String sourcePath, boolean start) {
        throw new PDAException("can not install silently on " + getSoName());
    }

    @Override
    public void setIndicatorLightStatus(int type, boolean status) {
    }
}
