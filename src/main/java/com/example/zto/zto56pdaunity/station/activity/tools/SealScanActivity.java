/*
 * Collects handover-list numbers and seal numbers for a departing vehicle, lets the user
 * photograph it, and uploads everything in one signed form post. A handover number comes from the
 * intent extra, the add button or a scan, and is appended only after a server query returns status
 * true. Seal numbers are checked against a pattern and for duplicates, then added locally. Photos
 * are saved by a separate screen into a folder held in imageFilePath, and the result callback
 * lists that folder to fill a horizontal thumbnail strip. Upload needs both lists non-empty and a
 * photo folder with files; on success the lists and the strip are cleared and the folder is
 * deleted.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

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
 * 封签发车
 */

public class SealScanActivity extends BaseActivity implements View.OnClickListener {

    //封签发车
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;

    /**
     * Each list view shows its list through an EwbsORSealCheckAdapter, and all view fields are
     * filled by SealScanActivity_ViewBinding when onCreate calls ButterKnife.bind.
     */
    ListView lvEwbsList;
    ListView lvSealList;

    Button btnEwbsNoAdd;
    EditText etReceipScan;
    /**
     * The seal field is disabled in initUI, so seal numbers arrive only through onScan.
     */
    EditText etSealScan;
    Button btnUpload;
    TextView tvEwbsScanCount;
    RecyclerView imageRecycler;

    Button btnPhoto;

    private EwbsORSealCheckAdapter ewbsAdapter;
    private EwbsORSealCheckAdapter sealAdapter;
    /**
     * The adapters wrap these same list objects, so each change must be followed by
     * notifyDataSetChanged; the handover order is also the order of the uploaded ewbsList array.
     */
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    private ArrayList<String> sealInfoList = new ArrayList<>();

    private ProblemRecyclerGridViewAdapter problemAdapter;
    /**
     * Holds full paths built as imageFilePath plus a file name; problemAdapter keeps this same
     * object, so it is cleared and refilled in place, never replaced.
     */
    private List<String> filePathLsit = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * Empty until the first camera launch, which points it at a new folder named from the current
     * time in milliseconds.
     */
    private String      imageFilePath = ""; //图片文件路径
    /**
     * Set by the upload click and reused by sealScanUpload to list the photos and by the success
     * callback to delete the folder.
     */
    private File        file;
    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal_scan);
        // Binding must come first, because initTitle and initUI use the views; initTitle may add a
        // handover number before initAdapter wraps the list.
        ButterKnife.bind(this);
        initTitle();
        initUI();
        initAdapter();
    }

    //title头部
    public void initTitle() {
        leftBtn.setOnClickListener(this);
        titleText.setText("封签发车");
        rightBtn.setVisibility(View.INVISIBLE);

        // A number passed in the "ewbsList" extra is added without the pattern check or the server
        // query that querySeal applies.
        String ewbsNo = getIntent().getStringExtra("ewbsList");
        if (ewbsNo != null) {
            ewbsInfoList.add(ewbsNo);
        }
    }

    public void initUI() {
        btnEwbsNoAdd.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        etSealScan.setEnabled(false);
    }


    //初始化交接单和封签列表adapter
    public void initAdapter() {
        // The callback given to the adapter writes the handover count into the label, e.g. two
        // entries show "已扫描：2".
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this,
                changed -> tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size()));
        lvEwbsList.setItemsCanFocus(true);
        lvEwbsList.setAdapter(ewbsAdapter);

        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this,
                changed -> tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size()));
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_ewbsno_add:
                // Typed text is trimmed and sent through the same validation and query as a
                // scanned code.
                String ewbsNo = etReceipScan.getText().toString().trim();
                querySeal(ewbsNo);
                break;
            case R.id.btn_photo:
                // Photos can be taken only once at least one handover number and one seal number
                // exist.
                if ( ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "交接单号或封签号不能为空");
                } else {
                    checkPermission();
                }
                break;
            case R.id.btn_upload:
                if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "交接单号或封签号不能为空");
                }else {
                    file = new File(imageFilePath);
                    // Upload also requires the photo folder to exist and to contain at least one
                    // file.
                    if ( !file.exists() || file.list().length == 0 ) {
                        MySound.getMySound(this).playSound(1);
                        MySound.getMySound(this).Vibrate(500);
                        ToastUtil.showToast(this, "请拍摄图片");
                    } else {
                        sealScanUpload();// 上传封签扫描数据和图片
                    }
                }

                break;

        }
    }


    @Override
    public void onScan(String code) {
        super.onScan(code);

        // Codes that match the handover pattern are queried; everything else is treated as a seal
        // candidate, and disposeSeal rejects anything that fails the seal pattern.
        if (RegexTool.isEwbsListNo(code)) {
            etReceipScan.setText(code);
            querySeal(code);
        }else{
            etSealScan.setText(code);
            disposeSeal(code);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ewbsInfoList.clear();
        sealInfoList.clear();
    }


    //封签list中添加封签号
    public void disposeSeal(final String sealNo) {
        // Errors use sound 1 with a 500 ms vibration, while duplicates use sound 3 with no
        // vibration, the same split querySeal uses.
        if (!RegexTool.isSiteSeal(sealNo)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的封签号");
            return;
        }

        // Linear duplicate check over the seal list; an exact string match rejects the scan and
        // leaves the list as it is.
        for (String s : sealInfoList ) {
            if (sealNo.equals(s)) {
                MySound.getMySound(this).playSound(3);
                ToastUtil.showToast(this, "封签号重复");
                return;
            }
        }

        //添加到封签扫描list中
        sealInfoList.add(sealNo);
        sealAdapter.notifyDataSetChanged();
        etSealScan.setText("");
    }

    //检查相机权限后跳转拍照
    public void checkPermission() {
        String permissionString = Manifest.permission.CAMERA;
        String[] strings = {permissionString};
        // Without camera permission this call only requests it under request code 1, and nothing
        // is launched, so the user has to press the button again.
        int i = ActivityCompat.checkSelfPermission(this, permissionString);
        if (i == PackageManager.PERMISSION_GRANTED) {
            // Each launch starts a new folder, so later checks and uploads read only the photos of
            // the latest session.
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            // The camera screen is limited to 3 photos and returns under request code 1.
            intent.putExtra("maxPhoto", 3);
            startActivityForResult(intent, 1 );
        }
        if (i != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, strings, 1);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so a return from the camera or from the review screen both
        // refresh the strip, and only when the result code is 3.
        if ( resultCode == 3 ) {
            String[] files = new File(imageFilePath).list();
            // File.list() returns null if the folder does not exist, which is handled here like an
            // empty folder.
            if (  files != null && files.length > 0 ) {
                refreshRecyclerView(files);
            } else {
                filePathLsit.clear();
                if (problemAdapter != null)
                    problemAdapter.notifyDataSetChanged();
            }
        }

	}

    private void refreshRecyclerView(String[] files) {
        filePathLsit.clear();
        // Paths are joined by plain concatenation, so imageFilePath must end with a separator:
        // folder ".../x/" and "a.jpg" give ".../x/a.jpg".
        for (String e : files) {
            filePathLsit.add(imageFilePath + e);
        }
//		        加载适配器
        if (problemAdapter == null) {
            initRecyclerView();
        } else {
            problemAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
//		        加载适配器
        problemAdapter = new ProblemRecyclerGridViewAdapter(R.layout.problem_recyclerview_item, filePathLsit);
        problemAdapter.openLoadAnimation(1);
//		        设置单个图片点击事件
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SealScanActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1 );
            }
        });
//		        设置横向排列
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.canScrollHorizontally();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
//		        绑定适配器
        imageRecycler.setAdapter(problemAdapter);
        // Opens the review screen at the first photo when the folder has files, otherwise reports
        // that photos are needed.
        imageRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] files = new File(imageFilePath).list();
                if ( files != null && files.length > 0 ) {
                    Intent intent = new Intent(SealScanActivity.this, ReviewPhotoActivity.class);
                    intent.putExtra("position", 0 );
                    intent.putExtra("path", imageFilePath);
                    startActivityForResult(intent, 1 );
                } else {
                    ToastUtil.showToast(SealScanActivity.this, "请先拍摄照片");
                    MySound.getMySound(SealScanActivity.this).playSound(1);
                    MySound.getMySound(SealScanActivity.this).Vibrate(500);
                }

            }
        });
    }

    //查询交接单号并添加到交接单list中
    private void querySeal(final String ewbsNo) {
        //验证交接单号
        if (! RegexTool.isEwbsListNo(ewbsNo) ) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的交接单号");
            return;
        }

        //交接单重复
        for (String e : ewbsInfoList) {
            if (ewbsNo.equals(e)) {
                MySound.getMySound(this).playSound(3);
                ToastUtil.showToast(this, "交接单重复");
                return;
            }
        }

        Map<String, String> param = new HashMap<String, String>();
        try {
            JSONObject params = new JSONObject();
            params.put("createdby", PrefTool.getString(this, "user_id", ""));
            params.put("ewbsList", ewbsNo );
            params.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The signature is the JSON string with Common.ztoKey appended, hashed with MD5,
            // Base64-encoded and trimmed; the same params.toString() goes into "param", so the
            // server can rebuild the signed string.
            String sign = params.toString() + Common.ztoKey;
            param.put("param", params.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            param.put("service_code", "QUERY_RECEIPT_NO");

        } catch ( Exception e ) {
            Log.e("SealScanActivity.querySeal" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_RECEIPT_NO参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SealScanActivity.this).playSound(1);
                MySound.getMySound(SealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(SealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException if "status" is missing or not a boolean,
                    // which sends control to the catch below.
                    if (jsonObject.getBoolean("status")) {
                        etReceipScan.setText("");
                        ewbsInfoList.add(ewbsNo);
                        tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
                        ewbsAdapter.notifyDataSetChanged();
                    } else {
                        MySound.getMySound(SealScanActivity.this).playSound(1);
                        MySound.getMySound(SealScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(SealScanActivity.this, jsonObject.getString("errMessage"));
                    }

                } catch (JSONException e) {
                    Log.e("SealScanActivity.querySeal" + e.toString());
                    MySound.getMySound(SealScanActivity.this).playSound(1);
                    MySound.getMySound(SealScanActivity.this).Vibrate(500);
                    // The toast includes the raw response text to help diagnose malformed replies.
                    ToastUtil.showToast(SealScanActivity.this, "封签号查询" + response + "异常" + e );
                }
            }
        });

    }

    //上传封签扫描数据和图片
    private void sealScanUpload() {

        Map<String, String> param = new HashMap<String, String>();
        try {
            JSONObject params = new JSONObject();

            // One timestamp is reused for pullTime, createdTime and uploadTime, so all three are
            // equal.
            String headTime = DateUtil.getDateTime(new Date());
            JSONArray ewbs = new JSONArray();
            for (String e : ewbsInfoList) {
                ewbs.put(e);
            }
            JSONArray seal = new JSONArray();
            for (String e : sealInfoList) {
                seal.put(e);
            }
            params.put("ewbsList", ewbs);
            params.put("sealList", seal);

            //添加图片列表参数
            JSONArray picJsons = new JSONArray();
            String[] files = file.list();
            // Every photo file is read from disk and sent as Base64 text in the request body.
            for (String e : files) {
                JSONObject picJson = new JSONObject();
                picJson.put("fileName", e);
                picJson.put("fileString", Files.imageForBase64(imageFilePath + e));
                picJsons.put(picJson);
            }

            params.put("images", picJsons);
            params.put("pullTime", headTime);                                               //领取时间
            params.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));         //设备类型
            params.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            params.put("createdBy", PrefTool.getString(this, "user_id", ""));               //账号
            params.put("siteId", PrefTool.getString(this, "siteId", ""));                   //网点id
            params.put("createdTime", headTime);                                            //创建时间
            params.put("uploadTime", headTime);

            // "param" is serialized with the images included, before they are removed, so the
            // request carries the pictures but the signature covers only the other fields.
            param.put("param", params.toString());
            //签名不含图片数据
            params.remove("images");
            String sign = params .toString() + Common.ztoKey;
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(sign.getBytes())).trim());
            param.put("service_code", "QUERY_SEALSTART");

        } catch (Exception e) {
            Log.e("SealScanActivity.sealScanUpload" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SEALSTART参数异常,请联系管理员");
            return;
        }


        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SealScanActivity.this).playSound(1);
                MySound.getMySound(SealScanActivity.this).Vibrate(500);
                ToastUtil.showToast(SealScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success both lists are emptied, the strip is cleared and the photo folder
                    // is removed; imageFilePath still names that folder, so a further upload stops
                    // at the photo check until new photos are taken.
                    if (jsonObject.getBoolean("status")) {
                        ewbsInfoList.clear();
                        sealInfoList.clear();
                        ToastUtil.showToast(SealScanActivity.this, jsonObject.getString("date"));
                        // An empty array clears filePathLsit; if no adapter exists yet, this
                        // builds one over the empty list.
                        refreshRecyclerView( new String[0] );
                        ewbsAdapter.notifyDataSetChanged();
                        sealAdapter.notifyDataSetChanged();
                        if ( file.exists() ) {
                            FileUtil.deleteFile(file);
                        }
                    } else {
                        MySound.getMySound(SealScanActivity.this).playSound(1);
                        MySound.getMySound(SealScanActivity.this).Vibrate(500);
                        // optString yields an empty string when "errMessage" is missing, whereas
                        // querySeal's getString would throw into its catch block.
                        ToastUtil.showToast(SealScanActivity.this, "封签扫描" +jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("SealScanActivity.sealScanUpload" + e.toString());
                    MySound.getMySound(SealScanActivity.this).playSound(1);
                    MySound.getMySound(SealScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(SealScanActivity.this, "封签封签扫描" + response + "异常" + e );
                }
            }
        });

    }


}
