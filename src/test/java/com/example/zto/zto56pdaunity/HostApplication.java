package com.example.zto.zto56pdaunity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.zto.zto56pdaunity.base.PDAApplication;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app as the host runs it (robolectric.properties): a Seuic PDA (serial from its SDK stand-in) on
 * WiFi, with its camera and NFC reader, allowed to draw over other apps, then the program's own start.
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
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // the device's VM, as the libraries ask it: Retrofit then answers on the main thread, as on the PDA
        System.setProperty("java.vm.name", "Dalvik");
        super.onCreate();
    }
}
