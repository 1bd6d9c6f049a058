package com.example.zto.zto56pdaunity.contre.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.example.zto.zto56pdaunity.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothRingActivityTest {
    @Rule
    public App app = new App();

    @Test
    public void aRingFoundIsListedAndATapConnectsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // a device without a name is no ring
        app.ring("00:11:22:33:44:03", null, -40).ring("00:11:22:33:44:02", "W561", -55);
        app.login("0001", "123456");
        BluetoothRingActivity screen = (BluetoothRingActivity) app.start(BluetoothRingActivity.class);
        app.waitFor(1000);
        assertEquals(1, screen.rvBlueToothRingInfo.getAdapter().getItemCount());
        assertTrue(app.screen().contains("蓝牙指环 | 断开 | 名称：W561 | 信号强度：-55 | MAC：00:11:22:33:44:02"));

        // the tap goes to the connection service that the screen bound
        app.click("MAC：00:11:22:33:44:02");
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:02")).getBluetoothGatts().size());
        assertTrue(app.screen().contains("dialog  正在连接..."));
        app.back();
        assertTrue(app.current() == screen);
    }
}
