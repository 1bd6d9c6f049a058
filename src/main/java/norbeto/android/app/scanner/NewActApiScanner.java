package norbeto.android.app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemProperties;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.ScannerModel;

/**
 * 新版 Action 系统接口的扫描头：型号由系统属性 boogoob.scan.type 给出，
 * 扫描结果由系统扫描服务以 com.android.receive_kl_scan_action 广播(data)送出，转给回调
 */
public class NewActApiScanner implements Scanner {

    private final Context context;
    private NorbetoJNI.ScanCallBack callback;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onScanResults(intent.getStringExtra("data"));
        }
    };

    public NewActApiScanner(Context context) {
        this.context = context;
    }

    @Override
    public ScannerModel getScannerModel() {
        return ScannerModel.of(SystemProperties.getInt("boogoob.scan.type", ScannerModel.UNKNOWN.getTypeId()));
    }

    @Override
    public void setScannerCallback(NorbetoJNI.ScanCallBack callback) {
        if (this.callback == null && callback != null) {
            context.registerReceiver(receiver, new IntentFilter("com.android.receive_kl_scan_action"));
        } else if (this.callback != null && callback == null) {
            context.unregisterReceiver(receiver);
        }
        this.callback = callback;
    }
}
