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
    public void theRingsFoundAreListedAndATapConnectsOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // a device without a name is no ring
        app.ring("00:11:22:33:44:03", null, -40).ring("00:11:22:33:44:02", "W561", -70).ring("00:11:22:33:44:04", "W562", -50);
        app.login("0001", "123456");
        BluetoothRingActivity screen = (BluetoothRingActivity) app.start(BluetoothRingActivity.class);
        // the list refreshes at most every 2 s of the device's own clock, on a ring's next advertisement: then it
        // holds both, the stronger first
        for (long end = System.currentTimeMillis() + 30000; screen.rvBlueToothRingInfo.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
            app.waitFor(100);
        }
        assertEquals(2, screen.rvBlueToothRingInfo.getAdapter().getItemCount());
        assertTrue(app.screen().contains("蓝牙指环 | 断开 | 名称：W562 | 信号强度：-50 | MAC：00:11:22:33:44:04"));

        // the tap goes to the connection service that the screen bound
        app.click("MAC：00:11:22:33:44:04");
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:04")).getBluetoothGatts().size());
        assertTrue(app.screen().contains("dialog  正在连接..."));
        app.back();
        assertTrue(app.current() == screen);
    }
}
