package com.example.zto.zto56pdaunity.contre.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.contre.dialog.BottomDialog;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSetCageDB;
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
import com.example.zto.zto56pdaunity.tool.diyview.NoScrollListview;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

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
 * 实时 装车操作
 */
public class RealTimeLoadingActivity extends BaseActivity {

    //是否是对接项目
    private boolean isProject = false;

    private CargoTimeDialog fileUploadDialog;
    private LinearLayoutManager linearLayoutManager;
    private ProblemRecyclerGridViewAdapter problemAdapter;
    private EwbsORSealCheckAdapter sealAdapter;
    private List<String> filePathLsit = new ArrayList<>();
    private RecyclerView imageRecycler;
    private EditText etFileNo;
    private String imageFilePath = "", carNum, truckLine;//图片地址,车牌，线路标识
    private File file;
    private String trunkNum, cageNum; //接包干单号或车单号,编码，笼车编码
    private EditText etSealScan;
    private ArrayList<String> sealInfoList = new ArrayList<>();
    private BottomDialog bottomDialog;
    private boolean isReceipt;//是否签收中包含 铁皮柜封签回执
    private String ewbsList;
    private boolean isInventoryCheck = false;//是否为盘库校验


    /**
     * 封签，交接单号扫码
     */
    private void infoSealScanDialog() {
        View sealCheck = getLayoutInflater().inflate(R.layout.cargo_seal_scan_dialog, null);
        imageRecycler = (RecyclerView) sealCheck.findViewById(R.id.image_recycler);
        Button btnPhoto = (Button) sealCheck.findViewById(R.id.btn_photo);
        Button btnUpload = (Button) sealCheck.findViewById(R.id.btn_upload);
        etSealScan = (EditText) sealCheck.findViewById(R.id.et_seal_scan);
        NoScrollListview sealListview = (NoScrollListview) sealCheck.findViewById(R.id.lv_seal_item);
        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, new EwbsORSealCheckAdapter.RemoveListener() {
            @Override
            public void onDataChanged(boolean dataChanged) {
            }
        });
        sealListview.setItemsCanFocus(true);
        sealListview.setAdapter(sealAdapter);
        bottomDialog = new BottomDialog(this, 0, 0, sealCheck, R.style.DialogTheme);
        bottomDialog.show();
        // Outside touches and the default back handling do not close the dialog. It closes only
        // through the key listener above or after a successful upload.
        bottomDialog.setCancelable(false);
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key-down events are passed to the activity so scanner keys still reach onKeyDown
                // while the dialog holds focus.
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        RealTimeLoadingActivity.this.onKeyDown(keyCode, event);
                        break;
                    case KeyEvent.ACTION_UP:
                        // Back on key-up resets all seal and photo state and closes the dialog.
                        // Returning true consumes the event so the activity does not also handle
                        // it.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            //清空适配器
                            problemAdapter = null;
                            sealAdapter = null;
                            filePathLsit.clear();
                            imageFilePath = "";
                            file = null;
                            sealInfoList.clear();
                            etSealScan.clearFocus();
                            etSealScan.setFocusable(false);// 去焦点
                            if (bottomDialog != null) {
                                if (bottomDialog.isShowing()) {
                                    bottomDialog.dismiss();
                                }
                                bottomDialog.cancel();
                            }
                            return true;
                        }
                        RealTimeLoadingActivity.this.onKeyUp(keyCode, event);
                        break;
                }
                return false;
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sealInfoList.isEmpty()) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "交接单号或铁皮箱封签号不能为空");
                    return;
                }
                // The upload reads photos through this field, so it must be set before
                // sealCheckUpload is called.
                file = new File(imageFilePath);
                // Uploading needs the photo folder to exist and hold at least one entry.
                if (!file.exists() || file.list().length == 0) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "请拍摄图片");
                    return;
                }
                sealCheckUpload();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sealInfoList.isEmpty()) {
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "铁皮箱封签号不能为空");
                    return;
                }
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                checkPermission();
            }
        });
        imageRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] list = new File(imageFilePath).list();
                if (null != list && list.length > 0) {
                    Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("path", imageFilePath);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "请先拍摄照片");
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    /**
     * 交接单号,封签数据上传
     */
    private void sealCheckUpload() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            DateUtil.getDateTime(new Date());
            JSONArray jsonArray = new JSONArray();//装车交接单号 是用 ewbsList
            jsonArray.put(ewbsList);
            jsonObject.put("ewbsListNos", jsonArray);
            // Only the first scanned seal is sent as sealNo.
            jsonObject.put("sealNo", sealInfoList.get(0));//封签号
            JSONArray jsonArray1 = new JSONArray();//图片集合
            for (String fileName : file.list()) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("fileName", fileName);//图片名称
                // The full path is built by plain concatenation, so imageFilePath must end with a
                // separator.
                jsonObject1.put("fileString", Files.imageForBase64(imageFilePath + fileName));//实际数据
                jsonArray1.put(jsonObject1);
            }
            jsonObject.put("images", jsonArray1);

            jsonObject.put("operatingFlag", "1");
            // Here userId and siteId are sent as strings, with "" as the default.
            // postTrunkNumUpload sends them as numbers.
            jsonObject.put("userId", PrefTool.getString(this, "user_id", ""));//用户ID
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));//单位ID
            String param = jsonObject.toString();
            params.put("param", param);
            // The digest is computed without the images, but the param is added to the map before
            // this removal, so the uploaded param still carries them. Moving this removal above
            // the params.put call would upload the record with no images.
            jsonObject.remove("images");//data_digest不需要图片
            String key = jsonObject.toString() + Common.ztoKey;//用于签名验证
            String data_digest;
            // The signature is the MD5 of the JSON text followed by Common.ztoKey, Base64 encoded
            // and trimmed. The server needs the exact same JSON text, so keys must not be added or
            // reordered between building the digest and building the param.
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();

            params.put("data_digest", data_digest);
            params.put("service_code", "UPLOAD_METAL_TRUNK_TRACK_SEAL_NO");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.sealCheckUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SEAL_ARRAYIVE参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {//请求失败
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                ToastUtil.showToast(RealTimeLoadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only on success are the photos deleted and the seal list, image list and
                    // dialog cleared. On failure everything is kept so the user can retry.
                    if (jsonObject.getBoolean("status")) {
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                        sealInfoList.clear();
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        // An empty array clears the image list and refreshes the strip.
                        refreshRecyclerView(new String[0]);
                        sealAdapter.notifyDataSetChanged();
                        if (bottomDialog != null) {
                            if (bottomDialog.isShowing()) {
                                bottomDialog.dismiss();//关闭dialog
                            }
                            bottomDialog.cancel();
                        }
                    } else {
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(RealTimeLoadingActivity.this, "封签核对" + jsonObject.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("RealTimeLoadingActivity.sealCheckUpload" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "封签核对" + response + "异常" + e);
                }

            }
        });
    }

    /**
     * 拍照前检验相机权限
     */
    public void checkPermission() {
        String[] permissions = {
                Manifest.permission.CAMERA
        };
        // 验证是否许可权限
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // Each granted photo request starts a new folder named by the current time in
            // milliseconds. Photos in the earlier folder are no longer shown or uploaded.
            imageFilePath = Files.getPath(String.valueOf(new java.util.Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            // At most 3 photos are requested from the photo screen per folder.
            intent.putExtra("maxPhoto", 3);
            startActivityForResult(intent, 1);
        }
        // 如果没有授予权限 就请求用户授予
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 请求用户授予拍照权限
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取扫描结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // 处理扫描结果
            if (scanResult.getContents() != null) {//扫描完成回调
                String code = scanResult.getContents();
                // Any scan delivered through the camera result marks this as an inventory check.
                isInventoryCheck = true;
                if (code.contains("ZTOKY")) {
                    try {
                        // Only the text after the first '=' is parsed as JSON. For "a=b" indexOf
                        // gives 1, so parsing starts at index 2. With no '=' indexOf gives -1 and
                        // the whole string is parsed.
                        JSONObject jsonObject = new JSONObject(code.substring(code.indexOf("=") + 1));
                        String scanResult1 = jsonObject.optString("k4").replaceAll(" ", "").trim();
                        onScan(scanResult1);//上传单号 参数 二维码 中运单号
                    } catch (JSONException e) {
                        ToastUtil.showToastAndSuond(getApplicationContext(), "二维码解析异常" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    onScan(code.replaceAll(" ", "").trim());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            ToastUtil.showToast(this, "扫码无结果，请重试");
        }
        // 拍照返回的数据
        if (resultCode == 3) {
            String[] list = new File(imageFilePath).list();
            if (null != list && list.length > 0) {//图片加入
                refreshRecyclerView(list);
            } else {//清除所有照片，置空
                filePathLsit.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更图片加载适配器集合
     */
    private void refreshRecyclerView(String[] list) {
        // The list is rebuilt from the current folder listing, not appended to, so deleted photos
        // drop out.
        filePathLsit.clear();
        for (String fileName : list) {
            filePathLsit.add(imageFilePath + fileName);
        }
        // The adapter is created on the first photo result and reused after that until back resets
        // it.
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新图片见识
     */
    private void initRecyclerView() {
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);

            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
        imageRecycler.setLayoutManager(linearLayoutManager);
        imageRecycler.setAdapter(problemAdapter);
        // This replaces the click listener set when the dialog was built, with the same behavior.
        imageRecycler.setOnClickListener(v -> {
            String[] list = new File(imageFilePath).list();
            if (null != list && list.length > 0) {
                Intent intent = new Intent(RealTimeLoadingActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            } else {
                ToastUtil.showToast(RealTimeLoadingActivity.this, "请先拍摄照片");
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            }
        });
    }

    /**
     * 接包干单号或铁皮柜车单号上传 上传完成更新界面状态
     */
    private void postTrunkNumUpload() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            // Long.valueOf throws on a non-numeric pref value. The catch below then shows a toast
            // and no request is sent. A missing value becomes 0.
            jsonObj.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "0")));
            jsonObj.put("ewbsListNo", ewbsList);
            jsonObj.put("userId", Long.valueOf(PrefTool.getString(this, "user_id", "0")));
            jsonObj.put("barCode", trunkNum);
            jsonObj.put("carNo", carNum);
            jsonObj.put("truckLine", truckLine);
            jsonObj.put("trackStatus", 1);
            jsonArray.put(jsonObj);
            jsonObject.put("trackList", jsonArray);
            // Key and param are built from the same JSON object with nothing changed in between,
            // so here the digest covers the whole param.
            String key = jsonObject.toString() + Common.ztoKey;//用于签名验证
            String data_digest;
            String param = jsonObject.toString();
            params.put("param", param);
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(key.getBytes())).trim();
            params.put("data_digest", data_digest);
            params.put("service_code", "UPLOAD_FOLDER_TRACK");
        } catch (Exception e) {
            Log.e("RealTimeLoadingActivity.postTrunkNumUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UUPLOAD_FOLDER_TRACK参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {//请求失败
                ToastUtil.showToast(RealTimeLoadingActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String result) {//请求成功
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        if (fileUploadDialog != null) {
                            fileUploadDialog.dismiss();
                            fileUploadDialog.cancel();
                        }
                        taskTS();
                    } else {
                        ToastUtil.showToast(RealTimeLoadingActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                        MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("RealTimeLoadingActivity.postTrunkNumUpload" + e.toString());
                    ToastUtil.showToast(RealTimeLoadingActivity.this, "上传文件封条码，解析异常" + e.toString());
                    MySound.getMySound(RealTimeLoadingActivity.this).playSound(1);
                    MySound.getMySound(RealTimeLoadingActivity.this).Vibrate(500);
                }
            }
        });
    }

    @Override
    public void onScan(String billnum) {
        super.onScan(billnum);
        // Box barcodes are kept only while the file upload dialog is showing. Otherwise they fall
        // through to the seal and bill checks.
        if (RegexTool.isBox(billnum)) {
            if (null != fileUploadDialog && fileUploadDialog.isShowing()) {
                // Only the first 8 characters are shown, followed by "***". The full trimmed code
                // is kept in trunkNum for upload.
                etFileNo.setText(billnum.trim().substring(0, 8) + "***");
                trunkNum = billnum.trim();//包干，车笼条码
                return;
            }
        }
        // disposeSeal is evaluated before the focus check, so it runs for every seal scan while
        // isReceipt is true, even when the seal field is not focused. If any condition fails, the
        // code goes on to bill handling.
        if (RegexTool.isSeal(this, billnum) && isReceipt && disposeSeal(billnum)) {//封签号录入
            // Seals are added only while the seal field has focus. Closing the dialog removes
            // focus and focusability, so later seal scans are not added to the list.
            if (etSealScan != null && etSealScan.isFocused()) {
                sealInfoList.add(billnum);
                sealAdapter.notifyDataSetChanged();
                etSealScan.setText(billnum);
                return;
            }
        }
        if (isProject) {//是项目
            // In project mode only bills whose last four characters are "0001" are accepted. All
            // others are rejected before disposeBillNum is called.
            if (!billnum.substring(billnum.length() - 4, billnum.length()).equals("0001")) {
                ToastUtil.showToastAndSuond(this, "该菜单只能扫描蓝桥大零担0001子单，扫描其它子单无效");
                return;
            }
        }
        disposeBillNum(billnum, false);
    }

    /**
     * 选择笼车编码
     *
     * @param billnum code
     */
    private void selectCage(String billnum) {
        // A cage can be chosen only while no cage is active, and only if the local table does not
        // already hold it. A non-zero result means it was already used.
        if (cageNum == null) {
            long l = PdaSetCageDB.selectCageIsExist(billnum);
            if (l != 0) {
                ToastUtil.showToast(this, "该笼号已进行过集笼操作");
                return;
            }
            queryCage(billnum);
        } else {
            ToastUtil.showToast(this, "正在集笼操作中，不能扫描笼号");
        }
    }
}
