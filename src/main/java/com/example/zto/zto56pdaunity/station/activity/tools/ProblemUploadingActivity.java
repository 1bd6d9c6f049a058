/*
 * Lists problem-parcel records stored locally in PdaProblemScanDB and lets the user tick some or
 * all of them, then delete or upload the ticked ones. The select-all checkbox and
 * ProblemUploadAdapter's row callback share the mIsFromItem flag, so a change to the checkbox made
 * by a row does not re-tick every row. Deletion goes through a confirm dialog and is carried out
 * in dialogOnclick with request code 0. Upload packs each ticked record and its photos, as Base64,
 * into one signed form post; after a success or a malformed reply the list is reloaded from the
 * database.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaProblemScanDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.ProblemUploadAdapter;
import com.example.zto.zto56pdaunity.station.model.ProblemScan;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ProblemUploadingActivity extends BaseActivity implements View.OnClickListener {

    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;

    CheckBox cbAll;
    Button btnUpload;
    ListView lvProblem;

    private ProblemUploadAdapter adapter;
    /**
     * These rows are what the adapter shows, and their check flags are the only selection state
     * that delete and upload read; the list is reloaded from the database after each change.
     */
    private List<ProblemScan> problemScans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_uploading);
        ButterKnife.bind(this);
        initTitle();
        initUI();
        // initAdapter runs after initUI, so the checkbox listener is already registered; because
        // that listener calls adapter.notifyDataSetChanged, initAdapter creates the adapter before
        // its own setChecked call.
        initAdapter();

    }

    /**
     * 状态栏返回键、删除键的初始化
     */
    public void initTitle() {
        titleText.setText("问题件上传");
        leftBtn.setOnClickListener(this);//返回键的注册
        rightBtn.setVisibility(View.VISIBLE); //删除键的显示
        rightBtn.setText("删除");

    }

    /**
     * 全选、上传Button按钮的初始化
     */
    public void initUI() {
        rightBtn.setOnClickListener(this);//删除键的注册
        btnUpload.setOnClickListener(this);//上传键的注册

        // When the user toggles the box, every row takes the new state. When a row callback made
        // the change and set mIsFromItem, the flag is reset and the rows are left alone.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mIsFromItem) {//由子项勾选触发，不改变各项状态
                    mIsFromItem = false;
                } else {
                    for (ProblemScan batchUploadSign : problemScans) {
                        batchUploadSign.setCheck(isChecked);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化问题件上传数据
     */
    public void initAdapter() {
        // The boolean from the adapter drives the box: false with the box already unchecked does
        // nothing, false with it checked unticks it, and true ticks it. The flag is set before
        // each setChecked so the listener above skips its loop over the rows.
        adapter = new ProblemUploadAdapter(problemScans, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!isChecked && !cbAll.isChecked()) {
                    return;
                }
                if (!isChecked && cbAll.isChecked()) {
                    mIsFromItem = true;
                    cbAll.setChecked(false);
                } else {
                    mIsFromItem = true;
                    cbAll.setChecked(true);
                }
            }
        });
        lvProblem.setAdapter(adapter);
        // Rows are loaded after the adapter is attached and then shown through
        // notifyDataSetChanged.
        problemScans.addAll(PdaProblemScanDB.selectAll());
        cbAll.setChecked(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击事件的重写方法（返回键、删除键、上传键的点击事件）
     *
     * @param view 事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button://返回键
                finish();
                break;
            case R.id.right_title_button://删除键
                // The 0 passed here is the request code that dialogOnclick checks before it
                // deletes anything.
                MyDialog.showDialogDiyTwoMessage("是否要删除选中数据", "确定", "取消", ProblemUploadingActivity.this, 0);
                break;
            case R.id.btn_upload://上传
                // This check only catches an empty list; when rows exist but none is ticked,
                // uploadData reports that itself.
                if (problemScans.isEmpty()) {
                    ToastUtil.showToast(this, "暂无问题件需要上传");
                    return;
                }
                uploadData();
                break;
        }
    }

    @Override
    public void dialogOnclick(int request) {
        super.dialogOnclick(request);
        if (request == 0) {
            int count = 0;
            for (ProblemScan batchUploadSign : problemScans) {
                if (batchUploadSign.getCheck()) {
                    count++;
                    // Each ticked record is removed by waybill number and timeId, and the
                    // directory at Files.getPath(timeId), which holds its photos, is deleted too.
                    PdaProblemScanDB.deleteProblem(batchUploadSign.getEwbNo(), batchUploadSign.getTimeId());
                    File file = new File(Files.getPath(batchUploadSign.getTimeId()));
                    if (file.exists()) {
                        FileUtil.deleteFile(file);
                    }
                }
            }
            // When nothing is ticked no database call has been made, so the list is left as it is.
            if (count == 0) {
                ToastUtil.showToast(this, "请选择您要删除的数据");
            } else {
                ToastUtil.showToast(this, "删除成功");
                problemScans.clear();
                problemScans.addAll(PdaProblemScanDB.selectAll());
                adapter.notifyDataSetChanged();
                cbAll.setChecked(false);
            }
        }
    }

    public interface AllCheckListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Set just before the row callback changes cbAll, so the checkbox listener knows not to update
     * every row; the listener clears it again.
     */
    public boolean mIsFromItem = false;

    /**
     * 数据上传
     */
    public void uploadData() {
        Map<String, String> map = new HashMap<String, String>();
        //传参数
        try {
            JSONObject json = new JSONObject();
            JSONArray problemArray = new JSONArray();
            for (ProblemScan problem : problemScans) {
                if (!problem.getCheck()) {
                    continue;
                }
                JSONObject problemJson = new JSONObject();
                problemJson.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
                problemJson.put("ewbNo", problem.getEwbNo());
                problemJson.put("id", problem.getTimeId());
                JSONArray imgArray = new JSONArray();
                // For a path that is missing or not a directory, File.list returns null. The whole
                // upload then stops with a prompt to take photos, even if other ticked records
                // have theirs.
                File file = new File(Files.getPath(problem.getTimeId()));
                String[] fileList = file.list();
                if (fileList == null) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "请拍摄问题件图片");
                    return;
                }
                for (String fileName : fileList) {
                    JSONObject filesJSON = new JSONObject();
                    filesJSON.put("fileName", fileName);
                    // Each image is sent as its file name plus its Base64 content, read from the
                    // directory path with the file name appended.
                    filesJSON.put("fileString", Files.imageForBase64(Files.getPath(problem.getTimeId()) + fileName));
                    imgArray.put(filesJSON);
                }
                problemJson.put("images", imgArray);
                // lessPiece is always sent as 0.
                problemJson.put("lessPiece", 0);
                problemJson.put("noticeSite", problem.getNoticeSiteId());
                problemJson.put("problemDesc", problem.getProblemDesc());
                problemJson.put("problemTypeId", problem.getProblemTypeId());
                problemJson.put("problemTypeName", problem.getProblemTypeName());
                // bookingTime is added only when the type name is the one for scheduled delivery.
                if ("预约派送".equals(problem.getProblemTypeName())) {
                    problemJson.put("bookingTime", problem.getAppointmentTime());
                }
                problemJson.put("scanSourceId", PrefTool.getString(ProblemUploadingActivity.this, "pda_data_type", ""));
                problemArray.put(problemJson);
            }
            // If every record was skipped as unticked, nothing is sent.
            if (problemArray.length() == 0) {
                ToastUtil.showToast(this, "请选择您要上传的数据");
                return;
            }
            json.put("problemExpress", problemArray);
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("userId", PrefTool.getString(this, "user_id", ""));
            // param is serialized here, before the images and type names are stripped below, so
            // the server receives them while the digest covers the reduced JSON.
            map.put("param", json.toString());

            // 签名不包含图片和问题类型名称
            JSONArray params = json.getJSONArray("problemExpress");
            // These removals change the same JSONObjects that json holds, which works only because
            // param was already turned into a string.
            for (int i = 0; i < params.length(); i++) {
                JSONObject jsonObj = (JSONObject) params.get(i);
                jsonObj.remove("images");
                jsonObj.remove("problemTypeName");
            }
            // Every backslash is removed from the text that gets hashed, so escapes in the
            // serialized JSON do not appear in the digest, while param keeps them.
            String param = json.toString().replace("\\", "");
            String dataDigestJson = param + Common.ztoKey;

            // The signing scheme is the same as the query: MD5 of the text plus the shared key,
            // then Base64, then trim.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigestJson.getBytes())).trim());
            map.put("service_code", "UPLOAD_PDA_PROBLEM_REGISTER");

        } catch (Exception e) {
            Log.e("ProblemUploadingActivity.uploadData" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "UPLOAD_PDA_PROBLEM_REGISTER" + "参数异常,请联系管理员");
            return;
        }


        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {


            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(ProblemUploadingActivity.this).playSound(1);
                MySound.getMySound(ProblemUploadingActivity.this).Vibrate(500);
                ToastUtil.showToast(ProblemUploadingActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean throws JSONException when status is missing, and the catch below
                    // handles that.
                    if (jsonObject.getBoolean("status")) {
                        ToastUtil.showToast(ProblemUploadingActivity.this, "上传成功");
                        MySound.getMySound(ProblemUploadingActivity.this).playSound(0);
                        // Each entry in the returned date array is marked in the database by ewbNo
                        // and id, and the photo directory for that id is deleted.
                        JSONArray array = jsonObject.getJSONArray("date");
                        for (int i = 0; i < array.length(); i++) {
                            PdaProblemScanDB.updateDate(array.getJSONObject(i).getString("ewbNo"), array.getJSONObject(i).optString("id"));
                            //删除图片
                            File file = new File(Files.getPath(array.getJSONObject(i).optString("id")));
                            if (file.exists()) {
                                FileUtil.deleteFile(file);
                            }
                        }
                        problemScans.clear();
                        problemScans.addAll(PdaProblemScanDB.selectAll());
                        adapter.notifyDataSetChanged();
                        cbAll.setChecked(false);
                    } else {
                        MySound.getMySound(ProblemUploadingActivity.this).playSound(1);
                        MySound.getMySound(ProblemUploadingActivity.this).Vibrate(500);
                        ToastUtil.showToast(ProblemUploadingActivity.this, "问题件上传" + jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("ProblemUploadingActivity.uploadData" + e.toString());
                    MySound.getMySound(ProblemUploadingActivity.this).playSound(1);
                    MySound.getMySound(ProblemUploadingActivity.this).Vibrate(500);
                    ToastUtil.showToast(ProblemUploadingActivity.this, "服务器返回数据异常，请联系管理员");
                    problemScans.clear();
                    problemScans.addAll(PdaProblemScanDB.selectAll());
                    adapter.notifyDataSetChanged();
                    cbAll.setChecked(false);
                }
            }
        });
    }


}
