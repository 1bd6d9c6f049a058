package norbeto.android.app.pda;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.ScannerModel;
import norbeto.android.app.scanner.ScannerWithCommandCacheWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdaSupplierTest {

    @Test
    public void h702KeysAndStatusBarGoThroughDeviceRestrictions() {
        NorbetoH702 h702 = new NorbetoH702(RuntimeEnvironment.getApplication());
        h702.setHomeButtonEnabled(false);
        h702.setStatusBarExpandEnabled(false);
        assertFalse(h702.isHomeButtonEnabled());
        assertFalse(h702.isStatusBarExpandEnabled());
        // menu and recent share one restriction on Android 9 and later
        h702.setMenuButtonEnabled(false);
        assertFalse(h702.isRecentButtonEnabled());
        h702.setRecentButtonEnabled(true);
        assertTrue(h702.isMenuButtonEnabled());
        h702.setInstallThirdPackagesAllowable(false);
        assertTrue(h702.isAllowInstallThirdPackages());
        h702.setHomeButtonEnabled(true);
        h702.setStatusBarExpandEnabled(true);
    }

    @Test
    public void h702ScansReachTheCallbackUntilItIsTakenAway() {
        NorbetoH702 h702 = new NorbetoH702(RuntimeEnvironment.getApplication());
        List<String> read = new ArrayList<>();
        h702.getScanner().setScannerCallback(new NorbetoJNI.ScanCallBack() {
            @Override
            public void onScanResults(String data, int type) {
            }

            @Override
            public void onScanResults(String data) {
                read.add(data);
            }
        });
        Intent scan = new Intent("com.android.receive_kl_scan_action").putExtra("data", "7312345678901");
        RuntimeEnvironment.getApplication().sendBroadcast(scan);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("7312345678901"), read);
        h702.onDestroy();
        RuntimeEnvironment.getApplication().sendBroadcast(scan);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, read.size());
    }

    @Test
    public void k7ScannerModelAndLibraryFollowTheDevice() {
        NorbetoK7 k7 = new NorbetoK7(new PDASupplier.Factory() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        // an SE955 report is replaced by the scan type the system property names
        ShadowSystemProperties.override("boogoob.scan.type", "22");
        k7.onCreate();
        assertEquals(ScannerModel.ME5600, k7.getScannerModel());
        assertTrue(k7.getScanner() instanceof ScannerWithCommandCacheWrapper);
        ShadowSystemProperties.override("boogoob.scan.type", "x");
        assertEquals(ScannerModel.SE955, k7.getScannerModel());

        String display = Build.DISPLAY;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "K773.20");
        assertEquals("kaicomk7_73", k7.getSoName());
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "K772.20");
        assertEquals("kaicomk7u", k7.getSoName());
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
    }

    @Test
    public void scannerModelsResolveByTypeId() {
        assertEquals(ScannerModel.SE950, ScannerModel.of(1));
        assertEquals(ScannerModel.CM60, ScannerModel.of(20));
        assertEquals(ScannerModel.R100, ScannerModel.of(23));
        assertEquals(ScannerModel.UNKNOWN, ScannerModel.of(-1));
        assertEquals(ScannerModel.UNKNOWN, ScannerModel.of(99));
        ScannerModel.EXTENDED_TYPE.extendedType("X7", 99, true);
        assertEquals(ScannerModel.EXTENDED_TYPE, ScannerModel.of(99));
        assertEquals("X7", ScannerModel.of(99).description());
        ScannerModel.EXTENDED_TYPE.extendedType(null, Integer.MAX_VALUE, false);
    }
}
