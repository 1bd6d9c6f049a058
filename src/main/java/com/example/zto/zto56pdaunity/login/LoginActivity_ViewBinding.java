/*
 * Looks up the login screen's widgets inside a root view, stores each one in a field of the
 * LoginActivity, and wires fourteen clickable views to the activity's single onClick handler
 * through debouncing listeners. Every lookup is required, so the constructor needs the layout
 * already present in that root view. It fails on the first id that is missing or has the wrong
 * widget class. The retained View fields keep each click target so that unbind can later detach
 * its listener. unbind clears the activity's widget fields and these retained fields, and it may
 * run only once per binding.
 */
package com.example.zto.zto56pdaunity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;
import com.gongwen.marqueen.SimpleMarqueeView;

/**
 * Holds the bound activity plus one reference per click-wired view; a null target marks the
 * binding as released.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses a null value to reject a second
     * call.
     */
    private LoginActivity target;

    /**
     * Each retained View field keeps a view that was given a click listener, so unbind can detach
     * it. Where the activity also has a field for the view, both point to the same instance. The
     * btn_setting, scan_qrcode_btn and btn_manual_input views are kept only here.
     */
    private View view7f09035c;

    private View view7f090098;

    private View view7f09025b;

    private View view7f0900a3;

    private View view7f0900a6;

    private View view7f090106;

    private View view7f090555;

    private View view7f0903c8;

    private View view7f0902d0;

    private View view7f0902d2;

    private View view7f0902d1;

    private View view7f0900cc;

    private View view7f09039e;

    private View view7f090099;

    /**
     * Searches the window's decor view, so the activity's layout must already be set on the
     * window; otherwise the first required lookup throws.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Bindings run in order, and any missing id or wrong widget class throws an
     * IllegalStateException naming the field or method. Fields assigned and listeners attached
     * before that point stay in place.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // view is reused for each clickable widget. It is fetched untyped, cast into the activity
        // field, remembered in a retained field, then given its listener.
        View view;
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_title_button, "field 'leftBtn'", ImageView.class);
        // Unlike the one-step typed lookup above, this fetches the raw view first so the same
        // instance can be both cast for rightBtn and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.right_title_button, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_title_button, "field 'rightBtn'", TextView.class);
        view7f09035c = view;
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the
        // main thread, so a fast double tap does not call onClick twice. Every listener in this
        // constructor forwards to the same target.onClick, which must tell sources apart by the
        // view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The login button follows the same fetch, cast, retain and listen sequence; its listener
        // captures the final target parameter, tying the view to the activity until unbind removes
        // it.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etUserid = Utils.findRequiredViewAsType(source, R.id.et_userid, "field 'etUserid'", EditText.class);
        target.etUserpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'etUserpwd'", EditText.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
        // tvEmployeeName is typed as SimpleMarqueeView, so the layout must declare that class at
        // tv_employee_name or castView throws.
        target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", SimpleMarqueeView.class);
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvSiteName'", TextView.class);
        target.tvSiteId = Utils.findRequiredViewAsType(source, R.id.tv_site_id, "field 'tvSiteId'", TextView.class);
        target.tvVersionsName = Utils.findRequiredViewAsType(source, R.id.tv_versions_name, "field 'tvVersionsName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onClick'");
        target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etUseridLayout = Utils.findRequiredViewAsType(source, R.id.et_userid_layout, "field 'etUseridLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_no_net_btn, "field 'btnNoNetBtn' and method 'onClick'");
        target.btnNoNetBtn = Utils.castView(view, R.id.btn_no_net_btn, "field 'btnNoNetBtn'", LinearLayout.class);
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_out_login, "field 'btnOutLogin' and method 'onClick'");
        target.btnOutLogin = Utils.castView(view, R.id.btn_out_login, "field 'btnOutLogin'", LinearLayout.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
        target.cbRmPwd = Utils.findRequiredViewAsType(source, R.id.cb_rm_pwd, "field 'cbRmPwd'", CheckBox.class);
        // cbIsBasic is a CheckBox that also reports clicks. CompoundButton toggles its checked
        // state before calling the click listener, so onClick sees the new state.
        view = Utils.findRequiredView(source, R.id.cb_is_basic, "field 'cbIsBasic' and method 'onClick'");
        target.cbIsBasic = Utils.castView(view, R.id.cb_is_basic, "field 'cbIsBasic'", CheckBox.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBasicSn = Utils.findRequiredViewAsType(source, R.id.tv_basic_sn, "field 'tvBasicSn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_site_update, "field 'tvSiteUpdate' and method 'onClick'");
        target.tvSiteUpdate = Utils.castView(view, R.id.tv_site_update, "field 'tvSiteUpdate'", TextView.class);
        view7f090555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // spinnerBasicSn is cast to LinearLayout, so the layout must declare a LinearLayout there
        // even though the field name suggests a spinner.
        view = Utils.findRequiredView(source, R.id.spinner_basic_sn, "field 'spinnerBasicSn' and method 'onClick'");
        target.spinnerBasicSn = Utils.castView(view, R.id.spinner_basic_sn, "field 'spinnerBasicSn'", LinearLayout.class);
        view7f0903c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgEmployeeType = Utils.findRequiredViewAsType(source, R.id.rg_employee_type, "field 'rgEmployeeType'", RadioGroup.class);
        target.llCatalogueInfo = Utils.findRequiredViewAsType(source, R.id.ll_catalogue_info, "field 'llCatalogueInfo'", LinearLayout.class);
        target.flPhotoScan = Utils.findRequiredViewAsType(source, R.id.fl_photo_scan, "field 'flPhotoScan'", FrameLayout.class);
        // The three photo-scan image views each get their own retained field and listener, all
        // forwarding to the same onClick.
        view = Utils.findRequiredView(source, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack' and method 'onClick'");
        target.lvPhotoScanBlack = Utils.castView(view, R.id.lv_photo_scan_black, "field 'lvPhotoScanBlack'", ImageView.class);
        view7f0902d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk' and method 'onClick'");
        target.lvPhotoScanOk = Utils.castView(view, R.id.lv_photo_scan_ok, "field 'lvPhotoScanOk'", ImageView.class);
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer' and method 'onClick'");
        target.lvPhotoScanFlicKer = Utils.castView(view, R.id.lv_photo_scan_flicker, "field 'lvPhotoScanFlicKer'", ImageView.class);
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", LinearLayout.class);
        // The settings, QR scan and manual-input views are bound only for clicks. The activity has
        // no field for them, so the retained field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_qrcode_btn, "method 'onClick'");
        view7f09039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manual_input, "method 'onClick'");
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the resets below, so a repeated call trips the guard even if a
        // later step throws.
        this.target = null;

        // Nulling these drops the activity's hold on its views. Activity code that runs after
        // unbind will see null widgets.
        target.leftBtn = null;
        target.rightBtn = null;
        target.titleText = null;
        target.btnLogin = null;
        target.etUserid = null;
        target.etUserpwd = null;
        target.tvSn = null;
        target.tvMac = null;
        target.tvEmployeeName = null;
        target.tvSiteName = null;
        target.tvSiteId = null;
        target.tvVersionsName = null;
        target.llContactUs = null;
        target.etUseridLayout = null;
        target.btnNoNetBtn = null;
        target.btnOutLogin = null;
        target.llBasicInfo = null;
        target.cbRmPwd = null;
        target.cbIsBasic = null;
        target.tvBasicSn = null;
        target.tvSiteUpdate = null;
        target.spinnerBasicSn = null;
        target.rgEmployeeType = null;
        target.llCatalogueInfo = null;
        target.flPhotoScan = null;
        target.lvPhotoScanBlack = null;
        target.lvPhotoScanOk = null;
        target.lvPhotoScanFlicKer = null;
        target.surfaceLayout = null;

        // Removing each listener drops its captured reference to the activity from a view that
        // could outlive it. The retained field is then nulled.
        view7f09035c.setOnClickListener(null);
        view7f09035c = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f09025b.setOnClickListener(null);
        view7f09025b = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090555.setOnClickListener(null);
        view7f090555 = null;
        view7f0903c8.setOnClickListener(null);
        view7f0903c8 = null;
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f09039e.setOnClickListener(null);
        view7f09039e = null;
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
    }
}
