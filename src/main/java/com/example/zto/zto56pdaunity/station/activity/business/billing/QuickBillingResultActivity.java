/*
 * Screen shown after quick billing finishes. It offers to go back, to start another quick billing,
 * or to reprint the label over Bluetooth. Its views are bound by ButterKnife right after the
 * layout is set. The print path passes this screen's own launching intent, with its extras, on to
 * the reprint screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.activity.business.LabelReprintActivity;

public class QuickBillingResultActivity extends BaseActivity {
    /**
     * Package-private so the ButterKnife binding class can assign them. They stay null until bind
     * runs.
     */
    TextView titleText;
    ImageView titleLeftButton;
    TextView billingContinue;
    TextView billingPrint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_billing_result);
        // Must follow setContentView, because binding searches the window for the layout's ids and
        // throws if any is missing.
        ButterKnife.bind(this);
        titleText.setText("快速开单");
        // The left title button just closes this screen.
        titleLeftButton.setOnClickListener(v -> finish());
        billingContinue.setOnClickListener(v -> {
            // skip to the QuickBillingActivity and destroy the Activity
            startActivity(new Intent(this, QuickBillingActivity.class));
            finish();
        });
        // A device without a Bluetooth adapter gets an error dialog and no further action.
        billingPrint.setOnClickListener(v -> {
            // make sure Bluetooth is available and enabled before reprinting the label
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                new AlertDialog.Builder((this)).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
                return;
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // This branch only asks the user to turn Bluetooth on, with request code 1. It
                // does not open the reprint screen, so the user has to tap print again afterwards.
                startActivityForResult(intent, 1);
            }else {
                // skip to the LabelReprintActivity and finish this Activity
                Intent intent = getIntent();
                intent.setClass(this, LabelReprintActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
