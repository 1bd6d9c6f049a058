package norbeto.android.app.scanner;

import norbeto.android.app.NorbetoJNI;
import norbeto.android.app.ScannerModel;

/**
 * 包装扫描头，缓存型号查询的结果：模组(如 ME5600)应答慢，只查一次
 */
public class ScannerWithCommandCacheWrapper implements Scanner {

    private final Scanner scanner;
    private ScannerModel model;

    private ScannerWithCommandCacheWrapper(Scanner scanner) {
        this.scanner = scanner;
    }

    public static Scanner wrap(Scanner scanner) {
        if (scanner instanceof ScannerWithCommandCacheWrapper) return scanner;
        return new ScannerWithCommandCacheWrapper(scanner);
    }

    @Override
    public synchronized ScannerModel getScannerModel() {
        if (model == null) model = scanner.getScannerModel();
        return model;
    }

    @Override
    public void setScannerCallback(NorbetoJNI.ScanCallBack callback) {
        scanner.setScannerCallback(callback);
    }
}
