/*
 * Implements PDASupplier for one handheld by routing each control request to one of two back-ends,
 * chosen per call by OS level. On SDK 28 and above it uses the DeviceControlManager,
 * DeviceRestrictionManager and DeviceApplicationManager singletons plus an NV content provider.
 * Below that it uses an MDMApi instance plus a serial-number content provider. The constructor
 * builds the scanner and MDMApi once; onCreate clears two flags held only in this object, and
 * onDestroy detaches the scanner callback.
 */
package norbeto.android.app.pda;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.action.actionmdm.MDMApi;
import com.action.mdm.sdk.DeviceApplicationManager;
import com.action.mdm.sdk.DeviceControlManager;
import com.action.mdm.sdk.DeviceRestrictionManager;
import com.action.mdm.sdk.IApplicationInstallObserver;

import java.io.File;
import java.io.IOException;

import norbeto.android.app.IndicatorLightType;
import norbeto.android.app.PDAException;
import norbeto.android.app.ScannerModel;
import norbeto.android.app.Utils;
import norbeto.android.app.provider.PDAHelper;
import norbeto.android.app.scanner.NewActApiScanner;
import norbeto.android.app.scanner.Scanner;
import norbeto.android.sdk.PDALog;

public class NorbetoH702 implements PDASupplier {
  private static final String TAG = "NorbetoH702";
  /**
   * Intent extra key that carries the start flag, set only on the API 24+ FileProvider install
   * branch.
   */
  private static final String DEFAULT_OPEN = "default_open";

  private final Context context;
  /**
   * Built for every instance, but used only on the below-28 branches and by
   * setIndicatorLightStatus, which calls it at every SDK level.
   */
  private MDMApi mdmApi;

  /**
   * This flag and autoScreenLockEnabled live only in this object: their setters change no device
   * setting, and both start false.
   */
  private boolean usbDebugEnabled;
  private boolean autoScreenLockEnabled;
  private NewActApiScanner scanner;

  /**
   * context must be assigned before MDMApi is built, because MDMApi receives it through
   * getContext(); swapping the lines would pass null.
   */
  public NorbetoH702(Context context) {
    this.context = context;
    scanner = new NewActApiScanner(context);
    mdmApi = new MDMApi(getContext());
  }

  /**
   * True for API 28 and above (greater than O_MR1, 27); every branch on this picks the
   * Device*Manager singletons or NvUtils over MDMApi.
   */
  private boolean isAndroid9(){
    // 大于8.1（api 27）
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1;
  }

  @Override
  public void configKeyWakeUp(int type) {

  }

  @Override
  public int getKeyWakeUpStatus() {
    return 1;
  }

  /**
   * Both flags start false and only their setters change them, so this resets them only if
   * something set them true first.
   */
  @Override
  public void onCreate() {
    if (isUsbDebuggable()) {
      setUsbDebugEnabled(false);
    }
    if (isAutoScreenLockEnabled()) {
      setAutoScreenLockEnabled(false);
    }
  }

  @Override
  public String getLibraryVersion() {
    return "2.2.6";
  }

  @Override
  public void onDestroy() {
    scanner.setScannerCallback(null);
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public Scanner getScanner() {
    return scanner;
  }

  @Override
  public ScannerModel getScannerModel() {
    return scanner.getScannerModel();
  }

  /**
   * On SDK 28+ the serial goes to NV item 6854 through NvUtils.writeNv, which right-pads it with
   * spaces to 20 characters and throws NullPointerException for a null sn. Below 28, writeSn
   * throws IllegalArgumentException on empty input and PDAException when the provider is missing
   * or the call fails.
   */
  @Override
  public void setMachineCode(String sn) {
    if (isAndroid9()) {
      NvUtils.writeNv(context, 6854, sn);
    } else {
      writeSn(sn);
    }
  }

  /**
   * On SDK 28+ an empty first NV read is retried once after 100 ms. If the result is still empty
   * on API 26+, Build.getSerial() is used, which throws SecurityException without phone-state
   * permission. Below 28, readSN throws PDAException when its provider is absent.
   */
  @Override
  public String getMachineCode() {
    String result;
    if (isAndroid9()){
      result = NvUtils.readNvStr(context, 6854);
      if (TextUtils.isEmpty(result)){
        SystemClock.sleep(100);
        result = NvUtils.readNvStr(context, 6854);
      }
      result = Utils.notNullValue(result);
    }else {
      result = readSN();
      result = Utils.notNullValue(result);
    }
    if (TextUtils.isEmpty(result) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      result = Build.getSerial();
      result = Utils.notNullValue(result);
    }
    return result;
  }

  @Override
  public void reboot() {
      if (isAndroid9()){
        DeviceControlManager.getInstance().deviceReboot();
      }else {
        mdmApi.reboot();
      }
  }

  @Override
  public void shutdown() {
      if (isAndroid9()){
        DeviceControlManager.getInstance().deviceShutDown();
      }else {
        mdmApi.shutdown();
      }
  }

  /**
   * Only the MDMApi path sets the clock; on SDK 28 and above this call does nothing.
   */
  @Override
  public void setSystemTime(long time) {
    if (!isAndroid9()){
        mdmApi.setTime(time);
    }
  }

  @Override
  public void setBrowserEnabled(boolean enable) {
    
  }

  /**
   * The restriction stores the inverse of enable, so enabling the status bar clears
   * disallow_statusbar, and the getter below reads it back negated.
   */
  @Override
  public void setStatusBarExpandEnabled(boolean enable) {
      if (isAndroid9()){
        DeviceRestrictionManager.getInstance().setRestriction("disallow_statusbar",!enable);
      }else {
        mdmApi.setDisableStatusBar(!enable);
      }
  }

  @Override
  public boolean isStatusBarExpandEnabled() {
      if (isAndroid9()){
        return !DeviceRestrictionManager.getInstance().hasRestriction("disallow_statusbar");
      }else {
        return !mdmApi.isDisableStatusBar();
      }
  }

  @Override
  public void setSystemScanEnabled(boolean enable, boolean isBroadcast) {
    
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
  }

  @Override
  public boolean isTouchScreenEnabled() {
    return true;
  }

  /**
   * On SDK 28+ the button is a negated restriction; below 28 it is the named virtual key in
   * MDMApi, which the matching getter reads back.
   */
  @Override
  public void setHomeButtonEnabled(boolean enabled) {
      if (isAndroid9()){
        DeviceRestrictionManager.getInstance().setRestriction("disallow_home",!enabled);
      }else {
        mdmApi.setVirtualKeyEnable("home", enabled);
      }
  }

  @Override
  public boolean isHomeButtonEnabled() {
    if (isAndroid9()){
      return !DeviceRestrictionManager.getInstance().hasRestriction("disallow_home");
    }else {
      return mdmApi.hasVirtualKeyEnable("home");
    }
  }

  /**
   * On SDK 28+ this and setRecentButtonEnabled share the disallow_switch restriction, so disabling
   * the menu button also makes isRecentButtonEnabled return false, and the reverse.
   */
  @Override
  public void setMenuButtonEnabled(boolean enabled) {
      if (isAndroid9()){
        DeviceRestrictionManager.getInstance().setRestriction("disallow_switch",!enabled);
      }else {
        mdmApi.setVirtualKeyEnable("menu", enabled);
      }
  }

  @Override
  public boolean isMenuButtonEnabled() {
    if (isAndroid9()){
      return !DeviceRestrictionManager.getInstance().hasRestriction("disallow_switch");
    }else {
      return mdmApi.hasVirtualKeyEnable("menu");
    }

  }

  @Override
  public void setRecentButtonEnabled(boolean enabled) {
      if (isAndroid9()){
        DeviceRestrictionManager.getInstance().setRestriction("disallow_switch",!enabled);
      }else {
        mdmApi.setVirtualKeyEnable("app_switch", enabled);
      }
  }

  @Override
  public boolean isRecentButtonEnabled() {
    if (isAndroid9()){
      return !DeviceRestrictionManager.getInstance().hasRestriction("disallow_switch");
    }else {
      return mdmApi.hasVirtualKeyEnable("app_switch");
    }
  }

  @Override
  public void setBackButtonEnabled(boolean enabled) {
      if (isAndroid9()){
        DeviceRestrictionManager.getInstance().setRestriction("disallow_back",!enabled);
      }else {
        mdmApi.setVirtualKeyEnable("back", enabled);
      }
  }

  @Override
  public boolean isBackButtonEnabled() {
    if (isAndroid9()){
      return !DeviceRestrictionManager.getInstance().hasRestriction("disallow_back");
    }else {
      return mdmApi.hasVirtualKeyEnable("back");
    }
  }

  /**
   * Only the MDMApi path applies this; on SDK 28+ the call is ignored and
   * isAllowInstallThirdPackages always returns true.
   */
  @Override
  public void setInstallThirdPackagesAllowable(boolean enabled) {
    if (!isAndroid9()){
    mdmApi.setDisableInstallAllApk(!enabled);
    }
  }

  @Override
  public boolean isAllowInstallThirdPackages() {
    if (isAndroid9()){
      return true;
    }else {
     return !mdmApi.isDisableInstallAllApk();
    }
  }

  /**
   * On SDK 28+ sourcePath goes to DeviceApplicationManager, whose observer only logs the package
   * name and status. Below 28 the APK is copied to a fixed tmp.apk in the app files directory,
   * overwriting any earlier copy. The method returns silently if the copy fails or the file is
   * missing, then starts an ACTION_VIEW activity with a silent-install MIME type.
   */
  @Override
  public void installApkWithSilence(String sourcePath, boolean start) {
    if (isAndroid9()){
      DeviceApplicationManager.getInstance().installPackage(sourcePath,new IApplicationInstallObserver() {
        @Override
        public void onApplicationInstalled(String packageName, int returnCode, String
                statusMessage, Bundle extras) throws RemoteException {
          Log.d(TAG,"apk安装："+packageName+" "+statusMessage);
        }

        @Override
        public IBinder asBinder() {
          return null;
        }
      },start);
    }else {
      //~ 复制一份
      String tmpPath = context.getFilesDir().getAbsolutePath() + File.separator + "tmp.apk";
      try {
        Utils.copyFile(sourcePath, tmpPath);
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
      File file = new File(tmpPath);
      if (!file.exists()) return;
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      // NEW_TASK is required because startActivity is called from a Context that need not be an
      // Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装…");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(DEFAULT_OPEN, start);
        Uri contentUri =
                FileProvider.getUriForFile(context, "com.wubin.otg.otgmaster.fileprovider", file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive-silence");
      } else {
        Log.w(TAG, "正常进行安装…");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive-silence");
      }
      context.startActivity(intent);
    }
  }

  @Override
  public int getPlatform() {
    return 11;
  }

  @Override
  public PDAHelper getPDAHelper() {
    // Returns null, so callers must null-check before using a helper for this device.
    return null;
  }

  /**
   * 设置指示灯
   */
  @Override
  public void setIndicatorLightStatus(int type, boolean status) {
    // Only the three LEFT_ codes light anything; a RIGHT_ code with status true matches no case
    // and sends nothing. Any false status sends code 3 whatever the type, so turning one light off
    // is the same call as turning another off.
    if (status) {
      switch (type) {
        case IndicatorLightType.LEFT_RED:
          mdmApi.setTricolor(0);
          break;
        case IndicatorLightType.LEFT_BLUE:
          mdmApi.setTricolor(2);
          break;
        case IndicatorLightType.LEFT_GREEN:
          mdmApi.setTricolor(1);
      }
    }else {
      mdmApi.setTricolor(3);
    }
  }

  /**
   * Throws IllegalArgumentException for any sn that Utils.isEmpty reports as empty, before any
   * provider lookup.
   */
  private void writeSn(String sn) {
    if (Utils.isEmpty(sn)) throw new IllegalArgumentException("sn must be assign a valid value");
    Uri uri = Uri.parse("content://cn.norbeto.apiservice.sn");
    ContentProviderClient client = getContext().getContentResolver().acquireContentProviderClient(uri);
    // A missing provider or a RemoteException from the call throws PDAException.
    if (client == null) throw new PDAException("can not write SN from H702");
    try {
      client.call("write_sn", sn, null);
    } catch (RemoteException e) {
      e.printStackTrace();
      throw new PDAException("can not write SN from H702");
    } finally {
      // close() in finally releases the client both on success and when the PDAException is
      // rethrown.
      client.close();
    }
  }

  /**
   * Unlike writeSn, a RemoteException here is only logged and yields "", while a missing provider
   * still throws PDAException. A bundle without an sn string leaves the result null, and the
   * literal text null, in any case, becomes "".
   */
  private String readSN() {
    String sn = "";
    Uri uri = Uri.parse("content://cn.norbeto.apiservice.sn");
    ContentProviderClient client = getContext().getContentResolver().acquireContentProviderClient(uri);
    if (client == null) throw new PDAException("can not read SN from H702");
    try {
      Bundle bundle = client.call("read_sn", null, null);
      if (bundle != null) {
        sn = bundle.getString("sn");
        PDALog.d(TAG, "readsn:" + sn);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
      PDALog.e(TAG, "readSN", e);
    } finally {
      client.close();
    }
    if ("null".equalsIgnoreCase(sn)) {
      sn = "";
    }
    return sn;
  }

  /**
   * Wraps calls to the NV content provider. Each method acquires a client, passes the item number
   * (and value for writes) in an extras Bundle under a named call method, and releases the client
   * in finally. A missing provider or RemoteException is swallowed, so reads return null and
   * writes return false.
   */
  private static class NvUtils {

    private static final Uri NV_URI = Uri.parse("content://com.action.nvprovider.api"); // nv management

    private static final String KEY_NV_ITEM = "nv_item";
    private static final String KEY_NV_VALUE = "nv_value";
    private static final String METHOD_READ_BYTES = "read_bytes";
    private static final String METHOD_WRITE_BYTES = "write_bytes";
    private static final String METHOD_READ_STR = "read_str";
    private static final String METHOD_WRITE_STR = "write_str";
    private static final String METHOD_DEBUG = "debug";

    public static byte[] readNvBytes(Context context, int nvItem) {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(NvUtils.NV_URI);
      byte[] result = null;
      if (client != null) {
        Bundle values = new Bundle();
        values.putInt(KEY_NV_ITEM, nvItem);
        try {
          Bundle bundle = client.call(NvUtils.METHOD_READ_BYTES, null, values);
          if (bundle != null) {
            result = bundle.getByteArray(NvUtils.KEY_NV_VALUE);
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          client.release();
        }
      }
      return result;
    }

    public static String readNvStr(Context context, int nvItem) {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(NvUtils.NV_URI);
      String result = null;
      if (client != null) {
        Bundle values = new Bundle();
        values.putInt(KEY_NV_ITEM, nvItem);
        try {
          Bundle bundle = client.call(NvUtils.METHOD_READ_STR, null, values);
          if (bundle != null) {
            result = bundle.getString(NvUtils.KEY_NV_VALUE);
            if (result != null) {
              // Trimming removes the padding writeNv adds: "AB12" is stored as AB12 plus 16 spaces
              // and read back as "AB12". Leading spaces are dropped too.
              result = result.trim();
            }
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          client.release();
        }
      }
      return result;
    }

    public static boolean writeNv(Context context, int nvItem, String nvValue) {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(NvUtils.NV_URI);
      // Pads to 20 characters, e.g. a 6-character value gets 14 spaces. A value of 20 or more
      // characters gets none because len is zero or negative, and it is not truncated. A null
      // nvValue throws NullPointerException here, after the client was acquired.
      StringBuilder value = new StringBuilder(nvValue);
      for (int i = 0, len = 20 - nvValue.length(); i < len; i++) {
        value.append(" ");
      }
      boolean result = false;
      if (client != null) {
        Bundle values = new Bundle();
        values.putInt(KEY_NV_ITEM, nvItem);
        values.putString(KEY_NV_VALUE, value.toString());
        try {
          Bundle bundle = client.call(NvUtils.METHOD_WRITE_STR, null, values);
          // Success means only that the provider returned a non-null Bundle; its contents are not
          // checked.
          result = (bundle != null);
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          client.release();
        }
      }
      return result;
    }

    public static boolean writeNv(Context context, int nvItem, byte[] nvValue) {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(NvUtils.NV_URI);
      boolean result = false;
      if (client != null) {
        Bundle values = new Bundle();
        values.putInt(KEY_NV_ITEM, nvItem);
        values.putByteArray(KEY_NV_VALUE, nvValue);
        try {
          Bundle bundle = client.call(NvUtils.METHOD_WRITE_BYTES, null, values);
          result = (bundle != null);
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          client.release();
        }
      }
      return result;
    }

    public static void setDebug(Context context, boolean enabled) {
      ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(NvUtils.NV_URI);
      if (client != null) {
        Bundle values = new Bundle();
        values.putBoolean("debug", enabled);
        try {
          client.call(NvUtils.METHOD_DEBUG, null, values);
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          client.release();
        }
      }
    }

  }
}
