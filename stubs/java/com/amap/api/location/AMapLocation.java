// Stands in for the AMap location SDK: a fix (error code 0) or a failure (another code and its reason).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    static final int LOCATION_SUCCESS = 0;
    static final int ERROR_CODE_FAILURE_LOCATION = 4;
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";
    private String streetNum = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address, String streetNum) {
        this.address = address;
        this.streetNum = streetNum;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public int getLocationType() {
        return errorCode == LOCATION_SUCCESS ? LOCATION_TYPE_GPS : 0;
    }

    public String getBuildingId() {
        return "";
    }

    /** 1 good, 0 weak, -1 unknown (no GPS fix). */
    public int getGpsAccuracyStatus() {
        if (errorCode != LOCATION_SUCCESS || !hasAccuracy()) {
            return -1;
        }
        return getAccuracy() <= 50 ? 1 : 0;
    }
}
