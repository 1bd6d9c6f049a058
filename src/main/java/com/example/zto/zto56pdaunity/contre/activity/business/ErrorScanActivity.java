/*
 * Takes scanned sub-bill codes, keeps a record of each in a local table and posts it to a
 * basic-error endpoint, listing every stored record on screen. onScan rejects codes that fail
 * RegexTool.isSonBill or whose stored status is "2". It then builds a record with zero
 * measurements, inserts it only when selectUpload returns "0", and calls uploadScanDate. The
 * upload callback writes status "2" or "3" back and reloads the list from selectAll, as onResume
 * does. The adapter shares the list instance, so the list is cleared and refilled, not replaced.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterErrorScanAdapter;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaBasicErrorDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicErrorDataModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常扫描
 */
public class ErrorScanActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.rv_error_scan_date)
    RecyclerView rvErrorScanDate;

    /**
     * Handed to the adapter in initAdapter, so this instance must be kept for notifyDataSetChanged
     * to show its contents.
     */
    private List<PdaBasicErrorDataModel> list = new ArrayList<>();
    private CenterErrorScanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_scan);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the table each time the screen comes back to the foreground; adapter
        // already exists because onCreate ran first.
        list.clear();
        list.addAll(PdaBasicErrorDataDB.selectAll(""));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        if (!RegexTool.isSonBill(code, this)) {
            ToastUtil.showToastAndSuond(this, "请扫描正确子单号");
            return;
        }
        // A code already stored with status "2" is rejected with a toast and sound, and no record
        // is built and no request is sent.
        if (PdaBasicErrorDataDB.selectUpload(code).equals("2")) {
            ToastUtil.showToastAndSuond(this, "该子单已上传成功");
            return;
        }
        PdaBasicErrorDataModel umodel = new PdaBasicErrorDataModel();
        umodel.setPipelineCode(PrefTool.getString(this, "manufacturer", ""));
        umodel.setPipelineSn(PrefTool.getString(this, "manufacturer", ""));
        umodel.setSiteId(PrefTool.getString(this, "siteId", ""));
        umodel.setHewbNo(code);
        umodel.setScanTime(DateUtil.getTimestamp(new Date()));
        // The scale number and every size, volume and weight field are sent as the string "0".
        umodel.setScaleSn("0");
        umodel.setGoodsLength("0");
        umodel.setGoodsWidth("0");
        umodel.setGoodsHeight("0");
        umodel.setGoodsVolume("0");
        umodel.setGoodsWeight("0");
        umodel.setCreatedBy(PrefTool.getString(this, "user_id", ""));
        umodel.setScanSoure("1");
        // "1" is the starting status; the upload callback replaces it with "2" on a true result or
        // "3" otherwise.
        umodel.setUpdateStatus("1");
        umodel.setSetTime(DateUtil.getDateTime(new Date()));
        umodel.setUpdateTime("");
        // For any status other than "0" the record is sent again without a new insert; for "0" it
        // is inserted, shown, and then sent. If insertDate returns false, nothing is uploaded.
        if (!PdaBasicErrorDataDB.selectUpload(code).equals("0")) {
            uploadScanDate(umodel);
        } else if (PdaBasicErrorDataDB.insertDate(umodel)) {
            list.add(umodel);
            adapter.notifyDataSetChanged();
            uploadScanDate(umodel);
        }
    }

    /**
     * 上传数据
     */
    private void uploadScanDate(final PdaBasicErrorDataModel model) {
        // The form carries the record as JSON text under data, plus a digest, a message type and a
        // company id. Any exception while building it stops here, before a request is sent.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("pipelineCode", model.getPipelineCode());
            json.put("pipelineSn", model.getPipelineSn());
            json.put("siteId", model.getSiteId());
            json.put("hewbNo", model.getHewbNo());
            json.put("scanTime", model.getScanTime());
            json.put("scaleSn", model.getScaleSn());
            json.put("goodsLength", model.getGoodsLength());
            json.put("goodsWidth", model.getGoodsWidth());
            json.put("goodsHeight", model.getGoodsHeight());
            json.put("goodsVolume", model.getGoodsVolume());
            json.put("goodsWeight", model.getGoodsWeight());
            json.put("createdBy", model.getCreatedBy());
            json.put("scanSource", model.getScanSoure());
            json.put("dataSource", PrefTool.getString(ErrorScanActivity.this, "pda_data_type", ""));
            map.put("data", json.toString());
            // The digest is the MD5 of the JSON text with a fixed suffix appended, Base64-encoded
            // and trimmed, taken over the same text that is sent as data.
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5((json.toString() + "YOUR_DIGEST_KEY").getBytes())).trim());
            map.put("msg_type", "UPDATE_LOAD");
            map.put("company_id", "YOUR_COMPANY_ID");
        } catch (Exception e) {
            Log.e("ErrorScanActivity.uploadScanDate" + e.toString());
            MySound.getMySound(ErrorScanActivity.this).playSound(1);
            MySound.getMySound(ErrorScanActivity.this).Vibrate(500);
            ToastUtil.showToast(ErrorScanActivity.this, "UPDATE_LOAD参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.basicErrorUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure no status is written and the list is not reloaded.
                MySound.getMySound(ErrorScanActivity.this).playSound(1);
                MySound.getMySound(ErrorScanActivity.this).Vibrate(500);
                ToastUtil.showToast(ErrorScanActivity.this, "服务器或网络错误，请联系管理员,或重新扫描");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean returns false when result is missing or not a boolean, so such
                    // replies take the else branch and are stored as status "3".
                    if (jsonObject.optBoolean("result")) {
                        model.setUpdateTime(DateUtil.getDateTime(new Date()));
                        model.setUpdateStatus("2");
                        PdaBasicErrorDataDB.updateDate(model);
                        list.clear();
                        list.addAll(PdaBasicErrorDataDB.selectAll(""));
                        adapter.notifyDataSetChanged();
                    }else {
                        // The server's resultInfo text is shown in a dialog, and the record is
                        // still saved with status "3".
                        MyDialog.showDialogDiyMessage(jsonObject.optString("resultInfo"), "我知道了", ErrorScanActivity.this, 0);
                        model.setUpdateTime(DateUtil.getDateTime(new Date()));
                        model.setUpdateStatus("3");
                        PdaBasicErrorDataDB.updateDate(model);
                        list.clear();
                        list.addAll(PdaBasicErrorDataDB.selectAll(""));
                        adapter.notifyDataSetChanged();
                    }


                } catch (JSONException e) {
                    // A reply that is not valid JSON leaves the stored status and the list
                    // unchanged.
                    e.printStackTrace();
                    MySound.getMySound(ErrorScanActivity.this).playSound(1);
                    MySound.getMySound(ErrorScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(ErrorScanActivity.this, "服务器返回数据异常，请联系管理员,或重新扫描");
                }


            }
        });
    }

    /**
     * 初始化列表数据
     */
    private void initAdapter() {
        // The adapter takes the same list instance. With reverse layout and stack-from-end set
        // below, the entry at the end of the list is drawn at the top.
        adapter = new CenterErrorScanAdapter(R.layout.list_item_error_scan, list);
        //新建布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置垂直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 从末尾堆叠
        linearLayoutManager.setStackFromEnd(true);
        // 反转
        linearLayoutManager.setReverseLayout(true);
        //设置布局管理器
        rvErrorScanDate.setLayoutManager(linearLayoutManager);
        // 适配器
        rvErrorScanDate.setAdapter(adapter);
    }

    /**
     * 初始化状态
     */
    private void initTitle() {
        titleText.setText("异常扫描");
        // This screen gives the right title button no click handler; INVISIBLE hides it but keeps
        // its space in the title bar.
        rightBtn.setVisibility(View.INVISIBLE);
        ToastUtil.showToast(this,"请扫描子单号");

    }

    @OnClick({R.id.left_title_button})
    public void onClick(View view) {
        // The left title button is the only view routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
        }
    }
}
