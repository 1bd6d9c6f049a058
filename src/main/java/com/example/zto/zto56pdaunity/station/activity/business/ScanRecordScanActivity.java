/*
 * Drives a loading-scan screen for one handover number: each scanned sub-bill number is posted to
 * the backend, then sorted by the reply into a "normal" list or an "error" list, each shown on a
 * tab of a two-page ViewPager. Both lists are static fields shared by the adapters and every
 * handler, and updateScanNum keeps the tab titles and total count in step with them. Confirm
 * dialogs from MyDialog call back into dialogOnclick with a type code that picks delete, re-upload
 * or finish. Finishing the load needs an empty error list and at least one seal number, uploaded
 * from a dialog that also takes scanned seals while its input box has focus.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.ViewPagerTwoAdapter;
import com.example.zto.zto56pdaunity.station.adapter.ScanRecordErrorAdapter;
import com.example.zto.zto56pdaunity.station.adapter.ScanRecordNormalAdapter;
import com.example.zto.zto56pdaunity.station.model.ScanRecordModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.diyview.MarqueeText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanRecordScanActivity extends BaseActivity {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.tv_car_nun)
    TextView tvCarNun;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_phone)
    TextView tvCarPhone;
    @BindView(R.id.tv_ewbs_list_no)
    MarqueeText tvEwbsListNo;
    @BindView(R.id.tv_next_site_name)
    TextView tvNextSiteName;
    @BindView(R.id.tv_scan_num)
    TextView tvScanNum;
    @BindView(R.id.tl_scan_select_type)
    TabLayout tlScanSelectType;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.record_scan_view_pager)
    ViewPager recordScanViewPager;

    //数据源
    public static List<ScanRecordModel> scanRecordNormalModels;
    /**
     * Items the server reported as abnormal, or that failed to reach it. Each one's isSelect flag
     * ("1" or "0") drives the checkboxes, the select-all box and which rows the delete and
     * re-upload buttons act on.
     */
    public static List<ScanRecordModel> scanRecordErrorModels;
    //正常扫描适配器
    public ScanRecordNormalAdapter adapterNormal;
    //异常扫描适配器
    private ScanRecordErrorAdapter adapterError;
    //全选
    private CheckBox cbScanAll;
    //装车完成对话框
    private CargoTimeDialog cargoTimeDialog;
    //封签号集合
    private ArrayList<String> sealInfoList = new ArrayList<>();
    //封签号列表适配器
    private EwbsORSealCheckAdapter sealAdapter;
    //下一站点id
    private String nextSiteId;
    //交接单号
    private String ewbsListNo;
    //车牌号
    private String carNum;
    //封签编号
    private EditText etSealScan;
    //封签号列表
    private ListView lvSealList;
    //待删除的正常扫描记录位置
    private int selectPosition;
    /**
     * Tab handles kept so updateScanNum can rewrite their titles with the current list sizes; they
     * are only set after setupWithViewPager has created the tabs.
     */
    private TabLayout.Tab tabError;
    private TabLayout.Tab tabNormal;

    /**
     * Binding must happen before initTitle and initDate, which write into the bound views;
     * initPager then builds both pages and their adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_record_scan);
        ButterKnife.bind(this);
        initTitle();
        initDate();
        initPager();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Every intent extra falls back to an empty string, so the labels and later request bodies
        // never contain null; only nextSiteId, ewbsListNo and carNum are kept in fields because
        // later requests and scan records need them.
        nextSiteId = getIntent().getStringExtra("nextSiteId") == null ? "" : getIntent().getStringExtra("nextSiteId");
        String nextSiteName = getIntent().getStringExtra("nextSiteName") == null ? "" : getIntent().getStringExtra("nextSiteName");
        ewbsListNo = getIntent().getStringExtra("ewbsListNo") == null ? "" : getIntent().getStringExtra("ewbsListNo");
        carNum = getIntent().getStringExtra("carNum") == null ? "" : getIntent().getStringExtra("carNum");
        String carName = getIntent().getStringExtra("carName") == null ? "" : getIntent().getStringExtra("carName");
        String carPhone = getIntent().getStringExtra("carPhone") == null ? "" : getIntent().getStringExtra("carPhone");
        tvCarNun.setText("车牌：" + carNum);
        tvCarName.setText("司机姓名：" + carName);
        tvCarPhone.setText("联系方式：" + carPhone);
        tvEwbsListNo.setText("交接单号：" + ewbsListNo);
        tvNextSiteName.setText("下一站点：" + nextSiteName);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleText.setText("货物补录");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // The pages are inflated and wired here before the start page and off-screen limit are
        // set, so both pages exist up front.
        addActivitiesToViewPager();
        //默认查询第一页
        recordScanViewPager.setCurrentItem(0);
        //预先加载前后两页
        recordScanViewPager.setOffscreenPageLimit(2);
    }

    /**
     * 为viewPger添加页面
     */
    private void addActivitiesToViewPager() {
        // Tab titles start at zero counts; updateScanNum replaces them once a list changes.
        List<View> pages = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("正常扫描(0)");
        title.add("异常扫描(0)");

        LayoutInflater inflater = getLayoutInflater();
        View pageOne = inflater.inflate(R.layout.activity_scan_record_scan_normal, null, false);
        View pageTwo = inflater.inflate(R.layout.activity_scan_record_scan_error, null, false);
        pages.add(pageOne);
        pages.add(pageTwo);

        // ViewPagerTwoAdapter receives the two inflated pages and their titles, and
        // setupWithViewPager then builds one tab per page, so getTabAt(0) and getTabAt(1) return
        // the normal and error tabs.
        recordScanViewPager.setAdapter(new ViewPagerTwoAdapter(pages, title));
        tlScanSelectType.setupWithViewPager(recordScanViewPager);

        tabNormal = tlScanSelectType.getTabAt(0);
        tabError = tlScanSelectType.getTabAt(1);

        //先找到控件才能初始化数据，
        RecyclerView rvNormal = pageOne.findViewById(R.id.rv_record_scan_normal_info);
        TextView tvScanNext = (TextView) pageOne.findViewById(R.id.tv_scan_next);
        TextView tvScanOk= (TextView) pageOne.findViewById(R.id.tv_scan_ok);
        RecyclerView rvError = pageTwo.findViewById(R.id.rv_record_scan_error_info);
        cbScanAll = pageTwo.findViewById(R.id.cb_scan_all);
        TextView tvScanUpload = (TextView) pageTwo.findViewById(R.id.tv_scan_upload);
        TextView tvScanDelete = (TextView) pageTwo.findViewById(R.id.tv_scan_delete);

        // New list objects are made on every creation of this screen, so records from an earlier
        // visit are not carried into the static fields.
        scanRecordNormalModels = new ArrayList<>();
        scanRecordErrorModels = new ArrayList<>();

        adapterNormal = new ScanRecordNormalAdapter(R.layout.rv_scan_record_normal_info, scanRecordNormalModels, this);
        adapterError = new ScanRecordErrorAdapter(R.layout.rv_scan_record_error_info, scanRecordErrorModels, this);

        // Stack-from-end plus reverse layout puts the last added item at the top, so the newest
        // scan shows first in each list.
        LinearLayoutManager layoutManagerNormal = new LinearLayoutManager(this);
        layoutManagerNormal.setOrientation(LinearLayoutManager.VERTICAL);
        //设置recycleView倒叙显示
        layoutManagerNormal.setStackFromEnd(true);
        layoutManagerNormal.setReverseLayout(true);
        rvNormal.setLayoutManager(layoutManagerNormal);
        rvNormal.setAdapter(adapterNormal);

        LinearLayoutManager layoutManagerError = new LinearLayoutManager(this);
        layoutManagerError.setOrientation(LinearLayoutManager.VERTICAL);
        //设置recycleView倒叙显示
        layoutManagerError.setStackFromEnd(true);
        layoutManagerError.setReverseLayout(true);
        rvError.setLayoutManager(layoutManagerError);
        rvError.setAdapter(adapterError);

        // The delete button only records the row position and opens a confirm dialog with code 1;
        // the actual removal happens in uploadDeleteScanInfo after the user confirms and the
        // server agrees.
        adapterNormal.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        selectPosition = position;
                        MyDialog.showDialogDiyTwoMessage("确定删除子单号为\n" + scanRecordNormalModels.get(position).getHewbNo() + "的信息?", "确定", "取消", ScanRecordScanActivity.this, 1);
                        break;
                }
            }
        });
        // Toggling a row's checkbox flips its isSelect flag. Clearing any row unticks select-all;
        // ticking a row rescans the list and ticks select-all only when every row is selected,
        // e.g. with 3 rows of which 2 are selected, ticking the third gives count 3 == size 3.
        adapterError.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_hewbNo:
                        if (scanRecordErrorModels.get(position).getIsSelect().equals("1")) {
                            scanRecordErrorModels.get(position).setIsSelect("0");
                            cbScanAll.setChecked(false);
                        } else {
                            scanRecordErrorModels.get(position).setIsSelect("1");
                            int count = 0;
                            for (ScanRecordModel model : scanRecordErrorModels) {
                                if (model.getIsSelect().equals("1")) {
                                    count += 1;
                                }
                            }
                            if (count == scanRecordErrorModels.size()) {
                                cbScanAll.setChecked(true);
                            }
                        }
                        adapterError.notifyDataSetChanged();
                        break;
                }
            }
        });
        //全选
        cbScanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbScanAll.isChecked()) {
                    for (ScanRecordModel model : scanRecordErrorModels) {
                        model.setIsSelect("1");
                    }
                } else {
                    for (ScanRecordModel model : scanRecordErrorModels) {
                        model.setIsSelect("0");
                    }
                }
                adapterError.notifyDataSetChanged();
            }
        });
        //异常扫描删除
        tvScanDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer hewbNo = new StringBuffer();
                int count = 0;
                for (ScanRecordModel scanRecordModel : scanRecordErrorModels) {
                    if (scanRecordModel.getIsSelect().equals("1")) {
                        count += 1;
                        if (count <= 10) {
                            hewbNo.append("," + scanRecordModel.getHewbNo());
                        }
                    }
                }
                if (count == 0) {
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "请选择需要删除的单号");
                } else {
                    String hewbStr = hewbNo.substring(1, hewbNo.length());
                    if (count > 10) {
                        MyDialog.showDialogDiyTwoMessage("确定删除子单号为\n" + hewbStr + "...的信息?", "确定", "取消", ScanRecordScanActivity.this, 2);
                    } else {
                        MyDialog.showDialogDiyTwoMessage("确定删除子单号为\n" + hewbStr + "的信息?", "确定", "取消", ScanRecordScanActivity.this, 2);
                    }
                }
            }
        });
        //点击异常扫描补录
        tvScanUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer hewbNo = new StringBuffer();
                int count = 0;
                for (ScanRecordModel scanRecordModel : scanRecordErrorModels) {
                    if (scanRecordModel.getIsSelect().equals("1")) {
                        count += 1;
                        if (count <= 10) {
                            hewbNo.append("," + scanRecordModel.getHewbNo());
                        }
                    }
                }
                if (count == 0) {
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "请选择需要上传的单号");
                } else {
                    String hewbStr = hewbNo.substring(1, hewbNo.length());
                    if (count > 10) {
                        MyDialog.showDialogDiyTwoMessage("确定上传子单号为\n" + hewbStr + "...的信息?", "确定", "取消", ScanRecordScanActivity.this, 3);
                    } else {
                        MyDialog.showDialogDiyTwoMessage("确定上传子单号为\n" + hewbStr + "的信息?", "确定", "取消", ScanRecordScanActivity.this, 3);
                    }
                }
            }
        });
        //完成装车
        tvScanOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanRecordErrorModels.isEmpty()) {
                    infoSealScanDialog();
                }else{
                    MyDialog.showDialogDiyMessage("请处理：异常扫描(" + scanRecordErrorModels.size() + ")件，处理后可进行装车完成操作！", "马上处理", ScanRecordScanActivity.this, 0);
                }
            }
        });
        //前往下一仓
        tvScanNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanRecordErrorModels.isEmpty()) {
                    MyDialog.showDialogDiyTwoMessage("本次装车货物件数" + (scanRecordErrorModels.size() + scanRecordNormalModels.size()) + "件，是否确认前往下一仓？", "前往下一仓", "取消", ScanRecordScanActivity.this, 4);
                } else {
                    MyDialog.showDialogDiyMessage("请处理：异常扫描(" + scanRecordErrorModels.size() + ")件，处理后可进行前往下一仓操作！", "马上处理", ScanRecordScanActivity.this, 0);
                }
            }
        });
    }

    /**
     * 完成装车的封签录入对话框
     */
    private void infoSealScanDialog() {
        // A fresh layout, EditText and ListView are built on each opening, while sealInfoList
        // lives on across openings and is cleared only by cleanSealDialog.
        View contentView = getLayoutInflater().inflate(R.layout.cargo_seal_scan_dialog_scan_record, null);
        TextView tvButtonConfirm = (TextView) contentView.findViewById(R.id.tv_seal_confirm);
        TextView tvButtonCancle = (TextView) contentView.findViewById(R.id.tv_seal_cancel);
        //标题
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText("本次交接单号：" + ewbsListNo + "，是否完成装车？");

        etSealScan = (EditText) contentView.findViewById(R.id.et_seal_scan);
        //集合
        lvSealList = (ListView) contentView.findViewById(R.id.lv_seal_item);
        // When the adapter reports a removal, the input text is rebuilt from the remaining seals
        // joined by ";", e.g. ["A","B"] gives "A;B", and an empty list gives an empty box.
        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean hasRemove) {
                StringBuffer sealNo = new StringBuffer();
                for (String sealNoSub : sealInfoList) {
                    sealNo.append(";" + sealNoSub);
                }
                etSealScan.setText(sealNo.length() > 0 ? sealNo.substring(1, sealNo.length()) : "");
            }
        });

        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);

        // The dialog cannot be dismissed by tapping outside, so it only closes through the cancel
        // button, the back key or a successful upload, which all go through cleanSealDialog.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, contentView, R.style.MyDialog);
        cargoTimeDialog.show();
        cargoTimeDialog.setCancelable(false);

        //添加监听
        cargoTimeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        onKeyDown(keyCode, event);
                        break;
                    case KeyEvent.ACTION_UP:
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            //清空数据并关闭弹窗
                            cleanSealDialog();
                            return true;
                        } else {
                            onKeyUp(keyCode, event);
                        }
                        break;
                }
                return false;
            }
        });

        // The typed or scanned text is split on ";" and each part must pass RegexTool.isSeal; the
        // first bad part stops with a toast, so nothing is sent unless every part passes. The text
        // as typed, not sealInfoList, is what sealCheckUpload sends.
        tvButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSealScan.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "封签号不能为空");
                } else {
                    String[] sealStr = etSealScan.getText().toString().trim().split(";");
                    //先判断输入的封签是否符合规则
                    for (int i = 0; i < sealStr.length; i++) {
                        if (!RegexTool.isSeal(ScanRecordScanActivity.this, sealStr[i])) {
                            ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "封签号格式不对，请检查并用“;“隔开");
                            return;
                        }
                    }
                    //上传封签信息
                    sealCheckUpload();
                }
            }
        });

        tvButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanSealDialog();
            }
        });
    }

    /**
     * 清除弹窗数据并关闭弹窗
     */
    private void cleanSealDialog() {
        // Dropping the adapter and clearing the list makes the next opening start empty. Removing
        // focus from the seal box matters because onScan only treats a scan as a seal while that
        // box is focused.
        sealAdapter = null;
        sealInfoList.clear();
        etSealScan.clearFocus();
        etSealScan.setFocusable(false);
        // dismiss runs only while the dialog is showing, and cancel is then called in every case.
        if (cargoTimeDialog != null) {
            if (cargoTimeDialog.isShowing()) {
                cargoTimeDialog.dismiss();
            }
            cargoTimeDialog.cancel();
        }
    }

    /**
     * 上传封签信息
     */
    private void sealCheckUpload() {
        // The request body is the JSON param string plus a digest made by MD5-hashing that same
        // string with Common.ztoKey appended, then Base64-encoding the hash; the param string and
        // the hashed text are both from one toString result. A user_id or siteId preference that
        // is not a number makes parseLong throw, which the catch turns into a toast without
        // sending.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("userId", Long.parseLong(PrefTool.getString(this, "user_id", "0")));
            jsonObject.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("sealNo", etSealScan.getText().toString().trim());
            String sign = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            params.put("service_code", "RG_EWBSLISTNO_ENTRUCKING");
        } catch (Exception e) {
            Log.e("ScanRecordScanActivity.sealCheckUpload" + e.toString());
            ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "RG_EWBSLISTNO_ENTRUCKING 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(ScanRecordScanActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a true status closes the dialog and the whole screen; a false status
                    // keeps the dialog open with the server's errMessage, so the user can correct
                    // the seals and retry.
                    if (jsonObject.getBoolean("status")) {
                        cleanSealDialog();
                        finish();
                    } else {
                        ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "装车完成信息" + jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("ScanRecordScanActivity.sealCheckUpload" + e.toString());
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "装车完成解析异常" + result + "异常" + e);
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                //删除正常扫描的信息
                uploadDeleteScanInfo();
                break;
            case 2:
                //删除异常扫描的信息
                Iterator<ScanRecordModel> iterator = scanRecordErrorModels.iterator();
                while (iterator.hasNext()) {
                    ScanRecordModel data = iterator.next();
                    if (data.getIsSelect().equals("1")) {
                        iterator.remove();
                    }
                }
                adapterError.notifyDataSetChanged();
                updateScanNum();
                break;
            case 3:
                //上传异常扫描信息
                List<ScanRecordModel> upLoadData = new ArrayList<>();
                Iterator<ScanRecordModel> iterator1 = scanRecordErrorModels.iterator();
                while (iterator1.hasNext()) {
                    ScanRecordModel data = iterator1.next();
                    if (data.getIsSelect().equals("1")) {
                        upLoadData.add(data);
                        iterator1.remove();
                    }
                }
                postScanInfo(upLoadData, 0);
                adapterError.notifyDataSetChanged();
                updateScanNum();
                break;
            case 4:
                finish();
                break;
        }
    }

    /**
     * 上传删除的正常扫描信息
     */
    private void uploadDeleteScanInfo() {
        // Sends the row at selectPosition to the undo service together with the user, site,
        // device, source and next-site values. The local row is removed only after the server
        // replies with a true status, and the position is read again at that time.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsListNo);
            jsonObject.put("userId", Long.parseLong(PrefTool.getString(this, "user_id", "0")));
            jsonObject.put("siteId", Long.parseLong(PrefTool.getString(this, "siteId", "0")));
            jsonObject.put("scanSourceId", Long.parseLong(PrefTool.getString(this, "pda_data_type", "0")));
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", "0"));
            jsonObject.put("hewbNo", scanRecordNormalModels.get(selectPosition).getHewbNo());
            jsonObject.put("scanTime", scanRecordNormalModels.get(selectPosition).getScanTime());
            jsonObject.put("ewbNo", scanRecordNormalModels.get(selectPosition).getEwbNo());
            jsonObject.put("nextSiteId", nextSiteId);
            String sign = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            params.put("service_code", "RG_DELETE_UNDO_HEWBNO_SCAN");
        } catch (Exception e) {
            Log.e("ScanRecordScanActivity.uploadDeleteScanInfo" + e.toString());
            ToastUtil.showToastAndSuond(this, "RG_DELETE_UNDO_HEWBNO_SCAN 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(ScanRecordScanActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        scanRecordNormalModels.remove(selectPosition);
                        adapterNormal.notifyDataSetChanged();
                        updateScanNum();
                    } else {
                        ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "发件子单撤销异常" + jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("ScanRecordScanActivity.uploadDeleteScanInfo" + e.toString());
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "发件子单撤销解析异常" + result + "异常" + e);
                }
            }
        });
    }

    /**
     * 更新扫描件数
     */
    private void updateScanNum() {
        // Counts are read straight from the two shared lists, so this must run after every change
        // to either list; the header total is normal plus error, e.g. 5 normal and 2 error show 7.
        tabError.setText("异常扫描("+scanRecordErrorModels.size()+")");
        tabNormal.setText("正常扫描("+scanRecordNormalModels.size()+")");
        tvScanNum.setText("已扫描件数(" + (scanRecordNormalModels.size() + scanRecordErrorModels.size()) + ")");
    }

    @Override
    public void onScan(String scanNum) {
        super.onScan(scanNum);
        //封签
        if (RegexTool.isSeal(this, scanNum)) {
            if (etSealScan != null && etSealScan.isFocused()) {
                //封签格式提示
                if (!RegexTool.isSiteSeal(scanNum)) {
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "请输入或扫描正确的封签号");
                } else {
                    for (String s : sealInfoList) {
                        //封签重复提示
                        if (scanNum.equals(s)) {
                            MySound.getMySound(this).playSound(3);
                            MySound.getMySound(this).Vibrate(500L);
                            ToastUtil.showToast(this, "封签号重复");
                            return;
                        }
                    }
                    sealInfoList.add(scanNum);
                    sealAdapter.notifyDataSetChanged();

                    // The box text is rebuilt from the whole list with ";" between items, the same
                    // format the confirm button splits on.
                    StringBuffer sealNo = new StringBuffer();
                    for (String s : sealInfoList) {
                        sealNo.append(";" + s);
                    }
                    etSealScan.setText(sealNo.substring(1, sealNo.length()));

                    if (sealInfoList != null) {
                        // The list height is sized to its rows: each row is measured from the
                        // adapter's first view and height = n × (row height + divider). With rows
                        // of 40 px and 1 px dividers, 3 seals give 123 px; from 7 seals on the
                        // height stays at 6 rows and the list scrolls.
                        if (sealInfoList.size() <= 6) { // 元素个数不超过六个时按个数计算高度
                            ViewGroup.LayoutParams par = lvSealList.getLayoutParams();
                            View itemView = sealAdapter.getView(0, null, lvSealList);
                            itemView.measure(0, 0);
                            par.height = (itemView.getMeasuredHeight() * sealInfoList.size() + lvSealList.getDividerHeight() * sealInfoList.size());
                            lvSealList.setLayoutParams(par);
                        } else { // 当元素个数大于六个时，把listview的高度设置为固定值
                            ViewGroup.LayoutParams par = lvSealList.getLayoutParams();
                            View itemView = sealAdapter.getView(0, null, lvSealList);
                            itemView.measure(0, 0);
                            par.height = (itemView.getMeasuredHeight() * 6 + lvSealList.getDividerHeight() * 6);
                            lvSealList.setLayoutParams(par);
                        }
                    }
                }
                // A focused seal box absorbs every seal-pattern scan here, even rejected or
                // duplicate ones, so it never reaches the sub-bill path.
                return;
            }
        }
        //子单号
        if (!RegexTool.isSonBill(scanNum, this)) {
            ToastUtil.showToastAndSuond(this, "请扫描正确子单号");
        } else {
            //已上传的单号不再重复扫描
            for (ScanRecordModel model : scanRecordNormalModels) {
                if (model.getHewbNo().equals(scanNum)) {
                    ToastUtil.showToastAndSuond(this, "重复扫描,该单号已上传");
                    return;
                }
            }

            //同名删除异常扫描
            Iterator<ScanRecordModel> iterator = scanRecordErrorModels.iterator();
            while (iterator.hasNext()) {
                ScanRecordModel data = iterator.next();
                if (data.getHewbNo().equals(scanNum)) {
                    iterator.remove();
                }
            }
            adapterError.notifyDataSetChanged();
            updateScanNum();

            //正常扫描上传
            List<ScanRecordModel> uploadData = new ArrayList<>();
            ScanRecordModel data = new ScanRecordModel();
            data.setEwbsListNo(ewbsListNo);
            data.setUserId(PrefTool.getString(this, "user_id", "0"));
            data.setSiteId(PrefTool.getString(this, "siteId", "0"));
            data.setNextSiteId(nextSiteId);
            data.setCarNo(carNum);
            data.setDeviceCode(PrefTool.getString(this, "manufacturer", "0"));
            data.setScanSourceId(PrefTool.getString(this, "pda_data_type", "0"));
            data.setHewbNo(scanNum);
            // The waybill number is the scanned sub-bill number minus its last 8 characters, e.g.
            // a 20-character scan gives its first 12 characters; a scan shorter than 8 characters
            // would make substring throw.
            data.setEwbNo(scanNum.substring(0, scanNum.length() - 8));
            data.setScanTime(DateUtil.getDateTime(new Date()));

            // The new record takes the select-all state, so if the server puts it into the error
            // list it matches how the other rows are shown.
            if (cbScanAll.isChecked()) {
                data.setIsSelect("1");
            } else {
                data.setIsSelect("0");
            }

            // Weight and volume start empty, so postScanInfo leaves those keys out until a server
            // reply fills them in.
            data.setUploadState("0");
            data.setVol("");
            data.setWeight("");
            data.setInsuredAmount("");
            uploadData.add(data);

            // Type 1 makes postScanInfo send this record whatever its isSelect flag is.
            postScanInfo(uploadData, 1);
        }
    }

    /**
     * 上传扫描信息
     *
     * @param upLoadData 待上传的集合
     * @param type       0:异常扫描上传 1:正常上传
     */
    private void postScanInfo(final List<ScanRecordModel> upLoadData, final int type) {
        // Header fields are taken from the first record, so all records in one call are assumed to
        // share handover, user, site, next site, source and device. An empty list makes get(0)
        // throw, which the catch turns into a toast and an early return.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            JSONArray ja = new JSONArray();
            jsonObject.put("ewbsListNo", upLoadData.get(0).getEwbsListNo());
            jsonObject.put("userId", upLoadData.get(0).getUserId());
            jsonObject.put("siteId", upLoadData.get(0).getSiteId());
            jsonObject.put("nextSiteId", upLoadData.get(0).getNextSiteId());
            jsonObject.put("scanSourceId", upLoadData.get(0).getScanSourceId());
            jsonObject.put("deviceCode", upLoadData.get(0).getDeviceCode());
            for (ScanRecordModel model : upLoadData) {
                //type为1时，为正常扫描上传，其他为异常扫描上传
                if (model.getIsSelect().equals("1") || type == 1) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("hewbNo", model.getHewbNo());
                    jsonObject1.put("ewbNo", model.getEwbNo());
                    jsonObject1.put("scanTime", model.getScanTime());
                    if (!(model.getWeight()).equals("")) {
                        jsonObject1.put("Weight", model.getWeight());
                    }
                    if (!(model.getVol()).equals("")) {
                        jsonObject1.put("Vol", model.getVol());
                    }
                    ja.put(jsonObject1);
                }
            }
            jsonObject.put("data", ja);
            String sign = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            params.put("service_code", "RG_UPLOAD_EWBNO_SEND_INFO");
        } catch (Exception e) {
            Log.e("ScanRecordScanActivity.postScanInfo" + e.toString());
            ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "RG_UPLOAD_EWBNO_SEND_INFO 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(ScanRecordScanActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure every record in the batch lands in the error list, so
                // nothing scanned is lost and the user can re-upload it from the error tab.
                scanRecordErrorModels.addAll(upLoadData);
                adapterError.notifyDataSetChanged();
                updateScanNum();
                ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // The per-item results come under the key "date"; an empty array only
                        // shows a toast and leaves the batch out of both lists.
                        JSONArray jsonArray = jsonObject.getJSONArray("date");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "扫描上传无数据返回请检查");
                        } else {
                            StringBuffer error = new StringBuffer();
                            StringBuffer errorOther = new StringBuffer();
                            //成功加入正常扫描的件数
                            int normalCount = 0;
                            // The array is walked from the end so removing index i does not shift
                            // the indexes still to be visited. For each entry the matching record
                            // is found by hewbNo; the break after upLoadData.remove(model) leaves
                            // the for-each before its iterator is used again.
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                for (ScanRecordModel model : upLoadData) {
                                    // An entry without a hewbNo cannot be matched to any record,
                                    // so its message is collected as a general error and the entry
                                    // is dropped.
                                    if (json.optString("hewbNo").equals("")) {
                                        errorOther.append(",异常原因" + json.getString("message"));
                                        jsonArray.remove(i);
                                        break;
                                    } else if (json.getString("hewbNo").equals(model.getHewbNo())) {
                                        //得到返回的信息并添加质量信息
                                        String weight = json.optString("hewbWeight", "");
                                        String vol = json.optString("hewbVol", "");
                                        String insuredAmount = json.optString("insuredAmount", "");
                                        model.setVol(vol);
                                        model.setWeight(weight);
                                        model.setInsuredAmount(insuredAmount);
                                        if (json.getBoolean("status")) {
                                            scanRecordNormalModels.add(model);
                                            normalCount++;
                                        } else {
                                            // DEPARTED stops the whole reply handling at once and
                                            // opens a dialog with code 4, which closes the screen
                                            // when acknowledged; entries not yet handled stay
                                            // unprocessed, and the finally block still refreshes
                                            // the counts.
                                            if (json.optString("code").equals("DEPARTED")) {
                                                MySound.getMySound(ScanRecordScanActivity.this).playSound(1);
                                                MySound.getMySound(ScanRecordScanActivity.this).Vibrate(500L);
                                                MyDialog.showDialogDiyMessage("交接单不存在或已装车完成", "我知道了", ScanRecordScanActivity.this, 4);
                                                return;
                                            } else if (json.optString("code").equals("ABNORMAL_SCAN")) {
                                                scanRecordErrorModels.add(model);
                                                error.append(",单号：" + model.getHewbNo() + "异常原因" + json.getString("message"));
                                            } else {
                                                errorOther.append(",单号：" + model.getHewbNo() + "异常原因" + json.getString("message"));
                                            }
                                        }
                                        //移除发件子单扫描界面已处理的数据
                                        upLoadData.remove(model);
                                        //移除返回子单信息已处理的数据
                                        jsonArray.remove(i);
                                        break;
                                    }
                                }
                            }

                            // Abnormal results get a dialog the user must acknowledge, while other
                            // messages get a toast; each text drops its leading comma with
                            // substring(1).
                            if (error.length() > 0) {
                                adapterError.notifyDataSetChanged();
                                MyDialog.showDialogDiyMessage(error.substring(1, error.length()), "我知道了", ScanRecordScanActivity.this, 0);
                            }
                            if (normalCount > 0) {
                                adapterNormal.notifyDataSetChanged();
                            }
                            if (errorOther.length() > 0) {
                                ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, errorOther.substring(1, errorOther.length()));
                            }
                        }
                    } else {
                        ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("ScanRecordScanActivity.postScanInfo" + e.toString());
                    ToastUtil.showToastAndSuond(ScanRecordScanActivity.this, "扫描上传解析异常" + result + "异常" + e);
                } finally {
                    // Runs after every reply, including parse errors and the early return for
                    // DEPARTED, so the tab titles and total always follow the lists.
                    updateScanNum();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pager's drawing cache after the base class has finished its own teardown.
        recordScanViewPager.destroyDrawingCache();
    }

    /**
     * Only the left title button is handled: it closes the screen without uploading anything. All
     * other view ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            default:
                break;
        }
    }

    /*-----------------------------------------键盘收起--------------------------------------------*/

    /**
     * 点击输入框外部时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if the focused view is an EditText and the touch lands outside it,
        // the keyboard is hidden and focus is cleared; the event is then passed on normally so the
        // touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    closeKeyboard(v);
                    //清除当前页面的焦点
                    getWindow().getDecorView().getRootView().clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent事件了
        if (getWindow().superDispatchTouchEvent(ev)) return true;
        return onTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在当前获得焦点的输入框之外
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The EditText's bounds are taken from its position in the window and compared with the
        // touch point; points exactly on an edge count as outside. A focused view that is not an
        // EditText, or no focused view at all, never hides the keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击输入框内部，不隐藏键盘
                return false;
            } else {
                // 点击输入框外部，隐藏键盘
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭键盘方法
     *
     * @param v
     */
    public void closeKeyboard(View v) {
        // The keyboard is hidden using the window token of the view that had focus;
        // HIDE_NOT_ALWAYS leaves it open if it was shown on purpose by the user.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
