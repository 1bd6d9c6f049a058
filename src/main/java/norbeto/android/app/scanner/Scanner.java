package norbeto.android.app.scanner;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.ScannerModel;

/**
 * 扫描头
 */
public interface Scanner {

    ScannerModel getScannerModel();

    /** 扫描结果回调，传 null 取消 */
    void setScannerCallback(NorbetoJNI.ScanCallBack callback);
}
