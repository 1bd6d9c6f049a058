package com.example.zto.zto56pdaunity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.tool.PrefTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public App app = new App();

    /** A screen that handles scans, as the scanning screens do. */
    public static class ScanScreen extends BaseActivity {
        final List<String> scans = new ArrayList<>();

        @Override
        public void onScan(String result) {
            super.onScan(result);
            scans.add(result);
        }
    }

    @Test
    public void theScannerReachesTheScreenUnlessTheEmployeeSignedOut() {
        ScanScreen screen = (ScanScreen) app.start(ScanScreen.class);
        app.scan("1234 5678 9012");
        app.scan("ZTOKY={\"k4\":\"987654321098\"}");
        assertEquals(Arrays.asList("123456789012", "987654321098"), screen.scans);

        app.key(102);
        assertEquals("连扫模式开启", app.toasts.get(app.toasts.size() - 1));

        PrefTool.setString(screen, "pda_is_ok_scan", "1");
        app.scan("123456789012");
        assertEquals(2, screen.scans.size());
        assertEquals("员工已签退，禁止扫描！\n请签到后，重新登录。", app.toasts.get(app.toasts.size() - 1));
    }

    @Test
    public void theViewLockLocksTheScreenUntilTappedTwice() {
        app.start();
        PrefTool.setString(app.current(), "pda_is_view_lock", "1");
        app.click("联系我们");
        assertEquals(View.VISIBLE, PDAApplication.appLockView.getVisibility());

        View lock = PDAApplication.appLockView.findViewById(R.id.ll_photo_scan_pdd);
        lock.performClick();
        app.settle();
        assertEquals(1, app.dialogs().size());

        lock.performClick();
        app.settle();
        assertEquals("再次点击解锁", app.toasts.get(app.toasts.size() - 1));
        lock.performClick();
        app.settle();
        assertTrue(app.dialogs().isEmpty());
    }
}
