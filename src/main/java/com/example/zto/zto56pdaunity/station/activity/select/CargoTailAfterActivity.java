/*
 * Looks up a waybill's tracking record from the backend, shows its summary, and stores its scan
 * history in the shared BusinessArrayList.billScanDetailsList for CargoDetailsActivity. A number
 * arrives as the "ewbNo" intent extra, from the scanner through onScan, or typed and submitted
 * with the search button; each path ends in billNumberSelect, which signs a form request and, on
 * success, fills the summary fields and rebuilds the list. A header tap collapses or expands the
 * summary panel by animating its height. onDestroy empties the list.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.model.results.WayBillScanDetails;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CargoTailAfterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CargoTailAfterActivity";
    /**
     * Full height of the summary panel, captured on its first collapse and reused as the target of
     * every expand; it stays 0 until that first collapse.
     */
    private int origHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_tail_after);
        ButterKnife.bind(this);
        initTitle();
        initOnClick();

        // A non-empty extra is also routed through onScan, which queries the number and writes it
        // into the input field.
        if ((getIntent() != null) && (getIntent().getStringExtra("ewbNo") != null)) {
            String ewbNo = getIntent().getStringExtra("ewbNo");
            if (!TextUtils.isEmpty(ewbNo)) {
                onScan(ewbNo);
            }
        }

    }

    public void initTitle() {
        titleText.setText("快件跟踪查询");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initOnClick() {
        leftBtn.setOnClickListener(this);
        btnAllHewbNoSelect.setOnClickListener(this);
        llBillShow.setOnClickListener(this);
        btnQuery.setOnClickListener(this);

        // With an ewbNo extra present, even an empty one, the field is filled and the number is
        // queried right away.
        String hewbNo = getIntent().getStringExtra("ewbNo");
        if (hewbNo != null) {
            etHewbNo.setText(hewbNo);
            billNumberSelect(hewbNo);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_all_hewb_no_select:
                // A field that is empty or only whitespace is rejected with a sound, a 500 ms
                // vibration and a toast; otherwise the trimmed text is queried.
                if ("".equals(etHewbNo.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入正确的单号信息");
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                } else {
                    billNumberSelect(etHewbNo.getText().toString().trim());
                }
                break;
            case R.id.ll_bill_info_show:
                // The panel's visibility is the toggle state: a visible panel collapses, a GONE or
                // INVISIBLE one expands.
                if (llBillInfo.getVisibility() == View.VISIBLE) {
                    animateClose(llBillInfo);
                } else {
                    animateOpen(llBillInfo);
                }
                break;
            case R.id.btn_query:
                // The list holds the scan records of the last query that reached the scanArray
                // step, so an empty list means there is nothing to show.
                if (BusinessArrayList.billScanDetailsList.isEmpty()) {
                    MySound.getMySound(this).playSound(1);
                    MySound.getMySound(this).Vibrate(500L);
                    ToastUtil.showToast(this, "暂无详情数据");
                }else{
                    Intent intent = new Intent(this,CargoDetailsActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onScan(String scanCode) {
        // Scanner input takes the same path as a typed query, and the scanned code then replaces
        // the field text.
        super.onScan(scanCode);
        billNumberSelect(scanCode);
        etHewbNo.setText(scanCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static and shared with CargoDetailsActivity, so clearing it here keeps a
        // later visit from showing this screen's records.
        BusinessArrayList.billScanDetailsList.clear();
    }

    private void animateClose(final View view) {
        // Read on the first close only, while the panel still has its laid-out height; for example
        // 300 px then starts this and every later close and ends every open.
        if (origHeight == 0) {
            origHeight = view.getHeight();
        }

        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE is set only when shrinking finishes, so the panel stays drawn while its
                // height drops, and the next tap sees GONE and expands it.
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // Each frame writes the animated integer into the view's layout height and reassigns the
        // params so the parent lays it out again; ofInt(300, 0) walks the height from 300 down to
        // 0.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void animateOpen(View view) {
        // Made visible first so the growth is drawn; it grows from 0 to origHeight over 800 ms, so
        // before any close has recorded a height the target is 0.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, origHeight);
        animator.setDuration(800);
        animator.start();
    }

    /**
     * Sends a QUERY_EWB_TRACK_INFO form for one waybill number and handles the reply in the
     * callback; the number is sent as given, so callers trim it where needed.
     */
    private void billNumberSelect(String hewbNo) {

        Map<String, String> data = new HashMap<>();
        try {

            // param is the JSON {"ewbNo": number}; the digest is MD5 over that exact string
            // followed by Common.ztoKey, then Base64-encoded and trimmed, so param and digest must
            // come from the same toString output.
            JSONObject reqJson = new JSONObject();
            reqJson.put("ewbNo", hewbNo);
            String dataDigest = reqJson.toString() + Common.ztoKey;
            data.put("param", reqJson.toString());
            data.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(dataDigest.getBytes())).trim());
            data.put("service_code", "QUERY_EWB_TRACK_INFO");
        } catch (Exception e) {
            Log.e("CargoTailAfterActivity.billNumberSelect" + e.toString());
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500L);
            ToastUtil.showToast(this, "QUERY_PDA_WAYBILL_SCAN_DETAILS参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, data, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CargoTailAfterActivity.this).playSound(1);
                MySound.getMySound(CargoTailAfterActivity.this).Vibrate(500L);
                ToastUtil.showToast(CargoTailAfterActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String jsonStr) {

                try {
                    JSONObject response = new JSONObject(jsonStr);
                    // A missing status, a missing date array or, on failure, a missing errMessage
                    // throws and lands in the catch below.
                    if (response.getBoolean("status")) {
                        JSONArray date = response.getJSONArray("date");
                        // Only the first element of date is read; an empty array gives null here.
                        JSONObject dataObj = (JSONObject) date.opt(0);
                        if (dataObj == null) {
                            ToastUtil.showToast(CargoTailAfterActivity.this, "暂无记录");
                            return;
                        }
                        // A record with a missing or zero piece count returns before any field or
                        // the list is touched, so the previous number's summary and scan list stay
                        // in place.
                        if (dataObj.optLong("piece", 0L) == 0) {
                            ToastUtil.showToast(CargoTailAfterActivity.this, "该单号暂无轨迹记录");
                            return;
                        }
                        tvGoodsName.setText(dataObj.optString("goodsName"));
                        // optJSONObject returns null when ewbCreatedTime is absent; the following
                        // call then throws into the catch after goodsName has already been set.
                        tvCreateTime.setText(dataObj.optJSONObject("ewbCreatedTime").optString("date"));
                        tvSendSite.setText(dataObj.optString("sendSiteName"));
                        tvDispatchSite.setText(dataObj.optString("dispatchSiteName"));
                        tvGoodsPiece.setText(dataObj.optLong("piece", 0L) + "");
                        tvSendSitePhone.setText(dataObj.optString("dispatchPhone"));

                        // The shared list is replaced when scanArray is present. Otherwise it is
                        // emptied.
                        JSONArray infoArray = dataObj.optJSONArray("scanArray");
                        if (infoArray != null) {
                            BusinessArrayList.billScanDetailsList.clear();
                            // The list was cleared just before this loop, so an exception on a
                            // later element, such as a non-object item or a missing scanTime or
                            // createdTime, leaves the records added so far in the list.
                            for (int i = 0; i < infoArray.length(); i++) {
                                JSONObject object = (JSONObject) infoArray.get(i);

                                WayBillScanDetails wayBillInfo = new WayBillScanDetails();
                                wayBillInfo.setEwbNo("");
                                wayBillInfo.setScanTime(object.optJSONObject("scanTime").optString("date"));
                                wayBillInfo.setCreateTime(object.optJSONObject("createdTime").optString("date"));
                                wayBillInfo.setClassId(object.optString("classId"));
                                wayBillInfo.setGoodsTypeId(object.optString("goodsTypeId"));
                                wayBillInfo.setPiece(object.optLong("piece"));
                                // The earlier piece count is filled from changeLong only for
                                // typeId 17; other records keep the object's default.
                                if (object.optInt("typeId") == 17) {
                                    wayBillInfo.setBeforePiece(object.optLong("changeLong", 0L));
                                }
                                // Every record carries the waybill's total piece count from the
                                // top-level record rather than its own count.
                                wayBillInfo.setSunPiece(dataObj.optLong("piece"));
                                wayBillInfo.setWeight(object.optDouble("weight"));
                                wayBillInfo.setSiteId(object.optString("siteId"));
                                wayBillInfo.setQryPhone(object.optString("qryPhone"));
                                wayBillInfo.setDispatchSiteId(object.optString("dispatchSiteId"));
                                wayBillInfo.setCreatedBy(object.optString("createdBy"));
                                wayBillInfo.setRemark(object.optString("remark"));
                                wayBillInfo.setPewbNo(object.optString("pewbNo"));
                                wayBillInfo.setChangeLong(object.optString("changeLong"));
                                wayBillInfo.setChangeString(object.optString("changeString"));
                                wayBillInfo.setSignType(object.optString("signType"));
                                wayBillInfo.setSignTypeName(object.optString("signTypeName"));
                                wayBillInfo.setChangeString(object.optString("changeString"));
                                wayBillInfo.setTypeId(object.optInt("typeId"));

                                BusinessArrayList.billScanDetailsList.add(wayBillInfo);
                            }
                        } else {
                            BusinessArrayList.billScanDetailsList.clear();
                            ToastUtil.showToast(CargoTailAfterActivity.this, "暂无记录");
                        }

                    } else {
                        MySound.getMySound(CargoTailAfterActivity.this).playSound(1);
                        MySound.getMySound(CargoTailAfterActivity.this).Vibrate(500L);
                        ToastUtil.showToast(CargoTailAfterActivity.this, "快件跟踪" + response.getString("errMessage"));
                    }

                } catch (Exception e) {
                    Log.e("CargoTailAfterActivity.billNumberSelect" + e.toString());
                    MySound.getMySound(CargoTailAfterActivity.this).playSound(1);
                    MySound.getMySound(CargoTailAfterActivity.this).Vibrate(500L);
                    ToastUtil.showToast(CargoTailAfterActivity.this, "快件跟踪" + e);
                }
            }
        });
    }

    /**
     * Assigned by CargoTailAfterActivity_ViewBinding during ButterKnife.bind; here leftBtn is an
     * ImageView and its click is wired in initOnClick.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;

    EditText etHewbNo;
    Button btnAllHewbNoSelect;
    TextView tvGoodsName;
    TextView tvCreateTime;
    TextView tvSendSite;
    TextView tvSendSitePhone;
    TextView tvDispatchSite;
    TextView tvGoodsPiece;
    /**
     * llBillInfo is the collapsible summary panel, and llBillShow is the header row
     * (ll_bill_info_show) that is tapped to toggle it.
     */
    LinearLayout llBillInfo;
    LinearLayout llBillShow;
    Button btnQuery;

}
