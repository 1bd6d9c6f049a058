// Stands in for the AMap location SDK: each startLocation answers the listener once with the device's last known fix from Android's LocationManager (and its Geocoder address), or with an error when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The SDK refuses to start until the privacy notice was shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("隐私合规校验未通过：请先调用 updatePrivacyShow 与 updatePrivacyAgree");
        }
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation result = locate();
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }

    /** Drops the answer of a start that is still on its way. */
    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，没有可用的定位结果");
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "", a.getSubThoroughfare() == null ? "" : a.getSubThoroughfare());
                }
            } catch (Exception ignored) {
                // no address: the fix is still given
            }
        }
        return location;
    }
}
