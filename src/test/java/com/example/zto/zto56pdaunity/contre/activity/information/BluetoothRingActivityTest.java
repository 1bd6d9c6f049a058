package com.example.zto.zto56pdaunity.contre.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.example.zto.zto56pdaunity.App;
import com.quavalio.service.BleConnectService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothRingActivityTest {
    @Rule
    public App app = new App();

    @Test
    public void aRingFoundIsListedAndATapConnectsIt() {
        Application host = RuntimeEnvironment.getApplication();
        BluetoothAdapter bluetooth = ((BluetoothManager) host.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent bind = new Intent(host, BleConnectService.class);
        BleConnectService service = Robolectric.buildService(BleConnectService.class, bind).create().get();
        shadowOf(host).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(host, BleConnectService.class), service.onBind(bind));
        app.login("0001", "123456");
        BluetoothRingActivity screen = (BluetoothRingActivity) app.start(BluetoothRingActivity.class);
        app.waitFor(1000);

        BluetoothAdapter.LeScanCallback scan = shadowOf(bluetooth).getLeScanCallbacks().iterator().next();
        shadowOf(bluetooth.getRemoteDevice("00:11:22:33:44:02")).setName("W561");
        // a device without a name is no ring
        scan.onLeScan(bluetooth.getRemoteDevice("00:11:22:33:44:03"), -40, new byte[0]);
        scan.onLeScan(bluetooth.getRemoteDevice("00:11:22:33:44:02"), -55, new byte[0]);
        app.settle();
        assertEquals(1, screen.rvBlueToothRingInfo.getAdapter().getItemCount());
        assertTrue(app.screen().contains("名称：W561 | 信号强度：-55 | MAC：00:11:22:33:44:02"));

        app.click("MAC：00:11:22:33:44:02");
        assertTrue(service.getGatts().containsKey("00:11:22:33:44:02"));
        app.back();
        assertTrue(app.current() == screen);
    }
}
