/*
 * Shows the scan records of the last tracked waybill as a vertical list under a fixed title. It
 * reads BusinessArrayList.billScanDetailsList, which CargoTailAfterActivity fills and clears, and
 * CargoTailAfterActivity starts this screen only when that list is non-empty.
 */
package com.example.zto.zto56pdaunity.station.activity.select;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.adapter.CargoTailAfterAdapter;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;

public class CargoDetailsActivity extends BaseActivity {
    CargoTailAfterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_details);
        // Binding must come before initTitle, which dereferences the bound views.
        ButterKnife.bind(this);
        initTitle();
    }

    public void initUI() {

    }

    public void initTitle() {
        titleText.setText("快件详情");
        rightBtn.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvScanDetails.setLayoutManager(layoutManager);
        adapter = new CargoTailAfterAdapter(R.layout.list_item_waybill_scan_details, BusinessArrayList.billScanDetailsList);
        lvScanDetails.setAdapter(adapter);
    }

    /**
     * Reached through the binding's debounced listener; only the left title button is wired to it,
     * and that button closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_button:
                finish();
                break;
        }
    }

    /**
     * Assigned by the generated binding inside ButterKnife.bind, and set back to null if that
     * binding's unbind runs.
     */
    TextView rightBtn;
    TextView titleText;
    RecyclerView lvScanDetails;
}
