/*
 * Lists collected bills from the local database for a chosen time window and shows their count,
 * total weight and total volume. onCreate binds the views, attaches the adapter to the shared list
 * field, runs a one-day query and only then builds the time picker. The 1, 3 and 7 day radio
 * buttons rewrite both time fields and query again at once. Tapping a time field opens the picker
 * to edit that field, and the query button then runs postShipmentData with whatever text the two
 * fields hold. The startTime, endTime and list fields are state shared by initValues, onClick and
 * postShipmentData.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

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

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.CatalogueSucceedAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 揽件列表界面
 */

public class CatalogueSucceedActivity extends BaseActivity {

    /**
     * These fields are package-private because the matching view-binding class in this package
     * assigns them directly. They stay null until ButterKnife.bind runs in onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    TextView startTimeEd;
    TextView endTimeEd;
    RadioGroup rgTimeDay;
    RadioButton rbTimeOneDay;
    RadioButton rbTimeThreeDay;
    RadioButton rbTimeSevenDay;
    RecyclerView rvBillInfo;
    TextView tvCountBill;
    TextView tvSumWeight;
    TextView tvSumVol;

    /**
     * Holds "startTime" or "endTime" and is set by onClick before the picker opens. The picker
     * callback reads it to decide which text field receives the chosen date.
     */
    String timeType = "";
    /**
     * selectedDate is the picker's initial date, which is now. startDate and endDate bound the
     * picker's range and are adjusted in initTimePicker before the picker is built.
     */
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    TimePickerView timePickerView;
    private CatalogueSucceedAdapter adapter;
    /**
     * These are the bounds passed to both database queries. initValues sets them, and the query
     * button reloads them from the text fields.
     */
    String startTime;
    String endTime;
    /**
     * Holds the text of the field being edited so that showDialogs can parse it into the picker's
     * starting date.
     */
    String time;
    List<BillModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_succed);
        // Binding must come before the init calls, because every one of them dereferences view
        // fields that are null until bound.
        ButterKnife.bind(CatalogueSucceedActivity.this);
        initTitle();
        initAdapter();
        // initAdapter has to run first, because postShipmentData inside initShipmentData calls
        // adapter.notifyDataSetChanged.
        initShipmentData();
        initTimePicker();

    }

    /**
     * 界面适配器
     */
    private void initAdapter() {
        adapter = new CatalogueSucceedAdapter(R.layout.bill_list_item_catlogue_succeed, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Together with reverse layout, the rows are drawn in reverse order, so list position 0
        // sits nearest the bottom edge rather than the top.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        rvBillInfo.setLayoutManager(layoutManager);
        rvBillInfo.setAdapter(adapter);
    }

    public void initTitle() {
        titleText.setText("揽件成功列表");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            // Tapping a time field opens the picker positioned on that field's current text.
            case R.id.query_statistics_startdate://开始时间
                timeType = "startTime";
                showDialogs(0);
                break;
            case R.id.query_statistics_enddate://结束时间
                timeType = "endTime";
                showDialogs(1);
                break;
            case R.id.query_statistics_query_button://查询按钮
                startTime = startTimeEd.getText().toString();
                endTime = endTimeEd.getText().toString();
                // compareTo compares text, which matches time order only when both strings use the
                // same fixed-width pattern. For example, an end of 09:05:00 against a start of
                // 10:00:00 on the same day compares negative, so the dialog shows and nothing is
                // queried. Equal strings return 0 and still query.
                if (endTime.compareTo(startTime) < 0) {
                    MyDialog.dialog("开始时间必须大于结束时间", "确定", this);
                } else {
                    postShipmentData();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 弹出日期选择器
     */
    public void showDialogs(int param) {
        try {
            // param 0 selects the start field, and any other value selects the end field.
            if (param == 0) {
                time = startTimeEd.getText().toString();
            } else {
                time = endTimeEd.getText().toString();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If the text does not match the pattern, parse throws. The catch logs it and skips
            // setDate, so the picker opens on whatever date it last held. show() runs in either
            // case because it sits outside the try.
            Date date = format.parse(time);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);

            timePickerView.setDate(mCalendar);
        } catch (ParseException e) {
            Log.e("ShipmentAnticipatedActivity.showDialogs" + e.toString());
        }
        timePickerView.show();
    }

    /**
     * 初始化时间选择器的时间范围
     */
    private void initTimePicker() {
        // Calendar months are zero-based: 0 is January and 11 is December, so the range runs from
        // the start of 2015 to the end of the current year. The time of day stays at the current time.
        startDate.set(2015, Calendar.JANUARY, 1);
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        // The callback only writes the formatted date into the chosen field. It does not query, so
        // the list refreshes only when the query button is pressed.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (timeType.equals("startTime")) {
                    startTimeEd.setText(DateUtil.getDateTime(date));
                }
                if (timeType.equals("endTime")) {
                    endTimeEd.setText(DateUtil.getDateTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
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
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * 开始时间/结束时间默认1天内
     */
    protected void initValues(int i) {
        //开始时间：i天前的当前时刻
        Date curDate = new Date();
        // The day count is converted to minutes before calling diffDateMinute. One day is 1 * 24 *
        // 60 = 1440 minutes, and seven days is 10080.
        curDate = DateUtil.diffDateMinute(curDate, i * 24 * 60);
        startTime = DateUtil.getDateTime(curDate);
        //结束时间是：当天xx:xx
        endTime = DateUtil.getDateTime(new Date());
        //界面显示
        startTimeEd.setText(startTime);
        endTimeEd.setText(endTime);
    }

    /**
     * 界面初始化数据
     */
    private void initShipmentData() {
        //默认查1天内的
        rbTimeOneDay.setChecked(true);
        // The radio button above is checked before the listener below is registered, so checking
        // it triggers no query. The default one-day range is loaded here explicitly instead.
        initValues(1);
        postShipmentData();
        rgTimeDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets both bounds for its span and reloads the list. A RadioGroup
                // reports only a change of selection, so pressing the already-checked button does
                // nothing, and the same span is refreshed with the query button instead.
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

    private void postShipmentData() {
        //查询本地数据库，界面数据更新
        list.clear();
        // Clearing the list and then adding all rows from the query replaces its contents in
        // place. The adapter is then notified to redraw from that same list object.
        list.addAll(PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDThree(startTime, endTime, "2"));
        if (list.isEmpty()) {
            // On an empty result the adapter is notified and the totals are reset to zero.
            adapter.notifyDataSetChanged();
            tvCountBill.setText("0");
            tvSumWeight.setText("0");
            tvSumVol.setText("0");
            ToastUtil.showToastAndSuond(this, "未查询到揽件信息");
            return;
        } else {
            adapter.notifyDataSetChanged();
            // A second query supplies the totals, which are read by position as count, weight and
            // volume. Any result without exactly three entries shows zeros instead.
            List<String> listInfo = PDACustomerBillTaskInfoDB.selectBillInfoByTaskIDThreeInfo(startTime, endTime, "2");
            if (listInfo.size()==3){
                tvCountBill.setText(listInfo.get(0));
                tvSumWeight.setText(listInfo.get(1));
                tvSumVol.setText(listInfo.get(2));
            }else {
                tvCountBill.setText("0");
                tvSumWeight.setText("0");
                tvSumVol.setText("0");
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad down moves focus from the title bar to the start field, and D-pad up moves it
        // back. The checks test whether a view can take focus, not whether it currently has it.
        // Whenever the check passes, the key is consumed and the parent class never sees it.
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

}
