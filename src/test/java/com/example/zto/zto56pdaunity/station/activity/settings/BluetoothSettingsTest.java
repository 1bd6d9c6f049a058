package com.example.zto.zto56pdaunity.station.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 蓝牙打印机设置: the paired label printer is chosen, connected and prints a test label. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSettingsTest {
    @Rule
    public App app = new App();

    @Test
    public void thePairedPrinterConnectsAndPrintsATestLabel() {
        app.pair("00:11:22:33:44:55", "HM-A300");
        app.login("0001", "123456");
        // no caption opens this screen (系统设置's 蓝牙设置 opens the system's bluetooth settings): started directly
        BluetoothSettingsActivity screen = (BluetoothSettingsActivity) app.start(BluetoothSettingsActivity.class);

        app.click("连接蓝牙打印机");
        assertTrue(app.current() instanceof BluetoothSettingsActivity);
        app.allow().click("连接蓝牙打印机");
        assertTrue(app.current() instanceof Activity_DeviceList);
        app.click("HM-A300 00:11:22:33:44:55");

        assertTrue(app.screen().contains("连接成功！"));
        assertEquals("00:11:22:33:44:55", PrefTool.getString(screen, "blueToothMac", ""));
        assertTrue(HPRTPrinterHelper.IsOpened());
        app.click("打印测试");
        assertTrue(String.join("\n", HPRTPrinterHelper.sent()).contains("测试南京分拨"));
    }
}
