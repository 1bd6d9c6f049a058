/*
 * Lets a user file a signing appeal for one waybill and attach photos to it. The number comes from
 * the launching intent, a scan or typing. Tapping the photo button runs a chain:
 * newShowGPSContacts, then upload, a one-shot AMap location request, the location listener,
 * checkPermission and finally TakePictureActivity, which saves photos in the folder held in
 * imageFilePath. onActivityResult reloads that folder into filePathLsit for the horizontal
 * thumbnail list. The upload button checks the number and needs at least one file in the folder
 * before uploadData posts everything; on success it deletes the folder and closes the screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实派实签申诉页面
 */
public class SignAppealActivity extends BaseActivity {

    /**
     * Request code sent with the location permission request; the camera request uses 1 instead.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Coarse and fine location are requested together, but the checks below test only the fine
     * permission.
     */
    private static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    // 由 SignAppealActivity_ViewBinding 绑定
    TextView titleText;
    TextView rightBtn;
    EditText etBillNumber;
    EditText etProblemDescribe;
    RecyclerView problemRecycler;
    TextView etProblemDescribeNum;

    /**
     * Empty until checkPermission builds it from the bill number. File names are appended to it
     * with no separator added, so it must already end with one.
     */
    private String imageFilePath = "";//图片所在文件夹的路径
    /**
     * The same list instance is given to the adapter. It is therefore cleared and refilled in
     * place, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<String> filePathLsit = new ArrayList<>();//图片地址集合
    private ProblemRecyclerGridViewAdapter problemAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Built in initLocation; stopped, destroyed and nulled in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Created in showGPSContacts during onCreate, shown by upload when a location request starts
     * and dismissed by the location listener; upload relies on it already existing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_appeal);
        ButterKnife.bind(this);

        // Views must be bound before initTitle and initEdit touch them, and initLocation must
        // create the client before any upload call starts it.
        initTitle();
        initEdit();
        initLocation();
        // Besides asking for location early, this builds the progress dialog that upload and the
        // listener use later.
        showGPSContacts();
    }

    private void initTitle() {
        titleText.setText("实派实签申诉");
        rightBtn.setVisibility(View.INVISIBLE);

        // A missing extra becomes an empty string.
        etBillNumber.setText(getIntent().getStringExtra("billNumber") == null ? "" : getIntent().getStringExtra("billNumber"));
    }


    public void showGPSContacts() {
        // Before Android 6.0 location permission is granted at install time, so no prompt is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限,6.0运行时权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
            }
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在定位中...");
        progressDialog.setCancelable(false);
    }

    //如果返回的是true 认为有定位 false
    public static final boolean isOPen(final Context context) {
        // Either provider is enough: with GPS off and network location on, this still returns
        // true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {
            return true;
        } else {
            return false;
        }
    }

    //判断定位权限,已授权则开始定位
    public void newShowGPSContacts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限,6.0运行时权限
            // The preference access_fine_location defaults to "0". While it is "0" the system
            // prompt is shown again; once it holds "1", a dialog pointing to the settings is shown
            // instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //定位权限未开启
                if ("0".equals(PrefTool.getString(this, "access_fine_location", "0"))) {
                    ToastUtil.showToastAndSuond(this, "请您设置允许APP定位用于进行签收操作");
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                    // The flag becomes "1" only when the system says a rationale should be shown,
                    // which follows an earlier refusal.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PrefTool.setString(this, "access_fine_location","1");
                    }
                }else{
                    //2次提示
                    MyDialog.showDialogDiyTwoMessageByLocation("请您设置允许APP定位\n用于进行签收操作", "去设置", "暂不设置",this,1);
                }
            }else{
                upload();
            }
        }else{
            upload();
        }
    }

    /**
     * Sends no data. When neither location provider is on, it opens the system location settings
     * and stops. Otherwise it starts the one-shot request, whose result arrives in
     * mLocationListener while the dialog blocks the screen.
     */
    private void upload(){
        //系统定位是否开启
        if (!isOPen(this)) {
            //系统定位未开启
            ToastUtil.showToastAndSuond(this,"请您开启定位服务用于进行签收操作");
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(locationIntent);
        }else{
            mLocationClient.startLocation();
            progressDialog.show();
        }
    }

    public void initLocation() {
        // The privacy show and agree calls come before the client is constructed below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置定位回调
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为高精度模式
        mLocationOption = new AMapLocationClientOption();
        // High accuracy, a single result and no cache: each startLocation call yields one fresh
        // location and then ends.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a client that was never created; the listener is unregistered
        // before the client is stopped and destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Runs once per location result. The dialog is dismissed even when the request failed, but
     * only error code 0 moves on to the camera step, passing the resolved address on as the
     * location extra.
     */
    public AMapLocationListener mLocationListener = location -> {
        //解析定位结果  取得地址
        progressDialog.dismiss();
        Log.d("111111111111经度:" + location.getLongitude() + "   纬度:" + location.getLatitude()+ "   地址:" + location.getAddress());
        Log.d("111111111111来源:" + location.getLocationType() + "   精度:" + location.getAccuracy() + "   建筑ID:" + location.getBuildingId());
        Log.d("111111111111GPS状态:" + location.getGpsAccuracyStatus() + "   街道门牌号信息:" + location.getStreetNum());
        Log.d("111111111111错误" + location.getErrorInfo());
        // An exception raised while starting the camera step is shown as a toast rather than
        // escaping the callback.
        try {
            if (location.getErrorCode() == 0) {
                checkPermission(location.getAddress());
            }
        } catch (Exception e) {
            ToastUtil.showToastAndSuond(SignAppealActivity.this, "定位上传异常" + e.toString());
        }
    };

    /**
     * 初始化 问题描述数字的监听事件
     */
    private void initEdit() {
        etProblemDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length out of 200; for example "  ab " gives 2/200.
                etProblemDescribeNum.setText(s.toString().trim().length() + "/200");
            }
        });
    }

    @Override
    public void onScan(String txt) {
        //判断条码 是不是 分单 或者 主单
        super.onScan(txt);
        // When a code matches both patterns, the son-bill branch runs second and its value is the
        // one kept.
        if (RegexTool.isMasterBill(txt.trim(), this) || RegexTool.isSonBill(txt.trim(), this)) {
            if (RegexTool.isMasterBill(txt.trim(), this)) {
                etBillNumber.setText(txt.trim());
            }
            if (RegexTool.isSonBill(txt.trim(), this)) {
                // Drops the last 8 characters; for example, a 20-character scan keeps its first
                // 12.
                etBillNumber.setText(txt.trim().substring(0, txt.trim().length() - 8));
            }
        } else {
            ToastUtil.showToastAndSuond(this, "请输入正确运单号");
        }
    }

    /**
     * Receives the three click listeners wired by the view binding and switches on the clicked
     * view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.scan_issue_photo:
                // Photos go into a folder named from the bill number, so a number is needed before
                // any can be taken.
                if ("".equals(etBillNumber.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请先加载单号信息");
                } else {
                    newShowGPSContacts();
                }
                break;
            case R.id.btn_sign_upload_data:
                if ("".equals(etBillNumber.getText().toString().trim())) {
                    ToastUtil.showToastAndSuond(this, "请先输入运单号");
                    return;
                }
                if (RegexTool.isMasterBill(etBillNumber.getText().toString().trim(), this) || RegexTool.isSonBill(etBillNumber.getText().toString().trim(), this)) {
                    // Counts the entries in the photo folder; a missing folder leaves the count at
                    // 0, which blocks the upload.
                    File file = new File(imageFilePath);
                    int length = 0;
                    if (file.exists()) {
                        String[] lens = file.list();
                        for (String len : lens) {
                            length++;
                        }
                    }
                    if (length == 0) {
                        ToastUtil.showToastAndSuond(this, "上传图片不能为空");
                        return;
                    }
                    uploadData();
                } else {
                    ToastUtil.showToastAndSuond(this, "请输入正确运单号");
                }
                break;
        }
    }

    /**
     * 上传实派实签申诉数据
     */
    private void uploadData() {
        // param holds images, ewbNo, remark, appealSiteId and appealUserId as JSON; the site and
        // user ids come from preferences and default to empty.
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject arg = new JSONObject();
            JSONArray images = new JSONArray();
            File file = new File(imageFilePath);
            if (file.exists()) {
                // Each image is sent as its file name plus Base64 content, read from the folder
                // path joined directly to the name.
                for (String fileName : file.list()) {
                    JSONObject json = new JSONObject();
                    json.put("fileName", fileName);
                    json.put("fileString", Files.imageForBase64(imageFilePath + fileName));
                    images.put(json);
                }
                arg.put("images", images);
            }
            arg.put("ewbNo", etBillNumber.getText().toString().trim());
            arg.put("remark", etProblemDescribe.getText().toString().trim());
            arg.put("appealSiteId", PrefTool.getString(this, "siteId", ""));
            arg.put("appealUserId", PrefTool.getString(this, "user_id", ""));
            // param is serialized while it still holds the images, so the server receives the
            // photos, but data_digest covers only the four text fields left after the removal.
            params.put("param", arg.toString());
            arg.remove("images");
            // The digest is MD5 over the image-free JSON followed by the shared key, then
            // Base64-encoded and trimmed.
            String data_digest = arg.toString() + Common.ztoKey;
            byte[] messageDigest = MD5.encryptMD5(data_digest.getBytes());
            params.put("data_digest", Base64.encryptBASE64(messageDigest).trim());
            params.put("service_code", "UPLOAD_PDA_SIGNED_STATEMENT");
        } catch (Exception e) {
            Log.e("SignAppealActivity.uploadData" + e.toString());
            ToastUtil.showToastAndSuond(this, "UPLOAD_PDA_SIGNED_STATEMENT 参数异常,请联系管理员");
            return;
        }
        if (params.get("param") == null) {
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(SignAppealActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // 网络失败
                ToastUtil.showToastAndSuond(SignAppealActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // On success the fields, the photo folder and the thumbnails are cleared and
                    // the screen closes; on a false status the server's errMessage is shown and
                    // everything stays in place.
                    if (json.getBoolean("status")) {
                        ToastUtil.showToast(SignAppealActivity.this, "上传成功");
                        etBillNumber.setText("");
                        etProblemDescribe.setText("");
                        // 清空图片
                        DeleteFileUtil.deleteDirectory(imageFilePath);
                        filePathLsit.clear();
                        if (problemAdapter != null) {
                            problemAdapter.notifyDataSetChanged();
                        }
                        finish();
                    } else {
                        ToastUtil.showToastAndSuond(SignAppealActivity.this, json.getString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("SignAppealActivity.uploadData" + e.toString());
                    ToastUtil.showToastAndSuond(SignAppealActivity.this, "上传请求解析异常");
                }
            }
        });
    }

    /**
     * Last step of the photo chain. With camera permission it opens the camera screen for up to 3
     * photos and passes the address from the location result; without it, it only requests the
     * permission.
     */
    public void checkPermission(String address) {
        String[] permission = new String[]{Manifest.permission.CAMERA};
        int Camera_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (Camera_permission == PackageManager.PERMISSION_GRANTED) {
            // For example, bill 123 gives Files.getPath("5123"); the path is rebuilt on each call,
            // so a changed bill number leads to a different folder.
            imageFilePath = Files.getPath("5" + etBillNumber.getText().toString().trim());
            Intent in = new Intent(this, TakePictureActivity.class);
            in.putExtra("folderPath", imageFilePath);
            in.putExtra("location", address);
            in.putExtra("light",false);
            in.putExtra("maxPhoto", 3);
            // Request code 1 is shared with the review screen; onActivityResult ignores it and
            // switches on resultCode.
            startActivityForResult(in, 1);
        }

        if (Camera_permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permission, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 refreshes the thumbnails. The folder is read again so the list
        // matches whatever files it holds now.
        switch (resultCode) {
            case 3:
                String[] path = new File(imageFilePath).list();
                if (path != null && path.length > 0) {
                    refreshRecyclerView(path);
                } else {
                    // An empty or missing folder clears the thumbnails.
                    filePathLsit.clear();
                    if (problemAdapter != null) {
                        problemAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * 刷新上传图片的 Recycler View
     */
    private void refreshRecyclerView(String[] path) {
        // Stores full paths, the folder plus the file name. The adapter is created on the first
        // non-empty result and only notified after that.
        filePathLsit.clear();
        for (String s : path) {
            filePathLsit.add(imageFilePath + s);
        }
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(1);
        // Tapping a thumbnail opens the review screen at that index for the same folder.
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent(SignAppealActivity.this, ReviewPhotoActivity.class);
                in.putExtra("position", position);
                in.putExtra("path", imageFilePath);
                startActivityForResult(in, 1);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        // Thumbnails are laid out and scrolled horizontally.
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
        // Tapping the list itself starts the review at the first photo, or asks for a photo first
        // when the folder is empty or missing.
        problemRecycler.setOnClickListener(v -> {
            String[] path = new File(imageFilePath).list();
            if (path != null && path.length > 0) {
                Intent in = new Intent(this, ReviewPhotoActivity.class);
                in.putExtra("position", 0);
                in.putExtra("path", imageFilePath);
                startActivityForResult(in, 1);
            } else {
                ToastUtil.showToastAndSuond(this, "请先拍摄照片");
            }
        });
    }
}
