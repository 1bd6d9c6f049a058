/*
 * Cancels an assist record for a sub-bill number, taken from a scan or typed into the text field,
 * by posting it to the backend and listing each number the server confirms. onScan and the query
 * button both pass a trimmed number to repealBill, which checks it locally, signs the request and
 * sends it with OkhttpUtil. On success the callback adds a HelpWorkModel to helpWorkModelList, the
 * list given to the adapter, then updates the count label and refreshes the RecyclerView. The list
 * lives only in memory for this activity instance, so the duplicate check covers only entries
 * confirmed on this screen.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.RepealHelpAdapter;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.billing.tool.GridItemDecoration;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RepealHelpActivity extends BaseActivity {

    @BindView(R.id.right_title_button)
    TextView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.lv_info_list)
    RecyclerView lvInfoList;
    @BindView(R.id.tv_repeal_count)
    TextView tvRepealCount;
    @BindView(R.id.et_bill_number)
    EditText etBillNum;

    private RepealHelpAdapter repealHelpAdapter;
    /**
     * Starts empty and only grows. Each entry comes from a successful server reply, and its size
     * is the number shown in tvRepealCount.
     */
    private List<HelpWorkModel> helpWorkModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeal_help);
        // Binding must come before initTitle and initAdapter, because both of them use bound
        // views.
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    @Override
    public void onScan(String id) {
        super.onScan(id);
        // Trimming here matches the button path, so scanned and typed numbers go through the same
        // checks and the same duplicate comparison.
        repealBill(id.trim());
    }

    // 撤销协助回单
    private void repealBill(String allowBillNum) {
        // The checks run one after another and each returns after a toast. No request is sent for
        // an empty number, a number starting with "H", one that RegexTool rejects as a sub-bill,
        // or one already in the list.
        if (allowBillNum.equals("")) {
            ToastUtil.showToastAndSuond(this, "请扫描或输入子单号");
            return;
        }
        //H开头的单号不可协助
        if (allowBillNum.startsWith("H")) {
            ToastUtil.showToastAndSuond(this, "不可协助回单哦");
            return;
        }
        boolean isSon = RegexTool.isSonBill(allowBillNum, this);
        if (!isSon) {
            ToastUtil.showToastAndSuond(this, "请扫描或输入正确的子单号");
            return;
        }
        // Compares against the hewbNo stored from each earlier server reply. A repeat is caught
        // only if the server returned the same text that was scanned.
        for (HelpWorkModel mode : helpWorkModelList) {
            if (mode.getEwbNum().equals(allowBillNum)) {
                ToastUtil.showToastAndSuond(this, "协助的货物已被撤销，请勿重复撤销");
                return;
            }
        }

        // The scan time is taken on the device when the request is built, not when the server
        // answers.
        String scanTime = DateUtil.getDateTime(new Date());
        Map<String, String> queryParams = new HashMap<>();
        try {
            JSONObject params = new JSONObject();

            params.put("hewbNo", allowBillNum);
            params.put("type", 2);//2-协助撤销
            params.put("userId", PrefTool.getString(this, "user_id", ""));
            params.put("siteId", PrefTool.getString(this, "siteId", ""));
            params.put("scanTime", scanTime);
            params.put("deviceCode", PrefTool.getString(this, "manufacturer", ""));
            params.put("scanSourceId", PrefTool.getString(this, "pda_data_type", ""));

            // The digest is Base64 of the MD5 of the exact JSON text sent in "param" with
            // Common.ztoKey appended. Any put added after this line would change param without
            // changing the digest.
            String paramTemp = params.toString() + Common.ztoKey;
            queryParams.put("param", params.toString());
            queryParams.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(paramTemp.getBytes())).trim());
            queryParams.put("service_code", "UPLOAD_ASSIST_HEWB_RECORD");
        } catch (Exception e) {
            Log.e("RepealHelpActivity.repealBill" + e.toString());
            ToastUtil.showToastAndSuond(this, "UPLOAD_ASSIST_HEWB_RECORD 参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, queryParams, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToastAndSuond(RepealHelpActivity.this, "网络或服务器错误，请联系管理员");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // getBoolean throws JSONException when "status" is missing or is not a
                    // boolean. That exception reaches the catch below and shows the parse-error
                    // toast.
                    boolean status = responseJson.getBoolean("status");
                    if (status) {
                        // The payload is read from the key "date". Its hewbNo and hewbWeight
                        // become the new entry, and optString gives an empty string for a key that
                        // is absent.
                        JSONObject dateObj = responseJson.optJSONObject("date");
                        HelpWorkModel helpWorkModel = new HelpWorkModel();

                        helpWorkModel.setEwbNum(dateObj.optString("hewbNo"));
                        helpWorkModel.setWeight(dateObj.optString("hewbWeight"));
                        helpWorkModelList.add(helpWorkModel);
                        tvRepealCount.setText("撤件：" + helpWorkModelList.size());
                        repealHelpAdapter.notifyDataSetChanged();

                    } else {
                        // On a false status the server's errMessage is shown. If that key is
                        // missing, getString throws and the parse-error toast is shown instead.
                        String error = responseJson.getString("errMessage");
                        ToastUtil.showToastAndSuond(RepealHelpActivity.this, error);
                    }
                } catch (JSONException e) {
                    Log.e("RepealHelpActivity.repealBill" + e.toString());
                    ToastUtil.showToastAndSuond(RepealHelpActivity.this, "上传协助作业，解析异常" + e.toString());
                }
            }
        });

    }

    private void initAdapter() {
        repealHelpAdapter = new RepealHelpAdapter(R.layout.rv_repeal_help_item, helpWorkModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Together with the reverse layout below, entries added at the end of the list are drawn
        // first, and the list fills from the top.
        layoutManager.setStackFromEnd(true);

        layoutManager.setReverseLayout(true);//反转布局，最新条目显示在顶部

        lvInfoList.setLayoutManager(layoutManager);
        lvInfoList.setAdapter(repealHelpAdapter);
        //设置分割线
        GridItemDecoration spaceItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        spaceItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_back_divider));
        lvInfoList.addItemDecoration(spaceItemDecoration);
    }

    private void initTitle() {
        titleText.setText("协助撤销");
        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the title does
        // not shift.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.left_title_button, R.id.btn_confirm,R.id.btn_query_miss_ewb_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            // Confirm does the same as back, because each repeal is uploaded at scan time and
            // nothing is left to submit.
            case R.id.btn_confirm:
                finish();
                break;
            // A typed number goes through the same checks and upload path as a scanned one.
            case R.id.btn_query_miss_ewb_no:
                repealBill(etBillNum.getText().toString().trim());
                break;
        }
    }


}
