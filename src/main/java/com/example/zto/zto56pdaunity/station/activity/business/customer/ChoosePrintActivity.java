/*
 * Offers three printer buttons, each of which opens OrderPrintActivity with index 1, 2 or 3 to
 * tell the buttons apart. Every button first calls shouldBlockPrint, which stops the tap when the
 * device has no Bluetooth adapter or the adapter is off. On Android 6.0 and later, coarse location
 * permission must also be granted. If it is missing, the permission is requested with code 100 and
 * that tap opens nothing. Only a tap that passes both checks starts the print screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;

/**
 * 打印机选择界面
 */

public class ChoosePrintActivity extends BaseActivity {

    /**
     * These views are assigned by the layout binding during ButterKnife.bind in onCreate.
     */
    ImageView leftBtn;
    TextView rightBtn;
    TextView titleText;
    Button btnHanYin;
    Button btnTieBiaoJi;
    Button btnEvrovel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_print);
        ButterKnife.bind(ChoosePrintActivity.this);
        initTitle();
    }

    public void initTitle() {
        titleText.setText("打印机选择");
        rightBtn.setVisibility(View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The back button closes this screen.
            case R.id.left_title_button:
                finish();
                break;
            case R.id.btn_hanyin_print:
                // return leaves onClick at once, so a blocked tap starts nothing.
                if (shouldBlockPrint()) return;
                // On Android 6.0 and later, Bluetooth device discovery needs location permission,
                // so it is checked at run time. Older versions grant it at install time and go
                // straight to the print screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int i = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        //申请定位权限
                        ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    } else {
                        Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                        // The index is the only difference between the three buttons' intents, and
                        // it tells OrderPrintActivity which button was chosen.
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_tiebiaoji_print:
                if (shouldBlockPrint()) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int i = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        //申请定位权限
                        ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    } else {
                        Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                        intent.putExtra("index", 2);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
                case R.id.btn_evrovel_print:
                if (shouldBlockPrint()) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int i = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        //申请定位权限
                        ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    } else {
                        Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(ChoosePrintActivity.this, OrderPrintActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true when printing must not go ahead. A device without a Bluetooth adapter gets an
     * error dialog. A disabled adapter triggers the system request to turn it on, using request
     * code 1. The method returns false only when an adapter exists and is enabled.
     */
    private boolean shouldBlockPrint() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            new AlertDialog.Builder(ChoosePrintActivity.this)
                    .setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
            return true;
        } else {
            if (!adapter.isEnabled()) {
                // Asking the system to enable Bluetooth still returns true, so this tap is dropped
                // and the user taps again once Bluetooth is on.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);
                return true;
            }
        }
        return false;
    }
}
