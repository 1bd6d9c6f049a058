/*
 * Lets a user undo the temporary loading of sub-bills for one task. The task number arrives in the
 * launching Intent. Each sub-bill comes either from a scan through onScan or from the typed field
 * through the confirm button. Both paths check the format and then call repealBill. repealBill
 * rejects bills already undone on this screen and posts a signed form to the backend. On success
 * it adds the bill to the list shown in the RecyclerView, deletes it from the local
 * temporary-loading store, and updates the undone count.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterTemporaryLoadingScanAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterTemporaryLoadingScanModel;
import com.example.zto.zto56pdaunity.db.dbhelper.TemporaryLoadingDataDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterTemporaryLoadingRepealActivity extends BaseActivity {

    TextView rightBtn;
    TextView titleText;
    EditText etBill;
    RecyclerView rvBillInfo;
    TextView tvBillNumCount;
    TextView tvRepealNumCount;

    /**
     * list holds only the bills undone successfully while this screen is open. It is not loaded
     * from the local store, so repealBill's duplicate check covers this screen's session only.
     */
    private CenterTemporaryLoadingScanAdapter adapter;
    private List<CenterTemporaryLoadingScanModel> list = new ArrayList<>();
    private String taskNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_temporary_loading_repeal);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    //初始化adapter
    private void initAdapter() {
        adapter = new CenterTemporaryLoadingScanAdapter(R.layout.list_item_bill_info, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CenterTemporaryLoadingRepealActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With stackFromEnd and reverseLayout together, the most recently added bill is drawn at
        // the top of the list.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        rvBillInfo.setLayoutManager(linearLayoutManager);
        rvBillInfo.setAdapter(adapter);
    }

    //初始化title
    private void initTitle() {
        titleText.setText("临时装挂撤销");
        rightBtn.setVisibility(View.INVISIBLE);
        // taskNo is read here, before the count query that takes it. The starting scan count comes
        // from the local store, not the server.
        taskNo = getIntent().getStringExtra("taskNo");
        tvBillNumCount.setText("扫描件数：" + TemporaryLoadingDataDB.selectSumHewbNo(taskNo, "1"));
    }


    //扫描子单号并撤销
    @Override
    public void onScan(String message) {
        super.onScan(message);
        // Surrounding whitespace is trimmed before the format check so that it does not make a
        // valid bill fail.
        String barcode = message.trim();
        if (!RegexTool.isSonBill(barcode, this)) {
            ToastUtil.showToastAndSuond(this, "子单号格式不正确");
            return;
        }
        repealBill(barcode);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
            // Back and finish both just close the screen; undos already sent stay in effect.
            case R.id.btn_accomplish:
                finish();
                break;
            case R.id.btn_bill_ok:
                // Empty input gets its own message before the format check, so the user sees why
                // nothing was sent.
                if (etBill.getText().toString().trim().equals("")) {
                    ToastUtil.showToastAndSuond(this, "子单号不能为空");
                    return;
                }

                if (!RegexTool.isSonBill(etBill.getText().toString().trim(), this)) {
                    ToastUtil.showToastAndSuond(this, "子单号格式不正确");
                    return;
                }
                repealBill(etBill.getText().toString().trim());
                break;
        }
    }

    //撤销请求
    private void repealBill(final String bill) {
        // Bills join list only in onResponse after a true status, so this check rejects only bills
        // whose undo has already succeeded.
        for (CenterTemporaryLoadingScanModel model : list) {
            if (model.getHewbNo().equals(bill)) {
                ToastUtil.showToastAndSuond(this, "重复扫描");
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("taskNo", taskNo);
            jsonObject.put("hewbNo", bill);
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            // The digest is the MD5 of the JSON text with Common's key appended, then
            // Base64-encoded. The param value must be the same JSON text. Both come from toString
            // on the same unchanged jsonObject.
            String encryptData = jsonObject.toString() + Common.ztoKey;
            params.put("param", jsonObject.toString());
            params.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(encryptData.getBytes())).trim());
            params.put("service_code", "UPLOAD_UNDO_TRUCK_INFO");
        } catch (Exception e) {
            Log.e("CenterTemporaryLoadingRepealActivity.repealBill" + e.toString());
            ToastUtil.showToastAndSuond(this, "UPLOAD_UNDO_TRUCK_INFO 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, params, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(CenterTemporaryLoadingRepealActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a true status counts as an undo. The bill is then added to list and
                    // removed from the local store, and the count shows list.size(); for example,
                    // after three successful undos it shows 3.
                    if (jsonObject.getBoolean("status")) {
                        CenterTemporaryLoadingScanModel centerScanModel = new CenterTemporaryLoadingScanModel();
                        centerScanModel.setHewbNo(bill);
                        list.add(centerScanModel);
                        TemporaryLoadingDataDB.deleteByHewbNo(bill);
                        adapter.notifyDataSetChanged();
                        tvRepealNumCount.setText("撤销件数：" + list.size());
                    } else {
                        // On a false status the server's errMessage is shown and nothing local
                        // changes, so the same bill can be scanned again.
                        ToastUtil.showToastAndSuond(CenterTemporaryLoadingRepealActivity.this, jsonObject.getString("errMessage"));
                    }
                } catch (JSONException e) {
                    Log.e("CenterTemporaryLoadingRepealActivity.repealBill" + e.toString());
                    ToastUtil.showToastAndSuond(CenterTemporaryLoadingRepealActivity.this, "临时装挂子单撤销，解析异常" + e.toString());
                }
            }
        });
    }
}
