/*
 * Registers a problem parcel: the user verifies a waybill number with the backend, which returns
 * the site to notify, then picks a problem type from the local database (filtered by the login
 * site's type), an optional appointment date and remark, and takes up to six photos. The finished
 * record is then either stored locally or uploaded with its photos as Base64. The fields billNum,
 * noticeSiteID, imageFilePath and imageTimePath carry state from verification through photo
 * capture to validation. The steps must run in that order: verify the bill, then take photos, then
 * register, and checkData rejects anything out of that sequence.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaProblemDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaProblemScanDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.activity.business.SiteOrUserQueryActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.station.model.ProblemScan;
import com.example.zto.zto56pdaunity.station.model.results.PdaProblem;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题件登记
 */

public class ProblemRegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ProblemRegisterActivity";

    /**
     * Problem type names, kept index-parallel with spinnerData, so an index chosen in the type
     * selector reads from both lists.
     */
    private List<String> data;

    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.btn_check_bill_number)
    Button btnCheckBill;
    @BindView(R.id.scan_issue_photo)
    Button photoBtn;
    @BindView(R.id.btn_record)
    Button btnRecord;
    // 直接上传按钮
    @BindView(R.id.btn_direct_upload)
    Button btnDirectUpload;

    @BindView(R.id.et_bill_number)
    EditText etBillNumber;
    @BindView(R.id.et_describe)
    EditText etDescribe;

    @BindView(R.id.problem_recycler_view)
    RecyclerView problemRecycler;

    @BindView(R.id.tv_problem_type)
    TextView tvProblemType;

    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;

    @BindView(R.id.tv_inform_site)
    TextView tvInformSite;

    //问题件备注
    @BindView(R.id.tv_problem_remark)
    TextView tvProblemRemark;

    @BindView(R.id.ll_choose_date)
    LinearLayout llChooseDate;

    @BindView(R.id.ll_problem_remark)
    LinearLayout llProblemRemark;

    @BindView(R.id.ll_problem_select_btn)
    LinearLayout llProblemSelectBtn;

    /**
     * Built lazily by the first refreshRecyclerView call. It holds the same list instance as
     * filePathList, so clearing that list and then calling notifyDataSetChanged is enough to
     * update the grid.
     */
    private ProblemRecyclerGridViewAdapter problemAdapter;
    /**
     * Full photo paths, each being imageFilePath with a file name appended directly. The list is
     * mutated in place and never reassigned, because the adapter keeps a reference to this
     * instance.
     */
    private List<String> filePathList = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;
    /**
     * Set only when a verification response succeeds, to the number after any sub-bill suffix is
     * stripped. checkData compares the input field against it, so editing the number after
     * verification blocks registration until the bill is verified again.
     */
    private String billNum;         //已验单的运单号
    /**
     * Folder that holds the current photos. It is empty until the camera is launched and is reset
     * to empty after a successful verification, after an upload and in refreshUI.
     */
    private String imageFilePath = "";

    /**
     * Id of the selected problem type, initialised from the first database row. It stays 0 when
     * initSpinner finds no rows.
     */
    private long ProblemTypeId;
    /**
     * Millisecond timestamp that names the current photo folder. It is stored as the record's
     * timeId and sent as "id", which ties the record to its photos.
     */
    private String imageTimePath;

    /**
     * Eight selectable dates from DateUtil.getMoutianMD(0) to getMoutianMD(7). Index 0 is shown by
     * default.
     */
    private List<String >dateList;

    //通知网点
    private Long noticeSiteID = (long) -1;
    /**
     * PdaProblem rows loaded for the login site's type category. They supply each type's id and
     * upload-annex flag.
     */
    private List<PdaProblem> spinnerData;
    private int IsIsUploadAnnex;  //是否需要上传照片

    //问题件备注
    private List<String> problemRemarkLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_register);
        // Views must be bound before initTitle and initSpinner run, because both write to the
        // bound views.
        ButterKnife.bind(this);
        //----------Init-----------
        initTitle();
        //初始化下拉框
        initSpinner();

        //从入口带入单号时直接校验
        if (getIntent() != null && getIntent().getStringExtra("ewbNo") != null &&
                !TextUtils.equals(getIntent().getStringExtra("ewbNo"), "")){
            // A non-null, non-empty "ewbNo" extra goes through onScan, so it gets the same
            // verification as a scanned code as soon as the screen opens.
            onScan(getIntent().getStringExtra("ewbNo"));
        }
    }

    /**
     * Sets the title texts and registers this activity as the click listener for every tappable
     * view. onClick then dispatches on the view id.
     */
    public void initTitle() {
        titleText.setText("问题件登记");
        rightBtn.setText("暂存处理");

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        btnCheckBill.setOnClickListener(this);
        btnDirectUpload.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        tvProblemType.setOnClickListener(this);
        tvChooseDate.setOnClickListener(this);
        llProblemSelectBtn.setOnClickListener(this);
        tvInformSite.setOnClickListener(this);
        tvProblemRemark.setOnClickListener(this);
    }

    @Override
    public void onScan(String msg) {
        super.onScan(msg);
        // After the base class handles the scan, every scanned code is treated as a waybill number
        // and verified.
        checkBillNumber(msg);
    }


    /**
     * 校验网点类型，返回 1、2，其余默认 4
     */
    private int checkSiteType(Long siteTypeID) {
        // Maps a site type id to the category passed to PdaProblemDB.selectBySiteType. For
        // example, 143 gives 2, and the preference default 155 falls through to 4.
        if (siteTypeID == 139 || siteTypeID == 140 || siteTypeID == 146) {
            return 1;
        } else if (siteTypeID == 143 || siteTypeID == 144) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * *Data  ; Content of the  spinner
     */
    public void initSpinner() {
        dateList = new ArrayList<>();
        // Builds exactly eight date entries, so dateList.get(0) below always exists.
        for (int i = 0; i < 8; i++){
            dateList.add(DateUtil.getMoutianMD(i));
        }
        tvChooseDate.setText(dateList.get(0));
        //----Use SQL data----
        spinnerData = PdaProblemDB.selectBySiteType(checkSiteType(Long.valueOf(PrefTool.getString(this, "siteTypeId","155"))));
        //---取得里面的名称字段----
        data = new ArrayList<>();
        // Copies only the names so the selector dialog can show plain strings. Positions stay
        // aligned with spinnerData.
        for (int i = 0; i < spinnerData.size(); i++) {
            data.add(spinnerData.get(i).getProblemName());
        }
        Log.e("------------>" + spinnerData.size() );
        // With no rows, the type text keeps its layout value and ProblemTypeId stays 0.
        if (data.size() != 0) {
            tvProblemType.setText(data.get(0));
            ProblemTypeId = spinnerData.get(0).getProblemId();
        }
    }

    /**
     * Refresh RecyclerView
     */
    private void refreshRecyclerView(String[] files) {
        // Rebuilds the list from the given file names. Passing an empty array, as refreshUI and
        // checkBillNumber do, just empties the grid.
        filePathList.clear();
        for (String file : files) {
            filePathList.add(imageFilePath + file);
        }
        // The adapter is created only once. Later calls only notify it, because it already shares
        // filePathList.
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {

        // The adapter is handed the shared filePathList, so later changes to that list show up
        // after a notify.
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathList);
        //--加载动画--
        problemAdapter.openLoadAnimation(1);
        // Tapping a thumbnail opens the photo viewer at that position with the folder path.
        // onActivityResult reacts to result codes only, so a viewer returning 3 causes a folder
        // rescan.
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProblemRegisterActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        // Thumbnails scroll as a single horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        problemRecycler.setLayoutManager(linearLayoutManager);

        problemRecycler.setAdapter(problemAdapter);
        problemRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //点击图片进入照片查看页面
        problemRecycler.setOnClickListener(v -> {
            // Tapping the strip itself opens the viewer at the first photo, but only if the
            // current folder lists at least one file. Otherwise it warns with a sound and
            // vibration.
            File file = new File(imageFilePath);
            String[] files = file.list();
            if (files == null || files.length <= 0) {
                ToastUtil.showToast(this, "请先拍摄照片");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                return;
            }
            Intent intent = new Intent(this, ReviewPhotoActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("path", imageFilePath);
            startActivityForResult(intent, 1);
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // Opens the list of records stored locally with "暂存处理".
                startActivity(new Intent(this, ProblemUploadingActivity.class));
                break;
            case R.id.btn_check_bill_number:
                checkBillNumber(etBillNumber.getText().toString().trim());
                break;
            case R.id.scan_issue_photo:
                // Photos need a verified site first, because a successful verification deletes the
                // current photo folder. Photos taken before verifying would be lost.
                if ("".equals(tvInformSite.getText().toString().trim())){
                    ToastUtil.showToast(this, "请先验证单号信息");
                    return;
                }
                checkPermission();
                break;
            case R.id.btn_direct_upload:    //上传
                // Status 1 uploads at once. The record is stored locally only if the server
                // accepts it.
                manageData(1);
                break;
            case R.id.btn_record:           //立即登记
                // Status 0 stores the record locally without contacting the server.
                manageData(0);
                break;
            case R.id.tv_choose_date:   //选择时间
                // The selector passes an index back, and the date text is taken from dateList at
                // that index.
                MyDialog.showSelectorDemoOne(dateList, tvChooseDate.getText().toString().trim(), this, (index, text) -> tvChooseDate.setText(dateList.get(index)));
                break;
            case R.id.tv_problem_type: //问题类型
                // The returned index reads both data and spinnerData, which works only because the
                // two lists are built in the same order.
                MyDialog.showSelectorDemoOne(data, tvProblemType.getText().toString().trim(), this, (index, text) -> {
                    ProblemTypeId = spinnerData.get(index).getProblemId();
                    tvProblemType.setText(data.get(index));
                    IsIsUploadAnnex =  spinnerData.get(index).getIsUploadAnnex();
                    // The date row appears only for these two type names. Its visibility later
                    // decides whether an appointment time is stored and sent.
                    if ("预约派送".equals(data.get(index)) || "客户要求更改派送日期".equals(data.get(index))){
                        llChooseDate.setVisibility(View.VISIBLE);
                    } else {
                        llChooseDate.setVisibility(View.GONE);
                    }
                    //如果类型为破损件，显示问题件备注
                    if ("破损件".equals(data.get(index))){
                        // Choosing this type shows the remark row and fetches the remark options
                        // from the server.
                        llProblemRemark.setVisibility(View.VISIBLE);
                        postProblemRemark();
                    } else {
                        llProblemRemark.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tv_inform_site: //查询网点
                // Opens the shared site/user search screen. Index 4 selects site search, and the
                // chosen site comes back through the resultCode 1 branch of onActivityResult.
                Intent intent = new Intent(this, SiteOrUserQueryActivity.class);
                intent.putExtra("index", 4); //区分查询用户或查询网点的标志
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_problem_select_btn:
                startActivity(new Intent(this, ProblemSelectActivity.class));
                break;
            case R.id.tv_problem_remark: //选择问题件备注
                // A chosen remark overwrites the free-text description too, so it becomes the
                // reason that gets submitted.
                MyDialog.showSelectorDemoOne(problemRemarkLists, tvProblemRemark.getText().toString().trim(), this, (index, text) -> {
                    tvProblemRemark.setText(problemRemarkLists.get(index));
                    etDescribe.setText(problemRemarkLists.get(index));
                });
                break;
        }
    }

    //问题件备注查询接口
    private void postProblemRemark(){

        // Builds the signed form: "param" is the JSON text, "data_digest" is param with
        // backslashes removed plus Common.ztoKey, passed through MD5.encryptMD5 and then
        // Base64.encryptBASE64, and "service_code" names the backend operation.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("globalName", "MANAGE_WORN_CONTENT");
            //合成参数
            map.put("param", object.toString());
            //合成数字签名
            String digest_data = object.toString().replace("\\", "")
                    + Common.ztoKey;

            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest_data.getBytes())).trim());
            map.put("service_code", "QUERY_PROBLEM_REMARK");
        } catch (Exception e) {
            Log.e(TAG + ".postProblemRemark" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_PROBLEM_REGISTER参数异常,请联系管理员");
            return;
        }
        // Stops if no parameter was stored, so no unsigned request is sent.
        if (map.get("param") == null) {
            return;
        }

        //----访问网络，发送至后台------------
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                ToastUtil.showToast(ProblemRegisterActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                JSONObject resultObj;
                try {
                    resultObj = new JSONObject(result);
                    if (resultObj.getBoolean("status")) {
                        // The remark strings arrive as an array under the "date" key of a
                        // successful response.
                        JSONArray jsonArray = resultObj.getJSONArray("date");
                        // An empty array shows a warning and keeps any earlier remark options.
                        if (jsonArray == null || jsonArray.length() < 1) {
                            ToastUtil.showToastAndSuond(ProblemRegisterActivity.this, "问题件话术查询为空");
                            return;
                        }
                        // Replaces the options with the server list and presets the first entry
                        // into both the remark and the description.
                        problemRemarkLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++){
                            problemRemarkLists.add(jsonArray.getString(i));
                        }
                        tvProblemRemark.setText(problemRemarkLists.get(0));
                        etDescribe.setText(problemRemarkLists.get(0));

                    } else {
                        //存在false
                        MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                        MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProblemRegisterActivity.this, "请求识别" + resultObj.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                    MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProblemRegisterActivity.this, "问题件备注查询异常" + e);
                }

            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //--------Take Photos return result------
        if (resultCode == 3) {
            // Rescans the photo folder after the camera or viewer returns. A missing or empty
            // folder clears the grid, and the adapter is notified only if it already exists.
            File file = new File(imageFilePath);
            String[] files = file.list();
            if (files != null && files.length > 0) {
                refreshRecyclerView(files);
            } else {
                filePathList.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
        //-----开启选择通知网点-----
        if (resultCode == 1) {
            // Site chooser result: an empty id resets noticeSiteID to -1, which checkData treats
            // as no site chosen. Any other id is parsed as a number.
            if ("".equals(data.getStringExtra("id"))) {
                noticeSiteID = (long) -1;
            } else {
                //--- 通知网点  ----
                noticeSiteID = Long.valueOf(data.getStringExtra("id"));
            }
            tvInformSite.setText(data.getStringExtra("name"));
        }
    }


    /**
     * 申请CAMERA权限
     * 当权限被授予的时候执行动作
     */
    public void checkPermission() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA};

        int CAMERA = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // When the permission is held, each camera launch creates a new timestamp folder. The grid
        // then shows only that folder's files once the camera returns.
        if (CAMERA == PackageManager.PERMISSION_GRANTED) {
            imageTimePath = String.valueOf(new Date().getTime());
            imageFilePath = Files.getPath(imageTimePath);

            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            // Passes a limit of six photos to the camera screen.
            intent.putExtra("maxPhoto", 6);
            startActivityForResult(intent, 1);
        }
        // Without the camera permission, the system dialog is shown instead and the camera does
        // not start on this tap.
        if (CAMERA != PackageManager.PERMISSION_GRANTED) {
            //----显示申请权限对话框----
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * UI Refresh
     */
    private void refreshUI() {
        // Clears the grid, the inputs, the site and the photo folder path. billNum and the chosen
        // problem type and date are kept, and checkData rejects the next attempt because the
        // number field is empty.
        refreshRecyclerView(new String[0]);
        etBillNumber.setText("");
        etDescribe.setText("");
        tvInformSite.setText("");
        imageFilePath = "";
        noticeSiteID = (long) -1;
    }

    /**
     * Procedure : 检查数据，合格后暂存或上传
     */
    public void manageData(int uploadStatus){
        // Compares the login site id preference with the notify site as text. For example, login
        // "1001" and noticeSiteID 1001 block registration.
        if (PrefTool.getString(this, "siteId", "").equals(noticeSiteID.toString())){
            ToastUtil.showToastAndSuond(this, "当前登录网点不能为通知网点");
            return;
        }

        // An empty string from checkData means every check passed. Any other value is the message
        // shown to the user.
        String checkResult = checkData();
        if (!"".equals(checkResult)){
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, checkResult);
            return;
        }

        //组装
        ProblemScan problemScan = new ProblemScan();
        //单号
        problemScan.setEwbNo(etBillNumber.getText().toString().trim());
        //文件匹配
        problemScan.setTimeId(imageTimePath);
        //通知网点ID
        problemScan.setNoticeSiteId(new Long(noticeSiteID).intValue());
        //通知网点名称tv_inform_site
        problemScan.setNoticeSiteName(tvInformSite.getText().toString().trim());
        //描述
        problemScan.setProblemDesc(RegexTool.cleanIllegalCharacter2(etDescribe.getText().toString()));
        //问题类型Id
        problemScan.setProblemTypeId((int)ProblemTypeId);
        //问题类型名称
        problemScan.setProblemTypeName(tvProblemType.getText().toString().trim());
        //约定时间
        if (llChooseDate.getVisibility() == View.VISIBLE){
            // The appointment time is kept only while the date row is visible, that is, for the
            // two scheduling problem types.
            problemScan.setAppointmentTime(tvChooseDate.getText().toString().trim());
        } else {
            problemScan.setAppointmentTime("");
        }

        //是否上传
        problemScan.setUploadStatus(uploadStatus);

        // Status 0 saves to the local database and resets the form on success. Status 1 hands the
        // record to uploadData.
        if (uploadStatus == 0){
            //暂存处理
            if (PdaProblemScanDB.insertDate(problemScan)){
                refreshUI();
                ToastUtil.showToast(this, "登记成功");
            } else {
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "登记失败");
            }

        } else {
            //进行请求上传
            uploadData(problemScan);
        }
    }

    /**
     * Procedure : 检查数据是否合格 ： 合格返回空字符串，否则返回提示信息
     */
    public String checkData() {
        /**  单号是否填写并已验单  通知网点是否存在  描述是否填写
         *   是否拍摄问题件照片    **/
        if ("".equals(etBillNumber.getText().toString().trim())) {
            // Checks run in order and the first failure's message is returned. An empty number is
            // reported before an unverified one.
            return "请输入运单号";
        }
        // The number must equal the last verified billNum exactly, so any edit after verification
        // fails here.
        if (!etBillNumber.getText().toString().trim().equals(billNum)) {
            return "该单号为未验单请先验单";
        }
        // -1 is the "no site" value set at start, by refreshUI and by an empty chooser id.
        if (noticeSiteID == -1) {
            return "通知网点为空,请先校验单号";
        }
        // The description is tested untrimmed, so whitespace alone passes this check.
        if ("".equals(etDescribe.getText().toString())) {
            return "请说明问题件原因(备注)";
        }
        // The current photo folder must list at least one file.
        File file = new File(imageFilePath);
        String[] files = file.list();
        if (files == null || files.length == 0) {
            return "请拍摄问题件图片";
        }
        return "";
    }

    /**
     * Procedure : 网络请求-----校验单号
     * @param number; 单号
     */
    public void checkBillNumber(final String number) {
        // Accepts only numbers that match the master-bill or sub-bill pattern. Anything else is
        // rejected without a request.
        if (!RegexTool.isMasterBill(number, this) && !RegexTool.isSonBill(number, this)) {
            MySound.getMySound(this).playSound(1);
            ToastUtil.showToast(this, "请输入正确单号");
            return;
        }
        //去掉子单后缀的单号
        String tempNumber;
        //子单号超过长度，则去掉后8位后进行查询
        if (number.length() > Common.sonBillLength) {
            // Numbers longer than Common.sonBillLength lose their last eight characters. For
            // example, a 20-character number becomes its first 12 characters, which then fill the
            // field and later billNum.
            tempNumber = number.substring(0, number.length() - 8);

        } else {
            tempNumber = number;
        }

        //--------清空图片列表--------
        etBillNumber.setText(tempNumber);
        // Empties the grid before the request, since any earlier photos belong to the previous
        // bill.
        refreshRecyclerView(new String[0]);
        //-正常表单处理----------------------------------
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            // The request carries the number as received, while the field and billNum use the
            // possibly shortened tempNumber.
            object.put("ewbNo", number);
            object.put("siteId", PrefTool.getString(this, "siteId", "0"));
            //合成数字签名
            String digest_data = object.toString()
                    + Common.ztoKey;
            //合成参数
            map.put("param", object.toString());
            //合成数字签名

            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest_data.getBytes())).trim());
            // The signature is built like the other requests but without removing backslashes.
            map.put("service_code", "QUERY_PDA_PROBLEM_SITE_FACTURACION");
        } catch (Exception e) {
            Log.e(TAG + ".checkBillNumber" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_PROBLEM_SITE_FACTURACION参数异常,请联系管理员");
            return;
        }

        //----访问网络，发送至后台------------
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                tvInformSite.setText("");
                etBillNumber.setText("");
                MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                ToastUtil.showToast(ProblemRegisterActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                JSONObject resultObj;
                try {
                    resultObj = new JSONObject(result);
                    if (resultObj.getBoolean("status")) {
                        JSONObject jsonObject = resultObj.getJSONObject("date");
                        // A successful response supplies the notify site's id and name under
                        // "date".
                        noticeSiteID = jsonObject.getLong("siteId");
                        tvInformSite.setText(jsonObject.getString("siteName"));
                        // Recording the verified number here is what lets checkData accept it
                        // later.
                        billNum = tempNumber;
                        //删除本次保存的PHOTO
                        File file = new File(imageFilePath);
                        // Deletes the previous photo folder, so the photos always belong to the
                        // most recently verified bill.
                        if (file.exists()){
                            FileUtil.deleteFile(file);
                        }
                        imageFilePath = "";
                    } else {
                        //存在false
                        tvInformSite.setText("");
                        // A rejected number clears both the site and the number field and shows
                        // the server's errMessage.
                        etBillNumber.setText("");
                        MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                        MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProblemRegisterActivity.this, "运单号验单" + resultObj.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    // A malformed response clears only the site text. noticeSiteID and billNum
                    // keep their earlier values.
                    tvInformSite.setText("");
                    Log.e(TAG + ".checkBillNumber" + e.toString());
                    MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                    MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProblemRegisterActivity.this, "运单号验单" + e);
                }
            }
        });
    }

    /**
     * Procedure : 网络请求-----------上传数据
     */
    public void uploadData(ProblemScan problemScan) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            JSONObject resultObj = new JSONObject();
            //问题件
            resultObj.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            resultObj.put("ewbNo", problemScan.getEwbNo());
            resultObj.put("id", problemScan.getTimeId());
            //  --- Image  Handle ---
            JSONArray imgArray = new JSONArray();
            //上传所有照片
            File file = new File(imageFilePath);
            String[] files = file.list();
            // Sends every file in the current folder, each as its name plus Base64 content read
            // from imageFilePath with the name appended.
            for (String str : files) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileName", str);
                jsonObject.put("fileString", Files.imageForBase64(imageFilePath + str));
                imgArray.put(jsonObject);
            }

            resultObj.put("images", imgArray);
            // The short-piece count is always sent as 0.
            resultObj.put("lessPiece", 0);
            resultObj.put("noticeSite", problemScan.getNoticeSiteId());
            resultObj.put("problemDesc", problemScan.getProblemDesc());
            resultObj.put("problemTypeId", problemScan.getProblemTypeId());
            resultObj.put("problemTypeName", problemScan.getProblemTypeName());
            // bookingTime is included only while the date row is visible, matching the condition
            // in manageData.
            if (llChooseDate.getVisibility() == View.VISIBLE){
                resultObj.put("bookingTime", problemScan.getAppointmentTime());
            }
            // The scan source comes from the "pda_data_type" preference, and the site and user ids
            // are added at the top level below.
            resultObj.put("scanSourceId", PrefTool.getString(this, "pda_data_type",""));
            jsonArray.put(resultObj);
            //问题件
            object.put("problemExpress", jsonArray);
            //处理网点
            object.put("siteId", PrefTool.getString(this, "siteId", ""));
            //--处理人-----
            object.put("userId", PrefTool.getString(this, "user_id", ""));

            //合成参数
            map.put("param", object.toString());

            //生成摘要专用：摘要不包含图片和问题类型名称
            JSONArray toJsonArray = object.getJSONArray("problemExpress");
            // Runs after "param" is already stored as a string, so the sent parameter keeps the
            // images and type name while the digest excludes them. Moving this loop above the
            // map.put would strip them from the request.
            for (int i = 0; i < toJsonArray.length(); i++) {
                JSONObject temp = (JSONObject) toJsonArray.get(i);
                temp.remove("images");
                temp.remove("problemTypeName");
            }
            //合成数字签名
            String digest_data = object.toString().replace("\\", "")
                    + Common.ztoKey;

            // Signs with the stripped JSON, backslashes removed, plus Common.ztoKey, using the
            // same MD5-then-Base64 chain as the other requests.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(digest_data.getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_PROBLEM_REGISTER");
        } catch (Exception e) {
            Log.e(TAG + ".uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_PROBLEM_REGISTER参数异常,请联系管理员");
            return;
        }
        if (map.get("param") == null) {
            return;
        }

        //----访问网络，发送至后台------------
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                ToastUtil.showToast(ProblemRegisterActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                JSONObject resultObj;
                try {
                    resultObj = new JSONObject(result);
                    // Success needs "status" true (a missing status counts as true) and the
                    // response text must contain the bill number.
                    if (resultObj.optBoolean("status", true) && result.contains(problemScan.getEwbNo())) {
                        // Stores the uploaded record locally with status 1, so it also appears
                        // among the local records.
                        PdaProblemScanDB.insertDate(problemScan);
                        ToastUtil.showToast(ProblemRegisterActivity.this, "上传成功");

                        //删除本次保存的PHOTO
                        File file = new File(imageFilePath);
                        if (file.exists()){
                            // Removes the uploaded photo folder, then refreshUI clears the form
                            // for the next parcel.
                            FileUtil.deleteFile(file);
                        }
                        imageFilePath = "";
                        refreshUI();
                    } else {
                        // On rejection the form and photos are kept, so the user can retry, and
                        // the server's errMessage is shown.
                        resultObj = new JSONObject(result);
                        MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                        MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProblemRegisterActivity.this, "上传失败" + resultObj.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySound.getMySound(ProblemRegisterActivity.this).playSound(1);
                    MySound.getMySound(ProblemRegisterActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProblemRegisterActivity.this, "上传失败" + e);
                }

            }
        });
    }

}
