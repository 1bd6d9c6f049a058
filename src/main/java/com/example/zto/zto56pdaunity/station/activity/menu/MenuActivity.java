/*
 * Shows the main menu as a two-page pager. Each page is the window view of a child activity run by
 * a LocalActivityManager, and a bottom bar switches between the pages. onCreate builds the pages,
 * shows the shared lock view when a preference asks for it, and reports the user id to tracking.
 * onDestroy tears the child activities down and reports logout. Each onResume writes a startup log
 * line, asks the version checker whether an update is required, and checks a scanner service app's
 * version. An update URL passes from the checker's callback through the url field to
 * dialogOnclick.
 */
package com.example.zto.zto56pdaunity.station.activity.menu;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.BusinessMainActivity;
import com.example.zto.zto56pdaunity.station.activity.settings.SettingsMainActivity;
import com.example.zto.zto56pdaunity.station.adapter.MyViewPageAdapter;
import com.example.zto.zto56pdaunity.tarck.TrackUtils;
import com.example.zto.zto56pdaunity.tool.CheckVersionUtils;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MobileInfoUtil;
import com.example.zto.zto56pdaunity.tool.PdaHelper;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：主菜单
 */
public class MenuActivity extends BaseActivity {

    private static final String TAG = "MenuActivity";
    /**
     * Package-private so the binder class can assign it; it stays null until ButterKnife.bind runs
     * in onCreate.
     */
    ViewPager vpContent;
    BottomBarLayout bottomBarLayout;
    /**
     * Runs the child activities behind the pages; it must receive dispatchCreate before initPager
     * starts any of them.
     */
    private LocalActivityManager manager;
    /**
     * Set by the version callback only when an update is required, and read when the dialog's
     * code-1 button is pressed.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        manager = new LocalActivityManager(this, true); //保持活动状态
        manager.dispatchCreate(savedInstanceState); //传递此活动的生命周期事件。

        // Must follow the manager setup above, because building the pages starts the child
        // activities through it.
        initPager();
        initView();

        // Sends "0" when no user id is stored; onDestroy makes the matching logout call.
        TrackUtils.login(PrefTool.getString(this, "user_id", "0"));
    }

    private void initView() {
        // A missing preference counts as "0", so the lock view is left as it is unless the flag is
        // set to another value.
        if (PrefTool.getString(this, "pda_is_view_lock", "0").equals("0")) {
            return;
        }
        PDAApplication.appLockView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        PDAApplication.createLog();
        PDAApplication.logger.info("[取派版本" + PdaHelper.getVersion(getApplicationContext()) + "启动]");


        // 检查是否需要更新APP
        CheckVersionUtils.getInstance().getPostVersionTwo(this, (outFlag, url) -> {
            // The URL is stored before the dialog opens, so dialogOnclick already has it when the
            // user confirms with code 1.
            if (outFlag == true) {
                MenuActivity.this.url = url;
                MyDialog.showDialogDiyMessage("本次操作需要更新APP", "确定", MenuActivity.this, 1);
            }
        });

        getIsOkTwo();
    }

    /**
     * Reads the installed version name of a scanner service package and takes its last dotted
     * segment. If that number is below 7 on a matching manufacturer, it downloads a replacement
     * APK. For example, "1.0.6b" gives the segment "6b", whose digits give 6, so the update
     * starts; "2.0.15" gives 15 and nothing happens.
     */
    private void getIsOkTwo() {
        if (MobileInfoUtil.isAvilible(MenuActivity.this, "com.seuic.ane")) {
            String netVersion = MobileInfoUtil.getVersionName(MenuActivity.this, "com.seuic.ane");
            Log.d("com.seuic.ane:" + netVersion);
            if (netVersion == null) {
                return;
            }
            String[] versionParts = netVersion.split("\\.");
            // A name made only of dots splits into an empty array, so the length is checked;
            // non-digit characters are stripped before parsing.
            String lastPart = versionParts.length == 0 ? "" : versionParts[versionParts.length - 1].replaceAll("\\D", "");
            // An empty string, or more than nine digits, would make parseInt throw, so the check
            // stops here; nine digits always fit in an int.
            if (lastPart.isEmpty() || lastPart.length() > 9) {
                return;
            }
            int versionNum = Integer.parseInt(lastPart);
            if (versionNum < 7 && DeviceManagerMy.getManufacturer().equals("Seuic")) {
                CheckVersionUtils.getInstance().updateAPK(MenuActivity.this,
                        "https://files.logistics.example/group2/M03/39/4F/wKgRFWBjzhKAFhDVAEWPfU0KnXw154.apk",
                        "东大PDA网点版");
            }
        }
    }

    private void getIsOk() {
        if (MobileInfoUtil.isAvilible(MenuActivity.this, "com.norbeto.ztoky.netapp")) {
            boolean isUn = MobileInfoUtil.uninstall(MenuActivity.this, "norbeto.com.wifitest");
            if (isUn) {
                ToastUtil.showToast(MenuActivity.this, "扫描头软件，卸载成功");
            }

            String netVersion = MobileInfoUtil.getVersionName(MenuActivity.this, "com.norbeto.ztoky.netapp");
            int versionNum = Integer.valueOf(netVersion.substring(netVersion.length() - 2, netVersion.length()));
            if (versionNum <= 39 && DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                CheckVersionUtils.getInstance().updateAPK(MenuActivity.this,
                        "https://files.logistics.example/group1/M01/D4/00/wKgRFF9PaEOAQEGJAGcbMvZHCPc597.apk",
                        "凯立PDA网点版");
            }
        } else {
            if (DeviceManagerMy.getManufacturer().equals("NORBETO")) {
                CheckVersionUtils.getInstance().updateAPK(MenuActivity.this,
                        "https://files.logistics.example/group1/M01/D4/00/wKgRFF9PaEOAQEGJAGcbMvZHCPc597.apk",
                        "凯立PDA网点版");
            }
        }
        if (MobileInfoUtil.uninstall(MenuActivity.this, "com.norbeto.ztoky.centerapp")) {
            ToastUtil.showToast(MenuActivity.this, "凯立中心版程序，卸载成功");
        }
    }

    @Override
    public void dialogOnclick(int code) {
        super.dialogOnclick(code);
        // Code 1 is the code passed when onResume shows the update dialog.
        if (code == 1) {
            CheckVersionUtils.getInstance().updateAPK(MenuActivity.this, url, "示例物流PDA");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, both down and up, so the back key cannot close this menu.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initPager() {
        // The adapter is attached first, then page 0 is selected, then the bottom bar is linked to
        // the filled pager.
        addActivitiesToViewPager();
        vpContent.setCurrentItem(0);
        bottomBarLayout.setViewPager(vpContent);
    }

    private void addActivitiesToViewPager() {
        List<View> list = new ArrayList<>();
        // One Intent is reused: setClass and putExtra overwrite the earlier values, so the second
        // page gets SettingsMainActivity with id 2 after the first page has already started with
        // id 1.
        Intent intent = new Intent();
        intent.setClass(this, BusinessMainActivity.class);
        intent.putExtra("id", 1);
        list.add(getView("tab1", intent));

        intent.setClass(this, SettingsMainActivity.class);
        intent.putExtra("id", 2);
        list.add(getView("tab5", intent));

        MyViewPageAdapter adapter = new MyViewPageAdapter(list);
        vpContent.setAdapter(adapter);
    }

    //载入子布局
    private View getView(String id, Intent intent) {
        // The string is the manager's key for the child; the child's decor view becomes the pager
        // page.
        return manager.startActivity(id, intent).getDecorView();
    }

    private void setDestroy() {
        // Passing true also finishes the hosted child activities, not only their windows.
        manager.dispatchDestroy(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vpContent.destroyDrawingCache();
        setDestroy();
        // Pairs with the login sent in onCreate.
        TrackUtils.logout();
    }

}
