/*
 * Specializes RongQiSupplier for one device. getSoName picks a native library name from
 * Build.DISPLAY and SDK level, and getScannerModel refines an SE955 report from a system property.
 * onCreate wraps the scanner in a command-cache wrapper whenever that refined model is ME5600.
 */
package norbeto.android.app.pda;

import android.os.Build;
import android.os.SystemProperties;

import norbeto.android.app.ScannerModel;
import norbeto.android.app.scanner.ScannerWithCommandCacheWrapper;
import norbeto.android.sdk.PDALog;

public class NorbetoK7 extends RongQiSupplier {

	public NorbetoK7(PDASupplier.Factory factory) {
		super(factory);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(getScannerModel() == ScannerModel.ME5600)
			scanner = ScannerWithCommandCacheWrapper.wrap(getScanner());
	}
	
	@Override
	protected String getSoName() {
		// Characters 2-3 of Build.DISPLAY decide first, so "73" wins on any SDK, then API 23+
		// takes kaicomk7u before "72" is checked. A DISPLAY shorter than 4 characters throws
		// StringIndexOutOfBoundsException.
		if (Build.DISPLAY.substring(2, 4).equalsIgnoreCase("73")) {
			return "kaicomk7_73";
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			return "kaicomk7u";
		} else if (Build.DISPLAY.substring(2, 4).equalsIgnoreCase("72")) {
			return "kaicomk7s";
		} else {
			return "kaicomk7";
		}
    }
	
	@Override
	public ScannerModel getScannerModel() {
	    ScannerModel model = super.getScannerModel();
        // Only an SE955 result is re-read; an absent or non-numeric property throws
        // NumberFormatException, which is logged, and SE955 is kept.
        if (model == ScannerModel.SE955) {
            try {
                int scanType = Integer.parseInt(SystemProperties.get("boogoob.scan.type"));
                model = ScannerModel.of(scanType);
            } catch (Exception e) {
                PDALog.e(e);
            }
        }
        PDALog.d("NorbetoK7#getScannerModel: " + model.description());
        return model;
	}
}
