/*
 * Gates Bluetooth printing and can switch the adapter off. checkBluetoothValid returns true only
 * when a preference records that the pairing hint has been shown, the device has an adapter, and
 * the adapter is on. In every other case it shows a message or asks the system to enable
 * Bluetooth, then returns false. Callers are expected to try again later.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.tool;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;

public class CheckBluetoothUtil {

    /**
     * 检测蓝牙是否可用
     * @return true 可用，false不可用
     */
    public static boolean checkBluetoothValid(BaseActivity mActivity){
        // On the first call ever, the pairing hint is shown and the flag is saved, so that call
        // returns false even when Bluetooth is usable. Later calls skip the hint.
        if (!PrefTool.getBoolean(mActivity,"pda_blue_pairing",false)) {
            MyDialog.showDialogDiyMessage("温馨提示:选择打印设备前请确保设备已在设置中与本机配对 , 配对后方可使用。已配对过的设备注意设备是否打开且未被其它设备连接 !", "我知道了", mActivity, 1);
            PrefTool.setBoolean(mActivity,"pda_blue_pairing",true);
            return false;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 设备不支持蓝牙
        if (bluetoothAdapter == null) {
            new AlertDialog.Builder(mActivity).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // The user's answer arrives in the activity's onActivityResult with request code 1.
            // This method does not wait for it, so the caller must check again after enabling.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mActivity.startActivityForResult(enableBtIntent, 1);
            return false;
        }
        return true;
    }


    /**
     * 关闭蓝牙
     */
    public static void turnOffBluetooth(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
            mBluetoothAdapter.disable();
        }
    }
}
