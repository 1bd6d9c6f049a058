/*
 * Shows a station's shipment or pre-shipment totals and waybill list for a date range, and opens a
 * waybill's tracking screen when its row is tapped. The intent extra "Type" picks the mode and
 * title, and the same value is sent as the query's type. Each query builds a signed form from the
 * two date fields and posts it. The success callback fills the totals labels and the shared list
 * behind the RecyclerView adapter. The date range comes from the 1/3/7-day radio buttons, the
 * start/end pickers and the query button, all of which only rewrite the two date fields before
 * querying.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.select.CargoTailAfterActivity;
import com.example.zto.zto56pdaunity.station.adapter.ShipmentAdapter;
import com.example.zto.zto56pdaunity.station.model.tool.ShipmentModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be touched before
 * ButterKnife.bind has run.
 */
public class ShipmentAnticipatedActivity extends BaseActivity {
    @BindView(R.id.left_title_button)
    ImageView leftBtn;
    @BindView(R.id.right_title_button)
    TextView rightBtn;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.query_statistics_startdate)
    TextView startTimeEd;

    @BindView(R.id.query_statistics_enddate)
    TextView endTimeEd;

    @BindView(R.id.rg_time_day)
    RadioGroup rgTimeDay;

    @BindView(R.id.rb_time_one_day)
    RadioButton rbTimeOneDay;
    @BindView(R.id.rb_time_three_day)
    RadioButton rbTimeThreeDay;
    @BindView(R.id.rb_time_seven_day)
    RadioButton rbTimeSevenDay;

    @BindView(R.id.tv_shipment_total_votes)
    TextView tvShipmentTotalVotes;

    @BindView(R.id.tv_shipment_total_price)
    TextView tvShipmentToalPrice;

    @BindView(R.id.tv_shipment_clac_weight)
    TextView tvShipMentClacWeight;

    @BindView(R.id.tv_shipment_weight)
    TextView tvShipmentWeight;

    @BindView(R.id.tv_shipment_vol)
    TextView tvShipmentVol;

    @BindView(R.id.tv_shipment_collect_charge)
    TextView tvShipmentCollectCharge;

    @BindView(R.id.rv_shipment_info)
    RecyclerView rvShipmentInfo;

    /**
     * Raw "Type" intent extra; "1" means shipment statistics, and any other value, including null,
     * means pre-shipment loading.
     */
    private String type;
    private ShipmentAdapter shipmentAdapter;
    /**
     * Tells the picker callback which field to fill; it stays empty until a date field is clicked,
     * and an empty value makes a picked time do nothing.
     */
    String timeType="";
    /**
     * Start and end are also copied from the text fields by the query button, but requests always
     * read the TextViews directly.
     */
    String startTime;
    String endTime;
    TimePickerView timePickerView;
    /**
     * All three calendars start as "now"; initTimePicker then narrows startDate and endDate to
     * form the picker's allowed range.
     */
    Calendar selectedDate = Calendar.getInstance();// 系统当前时间
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    /**
     * Text of whichever date field showDialogs is about to parse.
     */
    String time;
    /**
     * Shared with ShipmentAdapter; the response handler clears and refills this same list, so it
     * must never be replaced by a new list.
     */
    List<ShipmentModel> shipmentModels = new ArrayList<>();
    /**
     * Order matters: initTitle sets type before the first request, the adapter must exist before a
     * response can arrive, and the picker is built here before any date click can call
     * showDialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_anticipated);
        ButterKnife.bind(this);
        initTitle();
        inintAdapter();
        initShipmentData();
        initTimePicker();
    }

    /**
     * Binds the shared list to a vertical RecyclerView; tapping row i opens the tracking screen
     * with that row's waybill number.
     */
    private void inintAdapter(){
        shipmentAdapter = new ShipmentAdapter(R.layout.rv_shipment_item, shipmentModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShipmentAnticipatedActivity.this);
        rvShipmentInfo.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShipmentInfo.setAdapter(shipmentAdapter);
        shipmentAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(ShipmentAnticipatedActivity.this, CargoTailAfterActivity.class);
            intent.putExtra("ewbNo",shipmentModels.get(i).getEwbNo());
            startActivity(intent);
        });
    }

    /**
     * Selects the one-day range and queries once at start-up, then makes each radio change reset
     * the range and query again.
     */
    private void initShipmentData() {
        rbTimeOneDay.setChecked(true);
        initValues(1);
        postShipmentData();
        // The listener is attached after the initial check, so the start-up selection does not
        // send a second request.
        rgTimeDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbTimeOneDay.getId()) {
                    rbTimeOneDay.setChecked(true);
                    initValues(1);
                    postShipmentData();
                }
                if (checkedId == rbTimeThreeDay.getId()) {
                    rbTimeThreeDay.setChecked(true);
                    initValues(3);
                    postShipmentData();

                }
                if (checkedId == rbTimeSevenDay.getId()) {
                    rbTimeSevenDay.setChecked(true);
                    initValues(7);
                    postShipmentData();
                }

            }
        });
    }

    /**
     * D-pad down moves focus from the back button to the start-date field and D-pad up moves it
     * back; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (leftBtn.isFocusable()) {
                startTimeEd.requestFocusFromTouch();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (startTimeEd.isFocusable()) {
                leftBtn.requestFocusFromTouch();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the query form, posts it, and on success refreshes totals and list; any failure only
     * shows a toast, plays a sound and vibrates.
     */
    private void postShipmentData() {
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", PrefTool.getString(this, "siteId", ""));
            jsonObject.put("beginDate", startTimeEd.getText().toString());
            jsonObject.put("endDate", endTimeEd.getText().toString());
            jsonObject.put("type",type);
            // Only the first page of up to 30 waybills is requested; no other page is ever
            // fetched.
            jsonObject.put("pageSize", 30);
            jsonObject.put("pageIndex", 1);
            // The signature is MD5 over the exact JSON text followed by Common.ztoKey,
            // Base64-encoded and trimmed, so "param" must be the identical toString output.
            String digestSource = jsonObject.toString() + Common.ztoKey;
            String sign = Base64.encryptBASE64(MD5.encryptMD5(digestSource.getBytes())).trim();
            data.put("param",jsonObject.toString());
            data.put("data_digest",sign);
            data.put("service_code","QUERY_CHUSEND_COUNT_INFO");
        } catch (Exception e) {
            Log.e("ShipmentAnticipatedActivity.postShipmentData" + e.toString());
            MySound.getMySound(ShipmentAnticipatedActivity.this).playSound(1);
            MySound.getMySound(ShipmentAnticipatedActivity.this).Vibrate(500L);
            ToastUtil.showToast(ShipmentAnticipatedActivity.this, "QUERY_CHUSEND_COUNT_INFO参数异常,请联系管理员");
            return;
        }
        OkhttpUtil.getInstance().doPostForFormZto(ShipmentAnticipatedActivity.this, Common.backgroundAddressUrl, data, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(ShipmentAnticipatedActivity.this, "服务器或网络错误，请联系管理员");
                MySound.getMySound(ShipmentAnticipatedActivity.this).playSound(1);
                MySound.getMySound(ShipmentAnticipatedActivity.this).Vibrate(500L);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A false status carries its reason in errMessage; the totals and list are
                    // left as they were.
                    if (jsonObject.getBoolean("status")) {
                        JSONObject date = jsonObject.getJSONObject("date");
                        tvShipmentTotalVotes.setText(date.getString("totalVotes"));
                        tvShipmentToalPrice.setText(date.getString("totalPrice"));
                        // calcWeight is optional and shows blank when absent, while every other
                        // totals key is required and a missing one falls into the JSONException
                        // handler.
                        tvShipMentClacWeight.setText(date.optString("calcWeight",""));
                        tvShipmentWeight.setText(date.getString("weight"));
                        tvShipmentVol.setText(date.getString("vol"));
                        tvShipmentCollectCharge.setText("￥"+date.getString("collectCharge"));

                        JSONArray jsonArray=date.getJSONArray("ewbInfo");
                        // The old rows are cleared before the empty check, so an empty result also
                        // empties the visible list.
                        shipmentModels.clear();
                        // With no waybills, the dialog text depends on the mode, and the success
                        // toast is skipped by the return.
                        if (jsonArray.length() == 0) {
                            shipmentAdapter.notifyDataSetChanged();
                            if ("1".equals(type)) {
                                MyDialog.showDialogDiyMessage("无出货记录，请确认", "确认",ShipmentAnticipatedActivity.this, 1);
                            }else{
                                MyDialog.showDialogDiyMessage("无预货量记录，请确认", "确认",ShipmentAnticipatedActivity.this, 1);
                            }
                            return;
                        }
                        // Each element must have ewbNo, siteName and ewbDate; a missing key aborts
                        // the loop partway, leaving the rows added so far unshown until the next
                        // notify.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            shipmentModels.add(new ShipmentModel(object.getString("ewbNo"), object.getString("siteName"), object.getString("ewbDate")));
                        }
                        shipmentAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(ShipmentAnticipatedActivity.this,jsonObject.getString("errMessage"));
                    } else {
                        String errMessage = jsonObject.getString("errMessage");
                        ToastUtil.showToast(ShipmentAnticipatedActivity.this, errMessage);
                        MySound.getMySound(ShipmentAnticipatedActivity.this).playSound(1);
                        MySound.getMySound(ShipmentAnticipatedActivity.this).Vibrate(500L);
                    }
                } catch (JSONException e) {
                    Log.e("ShipmentAnticipatedActivity.postShipmentData" + e.toString());
                    ToastUtil.showToast(ShipmentAnticipatedActivity.this, "请求解析异常" + e);
                    MySound.getMySound(ShipmentAnticipatedActivity.this).playSound(1);
                    MySound.getMySound(ShipmentAnticipatedActivity.this).Vibrate(500L);
                }
            }
        });
    }

    /**
     * Reads the mode from the launching intent and hides the unused right title button.
     */
    public void initTitle() {
        Intent getIntent = getIntent();
        type = getIntent.getStringExtra("Type");
        if ("1".equals(type)) {
            titleText.setText("出货统计");
        } else {
           titleText.setText("预货加载");
        }
        rightBtn.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.left_title_button, R.id.query_statistics_query_button, R.id.query_statistics_startdate, R.id.query_statistics_enddate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                ShipmentAnticipatedActivity.this.finish();
                break;
            case R.id.query_statistics_query_button: //查询按钮
                startTime = startTimeEd.getText().toString();
                endTime = endTimeEd.getText().toString();
                // Both fields hold "yyyy-MM-dd HH:mm:ss" text (the format showDialogs parses), so
                // string order matches time order; for example "2020-01-02 00:00:00" sorts after
                // "2020-01-01 23:59:59".
                if (endTime.compareTo(startTime) < 0) {
                    MyDialog.dialog("开始时间必须大于结束时间", "确定", ShipmentAnticipatedActivity.this);
                } else {
                    postShipmentData();
                }
                break;
            case R.id.query_statistics_startdate: //开始日期
                // The picker is shared, so the target field is recorded before it is shown.
                timeType="startTime";
                showDialogs(0);
                break;
            case R.id.query_statistics_enddate: //结束日期
                timeType="endTime";
                showDialogs(1);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化开始/结束时间
     *
     * @param i 天数
     */
    protected void initValues(int i) {
        // Days are turned into minutes for DateUtil.diffDateMinute; for example 3 days gives
        // 3*24*60 = 4320 minutes, and the end is the current time.
        int minute = i*24 * 60;
        Date date = DateUtil.diffDateMinute(new Date(), minute);
        startTime = DateUtil.getDateTime(date);
        endTime = DateUtil.getDateTime(new Date());
        startTimeEd.setText(startTime);
        endTimeEd.setText(endTime);
    }

    /**
     * Builds the one picker reused for both date fields; it shows year through minute, with
     * seconds hidden, within 1 Jan 2015 to 31 Dec of the current year.
     */
    private void initTimePicker(){
        //时间选择器
        startDate.set(2015, 0, 1);//开始时间
        // Month is zero-based in Calendar, so 11 is December and the 0 above is January.
        endDate.set(endDate.get(Calendar.YEAR), 11, 31);//终止时间
         timePickerView = new TimePickerBuilder(ShipmentAnticipatedActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked time is written back in the same DateUtil text format that the query
                // and showDialogs read.
                if(timeType.equals("startTime")) {
                    String time = DateUtil.getDateTime(date);
                    startTimeEd.setText(time);
                }
                if(timeType.equals("endTime")) {
                    String time = DateUtil.getDateTime(date);
                    endTimeEd.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate )// 插入初始时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * i == 0 reads the start field and any other value reads the end field; the picker opens at
     * that field's time.
     */
    public void showDialogs(int i){
        try {
            if (i == 0) {
                time = startTimeEd.getText().toString();
            } else {
                time = endTimeEd.getText().toString();
            }
            // The pattern has to match what DateUtil.getDateTime writes, or the parse fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timePickerView.setDate(calendar);//弹出选择器时按输入框中的时间重新设置选中时间
        } catch (ParseException pe) {
            // If parsing fails, the picker still opens, keeping whatever date it was last set to.
            Log.e("ShipmentAnticipatedActivity.showDialogs" + pe.toString());
        }
        timePickerView.show();

    }
}
