/*
 * Runs the seal check screen: a handover number is scanned or typed, and its seal data is fetched
 * from the server. Seal codes are then scanned and compared with that data, photos are taken into
 * a folder named from the time, and all of it is uploaded together. Scans arrive through onScan
 * and button taps through onClick, and both lead into querySeal for handover numbers and
 * disposeSeal for seals. The state is shared and must be filled in order: ewbsInfoList, then
 * sealList and sealInfoList, then the photo folder in imageFilePath, before upload is allowed.
 * Both server calls post a form holding the JSON param, a digest of it and a service code.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.EwbsORSealCheckAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterTaskModel;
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
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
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

public class SealCheckActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SealCheckActivity.class.getSimpleName();
    /**
     * These view fields start out null and are assigned by the ButterKnife binding call in
     * onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    EditText etReceipScan;
    EditText etSealScan;
    ListView lvEwbsList;//交接单
    ListView lvSealList;//封签
    Button btnSealAdd;//添加封签
    Button btnEwbsNoAdd;//查询封签
    Button btnUpload;//上传封签
    TextView tvEwbsScanCount;//运单统计
    RecyclerView imageRecycler;//照片列表
    Button btnPhoto;//拍照

    /**
     * Both adapters are built over the two list objects below, so those lists are only cleared and
     * refilled in place, never reassigned.
     */
    private EwbsORSealCheckAdapter ewbsAdapter, sealAdapter;
    private ArrayList<String> ewbsInfoList = new ArrayList<>();
    private ArrayList<String> sealInfoList = new ArrayList<>();
    /**
     * JSON text of the date object from the latest successful handover query, and null until then.
     * Each new query replaces it, so seals are matched only against the most recently queried
     * handover.
     */
    String sealList = null;
    /**
     * Full paths of the photos in the current folder. It backs the photo adapter, so it is cleared
     * and refilled in place.
     */
    private List<String> filePathLsit = new ArrayList<>();
    private ProblemRecyclerGridViewAdapter problemAdapter;
    /**
     * Photo folder path chosen on the latest photo tap. Photo file names are appended to it
     * directly to form full paths.
     */
    private String imageFilePath = "";
    /**
     * Set from imageFilePath when upload is tapped. sealCheckUpload and its success handler reuse
     * it to list and then delete the photos.
     */
    private File file;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the isTemu intent extra, which defaults to 0. Only the value 1 adds an isTemu flag
     * to the upload.
     */
    private int isTemu = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal_check);
        // The layout must be set before binding, because the lookups search it. Binding must come
        // before initTitle and the other init steps, since they use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initUI();
        initAdapter();

    }

    public void initTitle() {
        titleText.setText("封签核对");
        leftBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.INVISIBLE);
        isTemu = getIntent().getIntExtra("isTemu",0);

    }

    public void initUI() {
        etReceipScan.setOnClickListener(this);
        etSealScan.setOnClickListener(this);
        btnEwbsNoAdd.setOnClickListener(this);
        btnSealAdd.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
    }

    public void initAdapter() {
        // The adapter invokes this callback with an isDelete flag, and it refreshes the scanned
        // count from ewbsInfoList.size().
        ewbsAdapter = new EwbsORSealCheckAdapter(ewbsInfoList, this, isDelete -> {
            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        });
        lvEwbsList.setItemsCanFocus(true);
        lvEwbsList.setAdapter(ewbsAdapter);

        sealAdapter = new EwbsORSealCheckAdapter(sealInfoList, this, isDelete -> {
            tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
        });
        lvSealList.setItemsCanFocus(true);
        lvSealList.setAdapter(sealAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ewbsno_add:
                // Both add buttons send the trimmed field text through the same checks that a scan
                // goes through.
                querySeal(etReceipScan.getText().toString().trim());
                break;
            case R.id.btn_seal_add:// 封签
                disposeSeal(etSealScan.getText().toString().trim());
                break;
            case R.id.btn_photo:// 照片
                // Photos are only allowed once at least one handover number and one seal have been
                // recorded.
                if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                    MySound.getMySound(SealCheckActivity.this).playSound(1);
                    MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(SealCheckActivity.this, "交接单号或封签号不能为空");
                    return;
                }
                checkPermission();
                break;
            case R.id.btn_upload:// 上传
                if (ewbsInfoList.isEmpty() || sealInfoList.isEmpty()) {
                    MySound.getMySound(SealCheckActivity.this).playSound(1);
                    MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(SealCheckActivity.this, "交接单号或封签号不能为空");
                    return;
                }
                // The latest photo folder must exist and list at least one entry. Otherwise upload
                // stops with a prompt to take photos.
                file = new File(imageFilePath);
                if (!file.exists() || file.list().length == 0) {
                    MySound.getMySound(SealCheckActivity.this).playSound(1);
                    MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(SealCheckActivity.this, "请拍摄图片");
                    return;
                }
                sealCheckUpload();
                break;
            case R.id.left_title_button:
                finish();
                break;
            default:break;
        }
    }


    @Override
    public void onScan(String code) {
        super.onScan(code);
        // Codes that match the handover pattern go to querySeal, and every other code is treated
        // as a seal. The code is also shown in the matching field, which querySeal or disposeSeal
        // clears once it is accepted.
        if (RegexTool.isEwbsListNo(code)) {
            etReceipScan.setText(code);
            querySeal(code);
        } else {
            etSealScan.setText(code);
            disposeSeal(code);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both lists are emptied when the screen is destroyed, so nothing scanned here outlives
        // it.
        ewbsInfoList.clear();
        sealInfoList.clear();
    }

    public  void checkPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        int p = ActivityCompat.checkSelfPermission(this, (Manifest.permission.CAMERA));
        if (p == PackageManager.PERMISSION_GRANTED) {
            // Each granted tap takes a fresh path from the current time in milliseconds. Photos
            // from an earlier tap are then no longer listed or uploaded.
            imageFilePath = Files.getPath(String.valueOf(new Date().getTime()));
            Intent intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("folderPath", imageFilePath);
            intent.putExtra("light", false);
            intent.putExtra("maxPhoto", 3);
            // The camera screen gets the folder path, light set to false and a limit of 3 photos,
            // and its result comes back under request code 1.
            startActivityForResult(intent, 1);
        }
        // Without permission, only the request is made and no camera screen opens on this tap.
        if (p != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is handled and requestCode is ignored. Returns from the camera screen
        // and from the review screen, both started with code 1, therefore reload the folder
        // listing.
        if (resultCode == 3) {
            File file = new File(imageFilePath);
            String[] lits = file.list();
            // If the folder is missing or empty, the photo list is emptied so the strip shows
            // nothing.
            if (lits == null || lits.length <= 0) {
                filePathLsit.clear();
                if (problemAdapter != null) {
                    problemAdapter.notifyDataSetChanged();
                }
                return;
            }
            refreshRecyclerView(lits);
        }
    }

    private void refreshRecyclerView(String[] lits) {
        // Rebuilds the list in place from the folder listing, e.g. names a.jpg and b.jpg give
        // imageFilePath plus a.jpg and imageFilePath plus b.jpg. The adapter is created on first
        // use only, and after that a notify is enough.
        filePathLsit.clear();
        for (String s : lits) {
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
        problemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Tapping a photo opens the review screen at that index in the same folder, and its return
        // reloads the strip through onActivityResult.
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SealCheckActivity.this, ReviewPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("path", imageFilePath);
                startActivityForResult(intent, 1);
            }
        });
        linearLayoutManager = new LinearLayoutManager(SealCheckActivity.this);
        linearLayoutManager.canScrollHorizontally();
        // Horizontal layout, so the photos sit in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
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
        // Tapping the strip itself opens the review screen at the first photo, or prompts for
        // photos if the folder is missing or empty.
        imageRecycler.setOnClickListener(v -> {
            File file = new File(imageFilePath);
            String[] lits = file.list();
            if (lits == null || lits.length <= 0) {
                ToastUtil.showToast(SealCheckActivity.this, "请先拍摄照片");
                MySound.getMySound(SealCheckActivity.this).playSound(1);
                MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                return;
            }
            Intent intent = new Intent(SealCheckActivity.this, ReviewPhotoActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("path", imageFilePath);
            startActivityForResult(intent, 1);
        });
    }

    /**
     * Relies on onClick having checked both lists and set file to a folder with entries. The
     * payload carries both lists, each photo as its name plus Base64 content, and three time
     * fields set to the same moment. It also carries device, user and site values from
     * preferences, each an empty string if unset.
     */
    private void sealCheckUpload() {
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = null;
        try {
            JSONObject paramsJson = new JSONObject();
            String dateTime = DateUtil.getDateTime(new Date());
            JSONArray ewbsJsonArray = new JSONArray();
            for (String s : ewbsInfoList) {
                ewbsJsonArray.put(s);
            }
            JSONArray sealJsonArray = new JSONArray();
            for (String s : sealInfoList) {
                sealJsonArray.put(s);
            }
            paramsJson.put("ewbsList", ewbsJsonArray);
            paramsJson.put("sealList", sealJsonArray);
            JSONArray imageArray = new JSONArray();
            String[] picArray = file.list();
            // Each name in the folder becomes one image entry, read from imageFilePath plus that
            // name.
            for (String s : picArray) {
                String pathName = imageFilePath + s;
                jsonObject = new JSONObject();
                jsonObject.put("fileName", s);
                jsonObject.put("fileString", Files.imageForBase64(pathName));
                imageArray.put(jsonObject);
            }
            paramsJson.put("images", imageArray);
            paramsJson.put("arriveTime", dateTime);
            paramsJson.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            paramsJson.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));
            paramsJson.put("uploadType", "1");
            paramsJson.put("createdBy", PrefTool.getString(this, "user_id", ""));
            paramsJson.put("siteId", PrefTool.getString(this, "siteId", ""));
            paramsJson.put("createdTime", dateTime);
            paramsJson.put("uploadTime", dateTime);
            if (isTemu == 1) {
                paramsJson.put("isTemu", 1);
            }
            // param must be stored before images is removed below, or the uploaded param would
            // carry no photos.
            params.put("param", paramsJson.toString());
            // the digest is computed without the image data
            paramsJson.remove("images");
            // Digest is Base64 of the MD5 of the image-free JSON text followed by Common.ztoKey,
            // with surrounding whitespace trimmed.
            params.put("data_digest", Base64.encryptBASE64(
                    MD5.encryptMD5((paramsJson.toString() + Common.ztoKey).getBytes())).trim());
            params.put("service_code", "QUERY_SEAL_ARRAYIVE");
        } catch (Exception e) {
            Log.e("ImageShowActivity.sealCheckUpload" + e.toString());
            MySound.getMySound(SealCheckActivity.this).playSound(1);
            MySound.getMySound(SealCheckActivity.this).Vibrate(500);
            ToastUtil.showToast(SealCheckActivity.this, "QUERY_SEAL_ARRAYIVE参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(SealCheckActivity.this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SealCheckActivity.this).playSound(1);
                MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                ToastUtil.showToast(SealCheckActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        // On success, the photo folder is deleted. The shared centerTaskModelList
                        // has its old contents replaced with one model per handover number, both
                        // lists are emptied, and the screen moves to RtUnloadActivity and closes.
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                        CopyOnWriteArrayList<CenterTaskModel> list = new CopyOnWriteArrayList<>();
                        for (String s : ewbsInfoList) {
                            CenterTaskModel centerTaskModel = new CenterTaskModel();
                            centerTaskModel.setEwbsListNo(s);
                            list.add(centerTaskModel);
                        }
                        BusinessArrayList.centerTaskModelList.clear();
                        BusinessArrayList.centerTaskModelList.addAll(list);
                        ewbsInfoList.clear();
                        sealInfoList.clear();
                        // Here date is read as a string, while the query response reads date as an
                        // object.
                        ToastUtil.showToast(SealCheckActivity.this, "封签核对" + jsonObject.getString("date"));
                        Intent intent=new Intent(SealCheckActivity.this,RtUnloadActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // On refusal, nothing is cleared, so both lists and the photos stay for
                        // another attempt.
                        MySound.getMySound(SealCheckActivity.this).playSound(1);
                        MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                        ToastUtil.showToast(SealCheckActivity.this, "封签核对" + jsonObject.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ImageShowActivity.sealCheckUpload" + e.toString());
                    MySound.getMySound(SealCheckActivity.this).playSound(1);
                    MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                    // A response that is not valid JSON, or lacks status, is shown raw in the
                    // message.
                    ToastUtil.showToast(SealCheckActivity.this, "封签核对" + response + "异常" + e);
                }
            }
        });
    }

    /**
     * Checks run in this order: seal pattern, then duplicate in sealInfoList (softer sound, no
     * vibration), then that a handover has been queried. A duplicate is rejected even before any
     * handover exists.
     */
    public void disposeSeal(String code) {
        if (!RegexTool.isSiteSeal(code)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的封签号");
            return;
        }
        for (String s : sealInfoList) {
            if (code.equals(s)) {
                MySound.getMySound(this).playSound(3);
                ToastUtil.showToast(this, "封签号重复");
                return;
            }
        }
        if (sealList == null || ewbsInfoList.isEmpty()) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请先扫描交接单");
            return;
        }
        // The match is a substring search in the JSON text of the last query response, so a code
        // counts as found if it appears anywhere in that text. A mismatch only shows a dialog, and
        // execution goes on to add the seal.
        if (!sealList.contains(code)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            MyDialog.showDialogDiyMessage("交接单中封签号，与扫描封签号不一致，请核对情况！", "确定", this, 1);
        }
        sealInfoList.add(code);
        sealAdapter.notifyDataSetChanged();
        etSealScan.setText("");
    }

    /**
     * Bad patterns and numbers already in ewbsInfoList are rejected before any network call. A
     * number is only added to the list once the server answers with status true.
     */
    private void querySeal(final String code) {
        if (!RegexTool.isEwbsListNo(code)) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "请输入或扫描正确的交接单号");
            return;
        }
        for (String ewbsListNo : ewbsInfoList) {
            if (code.equals(ewbsListNo)) {
                MySound.getMySound(this).playSound(3);
                ToastUtil.showToast(this, "交接单重复");
                return;
            }
        }
        Map<String, String> param = new HashMap<>();
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("createdby", PrefTool.getString(this, "user_id", ""));
            paramsJson.put("ewbsList", code);
            paramsJson.put("siteId", PrefTool.getString(this, "siteId", ""));
            paramsJson.put("scanType", 0);
            String json = paramsJson.toString();
            // Digest is Base64 of the MD5 of the param JSON text plus Common.ztoKey, the same
            // scheme the upload uses.
            String dataDigest = json + Common.ztoKey;
            param.put("param", paramsJson.toString());
            param.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            param.put("service_code", "QUERY_SEAL_BYEBWS_LIST");
        } catch (Exception e) {
            Log.e(TAG + ".querySeal" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_SEAL_BYEBWS_LIST参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, param, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(SealCheckActivity.this).playSound(1);
                MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                ToastUtil.showToast(SealCheckActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        // Success records the number, updates the count and replaces sealList with
                        // the text of the date object, which later seal scans are matched against.
                        ewbsInfoList.add(code);
                        tvEwbsScanCount.setText("已扫描：" + ewbsInfoList.size());
                        ewbsAdapter.notifyDataSetChanged();
                        sealList = jsonObject.getJSONObject("date").toString();
                        etReceipScan.setText("");
                    } else {
                        MySound.getMySound(SealCheckActivity.this).playSound(1);
                        MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                        // The server's errMessage is shown as is, and the number is not added, so
                        // it can be scanned again.
                        ToastUtil.showToast(SealCheckActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG + ".querySeal" + e.toString());
                    MySound.getMySound(SealCheckActivity.this).playSound(1);
                    MySound.getMySound(SealCheckActivity.this).Vibrate(500);
                    ToastUtil.showToast(SealCheckActivity.this, "封签号查询" + response + "异常" + e);
                }
            }
        });
    }
}
