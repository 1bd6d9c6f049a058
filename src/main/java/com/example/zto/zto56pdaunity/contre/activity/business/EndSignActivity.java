/*
 * Runs the clock-off screen for outsourced workers at the current user's site. On every resume it
 * loads the existing clock-in records from the backend into outsourcingList, which backs a
 * RecyclerView. A worker is identified either by an NFC ID-card tap, which is resolved to a name
 * and number by the backend, or by a photo of the card, which is saved to disk and sent to an OCR
 * service. Both paths end in upEndUser, which matches the ID number to a loaded record's clockId
 * and uploads the clock-off. The list must be loaded first, or no clockId is found.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterOutsourcingAdapter;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaOutsourcingModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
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
import com.example.zto.zto56pdaunity.tool.nfctool.Constant;
import com.example.zto.zto56pdaunity.tool.ocrnum.Base64Util;
import com.example.zto.zto56pdaunity.tool.ocrnum.FileUtil;
import com.example.zto.zto56pdaunity.tool.ocrnum.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback so the camera's lifetime follows the preview surface: it is
 * opened when sfPhoto's surface is created and released when it is destroyed.
 */
public class EndSignActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Request code for the runtime permission request in initPermissions; the result is only
     * passed on to super.
     */
    private static final int PERMISSION_REQUEST = 1001;
    /**
     * Null on devices without NFC, so every use of the adapter below is guarded.
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent pendingIntent;
    ImageView rightBtn;
    TextView titleText;
    private CenterOutsourcingAdapter userAdapter;
    RecyclerView rvUserItem;
    SurfaceView sfPhoto;
    FrameLayout flPhotoScan;
    LinearLayout llCatalogueInfo;
    ImageView lvPhotoScanBlack;
    ImageView lvPhotoScanOk;
    ImageView lvPhotoScanFlicKer;
    LinearLayout surfaceLayout;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; setFlicKer and the shutter button
     * assume it is open.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Desired flash state; both setFlicKer and setCameraParameters read it, so a reopened camera
     * keeps the user's choice.
     */
    private boolean openFlicKer = false;
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Scratch list of permissions not yet granted, rebuilt on each initPermissions call.
     */
    List<String> permissionsList = new ArrayList<>();
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place and
     * then notified, never replaced; upEndUser also searches it for clockIds.
     */
    List<PdaOutsourcingModel> outsourcingList = new ArrayList<>();
    /**
     * Shared by savephoto and idCard: savephoto creates a new dialog on every call, while idCard
     * reuses whatever instance is present.
     */
    private ProgressDialog progressDialog;
    /**
     * OCR access token, null until the getMyAuth response arrives; idCard reads it when a photo is
     * recognised.
     */
    private String auth;
    /**
     * Shutter guard: cleared when a picture is requested and set again in pictureCallback, so
     * repeated taps before the callback take no extra pictures.
     */
    private boolean isTakeOk = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_sign);
        // Views must be bound before initTitle and initAdapter touch titleText and rvUserItem.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
        getAuth();
        // The SurfaceView is created but not attached here; its surface, and so the camera, only
        // comes into being when tackPhoto adds it to surfaceLayout.
        sfPhoto = new SurfaceView(this);
        surfaceHolder = sfPhoto.getHolder();
        surfaceHolder.addCallback(this);
        initPermissions();
        initNfcAdapter();
    }
    private void initNfcAdapter() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes a tag tap re-deliver to this running instance through onNewIntent
        // rather than starting a new activity.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the clock-in list on each resume, showing a toast if it is empty.
        getUserInfo(true);//获取签到信息
        if (mNfcAdapter != null) {
            // Null filters and tech lists send every tag to this activity while it is in the
            // foreground; with no filters the tags arrive as ACTION_TAG_DISCOVERED.
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null,null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off here to pair with onResume.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // While Common.isScan is false, any tag read is refused with an error sound, a vibration
        // and a toast, and no request is sent.
        if (!Common.isScan) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请先处理弹框信息，在读取身份证信息");
            return;
        }
        // Intents with any other action are ignored without feedback.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            //读取身份证卡号
            String cardNo = Constant.processIntent(intent);
            // This fixed card number is treated as a failed NFC read and stops here.
            if (cardNo.equals("0000000000000000")) {
                ToastUtil.showToastAndSuond(this, "身份证识别失败，请稍后重试，若仍有问题请上传PDA日志，联系总部IT");
                return;
            }
            Map<String, String> map1 = new HashMap<>();
            JSONObject paramJson = null;
            try {
                paramJson = new JSONObject();
                paramJson.put("cardNo", cardNo);
                String signSource = paramJson.toString() + Common.ztoKey;
                map1.put("param", paramJson.toString());
                // The request signature is Base64 of the MD5 of the param JSON followed by
                // Common.ztoKey, trimmed; every backend call in this class builds data_digest the
                // same way, so param must be sent exactly as it was signed.
                String data_digest = Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim();
                map1.put("data_digest", data_digest);
                // The service_code selects the backend operation on the shared
                // Common.backgroundAddressUrl.
                map1.put("service_code", "QUERY_CONTRACTORS_CARD_INFO");
            } catch (Exception e) {
                Log.e("EndSignActivity.getUserInfo" + e.toString());
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
                ToastUtil.showToast(this, "QUERY_CONTRACTORS_CARD_INFO参数异常,请联系管理员");
                return;
            }
            OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl,
                    map1, new OkhttpUtil.OkCallback() {
                        @Override
                        public void onFailure(Exception exception) {
                            MySound.getMySound(EndSignActivity.this).playSound(1);
                            MySound.getMySound(EndSignActivity.this).Vibrate(500);
                            ToastUtil.showToast(EndSignActivity.this, "查询外包工信息失败，网络请求异常");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optBoolean yields false when status is absent, so a malformed
                                // reply falls into the error-dialog branch.
                                if (jsonObject.optBoolean("status")) {
                                    // The payload sits under the key "date"; getJSONObject and
                                    // getString throw if it or its fields are missing, which lands
                                    // in the catch below.
                                    JSONObject dateJsonObject = jsonObject.getJSONObject("date");
                                    // The returned cardNumber is passed as the ID number, so the
                                    // NFC path goes through the same validation and clockId lookup
                                    // as OCR.
                                    upEndUser(dateJsonObject.getString("cardNumber"),
                                            dateJsonObject.getString("cardName"));
                                } else {
                                    MySound.getMySound(EndSignActivity.this).playSound(1);
                                    MySound.getMySound(EndSignActivity.this).Vibrate(500);
                                    MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),
                                            "我知道了", EndSignActivity.this, 0);
                                }
                            } catch (JSONException e) {
                                Log.e("EndSignActivity.QUERY_CONTRACTORS_CARD_INFO" + e.toString());
                                MySound.getMySound(EndSignActivity.this).playSound(1);
                                MySound.getMySound(EndSignActivity.this).Vibrate(500);
                                ToastUtil.showToast(EndSignActivity.this, "查询外包工签到信息解析异常" + e);
                            }
                        }
                    });
        }
    }

    //获取自己工号的签到信息
    private void getUserInfo(boolean isToast) {
        // The isToast flag only controls the toast for an empty result; network, server and parse
        // errors are always reported.
        Map<String, String> map1 = new HashMap<>();
        JSONObject paramJson = null;
        try {
            paramJson = new JSONObject();
            // Missing preferences are sent as empty strings instead of stopping the request.
            paramJson.put("userId", PrefTool.getString(this, "user_id", ""));
            paramJson.put("siteId", PrefTool.getString(this, "siteId", ""));
            String signSource = paramJson.toString() + Common.ztoKey;
            map1.put("param", paramJson.toString());
            String data_digest = Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim();
            map1.put("data_digest", data_digest);
            map1.put("service_code", "QUERY_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("EndSignActivity.getUserInfo" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl,
                map1, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        MySound.getMySound(EndSignActivity.this).playSound(1);
                        MySound.getMySound(EndSignActivity.this).Vibrate(500);
                        ToastUtil.showToast(EndSignActivity.this, "查询外包工签到信息失败，网络请求异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optBoolean("status")) {
                                // optJSONArray returns null when "date" is absent or not an array,
                                // and that case is handled like an empty list.
                                JSONArray outsourcingArray = jsonObject.optJSONArray("date");
                                if (outsourcingArray != null && outsourcingArray.length() > 0) {
                                    // The list is rebuilt from scratch so records that the server
                                    // no longer returns drop out.
                                    outsourcingList.clear();
                                    for (int i = 0; i < outsourcingArray.length(); i++) {
                                        JSONObject object = outsourcingArray.getJSONObject(i);
                                        PdaOutsourcingModel pdaOutsourcingModel = new PdaOutsourcingModel();
                                        pdaOutsourcingModel.setOutsourcId(object.getString("outsourcId"));
                                        pdaOutsourcingModel.setOutsourcName(object.getString("companyName"));
                                        pdaOutsourcingModel.setClockId(object.getString("clockId"));
                                        pdaOutsourcingModel.setSiteId(object.getString("siteId"));
                                        pdaOutsourcingModel.setEmployeeName(object.getString("employeeName"));
                                        pdaOutsourcingModel.setIdNumber(object.getString("idNumber"));
                                        pdaOutsourcingModel.setClockTime(object.getString("clockInTime"));
                                        outsourcingList.add(pdaOutsourcingModel);
                                    }
                                    // Required because the adapter shares outsourcingList and is
                                    // not otherwise told that it changed.
                                    userAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty reply still clears old rows, so a stale record
                                    // cannot supply a clockId to upEndUser.
                                    outsourcingList.clear();
                                    userAdapter.notifyDataSetChanged();
                                    if (isToast) {
                                        ToastUtil.showToast(EndSignActivity.this, "查询成功，签到信息为空");
                                    }
                                }
                            } else {
                                MySound.getMySound(EndSignActivity.this).playSound(1);
                                MySound.getMySound(EndSignActivity.this).Vibrate(500);
                                MyDialog.showDialogDiyMessage(jsonObject.optString("errMessage"),
                                        "我知道了", EndSignActivity.this, 0);
                            }
                        } catch (JSONException e) {
                            Log.e("EndSignActivity.QUERY_CONTRACTORS_CLOCK_INFO" + e.toString());
                            MySound.getMySound(EndSignActivity.this).playSound(1);
                            MySound.getMySound(EndSignActivity.this).Vibrate(500);
                            ToastUtil.showToast(EndSignActivity.this, "查询外包工签到信息解析异常" + e);
                        }
                    }
                });
    }

    //单个权限获取
    private void initPermissions() {
        // Cleared first so repeated calls do not pile up duplicates.
        permissionsList.clear();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (!permissionsList.isEmpty()) {
            // Only the missing permissions are requested, and the code goes on without waiting for
            // the answer.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST);
        }
        // 判断大于M时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断有没有"在顶层显示"权限
            boolean isCan = Settings.canDrawOverlays(getApplicationContext());
            if (!isCan) {
                // 不能显示到顶层->去设置"在顶层显示"权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // 跳转到设置界面
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        Log.d("------onDestroy");
        // Detaches this activity from the holder so no surface callbacks reach it after
        // destruction.
        surfaceHolder.removeCallback(this);  // 清除surface
        // Closes any open progress dialog so its window is not left attached to a destroyed
        // activity.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        // The adapter wraps outsourcingList directly; the layout manager below controls the
        // on-screen order.
        userAdapter = new CenterOutsourcingAdapter(R.layout.rv_outsourcing_item, outsourcingList, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        // With reversed layout, the last element of outsourcingList is drawn at the top.
        layoutManager.setReverseLayout(true);//列表翻转
        rvUserItem.setLayoutManager(layoutManager);
        rvUserItem.setAdapter(userAdapter);
    }
    private void initTitle() {
        titleText.setText("开始签退");
    }

    /**
     * Dispatches clicks by view id for the title bar buttons and the camera overlay controls.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.right_title_button:
                // The right title button only reminds the user to tap an ID card.
                ToastUtil.showToastAndSuond(this, "NFC外包签退请贴身份证！");
                break;
            case R.id.lv_photo_scan_black:
                // Leaves camera mode: the overlay is hidden and the list shown again.
                flPhotoScan.setVisibility(View.GONE);
                llCatalogueInfo.setVisibility(View.VISIBLE);
                if (camera != null) {
                    camera.stopPreview();
                    // Taking sfPhoto out of the layout destroys its surface, which triggers
                    // surfaceDestroyed to release the camera; tackPhoto adds the view back to
                    // reopen it.
                    surfaceLayout.removeView(sfPhoto);
                }
                // Reloads the list on return from the camera so later lookups use current records.
                getUserInfo(true);//获取签到信息
                break;
            case R.id.lv_photo_scan_flicker:
                // Toggles the flag and icon, then applies the new state straight to the open
                // camera through setFlicKer.
                if (openFlicKer) {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lightoff);
                    openFlicKer = false;
                    setFlicKer();
                } else {
                    lvPhotoScanFlicKer.setImageResource(R.drawable.photograph_icon_lighton);
                    openFlicKer = true;
                    setFlicKer();
                }
                break;
            case R.id.lv_photo_scan_ok:
                if (isTakeOk) {
                    // With null shutter and raw callbacks, only the JPEG bytes reach
                    // pictureCallback.
                    camera.takePicture(null, null, pictureCallback);
                    isTakeOk = false;
                }
                break;
        }
    }

    /**
     * Shared end point for NFC and OCR. It builds a clock-off model for the site, rejects an empty
     * name or number and numbers that fail RegexTool.isIDCard, stamps the user and the current
     * device time, then takes the clockId of the first loaded record with the same ID number. For
     * example, if outsourcingList holds a record with that number and clockId "c1", the upload
     * carries "c1"; with no match the clockId stays null and nothing is sent.
     */
    private void upEndUser(String idNumber, String employeeName) {
        PdaOutsourcingModel pdaOutsourcingModel = new PdaOutsourcingModel();
        pdaOutsourcingModel.setSiteId(PrefTool.getString(this, "siteId", ""));
        pdaOutsourcingModel.setEmployeeName(employeeName);
        pdaOutsourcingModel.setIdNumber(idNumber);
        // Both fields are checked before the format test; the messages speak of re-photographing
        // even when the NFC path got here.
        if (pdaOutsourcingModel.getEmployeeName().equals("") || pdaOutsourcingModel.getIdNumber().equals("")) {
            ToastUtil.showToastAndSuond(this, "识别到身份证号码为空，请重新拍照识别");
            return;
        }
        if (!RegexTool.isIDCard(pdaOutsourcingModel.getIdNumber())) {
            ToastUtil.showToastAndSuond(this, "识别到身份证号码异常，请重新拍照识别");
            return;
        }
        pdaOutsourcingModel.setUserId(PrefTool.getString(this, "user_id", ""));
        // The clock-off time is the device's local clock, formatted by DateUtil.getDateTime.
        pdaOutsourcingModel.setClockTime(DateUtil.getDateTime(new Date()));
        // Only records already loaded by getUserInfo can match, so this relies on the list being
        // current.
        for (PdaOutsourcingModel p : outsourcingList) {
            if (p.getIdNumber().equals(pdaOutsourcingModel.getIdNumber())) {
                pdaOutsourcingModel.setClockId(p.getClockId());
                break;
            }
        }
        // Shown before the clockId check, so a card with no record gets this toast and then the
        // error toast.
        ToastUtil.showToast(this, "识别成功");
        if (pdaOutsourcingModel.getClockId() == null) {
            ToastUtil.showToastAndSuond(this, "识别到身份证号码无签到记录无法签退，请检查");
            return;
        }
        // Validation passed and a record matched, so the clock-off is uploaded.
        postEndUserinfo(pdaOutsourcingModel);
    }
    /**
     * Uploads one clock-off record as a single-element clockInfo array; the ID number is not sent,
     * and the record is identified by clockId together with the site and employee name.
     */
    private void postEndUserinfo(PdaOutsourcingModel pdaOutsourcingModel) {
        Map<String, String> map1 = new HashMap<>();
        JSONObject paramJson = null;
        try {
            paramJson = new JSONObject();
            JSONArray transfersListArray = new JSONArray();
            JSONObject transfersListObj = new JSONObject();
            transfersListObj.put("siteId", pdaOutsourcingModel.getSiteId());
            transfersListObj.put("employeeName", pdaOutsourcingModel.getEmployeeName());
            transfersListObj.put("userId", pdaOutsourcingModel.getUserId());
            transfersListObj.put("clockTime", pdaOutsourcingModel.getClockTime());
            transfersListObj.put("clockId", pdaOutsourcingModel.getClockId());
            transfersListArray.put(transfersListObj);
            paramJson.put("clockInfo", transfersListArray);
            // The existing comment gives 1 as the end-of-shift type, which is what makes this
            // request a clock-off.
            paramJson.put("clockType", 1);//上下班类型：0上班，1下班
            String signSource = paramJson.toString() + Common.ztoKey;
            map1.put("param", paramJson.toString());
            String data_digest = Base64.encryptBASE64(MD5.encryptMD5(signSource.getBytes())).trim();
            map1.put("data_digest", data_digest);
            map1.put("service_code", "UPLOAD_CONTRACTORS_CLOCK_INFO");
        } catch (Exception e) {
            Log.e("EndSignActivity.postTrayBillList" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_CONTRACTORS_CLOCK_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl,
                map1, new OkhttpUtil.OkCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        MySound.getMySound(EndSignActivity.this).playSound(1);
                        MySound.getMySound(EndSignActivity.this).Vibrate(500);
                        ToastUtil.showToast(EndSignActivity.this, "外包工签到失败，网络请求异常");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optBoolean("status")) {
                                MySound.getMySound(EndSignActivity.this).playSound(0);
                                ToastUtil.showToast(EndSignActivity.this, pdaOutsourcingModel.getEmployeeName() + "签退成功");
                                // On success the list is reloaded silently (isToast false), so the
                                // screen shows whatever the server now returns.
                                getUserInfo(false);//获取签到信息
                            } else {
                                MySound.getMySound(EndSignActivity.this).playSound(1);
                                MySound.getMySound(EndSignActivity.this).Vibrate(500);
                                // An error message for a single entry, read from the first
                                // element's "errMassage" field, is preferred; otherwise the
                                // top-level errMessage is shown.
                                JSONArray dateArray = object.optJSONArray("date");
                                if (dateArray != null && dateArray.length() > 0) {
                                    MyDialog.showDialogDiyMessage(dateArray.optJSONObject(0)
                                            .optString("errMassage"), "我知道了", EndSignActivity.this, 0);
                                } else {
                                    MyDialog.showDialogDiyMessage(object.optString("errMessage"), "我知道了", EndSignActivity.this, 0);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("EndSignActivity.UPLOAD_CONTRACTORS_CLOCK_INFO" + e.toString());
                            MySound.getMySound(EndSignActivity.this).playSound(1);
                            MySound.getMySound(EndSignActivity.this).Vibrate(500);
                            ToastUtil.showToast(EndSignActivity.this, "外包工签退解析异常" + e);
                        }
                    }
                });
    }
    /**
     * Called from onCreate; the token arrives asynchronously, so a photo recognised before it
     * lands is sent with whatever auth holds.
     */
    public void getAuth() {
        getMyAuth("YOUR_API_KEY","YOUR_SECRET_KEY");
    }
    public void getMyAuth(String AK,String SK) {
        // 获取token地址
        String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
        // The credentials are appended to the query string as given, without URL-encoding.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + AK
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + SK;
        OkhttpUtil.getInstance().doGet(getAccessTokenUrl, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception exception) {
                ToastUtil.showToastAndSuond(EndSignActivity.this, "获取百度auth超时");
            }
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if the reply has no access_token, for example an error
                    // body; the failure toast is shown and auth keeps its earlier value.
                    auth = jsonObject.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastAndSuond(EndSignActivity.this, "获取百度auth失败");
                }
            }
        });
    }
    // 识别身份证正面
    private String idCard(final String filePath) {
        // Shows a spinner, reads the saved JPEG, Base64-encodes it and URL-encodes it into a form
        // body, then posts it to the ID-card-front OCR endpoint on a new thread. The reply comes
        // back through mHandler with what set to 1; the returned value is always null, and the
        // caller ignores it.
        Log.d("ocr: 开始");
        // An existing dialog, such as the one savephoto left behind, is reused and given new text.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle("OCR识别");
        progressDialog.setMessage("正在识别中请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Uses the system alert window type, which depends on the overlay permission requested in
        // initPermissions.
        progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        progressDialog.show();
        try {
            byte[] imgData = FileUtil.readFileByBytes(filePath);
            String imgStr = Base64Util.encode(imgData);
            // 识别身份证正面的url
            String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard";
            String param = "id_card_side=" + "front" + "&image=" + URLEncoder.encode(imgStr, "UTF-8");
            // The token is captured when this method runs, so a later token does not affect a
            // request already started.
            String accessToken = auth;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs off the UI thread; the result is handed to the main thread through
                        // mHandler instead of touching views here.
                        String result = HttpUtil.post(url, accessToken, param);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                        // Toasts must be shown on the UI thread, hence runOnUiThread.
                        runOnUiThread(() -> ToastUtil.showToastAndSuond(EndSignActivity.this, "身份证识别失败，请重试"));
                    }
                }
            }).start();
        } catch (Exception e) {
            // Covers failures before the thread starts, such as reading the file or encoding;
            // these are only logged.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Built during field initialisation on the main thread, so this no-argument-looper Handler
     * delivers messages on the main looper, where the UI can be updated.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    String str = (String) msg.obj;
                    Log.d("ocr: 结束" + str);
                    // A quick substring test before parsing: both field labels must appear
                    // somewhere in the reply, or the user is asked to retry.
                    if (str.contains("公民身份号码") && str.contains("姓名")) {
                        try {
                            JSONObject obj = new JSONObject(str);
                            // words_result maps each recognised field label to an object whose
                            // "words" holds the text.
                            JSONObject wordsResultObj = obj.getJSONObject("words_result");
                            //公民身份号码
                            JSONObject identityObj = wordsResultObj.getJSONObject("公民身份号码");
                            //姓名
                            JSONObject nameObj = wordsResultObj.getJSONObject("姓名");
                            String identityNumber = identityObj.getString("words");
                            String name = nameObj.getString("words");
                            // Hands off to the same validation and lookup as the NFC path.
                            upEndUser(identityNumber,name);
                        } catch (JSONException e) {
                            // A reply that passes the substring test but has an unexpected
                            // structure is only logged, with no message to the user.
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtil.showToastAndSuond(EndSignActivity.this, "未识别到身份证姓名或者身份证号，请重试");
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * Writes data to photosavepath + photoname, so the directory path must end with a separator.
     * It returns the full path on success, "error" on any exception, and null when external
     * storage is not mounted; pictureCallback proceeds only on a real path.
     */
    public String savephoto(final String photosavepath, final String photoname, final byte[] data) {
        String photoresultBool = null;
        try {
            // A new dialog replaces the field on every call, and idCard later reuses this
            // instance.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("保存图片");
            progressDialog.setMessage("图片保存中请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
            // Without mounted external storage nothing is written and null is returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File imageDir = new File(photosavepath);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                // An existing file with the same name is overwritten.
                FileOutputStream files = new FileOutputStream(photosavepath + photoname);
                try {
                    files.write(data);
                } finally {
                    files.close();
                }
                files.flush();
                photoresultBool = photosavepath + photoname;
            }
        } catch (Exception ex) {
            photoresultBool = "error";
            ex.printStackTrace();
        } finally {
            // The dialog is dismissed on every path, including failures.
            progressDialog.dismiss();
        }
        return photoresultBool;
    }

    /**
     * Handles each captured JPEG: it restarts the preview, re-enables the shutter, replaces the
     * previous scan file and, if saving worked, starts OCR.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, final Camera camera) {
            // The preview stops after takePicture, so it is restarted here so the user can aim
            // again.
            camera.startPreview();
            isTakeOk = true;
            // Clears the previous capture at the fixed path before the new one is written there.
            DeleteFileUtil.deleteDirectory(Files.photoPath + "PhotoIdCardScan/" + "1.jpg");
            String photoId = savephoto(Files.photoPath + "PhotoIdCardScan/", "1.jpg", data);
            if (photoId != null && !"error".equals(photoId)) {
                idCard(photoId);
            }
        }
    };
    /**
     * Enters camera mode: attaching sfPhoto creates its surface, which opens the camera in
     * surfaceCreated; the child-count check stops the view from being added twice.
     */
    public void tackPhoto() {
        // 显示拍照界面并开启预览
        if (surfaceLayout.getChildCount() == 0) {
            surfaceLayout.addView(sfPhoto);
        }
        llCatalogueInfo.setVisibility(View.GONE);
        flPhotoScan.setVisibility(View.VISIBLE);
        // When the camera is already open, this only resumes the preview.
        if (camera != null) {
            camera.startPreview();
        }
    }
    /***
     * 闪光灯设置
     */
    private void setFlicKer() {
        // Requires an open camera; this is reached only from the flash button while the overlay is
        // shown.
        Camera.Parameters mParams = camera.getParameters();
        if (openFlicKer) {
            mParams.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            mParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(mParams);
    }
    private void setCameraParameters() {
        // Sets preview and picture sizes, JPEG quality and format, focus mode and flash in one
        // pass, then applies them all in a single setParameters call.
        Camera.Parameters parameters = camera.getParameters();// 获取各项参数
        // The first supported preview size is used as is, whatever its aspect ratio.
        Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);// 获取预览大小
        parameters.setPreviewSize(previewSize.width, previewSize.height);// 设置预览大小
        // 设置保存的图片尺寸
        List<Camera.Size> list = parameters.getSupportedPictureSizes();// 获取支持的图片尺寸
        Camera.Size previewSize2;
        // Takes the middle entry of the supported picture sizes: for example, 9 sizes gives index
        // 9 >> 1 = 4, and 1 size gives index 0.
        previewSize2 = list.get(list.size() >> 1);// 获取设置的尺寸
        if (previewSize2 != null)
            parameters.setPictureSize(previewSize2.width, previewSize2.height);
        // Quality is set both through the typed setter and the raw "jpeg-quality" key, to the same
        // value.
        parameters.setJpegQuality(49);
        parameters.set("jpeg-quality", 49);
        parameters.setPictureFormat(ImageFormat.JPEG);
        // The device id is upper-cased, so the check ignores case; only that device gets
        // continuous-picture focus and all others use continuous-video focus.
        if("H8".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())){
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // 闪光模式
        if (openFlicKer) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open(); //获取摄像头
        setCameraParameters();
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Rotates only the on-screen preview for portrait; the JPEG bytes passed to
            // pictureCallback are not rotated by this.
            camera.setDisplayOrientation(90);
            camera.startPreview();   // 开启预览
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears any preview callback and stops the preview before releasing the camera.
        camera.setPreviewCallback(null); // 关闭预览的回调
        camera.stopPreview();
        // 释放摄像头
        camera.release();
        camera = null;
    }
}
