/*
 * Runs the seal-and-dispatch screen: the user scans handover-list numbers, seal codes and a
 * vehicle barcode, takes photos, and submits everything to the server in one request. A scanned
 * list number is first checked with QUERY_RECEIPT_NO, and then QUERY_EWBSNO_BY_EWBSNO_NEW replaces
 * ewbsInfoList with every list the server returns for it, each stored as "number, label". Seals
 * stay local in sealInfoList, and photos go to a folder named at camera start. Upload runs a fixed
 * chain: both lists non-empty, photos present, vehicle check (QUERY_EWB_LIST, maybe
 * QUERY_CARCODE_CHECK), optional no-cargo dialog, then QUERY_SEAL_CHEAK_NEW. Every request is
 * signed the same way.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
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
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides onScan, dialogOnclick and dialogCancel from BaseActivity, so scanner input and dialog
 * button presses enter this screen through those three methods.
 */
public class CenterSealScanActivity extends BaseActivity {

    private static final String TAG = "CenterSealScanActivity";
    /**
     * Minimum gap in milliseconds between two accepted runs of CenterSealScanUpload, compared
     * against lastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    //    防止上传方法重复调用
    private long lastClickTime;
    TextView titleText;
    TextView rightBtn;
    ImageView leftBtn;
    //    EditText 物流交接单扫描
    EditText etReceiptScan;
    //    交接单 listView
    ListView lvEwbsList;
    /**
     * Disabled in initTitle, so seal codes reach sealInfoList only through onScan and disposeSeal,
     * never by typing.
     */
    EditText etSealScan;
    //    封签 listView
    ListView lvSealList;
    //    上传
    Button btnUpload;
    //    拍照上传
    Button btnPhoto;
    //    展示图片
    RecyclerView imageRecycler;
    //    验证车牌号按钮
    LinearLayout llCarCode;
    //    车牌号
    EditText etCarCode;
    //    已扫描交接单数
    TextView tvEwbsScanCount;
    //    车牌号是否输入（1，表示未输入车牌号 ；2，表示已输入车牌号且验证通过；0，表示系统判断不需要输入车牌号）
    private int isNeedCar = 0;
    //    交接单集合(格式：JE0233546, 正式)
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    //    无货的交接单集合
    private ArrayList<String> ewbsInfoNoHuo = new ArrayList<>();
    //    封签集合
    private ArrayList<String> sealInfoList = new ArrayList<>();
    //    同车任务单
    private String ewbTaskNo;
    //    扫描交接单适配器
    private EwbsORSealCheckAdapter ewbsAdapter;
    //    扫描封签适配器
    private EwbsORSealCheckAdapter sealAdapter;
    /**
     * Set to the photo folder when the upload button passes its first check. CenterSealScanUpload
     * later lists images from it, and the success callback deletes it, so the upload relies on the
     * button press having assigned it first.
     */
    private File file;
    //    图片文件集合
    private List<String> filePathLsit = new ArrayList<>();
    //    图片目录
    private String imageFilePath = "";
    //缩略图列表适配器
    private ProblemRecyclerGridViewAdapter problemAdapter;
    /**
     * Created only inside initRecyclerView, together with the thumbnail adapter, the first time
     * photos are shown.
     */
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and views bound before initTitle and initAdapter touch the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conten_seal_scan);
        ButterKnife.bind(this);
        initTitle();
        //        初始化适配器
        initAdapter();
        //    获取扫描结果
        String ewbsNo = getIntent().getStringExtra("ewbsList");
        // A list number passed in the "ewbsList" extra takes the same path as a manual entry,
        // through querySeal's format check, duplicate check and server lookup.
        if (ewbsNo != null) {
            querySeal(ewbsNo);
        }
    }

    /**
     * Hides the right title button and locks the seal field.
     */
    public void initTitle() {
        titleText.setText("封签发车");
        rightBtn.setVisibility(View.INVISIBLE);
        etSealScan.setEnabled(false);
    }

    public void initAdapter() {
        // Both adapters wrap the live lists, not copies. Changing ewbsInfoList or sealInfoList and
        // then calling notifyDataSetChanged is how the two ListViews refresh. The callback
        // rewrites the "已扫描" counter from the handover list size.
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this, aBoolean -> {
            //更新回调函数
            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        });
        lvEwbsList.setAdapter(ewbsAdapter);
        lvEwbsList.setItemsCanFocus(true);
        // This callback also writes ewbsInfoList's size, so the counter shows the handover-list
        // count whichever adapter triggers it.
        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, aBoolean -> {
            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        });
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }

    @Override
    protected void onDestroy() {
        // Clears both lists, so nothing scanned survives the activity.
        super.onDestroy();
//        清空集合
        ewbsInfoList.clear();
        sealInfoList.clear();
    }

    public void onClick(View view) {
        // Dispatches by view id: back, manual list entry, upload, photo and vehicle-code check.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_ewbsno_add:
                querySeal(etReceiptScan.getText().toString().trim());
                break;
            case R.id.btn_upload:
                // Upload needs at least one handover list and at least one seal before any photo
                // or vehicle check runs.
                if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "交接单号或封签号不能为空");
                } else {
                    //            判断目标文件所在的目录下是否有文件
                    file = new File(imageFilePath);
                    // A missing folder or an empty folder both count as "no photo". The folder
                    // path comes from the last camera launch, and before any launch it is the
                    // empty string.
                    if (!file.exists() || file.list().length == 0) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "请拍摄图片");
                    } else if (isNeedCar == 2) {
                        CenterSealScanUpload();
                    } else if (isNeedCar == 1) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "请验证车牌号");
                    } else {
                        queryIsNeedCarNum();
                    }
                }
                break;
            case R.id.btn_photo:
                MySound.getMySound(this).Vibrate(500);
                checkPermission();
                break;
            case R.id.btn_upload_car_code:
                uploadCarCode(etCarCode.getText().toString());
                break;
            default:
                break;
        }
    }

    //    刷新适配器
    @Override
    protected void onResume() {
        // Lets both lists redraw when the screen comes back to the foreground, since they may have
        // changed while it was paused.
        super.onResume();
        sealAdapter.notifyDataSetChanged();
        ewbsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScan(String qrcode) {
        super.onScan(qrcode);
        // Classification order matters. A code matching the list-number pattern is never treated
        // as a seal, and a car code is never treated as a seal. Anything matching neither pattern
        // is passed to disposeSeal, which applies its own seal check.
        if (RegexTool.isEwbsListNo(qrcode)) {
            etReceiptScan.setText(qrcode);
            querySeal(qrcode);
        } else if (RegexTool.isCarCode(qrcode)) {
            // Car-code scans are ignored unless the vehicle row is visible. That row is shown only
            // when QUERY_EWB_LIST answers that a code is needed.
            if (llCarCode.getVisibility() == View.VISIBLE) {
                etCarCode.setText(qrcode);
                uploadCarCode(qrcode);
            }
        } else {
            etSealScan.setText(qrcode);
            disposeSeal(qrcode);
        }
    }

    //    扫描封签时，解析封签
    public void disposeSeal(String qrcode) {
        // Invalid codes get sound 1 plus vibration. Duplicates below get the different sound 3 and
        // no vibration.
        if (!RegexTool.isSeal(this, qrcode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的封签号");
            return;
        }
        //判断封签是否重复
        for (String s : sealInfoList) {
            if (qrcode.equals(s)) {
                MySound.getMySound(this).playSound(3);
                ToastUtil.showToast(this, "封签号重复");
                return;
            }
        }
        sealInfoList.add(qrcode);
        sealAdapter.notifyDataSetChanged();
        // Clears the field after a seal is accepted. On rejection it keeps the scanned text for
        // the user to see.
        etSealScan.setText("");
    }

    //获取权限
    public void checkPermission() {
        // Only the camera permission is checked and requested. Request code 1 is passed, but this
        // method does not start the camera after the request, so the user presses the photo button
        // again once permission is granted.
        String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA,};
        //检测是否有相机权限
        int loc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (loc == PackageManager.PERMISSION_GRANTED) {
            // Each launch makes a new folder path from the current time in milliseconds. Photos in
            // an earlier folder are then no longer shown or uploaded, because every later step
            // reads imageFilePath.
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(CenterSealScanActivity.this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);//摄像头没闪光灯
            // Extras tell TakePictureActivity the target folder, no flash, and a cap of 3 photos.
            intent.putExtra("maxPhoto", 3);//最多拍3张照片
            this.startActivityForResult(intent, 1);
        }
        if (loc != PackageManager.PERMISSION_GRANTED) {
//没有权限时申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 3 is handled, and requestCode is not checked. Both the camera and the
        // photo review screen are started with request code 1, so either can trigger a refresh
        // from the folder contents.
        if (resultCode == 3) {
            //            判断目标文件所在的目录下是否有文件
            File files = new File(imageFilePath);
            String[] flist = files.list();
            // The folder is re-read rather than trusting returned data, so photos deleted in the
            // review screen vanish from the strip too. Null from list() (no folder) is handled
            // like an empty folder.
            if (flist != null && flist.length > 0) {
                refreshRecyclerView(flist);
            } else {
                filePathLsit.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void refreshRecyclerView(String[] strings) {
        // Rebuilds the whole path list every time. Paths are made by plain string concatenation of
        // the folder path and the file name, with no separator added here.
        filePathLsit.clear();
        for (String s : strings) {
            filePathLsit.add(imageFilePath + s);
        }
        // The adapter is created lazily on the first refresh, including the empty refresh after a
        // successful upload. Later refreshes only notify it.
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

//    图片缩略图显示
    private void initRecyclerView() {
        // The adapter holds filePathLsit itself, so refreshRecyclerView's clear-and-refill shows
        // up after notifyDataSetChanged.
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A thumbnail tap opens the review screen at that index for the whole folder. Its
                // result comes back through onActivityResult.
                Intent intent = new Intent(CenterSealScanActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        // The horizontal orientation set here is what lays the thumbnails out in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(problemAdapter);
        // A click on the strip itself, not on an item, opens the review screen at the first photo
        // if the folder has any files. Otherwise it warns that photos must be taken first.
        imageRecycler.setOnClickListener(v -> {
            File files = new File(imageFilePath);
            String[] flist = files.list();
            if (flist != null && flist.length > 0) {
                Intent intent = new Intent(CenterSealScanActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            } else {
                ToastUtil.showToast(CenterSealScanActivity.this, "请先拍摄照片");
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
            }
        });
    }

    //    上传交接单、封签及图片，提交封签发车
    private void CenterSealScanUpload() {
        // Debounce example: a call at 10000 ms is accepted and stored. One at 10400 ms returns,
        // since 400 < 1000. One at 11000 ms is accepted. The time is stored before the no-cargo
        // branch, so showing the dialog also starts a new window.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        //        如果有无货的交接单，那么弹窗提示，是否需要变无货
        if (!ewbsInfoNoHuo.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (String s : ewbsInfoNoHuo) {
                sb.append(s);
                sb.append("\n");
            }
            sb.append("无货，是否转换为无货交接单");
            MyDialog.showDialogDiyTwoMessage(sb.toString(), "确定", "取消", CenterSealScanActivity.this, 1);

        } else {
            DateUtil.getMillis(new Date());
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject object = new JSONObject();
//                交接单号集合
                String dateTime = DateUtil.getDateTime(new Date());
                JSONArray jsonArraydepartNo = new JSONArray();
//                将交接单号和状态拆分出来
                for (String s : ewbsInfoList) {
                    JSONObject jsonObject = new JSONObject();
                    // Entries longer than 16 characters are split at the first comma. Everything
                    // after the comma and its following space is the label. For example "<number>,
                    // 预配" becomes ewbsListNo <number>, isVolume 0, ewbListType 1. Only the label
                    // "无货" sets isVolume 1, with ewbListType 3. Entries of 16 characters or fewer
                    // still add an empty object to the array.
                    if (s.length() > 16) {
                        jsonObject.put("ewbsListNo", s.substring(0, s.indexOf(",")));
                        // ewbTaskNo holds the task number of the last list returned by
                        // downloadByewbsNo. The same value is attached to every entry when it is
                        // non-empty.
                        if (!ewbTaskNo.equals("")) {
                            jsonObject.put("taskNo", ewbTaskNo);
                        }
                        if (s.substring(s.indexOf(",") + 2).equals("无货")) {
                            jsonObject.put("isVolume", 1);
                        } else {
                            jsonObject.put("isVolume", 0);
                        }
                        switch (s.substring(s.indexOf(",") + 2)) {
                            case "无任务":
                                jsonObject.put("ewbListType", 0);
                                break;
                            case "预配":
                                jsonObject.put("ewbListType", 1);
                                break;
                            case "正式":
                                jsonObject.put("ewbListType", 2);
                                break;
                            case "无货":
                                jsonObject.put("ewbListType", 3);
                                break;
                            case "放空":
                                jsonObject.put("ewbListType", 4);
                                break;
                            default:
                                break;
                        }
                    }
                    jsonArraydepartNo.put(jsonObject);
                }
                JSONArray jsonArraySeal = new JSONArray();
                //        封签集合
                for (String s : sealInfoList) {
                    jsonArraySeal.put(s);
                }
                object.put("ewbsList", jsonArraydepartNo);
                object.put("sealList", jsonArraySeal);
                JSONArray jsonArrayImage = new JSONArray();
                // Every file in the photo folder is embedded with its name and the Base64 text
                // from Files.imageForBase64. The request size therefore grows with the photos, up
                // to the 3 the camera is told to allow.
                for (String s : file.list()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fileName", s);
                    jsonObject.put("fileString", Files.imageForBase64(imageFilePath + s));
                    jsonArrayImage.put(jsonObject);
                }
                object.put("images", jsonArrayImage);
                object.put("pullTime", dateTime);
                object.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                object.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
                object.put("createdBy", PrefTool.getString(this, "user_id", ""));
                object.put("siteId", PrefTool.getString(this, "siteId", ""));
                object.put("createdTime", dateTime);
                object.put("uploadTime", dateTime);
                object.put("calculateType", 1);
//                        上传数据
                map.put("param", object.toString());
                object.remove("images");
                // Signing is shared by all services here: JSON text plus the shared key from
                // Common, encoded with the platform default charset, hashed with MD5,
                // Base64-encoded and trimmed into "data_digest".
                String signStr = object.toString() + Common.ztoKey;
                byte[] s = MD5.encryptMD5(signStr.getBytes());
                String s1 = Base64.encryptBASE64(s);
                String trim = s1.trim();
                map.put("data_digest", trim);
                map.put("service_code", "QUERY_SEAL_CHEAK_NEW");
            } catch (Exception e) {
                Log.e(TAG + ".CenterSealScanUpload" + e.toString());
                ToastUtil.showToastAndSuond(this, "QUERY_SEAL_CHEAK_NEW 参数异常,请联系管理员");
                return;
            }

            // The call posts the form map to the backend address, and the result arrives in the
            // callbacks below. A network failure only alerts the user and keeps all scanned data
            // for a retry.
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
                @Override
                public void onFailure(Exception e) {
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
                }

                @Override
                public void onResponse(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        //                        清空车牌号验证状态
                        isNeedCar = 0;
                        if (jsonObject.getBoolean("status")) {
                            //上传成功清空列表
                            ewbsInfoList.clear();
                            sealInfoList.clear();
                            ToastUtil.showToast(CenterSealScanActivity.this, jsonObject.getString("date"));
                            refreshRecyclerView(new String[]{});
                            ewbsAdapter.notifyDataSetChanged();
                            sealAdapter.notifyDataSetChanged();
                            //                            清空存储的图片
                            if (file.exists()) {
                                FileUtil.deleteFile(file);
                            }
                            MyDialog.showDialogDiyMessage(jsonObject.getString("date") + jsonObject.optString("errMessage"), "我知道了", CenterSealScanActivity.this, 0);
                        } else {
                            // On a false status nothing is cleared, so the user can correct the
                            // data and upload again.
                            MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                            MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterSealScanActivity.this, "封签扫描" + jsonObject.optString("errMessage"));
                        }
                    } catch (JSONException e) {
                        Log.e(TAG + ".CenterSealScanUpload" + e.toString());
                        MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                        MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealScanActivity.this, "封签扫描" + json + "异常" + e);
                    }
                }
            });
        }
    }


    //    查询交接单信息
    private void querySeal(String ewbsNo) {
        // Two-step lookup: the number must match the pattern, must not already be in the list, and
        // must pass QUERY_RECEIPT_NO. Only then does downloadByewbsNo fetch the full set of lists.
        if (!RegexTool.isEwbsListNo(ewbsNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的交接单号");
            return;
        }
        //判断交接单是否重复
        for (String s : ewbsInfoList) {
            // Only the part before the comma is compared, and only in entries longer than 16
            // characters, since shorter entries are not split elsewhere either.
            if (s.length() > 16) {
                if (ewbsNo.equals(s.substring(0, s.indexOf(",")))) {
                    MySound.getMySound(this).playSound(3);
                    ToastUtil.showToast(this, "交接单重复");
                    return;
                }
            }
        }

        Map<String, String> map = new HashMap<>();
        String param;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("createdby", PrefTool.getString(CenterSealScanActivity.this, "user_id", ""));
            jsonObject.put("ewbsList", ewbsNo);
            jsonObject.put("siteId", PrefTool.getString(CenterSealScanActivity.this, "siteId", ""));
            String signStr = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            byte[] s = MD5.encryptMD5(signStr.getBytes());
            String s1 = Base64.encryptBASE64(s);
            String trim = s1.trim();
            map.put("param", param);
            map.put("data_digest", trim);
            map.put("service_code", "QUERY_RECEIPT_NO");
        } catch (Exception e) {
            Log.e(TAG + ".querySeal" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_RECEIPT_NO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    // A true status only means the number is accepted. The list itself changes in
                    // downloadByewbsNo, started from here.
                    if (jsonObject2.getBoolean("status")) {
                        downloadByewbsNo(ewbsNo);
                    } else {
                        MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                        MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealScanActivity.this, jsonObject2.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".querySeal" + e.toString());
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "查询限制交接单扫描网点" + json + "异常" + e);
                }
            }
        });
    }

    //    查询交接单是否需要录入车牌号
    private void queryIsNeedCarNum() {
        // Asks whether the current lists need a vehicle barcode check. It sends only the number
        // part of each entry longer than 16 characters.
        Map<String, String> map = new HashMap<>();
        String param;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            for (String s : ewbsInfoList) {
                if (s.length() > 16) {
                    jsonArray.put(s.substring(0, s.indexOf(",")));
                }
            }
            jsonObject.put("ewbsListNo", jsonArray);
            String signStr = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            byte[] s = MD5.encryptMD5(signStr.getBytes());
            String s1 = Base64.encryptBASE64(s);
            String trim = s1.trim();
            map.put("param", param);
            map.put("data_digest", trim);
            map.put("service_code", "QUERY_EWB_LIST");
        } catch (Exception e) {
            Log.e("CenterStartLoadingActivity.queryIsNeedCarNum" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWB_LIST参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getBoolean("status")) { //date 为 0 时需要验证车牌号，否则直接上传
                        // optInt returns 0 when "date" is missing or not numeric, so such a reply
                        // is treated as needing a vehicle check. Any other number hides the row
                        // and starts the upload directly, leaving isNeedCar at 0.
                        if (jsonObject.optInt("date") == 0) {
//                            显示验证车牌号
                            llCarCode.setVisibility(View.VISIBLE);
                            // Setting 1 makes the next upload press stop at the "请验证车牌号" prompt
                            // until uploadCarCode succeeds and sets 2.
                            isNeedCar = 1;
                            ToastUtil.showToast(CenterSealScanActivity.this, "需要验证车牌号");
                        } else {
                            llCarCode.setVisibility(View.GONE);
                            CenterSealScanUpload();
                        }
                    } else {
                        MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                        MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealScanActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".queryIsNeedCarNum" + e.toString());
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "查询限制交接单扫描网点" + json + "异常" + e);
                }
            }
        });

    }

    /**
     * Fetches every handover list the server returns for the given number and rebuilds
     * ewbsInfoList from them. Scanning a second number replaces the earlier set instead of adding
     * to it, and sealInfoList is left untouched.
     */
    private void downloadByewbsNo(String ewbsNo) {
        Map<String, String> map = new HashMap<>();
        String param;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ewbsListNo", ewbsNo);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            String signStr = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            byte[] s = MD5.encryptMD5(signStr.getBytes());
            String s1 = Base64.encryptBASE64(s);
            String trim = s1.trim();
            map.put("param", param);
            map.put("data_digest", trim);
            map.put("service_code", "QUERY_EWBSNO_BY_EWBSNO_NEW");
        } catch (Exception e) {
            Log.e(TAG + ".downloadByewbsNo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_EWBSNO_BY_EWBSNO_NEW 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    if (jsonObject2.optBoolean("status")) {
                        MySound.getMySound(CenterSealScanActivity.this).playSound(0);
                        // Both lists are cleared before the array is read. A reply with an empty
                        // array therefore leaves the screen with zero lists, and the counter shows
                        // 0.
                        ewbsInfoList.clear();
                        ewbsInfoNoHuo.clear();
//                            请求成功，清空列表数据
                        JSONArray jsonArray2 = jsonObject2.optJSONArray("date");
                        if (jsonArray2.length() == 0) {
                            MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                            MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                            ToastUtil.showToast(CenterSealScanActivity.this, "无交接单信息");
                            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
                            ewbsAdapter.notifyDataSetChanged();
                            return;
                        }
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject3 = jsonArray2.optJSONObject(i);
                            String ewbsInfo;
                            // The numeric type becomes a display label appended after ", ". For
                            // example type 3 turns "<number>" into "<number>, 无货". Unknown types
                            // keep the bare number, with no separator.
                            switch (jsonObject3.optInt("ewbListType", 0)) {
                                case 0:
                                    ewbsInfo = jsonObject3.optString("ewbsNo") + ", 无任务";
                                    break;
                                case 1:
                                    ewbsInfo = jsonObject3.optString("ewbsNo") + ", 预配";
                                    break;
                                case 2:
                                    ewbsInfo = jsonObject3.optString("ewbsNo") + ", 正式";
                                    break;
                                case 3:
                                    ewbsInfo = jsonObject3.optString("ewbsNo") + ", 无货";
                                    break;
                                case 4:
                                    ewbsInfo = jsonObject3.optString("ewbsNo") + ", 放空";
                                    break;
                                default:
                                    ewbsInfo = jsonObject3.optString("ewbsNo");
                                    break;
                            }
                            String taskNo = jsonObject3.optString("taskNo", "");
                            // A list is queued for the no-cargo dialog only when it has a task
                            // number, type 2 and isVolume 1.
                            if (!taskNo.equals("")) {
                                if (jsonObject3.optInt("ewbListType", 0) == 2) {
                                    if (jsonObject3.optInt("isVolume", 0) == 1) {
                                        ewbsInfoNoHuo.add(jsonObject3.optString("ewbsNo"));
                                    }
                                }
                            }
                            ewbsInfoList.add(ewbsInfo);
//                          每次都会更新为最后一个交接单的任务号
                            ewbTaskNo = jsonObject3.optString("taskNo", "");
                        }
                        tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
//                            输入车牌状态还原
                        isNeedCar = 0;
                        etReceiptScan.setText("");
                        ewbsAdapter.notifyDataSetChanged();
                    } else {
                        MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                        MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealScanActivity.this, jsonObject2.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".downloadByewbsNo" + e.toString());
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "下载同车交接单号" + json + "异常" + e);
                }
            }
        });
    }

    @Override
    public void dialogOnclick(int cont) {
        super.dialogOnclick(cont);
        if (cont == 1) {
            // A CopyOnWriteArrayList iterates over a snapshot, so entries can be removed and
            // appended inside the loop without a ConcurrentModificationException. Example: lists
            // ["A, 正式", "B, 预配"] with no-cargo ["A"] end as ["B, 预配", "A, 无货"], so a relabelled
            // entry moves to the end. The match uses contains, so any entry containing the number
            // as a substring is replaced.
            CopyOnWriteArrayList<String> ewbsInfoCopy = new CopyOnWriteArrayList<>();
            ewbsInfoCopy.clear();
            ewbsInfoCopy.addAll(ewbsInfoList);
            for (String s : ewbsInfoNoHuo) {
                for (String ewbs : ewbsInfoCopy) {
                    if (ewbs.contains(s)) {
                        ewbsInfoCopy.remove(ewbs);
                        ewbsInfoCopy.add(s + ", 无货");
                    }
                }
            }
            ewbsInfoList.clear();
            ewbsInfoList.addAll(ewbsInfoCopy);
            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
            isNeedCar = 0;
            etReceiptScan.setText("");
            ewbsAdapter.notifyDataSetChanged();
            // Emptying the no-cargo list lets the upload call below skip the dialog and build the
            // request.
            ewbsInfoNoHuo.clear();
            CenterSealScanUpload();
        }
        // Code 2 reruns the upload with the lists unchanged.
        if (cont == 2) {
            CenterSealScanUpload();
        }
    }

    @Override
    public void dialogCancel(int cont) {
        // Cancelling leaves ewbsInfoNoHuo filled, so the next upload attempt shows the same dialog
        // again.
        super.dialogCancel(cont);
    }

    private void uploadCarCode(String barCode) {
        // Checks the barcode against the car-code pattern before any request. The server check
        // sends the barcode, the user, the time, the site code, state 2 and the number part of
        // each list.
        if (!RegexTool.isCarCode(barCode)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请扫描或输入正确的车牌条形码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        String param;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barCode", barCode);
            jsonObject.put("createBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("createtime", DateUtil.getDateTime(new Date()));
            jsonObject.put("siteCode", PrefTool.getString(this, "siteCode", ""));
            jsonObject.put("state", 2);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ewbsInfoList.size(); i++) {
                if (ewbsInfoList.get(i).length() > 16) {
                    jsonArray.put(ewbsInfoList.get(i).substring(0, ewbsInfoList.get(i).indexOf(",")));
                }
            }
            jsonObject.put("ewbsListNo", jsonArray);
            String signStr = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            byte[] s = MD5.encryptMD5(signStr.getBytes());
            String s1 = Base64.encryptBASE64(s);
            String trim = s1.trim();
            map.put("param", param);
            map.put("data_digest", trim);
            map.put("service_code", "QUERY_CARCODE_CHECK");
        } catch (Exception e) {
            Log.e(TAG + ".uploadCarCode" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CARCODE_CHECK参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    if (jsonObject2.getBoolean("status")) {
                        // Only success sets 2. A failed or unparseable reply leaves isNeedCar as
                        // it was, usually 1, so upload stays blocked until a code passes.
                        isNeedCar = 2;
                        MySound.getMySound(CenterSealScanActivity.this).playSound(0);
                        ToastUtil.showToast(CenterSealScanActivity.this, jsonObject2.getString("date"));
                    } else {
                        MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                        MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CenterSealScanActivity.this, jsonObject2.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".uploadCarCode" + e.toString());
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "车牌条形码" + json + "异常" + e);
                }
            }
        });
    }


    /**
     * Posts the list numbers as "ewbsListNos" to CUBED_OUT and shows the outcome in a dialog with
     * code 0.
     */
    private void uploadCubedOut() {
        Map<String, String> map = new HashMap<>();
        String param;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ewbsInfoList.size(); i++) {
                if (ewbsInfoList.get(i).length() > 16) {
                    jsonArray.put(ewbsInfoList.get(i).substring(0, ewbsInfoList.get(i).indexOf(",")));
                }
            }
            jsonObject.put("ewbsListNos", jsonArray);
            String signStr = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            byte[] s = MD5.encryptMD5(signStr.getBytes());
            String s1 = Base64.encryptBASE64(s);
            String trim = s1.trim();
            map.put("param", param);
            map.put("data_digest", trim);
            map.put("service_code", "CUBED_OUT");
        } catch (Exception e) {
            Log.e(TAG + ".uploadCubedOut" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "CUBED_OUT 参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CenterSealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject2 = new JSONObject(json);
                    if (jsonObject2.getBoolean("status")) {
                        // In this reply "date" is an object carrying "message", unlike the string
                        // or array in the other services. The success dialog and the error dialog
                        // both use code 0.
                        MyDialog.showDialogDiyMessage(jsonObject2.getJSONObject("date").getString("message"), "确定", CenterSealScanActivity.this, 0);
                    } else {
                        MyDialog.showDialogDiyMessage(jsonObject2.getString("errMessage"), "确定", CenterSealScanActivity.this, 0);
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".uploadCubedOut" + e.toString());
                    MySound.getMySound(CenterSealScanActivity.this).playSound(1);
                    MySound.getMySound(CenterSealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CenterSealScanActivity.this, "装载率接口解析" + json + "异常" + e);
                }
            }
        });
    }

}
