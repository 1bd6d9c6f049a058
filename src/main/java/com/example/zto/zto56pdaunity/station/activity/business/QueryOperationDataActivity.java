/*
 * Shows the locally stored scan records of one scan type, day by day. onCreate reads scanType from
 * the intent, defaulting to 1, sets the title and fills a date spinner. Choosing a date reloads
 * mList from PdaScanDataDB for that type and date, shows the stored count in the right title view,
 * and refreshes the list through the adapter that shares mList.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.db.dbhelper.PdaScanDataDB;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.station.adapter.QueryOperationAdapter;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示扫描数据的Activity
 */

public class QueryOperationDataActivity extends BaseActivity implements View.OnClickListener {
    Spinner spDate;
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    ListView  lvDataInfo;

    private List<PdaScanData> mList = new ArrayList<>();
    private QueryOperationAdapter adapter1;
    int scanType;
    private List<String> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_operation_data);
        // ButterKnife.bind finds QueryOperationDataActivity_ViewBinding by class name and fills
        // the view fields. It must run after setContentView and before initTitle and initUI use
        // those fields.
        ButterKnife.bind(this);

        scanType = getIntent().getIntExtra("scanType",1);
        initTitle();
        initUI();
    }


    public void initTitle() {
        leftBtn.setOnClickListener(this);
        // Only the values 1 to 4 set a title. Any other scanType leaves the layout's own title
        // text in place.
        switch (scanType){
            case 1:
                titleText.setText("收件扫描");
                break;
            case 2:
                titleText.setText("发件扫描");
                break;
            case 3:
                titleText.setText("到件扫描");
                break;
            case 4:
                titleText.setText("派件扫描");
                break;
        }
        rightBtn.setTextSize(15);
    }

    public void initUI() {
        data = new ArrayList<>();
        // Counts i from 0 down to -9, giving ten entries. Index 0 comes from getMoutianMD(0) and
        // is the spinner's initial selection.
        for (int i = 0; i > -10; i--) {
            data.add(DateUtil.getMoutianMD(i));
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDate.setAdapter(spinnerAdapter);
        spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The list is cleared and refilled rather than reassigned, because adapter1 holds
                // this same list object. The selected item is the date string passed to both
                // queries.
                mList.clear();
                mList.addAll(PdaScanDataDB.selectAll(scanType,(String) spDate.getSelectedItem()));
                rightBtn.setText("已上传" + PdaScanDataDB.selectCount(scanType,(String) spDate.getSelectedItem()));
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // adapter1 must exist by the time the spinner reports a selection, since the listener
        // above calls notifyDataSetChanged on it.
        adapter1 = new QueryOperationAdapter(mList, this);
        lvDataInfo.setAdapter(adapter1);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it finishes the activity. Any other id is ignored.
        switch (v.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            default:
                break;
        }
    }
}
