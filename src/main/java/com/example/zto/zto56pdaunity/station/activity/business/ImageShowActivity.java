/*
 * Lets the user photograph seals, preview the shots and upload them together with waybill and seal
 * numbers held in shared BusinessArrayList lists. The photo button opens a camera screen that
 * writes into a fresh timestamped folder. On return the folder is read again and shown in a
 * horizontal list, whose items open a review screen that returns the same way. The upload button
 * first checks that the folder holds files, then uses the "index" extra to build one of three
 * requests that differ in source lists, time field and service code. Each request sends its JSON
 * as "param" with a Base64 MD5 digest, and on success clears the lists and moves to the matching
 * screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.activity.business.CenterSealScanActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.ReviewPhotoActivity;
import com.example.zto.zto56pdaunity.station.activity.TakePictureActivity;
import com.example.zto.zto56pdaunity.station.activity.tools.SealScanActivity;
import com.example.zto.zto56pdaunity.station.adapter.ProblemRecyclerGridViewAdapter;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.Files;
import com.example.zto.zto56pdaunity.tool.common.MD5;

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
 * One onClick method handles clicks for both title buttons and the photo button.
 */
public class ImageShowActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ImageShowActivity";
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.scan_photo)
    Button btnPhone;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    /**
     * Recreated on every refresh and null until the first non-empty batch of photos comes back,
     * which is why the empty-result branch checks it.
     */
    private ProblemRecyclerGridViewAdapter problemAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Full paths of the photos shown. The same list object is handed to each new adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<String> filePathLsit = new ArrayList<>();
    /**
     * Empty until the camera is first opened. Each camera launch replaces it with a new folder,
     * and uploads read from it.
     */
    private String imageFilePath = "";//存放照片的文件夹
    /**
     * Set by dataUpload and then read by whichever upload method runs, through file.list().
     */
    private File file;//照片文件集合
    /**
     * Read once in onCreate and defaults to 1 when the extra is absent. Any value outside 1 to 3
     * makes upload do nothing after the photo check.
     */
    private int index;//标识码1：封签核对；2：封签扫描；3：封签中心扫描

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index",1);
        // Must follow ButterKnife.bind, because both methods use the bound view fields, which are
        // still null before binding.
        initTitle();
        initUI();
    }

    public void initTitle() {
        titleText.setText("拍照");
        leftBtn.setOnClickListener(this);
        rightBtn.setText("上传");
        rightBtn.setOnClickListener(this);
    }

    public void initUI() {
        btnPhone.setOnClickListener(this);
        imageRecycler.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID. Upload runs its own empty-folder check, so the button can be
        // pressed before any photo is taken.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                dataUpload();
                break;
            case R.id.scan_photo:
                checkPermission();
                break;
        }
    }

    //    申请摄像头权限
    public void checkPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission
                .CAMERA);
        //权限已有
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // Each press with permission starts a new folder named from the current millisecond
            // time, so photos from an earlier session are no longer listed or uploaded from this
            // screen.
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            // The camera screen receives the target folder, a "light" flag of false and a cap of
            // three photos. Request code 1 is shared with the review screen.
            intent.putExtra("maxPhoto", 3);
            startActivityForResult(intent, 1);
        }
        // Both checks test the same value and exclude each other. Without the permission the
        // camera is not opened on this press; only the system request with code 1 is raised.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有打开相机权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is acted on, and requestCode is not inspected, so results from the
        // camera and review screens are handled alike. The folder is read again from disk, so
        // whatever either screen left in it is what gets shown.
        if (resultCode == 3) {
            // File.list returns null when the folder does not exist or cannot be read, and the
            // check treats that like an empty folder.
            String[] imageList = new File(imageFilePath).list();
            if (imageList != null && imageList.length > 0) {
                //如果图片个数大于0，刷新图片列表
                refreshRecyclerView(imageList);
            } else {
                //图片列表清空
                filePathLsit.clear();
                // An adapter exists only after a non-empty listing, so an empty first result has
                // nothing to notify.
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the path list from bare file names by plain concatenation: folder path P and name
     * "a.jpg" give P + "a.jpg". It then builds a new adapter over the refilled list.
     */
    private void refreshRecyclerView(String[] imageList) {
        filePathLsit.clear();
        for (String s : imageList) {
            filePathLsit.add(imageFilePath + s);
        }
        initRecyclerView();
    }

    /**
     * Creates a fresh adapter over filePathLsit on every call and installs it with a horizontal
     * layout manager, replacing the previous adapter and listeners.
     */
    private void initRecyclerView() {
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item,
                filePathLsit);
        problemAdapter.openLoadAnimation(1);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ImageShowActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                // Passes the tapped position and the folder path rather than a single file path.
                // Request code 1 sends the review result through the same folder reading in
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();//是否可以滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(problemAdapter);
        imageRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shared gate for all three uploads: with no folder or no files it plays a sound, vibrates and
     * shows a toast, then stops. exists() is tested first, so list() is never called for a missing
     * folder.
     */
    public void dataUpload() {
        file = new File(imageFilePath);
        if (!file.exists() || file.list().length == 0) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500 );
            ToastUtil.showToast(ImageShowActivity.this, "请拍摄图片");
            return;
        }
        // For example, index 2 routes to sealScanUpload, while index 3 reads the same sealScan
        // lists but goes to CenterSealScanUpload.
        switch (index){
            case 1:
                sealCheckUpload();
                break;
            case 2:
                sealScanUpload();
                break;
            case 3:
                CenterSealScanUpload();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the seal-check request from the sealCheck lists, with an arrival time and upload type
     * "1", and posts it. Any exception while building shows a parameter error and sends nothing.
     */
    private void sealCheckUpload() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // One timestamp fills the arrival, created and upload fields, so all three carry the
            // same value.
            String strtime = DateUtil.getDateTime(new Date());
            JSONArray jsonArray = new JSONArray();
            // Waybill and seal lists both hold SignPrintModel entries, and getEwbNO supplies the
            // number for each kind.
            for (SignPrintModel signPrintModel : BusinessArrayList.sealCheckEwbsnoList) {
                jsonArray.put(signPrintModel.getEwbNO());
            }
            JSONArray sealArray = new JSONArray();
            for (SignPrintModel signPrintModel : BusinessArrayList.sealCheckSealList) {
                sealArray.put(signPrintModel.getEwbNO());
            }
            jsonObject.put("ewbsList", jsonArray);
            jsonObject.put("sealList", sealArray);
            JSONArray sealImgList = new JSONArray();
            // Each photo becomes an object of file name plus the file's Base64 content, so the
            // request size grows with the number and size of photos.
            String[] imageList = file.list();
            for (String str : imageList) {
                JSONObject temp = new JSONObject();
                temp.put("fileName", str);
                temp.put("fileString", Files.imageForBase64(imageFilePath + str));
                sealImgList.put(temp);
            }
            jsonObject.put("images", sealImgList);
            jsonObject.put("arriveTime", strtime);
            // Device, source, user and site come from stored preferences and default to "" when
            // unset, so the request is still built without them.
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            jsonObject.put("uploadType", "1");
            jsonObject.put("createdBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("createdTime", strtime);
            jsonObject.put("uploadTime", strtime);

            // Order matters: param is serialised while it still holds the images, and only then
            // are the images removed, so the digest covers everything except the image data.
            // Swapping the two steps would send a param without images.
            map.put("param", jsonObject.toString());
            jsonObject.remove("images");
            // The digest is the Base64 text of the MD5 of the remaining JSON followed by the
            // shared key constant, with surrounding whitespace trimmed. getBytes uses the platform
            // default charset, which on Android is UTF-8.
            String code = Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common
                    .ztoKey).getBytes())).trim();
            map.put("data_digest", code);
            map.put("service_code", "QUERY_SEAL_ARRAYIVE");
        } catch (Exception e) {
            Log.e(TAG + ".sealCheckUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500 );
            ToastUtil.showToast(this, "QUERY_SEAL_ARRAYIVE"+"参数异常,请联系管理员");
            return;
        }
        // Posts the map as a form to the shared backend address. The callbacks below refer back to
        // this activity.
        OkhttpUtil.getInstance().doPostForFormZto(this,  Common.backgroundAddressUrl, map, new
                OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(ImageShowActivity.this).playSound(1);
                        MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                        ToastUtil.showToast(ImageShowActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Success needs "status" to read as true. getBoolean throws
                            // JSONException when the field is missing or cannot be read as a
                            // boolean, and control then lands in the catch below.
                            if (json.getBoolean("status")) {
                                // The shared lists are cleared only on success, so after any
                                // failure the same numbers stay queued for another attempt.
                                BusinessArrayList.sealCheckSealList.clear();
                                BusinessArrayList.sealCheckEwbsnoList.clear();
                                // The success text comes from the "date" field, and getString
                                // throws when that field is absent, sending control to the catch.
                                ToastUtil.showToast(ImageShowActivity.this, "封签核对" + json.getString("date"));
                                // Opens a new check screen and finishes this one, so pressing back
                                // does not return to the uploaded photos.
                                Intent intent = new Intent(ImageShowActivity.this,
                                        SealCheckActivity.class);
                                startActivity(intent);
                                ImageShowActivity.this.finish();
                            } else {
                                MySound.getMySound(ImageShowActivity.this).playSound(1);
                                MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                                // optString returns "" when errMessage is absent, so building this
                                // message cannot throw.
                                ToastUtil.showToast(ImageShowActivity.this, "封签核对" + json.optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is shown to the user as the raw
                            // response text together with the exception.
                            Log.e(TAG + ".sealCheckUpload" + e.toString() );
                            MySound.getMySound(ImageShowActivity.this).playSound(1);
                            MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                            ToastUtil.showToast(ImageShowActivity.this, "封签核对"+response+"异常" + e);
                        }
                    }
                });
    }

    /**
     * Same request shape as the seal check, but built from the sealScan lists. It uses pullTime
     * instead of arriveTime, has no uploadType and uses service code QUERY_SEALSTART; success
     * returns to SealScanActivity.
     */
    private void sealScanUpload() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            String strtime = DateUtil.getDateTime(new Date());
            JSONArray jsonArray = new JSONArray();
            for (SignPrintModel signPrintModel : BusinessArrayList.sealScanEwbsnoList) {
                jsonArray.put(signPrintModel.getEwbNO());
            }
            JSONArray sealArray = new JSONArray();
            for (SignPrintModel signPrintModel : BusinessArrayList.sealScanSealList) {
                sealArray.put(signPrintModel.getEwbNO());
            }
            jsonObject.put("ewbsList", jsonArray);
            jsonObject.put("sealList", sealArray);
            JSONArray sealImgList = new JSONArray();
            String[] imageList = file.list();
            for (String str : imageList) {
                JSONObject temp = new JSONObject();
                temp.put("fileName", str);
                temp.put("fileString", Files.imageForBase64(imageFilePath + str));
                sealImgList.put(temp);
            }
            jsonObject.put("images", sealImgList);
            jsonObject.put("pullTime", strtime);
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            jsonObject.put("createdBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("createdTime", strtime);
            jsonObject.put("uploadTime", strtime);

            // Same ordering as in the seal check: param keeps the images, and the digest is
            // computed without them.
            map.put("param", jsonObject.toString());
            jsonObject.remove("images");
            String code = Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common
                    .ztoKey).getBytes())).trim();
            map.put("data_digest", code);
            map.put("service_code", "QUERY_SEALSTART");
        } catch (Exception e) {
            Log.e(TAG + ".sealScanUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500 );
            ToastUtil.showToast(this, "QUERY_SEALSTART"+"参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this,  Common.backgroundAddressUrl, map, new
                OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(ImageShowActivity.this).playSound(1);
                        MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                        ToastUtil.showToast(ImageShowActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getBoolean("status")) {
                                // Clears the sealScan lists, which CenterSealScanUpload also
                                // reads.
                                BusinessArrayList.sealScanEwbsnoList.clear();
                                BusinessArrayList.sealScanSealList.clear();
                                // Unlike the seal check, the success toast shows the bare "date"
                                // value with no prefix.
                                ToastUtil.showToast(ImageShowActivity.this, json.getString("date"));
                                Intent intent = new Intent(ImageShowActivity.this,
                                        SealScanActivity.class);
                                startActivity(intent);
                                ImageShowActivity.this.finish();
                            } else {
                                MySound.getMySound(ImageShowActivity.this).playSound(1);
                                MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                                ToastUtil.showToast(ImageShowActivity.this, "封签扫描" + json
                                        .optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG + ".sealScanUpload" + e.toString());
                            MySound.getMySound(ImageShowActivity.this).playSound(1);
                            MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                            ToastUtil.showToast(ImageShowActivity.this, "封签封签扫描"+response+"异常" + e);
                        }
                    }
                });
    }
    /**
     * Differs from sealScanUpload in three ways: it trims each waybill number to its first 17
     * characters, uses service code QUERY_SEAL_CHEAK and opens the center scan screen on success.
     */
    private void CenterSealScanUpload(){
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            String strtime = DateUtil.getDateTime(new Date());
            JSONArray jsonArray = new JSONArray();
            for (SignPrintModel signPrintModel : BusinessArrayList.sealScanEwbsnoList) {
                // A 20-character number is sent as its first 17 characters. A number shorter than
                // 17 throws StringIndexOutOfBoundsException, which the catch below turns into the
                // parameter-error toast, and nothing is sent.
                jsonArray.put(signPrintModel.getEwbNO().substring(0,17));
            }
            JSONArray sealArray = new JSONArray();
            // Seal numbers are sent whole, without trimming.
            for (SignPrintModel signPrintModel : BusinessArrayList.sealScanSealList) {
                sealArray.put(signPrintModel.getEwbNO());
            }
            jsonObject.put("ewbsList", jsonArray);
            jsonObject.put("sealList", sealArray);
            JSONArray sealImgList = new JSONArray();
            String[] imageList = file.list();
            for (String str : imageList) {
                JSONObject temp = new JSONObject();
                temp.put("fileName", str);
                temp.put("fileString", Files.imageForBase64(imageFilePath + str));
                sealImgList.put(temp);
            }
            jsonObject.put("images", sealImgList);
            jsonObject.put("pullTime", strtime);
            jsonObject.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            jsonObject.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            jsonObject.put("createdBy", PrefTool.getString(this, "user_id", ""));
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("createdTime", strtime);
            jsonObject.put("uploadTime", strtime);

            map.put("param", jsonObject.toString());
            jsonObject.remove("images");
            String code = Base64.encryptBASE64(MD5.encryptMD5((jsonObject.toString() + Common
                    .ztoKey).getBytes())).trim();
            map.put("data_digest", code);
            map.put("service_code", "QUERY_SEAL_CHEAK");
        } catch (Exception e) {
            Log.e(TAG + ".CenterSealScanUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500 );
            ToastUtil.showToast(this,"QUERY_SEAL_CHEAK"+"参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this,  Common.backgroundAddressUrl, map, new
                OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        MySound.getMySound(ImageShowActivity.this).playSound(1);
                        MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                        ToastUtil.showToast(ImageShowActivity.this, "服务器或网络错误，请联系管理员");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getBoolean("status")) {
                                // On success it clears the same sealScan lists that the plain seal
                                // scan uses.
                                BusinessArrayList.sealScanEwbsnoList.clear();
                                BusinessArrayList.sealScanSealList.clear();
                                ToastUtil.showToast(ImageShowActivity.this, json.getString("date"));
                                Intent intent = new Intent(ImageShowActivity.this,
                                        CenterSealScanActivity.class);
                                startActivity(intent);
                                ImageShowActivity.this.finish();
                            } else {
                                MySound.getMySound(ImageShowActivity.this).playSound(1);
                                MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                                ToastUtil.showToast(ImageShowActivity.this, "封签扫描" + json
                                        .optString("errMessage"));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG + ".CenterSealScanUpload" + e.toString());
                            MySound.getMySound(ImageShowActivity.this).playSound(1);
                            MySound.getMySound(ImageShowActivity.this).Vibrate(500 );
                            ToastUtil.showToast(ImageShowActivity.this, "封签扫描"+response+"异常" + e);
                        }
                    }
                });
    }
}
