/*
 * Records scanned sub-bill codes, both in NewScanDataDB and in an on-screen list, and rejects
 * codes that fail RegexTool.isSonBill or are already stored. onScan handles each scan. An accepted
 * code is inserted into the database and appended to scanDataModels, which the adapter displays
 * directly. The clear button empties only that list, not the database, so cleared codes still
 * count as duplicates on the next scan.
 */
package com.example.zto.zto56pdaunity.contre.activity.tools;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.adapter.NewScanDataAdapter;
import com.example.zto.zto56pdaunity.contre.model.NewScanDataModel;
import com.example.zto.zto56pdaunity.db.dbhelper.NewScanDataDB;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.RegexTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanDataTestActivity extends BaseActivity {
    TextView rightBtn;
    TextView titleText;
    RecyclerView rvScanInfo;
    Button btnClear;

    /**
     * Shared by reference with the adapter; any change must be followed by notifyDataSetChanged to
     * reach the screen.
     */
    private List<NewScanDataModel> scanDataModels = new ArrayList<>();
    private NewScanDataAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_data_test);
        ButterKnife.bind(this);
        initTitle();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NewScanDataAdapter(R.layout.list_item_new_scan_data, scanDataModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScanInfo.setLayoutManager(layoutManager);
        rvScanInfo.setAdapter(adapter);
    }

    private void initTitle() {
        titleText.setText("扫描记录");
        rightBtn.setVisibility(View.INVISIBLE);
    }


    /**
     * Reached through the click listeners on the title back button and the clear button, and
     * dispatches on the clicked view's ID.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_clear:
                scanDataModels.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onScan(String code) {
        super.onScan(code);
        // The code is trimmed both for the check and for the model, so spaces around a scan don't
        // produce a separate entry.
        if (RegexTool.isSonBill(code.trim(), this)) {
            // type and deliveryType as the table's defaults: its columns take no null
            NewScanDataModel model = new NewScanDataModel(code.trim(),
                    DateUtil.getDateTime(new Date()), "", "");
            // An empty-string result from selectData is taken as no stored row for this code; only
            // then is the code inserted and listed. Any other result shows a repeat-scan toast,
            // plays sound 1 and vibrates.
            if ("".equals(NewScanDataDB.selectData(model))) {
                NewScanDataDB.insertData(model);
                scanDataModels.add(model);
            } else {
                ToastUtil.showToast(this, "重复扫描");
                MySound.getMySound(this).playSound(1);
                MySound.getMySound(this).Vibrate(500);
            }
            // Runs on the duplicate branch too, even though the list did not change there.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this, "请扫描正确子单");
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
        }
    }
}
