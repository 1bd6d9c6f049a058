package com.evrovel.hardware;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.evrovel.hardware.scanner.CycleScanControl;
import com.evrovel.hardware.scanner.EvrovelScanner;
import com.evrovel.hardware.scanner.Scanner2Wei;
import com.evrovel.hardware.scanner.ScannerConfig;
import com.evrovel.hardware.scanner.sm.SmManager;
import com.evrovel.hardware.util.KeySNUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HardwareManagerTest {

    private final List<String> scans = new ArrayList<>();

    private EvrovelScanner openScanner() {
        HardwareManager.getInstance().init(RuntimeEnvironment.getApplication());
        EvrovelScanner scanner = HardwareManager.getInstance().getScanner();
        scanner.setScannerListener(new Scanner2Wei.Scanner2weiListener() {
            @Override public void getScanData(String data) { scans.add(data); }
            @Override public void getPicture(Bitmap bitmap) { }
            @Override public void getData(String data, Bitmap bitmap) { }
            @Override public void getOcrScanData(String result, String path) { }
            @Override public void getWeight(String weight) { }
            @Override public void getVol(String length, String width, String height) { }
            @Override public void savePicture(byte[] bytes) { }
            @Override public void getData(String data, String symbology) { }
            @Override public void getScanData(String data, String symbology) { }
        });
        scanner.open();
        return scanner;
    }

    private void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", code));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void scannerDeliversBarcodeToListener() {
        openScanner();
        scan("7312345678901");
        assertEquals(Arrays.asList("7312345678901"), scans);
    }

    @Test
    public void scannerSkipsEmptyReadsAndStopsWhenClosed() {
        EvrovelScanner scanner = openScanner();
        scanner.open();
        scan("");
        scan("A1");
        scanner.close();
        scan("A2");
        assertEquals(Arrays.asList("A1"), scans);
    }

    @Test
    public void autoScanStartsTheCycleScanAgainAfterItsWaitWithoutHoldingUpTheScreen() {
        SmManager sm = ReflectionHelpers.getField(openScanner(), "smManager");
        final List<String> cycle = new ArrayList<>();
        sm.setCycleScanControl(new CycleScanControl() {
            @Override public void startCycleScan() { cycle.add("start"); }
            @Override public void stopCycleScan() { cycle.add("stop"); }
        });
        ScannerConfig.isAutoScan = true;
        try {
            scan("A1");
            assertEquals(Arrays.asList("A1"), scans);
            assertEquals(Arrays.asList("stop"), cycle);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ScannerConfig.autoScanWaitTime));
            assertEquals(Arrays.asList("stop", "start"), cycle);
        } finally {
            ScannerConfig.isAutoScan = false;
        }
    }

    @Test
    public void serialNumberAndKeyAreKeptInTheirFlashAreas() {
        KeySNUtil.setSN("SN0042");
        KeySNUtil.setKey("secret");
        assertEquals("SN0042", KeySNUtil.getSN());
        assertEquals("secret", KeySNUtil.getKey());
        KeySNUtil.resetKey();
        assertEquals("", KeySNUtil.getKey());
        assertEquals("SN0042", KeySNUtil.getSN());
    }

    @Test
    public void aKeyTooLongForItsAreaLeavesTheSerialNumber() {
        KeySNUtil.setSN("SN0042");
        try {
            KeySNUtil.setKey("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff");
        } catch (IllegalArgumentException refused) {
        }
        assertEquals("SN0042", KeySNUtil.getSN());
    }
}
