package com.quavalio.activity;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalio.pojo.BlueDevice;
import com.quavalio.service.W200ScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingScannerTest {

    private static void ringScan(String data) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", data));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void ringScanFillsTheBusinessScreen() {
        ActivityController<BussinessActivity> controller = Robolectric.buildActivity(BussinessActivity.class).setup();
        BussinessActivity activity = controller.get();
        ringScan(" 7312345678901 ");
        ringScan("");
        ringScan("A2");
        assertEquals("A2", ((TextView) activity.findViewById(R.id.code)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.qty)).getText().toString());
        assertEquals("条码：7312345678901\r\n条码：A2\r\n", ((TextView) activity.findViewById(R.id.list)).getText().toString());

        controller.pause();
        ringScan("A3");
        assertEquals("2", ((TextView) activity.findViewById(R.id.qty)).getText().toString());
        activity.findViewById(R.id.btn).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.list)).getText().toString());
    }

    @Test
    public void w200FrameBecomesBarcodeBroadcast() {
        W200ScanService service = Robolectric.buildService(W200ScanService.class).get();
        // 40 len 53 01 "123" checksum 2A: len counts the bytes after the first four, less two
        byte[] frame = {0x40, 0x05, 0x53, 0x01, 0x31, 0x32, 0x33, 0x0F, 0x2A};
        assertEquals("123", service.sendData(frame));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(W200ScanService.ACTION_NUMBER_DATA, last.getAction());
        assertEquals("123", last.getStringExtra(W200ScanService.EXTRA_DATA));

        frame[7] = 0x0E;
        assertEquals("", service.sendData(frame));
        assertEquals("当前电量:100", service.sendData(new byte[]{0x40, 0x03, 0x52, 0x0D, 0x64, 0x06, 0x2A}));
    }

    @Test
    public void ringAnswerPackagesAreCutByType() {
        BleScanActivity activity = new BleScanActivity();
        assertEquals("123456", activity.printHexString(new byte[]{0x01, (byte) 0xF0, (byte) 0xFF, 0x07, 0, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36}));
        assertEquals("123456", activity.printHexString(new byte[]{(byte) 0xF0, (byte) 0xFF, 0x07, 0, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36}));
        assertNull(activity.printHexString(new byte[]{0x01, (byte) 0xF0, (byte) 0xFF, 0x01, 0}));
    }

    @Test
    public void foundRingsAreListedStrongestFirstAndATapConnects() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BleScanActivity activity = Robolectric.buildActivity(BleScanActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getLeScanCallbacks().iterator().next();
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:01")).setName("W561");
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:02")).setName("W561");
        // a device without a name is never listed
        scan.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:01"), -75, new byte[0]);
        scan.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:02"), -55, new byte[0]);
        scan.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:03"), -40, new byte[0]);
        shadowOf(getMainLooper()).idle();
        List<BlueDevice> rings = activity.getData();
        assertEquals(2, rings.size());
        assertEquals("00:11:22:33:44:02", rings.get(0).getAddress());

        ViewGroup content = activity.findViewById(android.R.id.content);
        ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        list.getAdapter().getView(0, null, list).performClick();
        // through the connection service that the screen bound
        assertEquals(1, shadowOf(adapter.getRemoteDevice("00:11:22:33:44:02")).getBluetoothGatts().size());
    }

    @Test
    public void anInterruptedLocationRequestLeavesTheListOpen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        ActivityController<BleScanActivity> controller = Robolectric.buildActivity(BleScanActivity.class).setup();
        // the location request is interrupted: Android answers it with no results
        controller.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(getMainLooper()).idle();
        assertTrue(!controller.get().isFinishing());
    }
}
