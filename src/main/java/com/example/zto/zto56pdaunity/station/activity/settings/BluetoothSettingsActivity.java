/*
 * Sets up a screen for pairing with a Bluetooth label printer and printing a test label. On
 * creation the layout is loaded and init wires the buttons and asks the system to turn Bluetooth
 * on if it is off. The connect button opens Activity_DeviceList for a result, and onActivityResult
 * shows whether the connection succeeded. The print button builds a fixed Template5 and sends it
 * through HYOutPut. The printer port is closed when the activity is destroyed.
 */
package com.example.zto.zto56pdaunity.station.activity.settings;

import HPRTAndroidSDKA300.HPRTPrinterHelper;
import HPRTAndroidSDKA300.PublicFunction;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.example.zto.zto56pdaunity.tool.print.Template5;

public class BluetoothSettingsActivity extends BaseActivity implements View.OnClickListener{
    private Button btnBT, printBT;
    private PublicFunction PFun;
    /**
     * Null on a device with no Bluetooth hardware, so init only prompts to enable Bluetooth when
     * an adapter exists.
     */
    public BluetoothAdapter mBtAdapter;
    public static String paper = "0";

    private TextView txtTips;

    private static HPRTPrinterHelper HPRTPrinter = new HPRTPrinterHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_settings);
        // init must run after setContentView, because findViewById returns null until the layout
        // is inflated.
        init();
    }

    /**
     * 初始化
     */
    public void init(){
        btnBT = (Button) findViewById(R.id.btnBT);
        btnBT.setOnClickListener(this);
        printBT = (Button) findViewById(R.id.print_btn);
        printBT.setOnClickListener(this);
        txtTips = (TextView) findViewById(R.id.txtTips);
        // No case in onClick matches txtTips, so a tap on it reaches the default branch and does
        // nothing.
        txtTips.setOnClickListener(this);
        /************************************************************************
         * 检查蓝牙是否打开
         ************************************************************************/
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter != null) {
            if (mBtAdapter.isEnabled() == false) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The request is started with startActivity rather than for a result, so whether
                // the user agreed is never reported back here.
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(enableBtIntent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // This branch keys on the result code, not the request code, and handles only a result of
        // 3. Any other result, including a cancel, goes straight to super.
        if (resultCode == 3) {//蓝牙连接
            try {
                //获取连接状态
                int isConnected = data.getExtras().getInt("is_connected");
                // 0 means connected. Any other value is appended to the failure text, so -1 shows
                // the message followed by "-1".
                if (isConnected == 0) {
                    txtTips.setText("连接成功！");
                } else {
                    txtTips.setText("连接失败！请重启打印机、或者去系统设置-蓝牙设置检查蓝牙连接情况" + isConnected);
                }
            } catch (Exception e) {
                String s = "Activity_Main --> onActivityResult " + e.getMessage();
                Log.e("HPRTSDKSample" + s);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnBT: //连接蓝牙打印机
                // From Android 6.0 on, coarse location permission is required before the device
                // list opens. If it is missing, it is requested with code 100 and this tap returns
                // without opening the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkLocationPermission = ContextCompat.checkSelfPermission(BluetoothSettingsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if(checkLocationPermission != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(BluetoothSettingsActivity.this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},100);
                        return;
                    }else{
                        Intent BTIntent = new Intent(BluetoothSettingsActivity.this,
                                Activity_DeviceList.class);
                        // Request code 3. onActivityResult reacts to result code 3.
                        startActivityForResult(BTIntent, 3);
                    }
                } else {
                    Toast.makeText(BluetoothSettingsActivity.this, "3", Toast.LENGTH_SHORT).show();
                    Intent BTIntent = new Intent(BluetoothSettingsActivity.this,
                            Activity_DeviceList.class);
                    startActivityForResult(BTIntent, 3);
                }
                break;
            case R.id.print_btn://打印测试
               Toast.makeText(BluetoothSettingsActivity.this, "3333", Toast.LENGTH_SHORT).show();
                // Prints a sample label so the connection can be checked.
                ZTexpress();
                break;
            default:
                break;
        }

    }
    /**
     * All label fields are fixed sample values. print5 receives this activity as its context, and
     * any exception is logged and shown in a short toast, so a print failure does not crash the
     * screen.
     */
    private void ZTexpress(){
        Template5 template = new Template5("201824680004 0001 0002", "测试南京分拨", "测试南京秦淮", "[派送]江苏省南京市青浦区南京南站", "南京分拨派送部", "2019-06-26 11:11:11", "王王王", "2/2", "2000kg/1.00m3","测试杭州城南111","2019-11-11 11:11:11","201824680004","纸箱","张三","杭州分拨中心","易碎品","杭州分拨发件部","VIP","122");
        HYOutPut output = new HYOutPut();
        // Print failures are logged and shown to the user as a short message.
        try {
            output.print5(template,this);
        }catch (Exception e){
            Log.e("BluetoothSettingsActivity.ZTexpress"+e.toString());
            Toast.makeText(BluetoothSettingsActivity.this, "打印失败！" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /*在活动销毁时执行*/
    @Override
    protected void onDestroy() {

        // PortClose is called on the class, not on the HPRTPrinter instance. Errors are logged so
        // teardown finishes either way.
        super.onDestroy();
        try {
            HPRTPrinterHelper.PortClose();
        }catch (Exception e){
            Log.e("BluetoothSettingsActivity.onDestroy"+e.toString());
        }

    }


}
