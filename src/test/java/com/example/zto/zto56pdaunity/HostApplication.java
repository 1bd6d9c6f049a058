package com.example.zto.zto56pdaunity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.example.zto.zto56pdaunity.base.PDAApplication;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The app as the host runs it (robolectric.properties): a Seuic PDA (serial from its SDK stand-in) on
 * WiFi, with its camera, NFC reader and a media player that plays the app's sounds, allowed to draw over other apps,
 * then the program's own start.
 */
public class HostApplication extends PDAApplication {
    @Override
    public void onCreate() {
        ShadowBuild.setManufacturer("SEUIC");
        ShadowBuild.setModel("AUTOID9");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(this).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // the WiFi it is connected to gave it an address
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        try {
            shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        // on a device Retrofit calls back on the main thread: it reads the VM's name once, the first time it is used
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
