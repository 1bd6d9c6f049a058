/*
 * Lets a user look up problem-parcel records for one waybill number, typed or scanned, and shows
 * them in a vertical list. The query button and the scan callback both check the number against
 * RegexTool's master-bill and sub-bill patterns before calling selectProblem, which signs a form
 * request and posts it. A successful reply refills the same results list the adapter was built
 * over, so notifyDataSetChanged is enough to redraw. Tapping a row copies that record's photo URLs
 * into the shared BusinessArrayList.problemPhotoUrlList before opening ProblemPhotoActivity.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.adapter.ProblemSelectAdapter;
import com.example.zto.zto56pdaunity.station.model.problem.ProblemData;
import com.example.zto.zto56pdaunity.station.model.problem.Result;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProblemSelectActivity extends BaseActivity {

    /**
     * These view fields are filled by ProblemSelectActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and stay null until then.
     */
    ImageView leftBtn;

    TextView rightBtn;

    TextView titleText;

    RecyclerView rvProblemInfo;

    EditText etBillNumber;

    private ProblemSelectAdapter problemSelectAdapter;

    /**
     * The adapter is constructed over this list instance, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<Result> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_select);
        // Binding has to come before initTitle and initView, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    /**
     * 作用:初始化
     */
    private void initView() {
        // recycleview的初始化        //初始adapter，并绑定数据
        problemSelectAdapter = new ProblemSelectAdapter(R.layout.rv_problem_select_item, results);
        //布局管理，可根据是否横向显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvProblemInfo.setLayoutManager(layoutManager);
        //设置为纵向显示
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //为recyclerview设置adapter

        rvProblemInfo.setAdapter(problemSelectAdapter);
        //设置每一条item的点击事件
        problemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentProblemPhoto = new Intent(ProblemSelectActivity.this,ProblemPhotoActivity.class);
                // The photo list is static and shared, so it is cleared first; otherwise URLs from
                // an earlier tapped row would be mixed in.
                BusinessArrayList.problemPhotoUrlList.clear();
                BusinessArrayList.problemPhotoUrlList.addAll(results.get(position).getUrlList());
                // The photo screen opens only when the tapped record has at least one URL; with
                // none, a toast says there is nothing to view.
                if(BusinessArrayList.problemPhotoUrlList.size()>0){
                    startActivity(intentProblemPhoto);
                }else {
                    ToastUtil.showToast(ProblemSelectActivity.this, "该运单无附加查看");
                }
            }
        });
    }

    /**
     * 作用:初始化标题
     */
    public void initTitle() {
        titleText.setText("问题件查询");
        // The right title button has no use on this screen; INVISIBLE still keeps its space, so
        // the title's position is unchanged.
        rightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 作用:点击事件
     *
     * @param view 按钮视图
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_problem://查询
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
                String billNumber = etBillNumber.getText().toString().trim();
                if ("".equals(billNumber)) {
                    ToastUtil.showToast(this, "查询单号不能为空");

                } else if (!RegexTool.isMasterBill(billNumber, this) && !RegexTool.isSonBill(billNumber, this)) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500);
                    ToastUtil.showToast(this, "请输入正确单号");

                } else {
                    selectProblem(billNumber);
                }
                break;

            case R.id.left_title_button://返回键
                finish();
                break;
        }
    }

    /**
     * 作用:查询问题件
     */
    private void selectProblem(String eweNo) {
        Map<String, String> map = new HashMap<String, String>();
        //传参数
        JSONObject json = new JSONObject();
        try {
            // Site and user ids come from preferences and default to an empty string when they
            // have not been stored.
            json.put("ewbNo", eweNo);
            json.put("siteId", PrefTool.getString(this, "siteId", ""));
            json.put("userId", PrefTool.getString(this, "user_id", ""));

            // The digest is MD5 of the param JSON text with the shared key from Common appended,
            // then Base64 encoded and trimmed. param is serialized again below, so both toString
            // calls must give the same text for the digest to match.
            String dataDigestJson = json.toString() + Common.ztoKey;

            map.put("param", json.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigestJson.getBytes())).trim());
            map.put("service_code", "QUERY_PDA_PROBLEM_QYUER");

        } catch (Exception e) {
            Log.e("ProblemSelectActivity.selectProblem" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "QUERY_PDA_PROBLEM_QYUER" + "参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(ProblemSelectActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(ProblemSelectActivity.this).playSound(1);
                MySound.getMySound(ProblemSelectActivity.this).Vibrate(500);
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean gives false when status is missing or not a boolean, and that
                    // case goes to the error branch.
                    if (jsonObject.optBoolean("status")) {
                        // Old rows are cleared only on a successful reply, so a failed query
                        // leaves the previous results on screen.
                        results.clear();
                        JSONObject jsonObj = jsonObject.optJSONObject("date");

                        // If the result array is absent, the list stays empty and is still
                        // redrawn, but without the no-result toast.
                        if (jsonObj.optJSONArray("result") != null) {
                            String dateJson = jsonObject.getString("date");
                            // 解析json
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                            ProblemData problemData = gson.fromJson(dateJson, ProblemData.class);
                            results.addAll(problemData.getResult());
                            // A present but empty result array gives this toast, and the cleared
                            // list is shown.
                            if (results.size() < 1) {
                                ToastUtil.showToast(ProblemSelectActivity.this, "无结果返回");
                            }
                        }
                        problemSelectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(ProblemSelectActivity.this, jsonObject.getString("errMessage"));
                        MySound.getMySound(ProblemSelectActivity.this).playSound(1);
                        MySound.getMySound(ProblemSelectActivity.this).Vibrate(500);

                    }
                } catch (Exception e) {
                    Log.e("ProblemSelectActivity.selectProblem" + e.toString());
                    ToastUtil.showToast(ProblemSelectActivity.this, "问题件查询解析失败" + e.toString());
                    MySound.getMySound(ProblemSelectActivity.this).playSound(1);
                    MySound.getMySound(ProblemSelectActivity.this).Vibrate(500);
                }
            }
        });

    }

    /**
     * 作用:扫描回调
     *
     * @param etScanData 扫描到的单号
     */
    @Override
    public void onScan(String etScanData) {
        super.onScan(etScanData);
        // The scanned value is trimmed only for the empty check; the untrimmed value is what gets
        // validated and sent.
        if ("".equals(etScanData.trim())) {
            ToastUtil.showToast(this, "查询单号不能为空");
        } else if (!RegexTool.isMasterBill(etScanData, this) && !RegexTool.isSonBill(etScanData, this)) {
            MySound.getMySound(this).playSound(1);
            ToastUtil.showToast(this, "请输入正确单号");
        } else {
            selectProblem(etScanData);
        }

    }
}
