/*
 * Holds one scan of a waybill: the number and scan time as strings, and the dispatch employee id,
 * piece count and intercept-return flag as ints. Each field has a getter and setter pair, and
 * toString renders all five on one brace-wrapped line.
 */
package com.example.zto.zto56pdaunity.http.model;

public class DispatchEwbScanDTO {
    private String ewbNo;
    private String scanTime;
    /**
     * The int fields default to 0 when never set, so a zero here cannot be told apart from an
     * unset value.
     */
    private int dispatchEmployeeId;
    private int piece;
    private int isInterceptReturn;

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public int getDispatchEmployeeId() {
        return dispatchEmployeeId;
    }

    public void setDispatchEmployeeId(int dispatchEmployeeId) {
        this.dispatchEmployeeId = dispatchEmployeeId;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getIsInterceptReturn() {
        return isInterceptReturn;
    }

    public void setIsInterceptReturn(int isInterceptReturn) {
        this.isInterceptReturn = isInterceptReturn;
    }

    @Override
    public String toString() {
        // Only the two string fields are quoted and the ints print bare, e.g. {ewbNo='X',
        // scanTime='T', dispatchEmployeeId=0, piece=1, isInterceptReturn=0}.
        return "{" +
                "ewbNo='" + ewbNo + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", dispatchEmployeeId=" + dispatchEmployeeId +
                ", piece=" + piece +
                ", isInterceptReturn=" + isInterceptReturn +
                '}';
    }
}
