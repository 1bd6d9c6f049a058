/*
 * Shows this device's own scan or loading records for a chosen day and operation type, ten rows
 * per page, optionally filtered by a scanned or typed bill number. The date list, type list and
 * adapter are built once in onCreate. Every later trigger (resume, scan, date or type pick, typed
 * bill, page buttons) adjusts the shared paging fields and then reaches queryData. queryData reads
 * the label in tvType to pick a table and code, refills dataInfoList, refreshes the adapter and
 * toggles the page buttons. Whether the site counts as center decides both the type list and which
 * table "all" reads.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.CarOperationDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaSiteDB;
import com.example.zto.zto56pdaunity.station.model.OperationSelectModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机操作查询Activity
 */

public class OperationSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields stay package-private because the binding class assigns them directly; they are
     * null until ButterKnife.bind runs in onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    LinearLayout llQueryDate;
    TextView tvQueryDate;
    LinearLayout llType;
    ListView lvQueryData;
    EditText etBillNum;
    TextView tvPageNum;
    TextView tvType;
    Button btnPreviousPage;
    Button btnNextPage;
    LinearLayout llPageView;
    /**
     * Holds only the current page's rows; queryData clears and refills this same list object, so
     * the adapter, which reads it directly, always sees the latest rows.
     */
    private List<OperationSelectModel> dataInfoList = new ArrayList<>();
    private Adapter lvAdapter;
    private List<String> dateList;
    private List<String> operationTypeData;
    /**
     * On every path here beginIndex equals (pageIndex - 1) * 10, so page 3 reads from offset 20;
     * each reset sets the three fields back to 0, 10 and 1.
     */
    private int beginIndex = 0;//查询开始读取的数据索引
    private int queryCount = 10;//查询的数据个数
    private int pageIndex = 1;// 页下标
    /**
     * Set from the launch extra "ScanType", which defaults to 0 when absent and then selects the
     * "all" label.
     */
    private Integer scanType;// 扫描类型

    private float mPosX = 0;
    private float mPosY = 0;
    private float mCurPosX = 0;
    private float mCurPosY = 0;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_select);
        // Binding must come before the init calls because they use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initOnClick();
        initAdapter();
    }

    public void initTitle() {
        titleText.setText("本机操作查询");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void initAdapter() {
        dateList = new ArrayList<>();
        // Builds fifteen entries from day offsets 0 down to -14 via DateUtil.getMoutianMD; the
        // offset-0 entry is shown as the default date.
        for (int i = 0; i > -15; i--) {
            dateList.add(DateUtil.getMoutianMD(i));
        }
        tvQueryDate.setText(dateList.get(0).toString());
        operationTypeData = new ArrayList<>();
        operationTypeData.add("全部");
        //判断站点类型--是否为中转
        if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(PrefTool.getString(OperationSelectActivity.this, "siteCode", "")))) {
            operationTypeData.add("装车(发件扫描)");
            operationTypeData.add("卸车(到件扫描)");
        } else {
            operationTypeData.add("收件扫描");
            operationTypeData.add("发件扫描");
            operationTypeData.add("到件扫描");
            operationTypeData.add("派件扫描");
        }
        tvType.setText(operationTypeData.get(0));
        lvAdapter = new Adapter();
        lvQueryData.setAdapter(lvAdapter);
        //获取跳转时，传来的参数
        scanType = getIntent().getIntExtra("ScanType", 0);
        switch (scanType) {
            case 1:
                tvType.setText("收件扫描");
                break;
            case 2:
                tvType.setText("发件扫描");
                break;
            case 3:
                tvType.setText("到件扫描");
                break;
            case 4:
                tvType.setText("派件扫描");
                break;
            default:
                tvType.setText("全部");
                break;
        }

    }


    @Override
    public void onScan(String barcode) {
        // A scanned barcode replaces the bill field and restarts at page one. setText also fires
        // the text watcher, which runs its own query when the barcode matches a bill pattern,
        // before disposeData queries again.
        super.onScan(barcode);
        etBillNum.setText(barcode);
        beginIndex = 0;
        queryCount = 10;
        pageIndex = 1;
        tvPageNum.setText(pageIndex + "");
        disposeData();
    }

    public void initOnClick() {
        btnPreviousPage.setOnClickListener(this);
        btnNextPage.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        // Opens a date picker with the current date preselected; picking an entry resets paging to
        // page one and re-queries.
        llQueryDate.setOnClickListener((View v) -> MyDialog.showSelectorDemoOne(
                dateList, tvQueryDate.getText().toString().trim(), this, (which, text) -> {
                    tvQueryDate.setText(dateList.get(which));
                    beginIndex = 0;
                    queryCount = 10;
                    pageIndex = 1;
                    tvPageNum.setText(pageIndex + "");
                    disposeData();
                }));
        // Works like the date picker but over the operation type labels.
        llType.setOnClickListener((View v) -> MyDialog.showSelectorDemoOne(
                operationTypeData, tvType.getText().toString().trim(), this, (which, text) -> {
                    tvType.setText(operationTypeData.get(which));
                    beginIndex = 0;
                    queryCount = 10;
                    pageIndex = 1;
                    tvPageNum.setText(pageIndex + "");
                    disposeData();
                }));
        etBillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries only once the text is a complete master or son bill, or has been
                // cleared; partial input leaves the list unchanged. Unlike disposeData, it passes
                // the text straight to queryData.
                String billNum = etBillNum.getText().toString().trim();
                if (RegexTool.isMasterBill(billNum, OperationSelectActivity.this) ||
                        RegexTool.isSonBill(billNum, OperationSelectActivity.this) ||
                        "".equals(billNum)) {
                    beginIndex = 0;
                    queryCount = 10;
                    pageIndex = 1;
                    tvPageNum.setText(pageIndex + "");
                    queryData(billNum);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is where the first page loads. Returning to the
        // screen re-reads the current page at its saved offset.
        disposeData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_previous_page:
                // This check repeats the disabled state that queryData sets on the button.
                if (pageIndex == 1) {
                    ToastUtil.showToast(OperationSelectActivity.this, "当前已是第一页");
                    return;
                }
                pageIndex -= 1;
                tvPageNum.setText(pageIndex + "");
                beginIndex -= 10;
                disposeData();
                break;
            case R.id.btn_next_page:
                // A page with fewer than 10 rows counts as the last one. If exactly 10 rows
                // remain, the next page comes back empty and shows the no-records toast.
                if (dataInfoList.size() < 10) {
                    ToastUtil.showToast(OperationSelectActivity.this, "暂无更多数据");
                    return;
                }
                pageIndex += 1;
                tvPageNum.setText(pageIndex + "");
                beginIndex += 10;
                disposeData();
                break;
        }
    }

    /**
     * Uses the bill field only when it holds a valid master or son bill. Any other text is
     * replaced by an empty string, so partial input never reaches the database query.
     */
    public void disposeData() {
        String billNum = etBillNum.getText().toString().trim();
        if (RegexTool.isMasterBill(billNum, OperationSelectActivity.this) ||
                RegexTool.isSonBill(billNum, OperationSelectActivity.this)) {
            queryData(billNum);
        } else {
            queryData("");
        }
    }

    /**
     * Picks the table and code from the label. CarOperationDB uses -1 for all, 0 for loading and 1
     * for unloading. PdaScanDataDB uses 0 for all and 1 to 4 for receive, send, arrive and
     * dispatch. The two tables take the bill number at different argument positions. A label that
     * matches no case leaves the list empty.
     */
    public void queryData(String billNum) {
        String operationType = tvType.getText().toString().trim();
        dataInfoList.clear();
        switch (operationType) {
            case "全部":
                // "All" reads the car table on center sites and the scan table elsewhere, matching
                // the type list built in initAdapter.
                if (Common.isCenter(PdaSiteDB.selectTypeIDByCode(PrefTool.getString(OperationSelectActivity.this, "siteCode", "")))) {
                    dataInfoList.addAll(CarOperationDB.selectOperationData(-1, tvQueryDate.getText().toString(), billNum, beginIndex, queryCount));
                } else {
                    dataInfoList.addAll(PdaScanDataDB.selectOperationData(0, tvQueryDate.getText().toString(), beginIndex, queryCount, billNum));

                }
                break;
            case "装车(发件扫描)":
                dataInfoList.addAll(CarOperationDB.selectOperationData(0, tvQueryDate.getText().toString(), billNum, beginIndex, queryCount));

                break;
            case "卸车(到件扫描)":
                dataInfoList.addAll(CarOperationDB.selectOperationData(1, tvQueryDate.getText().toString(), billNum, beginIndex, queryCount));
                break;
            case "收件扫描":
                dataInfoList.addAll(PdaScanDataDB.selectOperationData(1, tvQueryDate.getText().toString(), beginIndex, queryCount, billNum));
                break;
            case "发件扫描":
                dataInfoList.addAll(PdaScanDataDB.selectOperationData(2, tvQueryDate.getText().toString(), beginIndex, queryCount, billNum));
                break;
            case "到件扫描":
                dataInfoList.addAll(PdaScanDataDB.selectOperationData(3, tvQueryDate.getText().toString(), beginIndex, queryCount, billNum));
                break;
            case "派件扫描":
                dataInfoList.addAll(PdaScanDataDB.selectOperationData(4, tvQueryDate.getText().toString(), beginIndex, queryCount, billNum));
                break;
        }
        // An empty result still refreshes the adapter, so the previous page's rows are cleared
        // from the list.
        if (dataInfoList.isEmpty()) {
            ToastUtil.showToast(OperationSelectActivity.this, "暂无操作记录");
        }
        lvAdapter.notifyDataSetChanged();
        // Both button states are recomputed after every query from pageIndex and the row count,
        // each paired with a text colour.
        if (pageIndex == 1) {
            btnPreviousPage.setTextColor(Color.parseColor("#FFD4D4D4"));
            btnPreviousPage.setEnabled(false);
        } else {
            btnPreviousPage.setTextColor(Color.parseColor("#FF666666"));
            btnPreviousPage.setEnabled(true);
        }
        if (dataInfoList.size() < 10) {
            btnNextPage.setTextColor(Color.parseColor("#FFD4D4D4"));
            btnNextPage.setEnabled(false);
        } else {
            btnNextPage.setTextColor(Color.parseColor("#FF666666"));
            btnNextPage.setEnabled(true);
        }

    }

    /**
     * Adapts dataInfoList to the list view. Rows reuse convertView with a ViewHolder, so
     * findViewById runs only when a row is first inflated.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(OperationSelectActivity.this).inflate(R.layout.list_item_operation_select, null);
                viewHolder = new ViewHolder();
                viewHolder.tvBillNum = (TextView) convertView.findViewById(R.id.tv_bill_num_item);
                viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name_item);
                viewHolder.tvOperationTime = (TextView) convertView.findViewById(R.id.tv_operation_time_item);
                viewHolder.tvOperationType = (TextView) convertView.findViewById(R.id.tv_operation_type_item);
                viewHolder.tvUploadType = (TextView) convertView.findViewById(R.id.tv_upload_type_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OperationSelectModel model = dataInfoList.get(position);
            viewHolder.tvBillNum.setText(model.getBillNumber());
            viewHolder.tvOperationType.setText(model.getOperationType());
            viewHolder.tvOperationTime.setText(model.getOperationTime());
            viewHolder.tvUserName.setText(model.getUserName());
            // Status 1 shows "uploaded"; any other value shows "not uploaded", each with its own
            // text colour.
            if (model.getUpdateStatus() == 1) {
                viewHolder.tvUploadType.setText("已上传");
                viewHolder.tvUploadType.setTextColor(Color.parseColor("#FF4ABB82"));
            } else {
                viewHolder.tvUploadType.setText("未上传");
                viewHolder.tvUploadType.setTextColor(Color.parseColor("#FFF52F1B"));
            }
            return convertView;
        }

        /**
         * Caches a row's five text views on that row's tag.
         */
        class ViewHolder {
            TextView tvBillNum;
            TextView tvUserName;
            TextView tvOperationTime;
            TextView tvOperationType;
            TextView tvUploadType;
        }
    }

}
