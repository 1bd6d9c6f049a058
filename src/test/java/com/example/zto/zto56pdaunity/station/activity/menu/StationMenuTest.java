package com.example.zto.zto56pdaunity.station.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.SoundPool;

import com.example.zto.zto56pdaunity.App;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SignResultsActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.VoiceActivity;
import com.example.zto.zto56pdaunity.station.model.MenuItemModel;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The station menu: 王五 of 萧山网点 logs in and the menu shows the captions his permissions give. */
@RunWith(RobolectricTestRunner.class)
public class StationMenuTest {
    @Rule
    public App app = new App();

    private Activity menu() throws Exception {
        app.server.find("devices", "sn", "SEUICTEST001").put("siteCode", "571002");
        // log in goes on to the station menu
        Activity menu = app.login("0001", "111111");
        assertTrue(menu instanceof MenuActivity);
        return menu;
    }

    private void grant(String... captions) throws Exception {
        app.server.find("employees", "employeeNo", "5710020001").put("permissions", new JSONArray(Arrays.asList(captions)));
    }

    @Test
    public void theScannerServiceOfVersionTenAsksForNoUpdate() throws Exception {
        PackageInfo ane = new PackageInfo();
        ane.packageName = "com.seuic.ane";
        ane.versionName = "1.0.10";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ane);
        menu();
        assertFalse(app.toasts.contains("正在下载新版本。。。"));
    }

    @Test
    public void theScannerServiceOfVersionSixIsFetchedOverHttps() throws Exception {
        PackageInfo ane = new PackageInfo();
        ane.packageName = "com.seuic.ane";
        ane.versionName = "1.0.6";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ane);
        menu();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https", shadowOf(downloads.getRequest(0)).getUri().getScheme());
    }

    @Test
    public void aStationUserOpensACaptionOfHisMenu() throws Exception {
        menu();
        String screen = app.screen();
        for (String caption : new String[]{"到件扫描", "派件扫描", "签收操作", "快速开单", "中科项目", "发件扫描", "本机操作"}) {
            assertTrue(caption, screen.contains(caption));
        }
        assertEquals("21", app.server.received("QUERY_PDA_USER_PREMISSION").get(0).param.optString("userId"));
        // no caption that opens nothing: the second menu's own (中科项目 > 中科打印, 中科转运单) are not on the first
        for (MenuItemModel item : BusinessArrayList.menuItems) {
            assertFalse(item.getMenuName(), Arrays.asList("项目客户装车", "项目客户卸车", "中科转运单", "中科打印").contains(item.getMenuName()));
        }

        app.click("签收操作");
        assertTrue(app.current() instanceof SecondMenuActivity);
        assertTrue(app.screen().contains("签收扫描 | 签收结果"));
        app.click("签收结果");
        assertTrue(app.current() instanceof SignResultsActivity);
    }

    @Test
    public void theCaptionsAreTheGrantedOnesTheStationShows() throws Exception {
        grant("到件扫描", "团队管理", "移动作业", "标签补打", "未知菜单");
        menu();
        String screen = app.screen();
        assertTrue(screen.contains("到件扫描"));
        // the top tile
        assertTrue(screen.contains("标签补打"));
        // the center's captions, one with no icon, the ones not granted
        for (String hidden : new String[]{"团队管理", "移动作业", "未知菜单", "派件扫描", "快速开单", "本机操作", "登入账号", "暂无菜单权限"}) {
            assertFalse(hidden, screen.contains(hidden));
        }

        grant("团队管理");
        app.start(MenuActivity.class);
        assertTrue(app.screen().contains("暂无菜单权限"));
        assertFalse(app.screen().contains("到件扫描"));

        // a user the server does not know: refused, no captions
        PrefTool.setString(app.current(), "user_id", "99");
        app.start(MenuActivity.class);
        assertTrue(app.toasts.stream().anyMatch(t -> t.startsWith("获取权限失败")));
        assertTrue(app.screen().contains("暂无菜单权限"));
    }

    @Test
    public void theSoundSwitchedOffIsKeptAndSilencesTheWarnings() throws Exception {
        Activity menu = menu();
        app.click("设置").click("声音设置");
        assertTrue(app.current() instanceof VoiceActivity);
        assertTrue(app.screen().contains("[x] 提示音"));
        app.click("sw_voice_sound");
        assertEquals("0", PrefTool.getString(menu, "pda_is_voice", "1"));
        app.back().click("声音设置");
        assertTrue(app.screen().contains("[ ] 提示音"));
        app.back();

        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(MySound.getMySound(menu), "soundPool"));
        app.click("清除数据").type("et_forklift_no", "123").click("btn_forklift_confirm");
        assertTrue(app.toasts.contains("请输入正确的密码"));
        assertFalse(sounds.wasResourcePlayed(R.raw.warning));

        app.click("btn_forklift_cancel").click("声音设置").click("sw_voice_sound").back();
        assertEquals("1", PrefTool.getString(menu, "pda_is_voice", "1"));
        app.click("清除数据").type("et_forklift_no", "123").click("btn_forklift_confirm");
        assertTrue(sounds.wasResourcePlayed(R.raw.warning));

        app.click("btn_forklift_cancel").click("退出登录");
        assertTrue(app.current() instanceof LoginActivity);
    }
}
