/*
 * Lets the user search the outsourcing companies of the current site, pick any number of them, and
 * continue to the sign-in screen with that choice. postCompany sends a signed form request and, on
 * success, replaces the contents of centerCompanyModels, the same list the adapter shows, so a
 * refresh is just notifyDataSetChanged. Tapping a row toggles that model's selection flag. The
 * next button copies the selected models into the shared BusinessArrayList.companyInfoList, saves
 * them as JSON in preferences and opens StartSignActivity. The query runs on every onResume and on
 * the search button, and each run resets all selections.
 */
package com.example.zto.zto56pdaunity.contre.activity.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.CenterCompanyAdapter;
import com.example.zto.zto56pdaunity.contre.model.CenterCompanyModel;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutsourcingCompanyActivity extends BaseActivity {

    RecyclerView rvCompany;
    EditText etCompanyName;
    private CenterCompanyAdapter adapter;
    /**
     * The adapter holds this same list. Clear and refill it rather than reassigning it, or the
     * adapter keeps showing the old list.
     */
    private List<CenterCompanyModel> centerCompanyModels = new ArrayList<>();
    TextView titleText;
    TextView rightBtn;

    public static Activity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outsourcing_company);

        ButterKnife.bind(this);

        initTitle();
        initAdapter();

        sInstance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns to the foreground, for
        // example back from StartSignActivity. The list is reloaded with the current search text,
        // and earlier selections are dropped.
        String companyName = etCompanyName.getText().toString().trim();
        postCompany(companyName);

    }

    private void postCompany(String companyName) {
        String param = "";
        String data_digest = "";
        String service_code = "";

        Map<String, String> map = new HashMap<>();
        try {

            //创建正常参数字符串的json串
            JSONObject jsonObject = new JSONObject();
            // Long.valueOf throws NumberFormatException when the saved siteId is missing or not
            // numeric. The catch below then reports a parameter error, and no request is sent.
            jsonObject.put("siteId", Long.valueOf(PrefTool.getString(this, "siteId", "")));
            jsonObject.put("companyName", companyName);
            //拼接摘要
            String temp = jsonObject.toString() + Common.ztoKey;
            param = jsonObject.toString();
            // MD5 of the combined bytes, Base64-encoded, with surrounding whitespace trimmed.
            data_digest = Base64.encryptBASE64(MD5.encryptMD5(temp.getBytes())).trim();
            service_code = "QUERY_OUTSOURCING_COMPANY";
            map.put("param", param);
            map.put("data_digest", data_digest);
            map.put("service_code", service_code);
        } catch (Exception e) {
            Log.e("OutsourcingCompanyActivity.postCompany" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_OUTSOURCING_COMPANY参数异常,请联系管理员");
            return;
        }


        // Posts param, data_digest and service_code as form fields; the outcome arrives only
        // through the callback below.
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(OutsourcingCompanyActivity.this, "网络或服务器错误，请联系管理员");
                MySound.getMySound(OutsourcingCompanyActivity.this).playSound(1);
                MySound.getMySound(OutsourcingCompanyActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);

                    // getBoolean throws JSONException when status is absent, which lands in the
                    // catch below without touching the list.
                    if (json.getBoolean("status")) {
                        // The old rows are removed before parsing, so a successful reply with no
                        // rows leaves the list empty.
                        centerCompanyModels.clear();
                        // optJSONArray returns null when the key is absent or is not an array, and
                        // the next check treats that like an empty result.
                        JSONArray arr = json.optJSONArray("date");

                        if (arr != null && arr.length() > 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject data = arr.getJSONObject(i);
                                CenterCompanyModel companyModel = new CenterCompanyModel();
                                companyModel.setCompanyName(data.optString("companyName"));
                                companyModel.setOutsourcId(data.optString("outsourcId"));
                                companyModel.setOutsourcType(data.optString("outsourcType"));
                                // Every reloaded company starts unselected.
                                companyModel.setIsSelect(false);
                                centerCompanyModels.add(companyModel);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Still needed in this branch because the list was cleared above and
                            // the view must drop the old rows.
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToastAndSuond(OutsourcingCompanyActivity.this, "查询为空");

                        }

                    } else {
                        // getString throws if errMessage is absent; that also goes to the JSON
                        // catch.
                        ToastUtil.showToast(OutsourcingCompanyActivity.this, json.getString("errMessage"));
                        MySound.getMySound(OutsourcingCompanyActivity.this).playSound(1);
                        MySound.getMySound(OutsourcingCompanyActivity.this).Vibrate(500);
                    }
                } catch (JSONException e) {
                    Log.e("OutsourcingCompanyActivity.postCompany" + e.toString());
                    ToastUtil.showToast(OutsourcingCompanyActivity.this, "查询外包公司请求，解析异常" + e.toString());
                    MySound.getMySound(OutsourcingCompanyActivity.this).playSound(1);
                    MySound.getMySound(OutsourcingCompanyActivity.this).Vibrate(500);
                }
            }
        });

    }

    private void initAdapter() {
        // The adapter keeps the centerCompanyModels reference, which is why postCompany refreshes
        // with only notifyDataSetChanged.
        adapter = new CenterCompanyAdapter(R.layout.rv_company_item, centerCompanyModels);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCompany.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCompany.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row's flag; several rows can be selected at once.
                if (centerCompanyModels.get(position).getIsSelect()) {
                    centerCompanyModels.get(position).setIsSelect(false);

                } else {
                    centerCompanyModels.get(position).setIsSelect(true);

                }
                // Redraws the whole list so the tapped row shows its new state.
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initTitle() {
        titleText.setText("外包公司");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_select_company:
                String companyName = etCompanyName.getText().toString().trim();
                postCompany(companyName);
                break;
            case R.id.btn_next:
                // Rebuilds the shared list from scratch, so it holds only the current selection,
                // in display order.
                BusinessArrayList.companyInfoList.clear();
                for (CenterCompanyModel model : centerCompanyModels) {
                    if (model.getIsSelect()) {
                        BusinessArrayList.companyInfoList.add(model);
                    }
                }
                // With nothing selected the user stays here, and no preference is written.
                if (BusinessArrayList.companyInfoList.isEmpty()) {
                    ToastUtil.showToastAndSuond(OutsourcingCompanyActivity.this, "请选择外包公司");
                    return;
                }

                // The selection is also stored as JSON under employee_out_list before
                // StartSignActivity opens.
                PrefTool.setString(OutsourcingCompanyActivity.this, "employee_out_list", new Gson().toJson(BusinessArrayList.companyInfoList));
                startActivity(new Intent(OutsourcingCompanyActivity.this, StartSignActivity.class));
                break;
        }
    }
}
