package norbeto.android.app.scanner;

import android.content.Context;
import android.os.SystemProperties;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.ScannerModel;

/**
 * 新版 Action 系统接口的扫描头：型号由系统属性 boogoob.scan.type 给出
 */
public class NewActApiScanner implements Scanner {

    private NorbetoJNI.ScanCallBack callback;

    public NewActApiScanner(Context context) {
    }

    @Override
    public ScannerModel getScannerModel() {
        return ScannerModel.of(SystemProperties.getInt("boogoob.scan.type", ScannerModel.UNKNOWN.getTypeId()));
    }

    @Override
    public void setScannerCallback(NorbetoJNI.ScanCallBack callback) {
        this.callback = callback;
    }
}
