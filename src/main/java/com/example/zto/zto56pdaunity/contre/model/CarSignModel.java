/*
 * Holds a task record as fifteen String fields (ids, site names, driver, status, clock-in and
 * clock-out time and place, seal number and storehouse area) plus a selection flag. All of them
 * are read and written through accessors that store and return values unchanged.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class CarSignModel {
    /**
     * Declared in one statement, so every one starts null; taskStatus is text, so checks on it
     * need equals rather than ==.
     */
    private String carNo,ewbsListNo,nextSiteIdName,centerSiteName,taskId,driverName,centerSiteId,nextSiteId,taskStatus,clockInAdderss,clockInTime,clockOutAddress,clockOutTime,sealNo,storeHouseAreaName;
    /**
     * Primitive, so it defaults to false and cannot hold null.
     */
    private boolean isSelect;
    /**
     * Ids are Strings here, unlike the Long centerSiteId and nextSiteId in CenterTaskModel, so
     * copying between the two models needs a conversion that fails on non-numeric text.
     */
    public String getCenterSiteId() {
        return centerSiteId;
    }
    public String getNextSiteId() {
        return nextSiteId;
    }
    public String getStoreHouseAreaName() {
        return storeHouseAreaName;
    }
    public void setCenterSiteId(String centerSiteId) {
        this.centerSiteId = centerSiteId;
    }
    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }
    public void setStoreHouseAreaName(String storeHouseAreaName) {
        this.storeHouseAreaName = storeHouseAreaName;
    }
    /**
     * The accessor names are getIsSelect and setIsSelect, matching the ones in CenterCompanyModel.
     */
    public boolean getIsSelect() {
        return isSelect;
    }
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    public String getDriverName() {
        return driverName;
    }
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getTaskId() {
        return taskId;
    }
    public void setCenterSiteName(String centerSiteName) {
        this.centerSiteName = centerSiteName;
    }
    public String getCenterSiteName() {
        return centerSiteName;
    }
    public void setNextSiteIdName(String nextSiteIdName) {
        this.nextSiteIdName = nextSiteIdName;
    }
    public String getNextSiteIdName() {
        return nextSiteIdName;
    }
    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }
    public String getEwbsListNo() {
        return ewbsListNo;
    }
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
    public String getCarNo() {
        return carNo;
    }
    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
    }
    public String getClockOutTime() {
        return clockOutTime;
    }
    public void setClockOutAddress(String clockOutAddress) {
        this.clockOutAddress = clockOutAddress;
    }
    public String getClockOutAddress() {
        return clockOutAddress;
    }
    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }
    public String getClockInTime() {
        return clockInTime;
    }
    /**
     * The spelling Adderss is shared by the field and both accessors, while the clock-out pair
     * uses Address, so renaming one means changing every caller too.
     */
    public void setClockInAdderss(String clockInAdderss) {
        this.clockInAdderss = clockInAdderss;
    }
    public String getClockInAdderss() {
        return clockInAdderss;
    }
    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }
    public String getSealNo() {
        return sealNo;
    }
    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
    public String getTaskStatus() {
        return taskStatus;
    }

}
