/*
 * Describes one task list entry: vehicle and route strings, site ids, operator, list type and
 * status codes, selection and sign flags, and a nested list of further CenterTaskModel entries in
 * ewbData. Three constructors fill smaller and smaller subsets of the same fields, in the same
 * argument order, and leave the rest at Java defaults. The no-argument constructor leaves
 * everything at defaults so that setters fill it. Status and type values are plain ints with no
 * range checks.
 */
package com.example.zto.zto56pdaunity.contre.model;

import java.util.List;

public class CenterTaskModel {
    /**
     * An int, so an unset value reads 0, which is itself one of the listed list types; code cannot
     * tell an unset value from type 0.
     */
    private int ewbListType;//列表类型（出站发车),出站发车列表0,出站--到件列表 5,中心站--中心站签到列表 2,中心站--发货认讫列表4,班车发车（中心站-终点站）任务列表9,签收3,要车(中心-中心)列表7,班车到车（终点站-中心站）任务列表10,其它子单到件列表6
    private int siteTypeId;//站点类型(1:网点,2:中心站,3:终点站,4:末端派件站,5:驿站)
    private String siteTypeName;
    /**
     * No constructor sets storeHouseArea, so it stays null until setStoreHouseArea runs.
     */
    private String carNo,truckLine,trailerCar,operationNumber,ewbsListNo,ewbsType,storeHouseArea;
    /**
     * Also an int defaulting to 0, and 0 is one of the listed statuses, so a record built without
     * a status looks like a real status 0.
     */
    private int ewbListStatus;//列表状态,派车单当前状态(-1.出站卸货待确认,0.未派车,1.已派车,2.已签到,3.已签收)
    /**
     * Boxed Long ids, so they may be null; they are the first two constructor arguments and share
     * a type, so passing them swapped compiles without error.
     */
    private Long nextSiteId,centerSiteId;//目的站(下一站)Id,中心站id
    private Long operationBy;//操作人工号
    /**
     * The initialiser to 0 only matters for the no-argument constructor, since every other
     * constructor overwrites it from its argument.
     */
    private int itemIsSelectStatus=0;//判断是否选中--辅助字段
    private int sealCheckFlag;//判断是否勾选“中心站-拉至中心站”使用，0是未勾选
    /**
     * 0 is not among the listed values, and it is what the 14- and 15-argument constructors leave,
     * since neither sets startSign.
     */
    private int startSign;//是否签到 签到是 1，下一站签到是2
    /**
     * A nested list of the same type; the setter and the full constructor keep the caller's list
     * reference, so changes to that list appear here. It is null unless the full constructor or
     * setEwbData supplies it.
     */
    private List<CenterTaskModel> ewbData;
    private String taskId;//任务id
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public List<CenterTaskModel> getEwbData() {
        return ewbData;
    }
    public void setEwbData(List<CenterTaskModel> ewbData) {
        this.ewbData = ewbData;
    }
    public int getStartSign() {
        return startSign;
    }
    public void setStartSign(int startSign) {
        this.startSign = startSign;
    }
    public String getStoreHouseArea() {
        return storeHouseArea;
    }
    public void setStoreHouseArea(String storeHouseArea) {
        this.storeHouseArea = storeHouseArea;
    }
    /**
     * Leaves ids, strings and ewbData null and every int at 0, except itemIsSelectStatus, which is
     * 0 from its initialiser.
     */
    public CenterTaskModel(){}
    /**
     * Assigns every argument straight to its field with no null or range checks; storeHouseArea is
     * the one field it leaves untouched.
     */
    public CenterTaskModel(Long centerSiteId,Long nextSiteId, String ewbsListNo, int ewbListType, int siteTypeId, String siteTypeName, String ewbsType, String carNo, String truckLine, String trailerCar, Long operationBy, String operationNumber, int ewbListStatus, int sealCheckFlag, int itemIsSelectStatus, int startSign, List<CenterTaskModel> ewbData, String taskId) {
        this.centerSiteId = centerSiteId;
        this.nextSiteId = nextSiteId;
        this.ewbsListNo = ewbsListNo;
        this.ewbListType = ewbListType;
        this.siteTypeId = siteTypeId;
        this.siteTypeName = siteTypeName;
        this.ewbsType = ewbsType;
        this.carNo = carNo;
        this.truckLine = truckLine;
        this.trailerCar = trailerCar;
        this.operationBy = operationBy;
        this.operationNumber = operationNumber;
        this.ewbListStatus = ewbListStatus;
        this.sealCheckFlag = sealCheckFlag;
        this.itemIsSelectStatus = itemIsSelectStatus;
        this.startSign = startSign;
        this.ewbData = ewbData;
        this.taskId = taskId;
    }
    /**
     * Same as the full constructor minus startSign, ewbData and taskId, which stay 0, null and
     * null.
     */
    public CenterTaskModel(Long centerSiteId,Long nextSiteId,String ewbsListNo, int ewbListType, int siteTypeId, String siteTypeName, String ewbsType, String carNo, String truckLine, String trailerCar, Long operationBy, String operationNumber, int ewbListStatus, int sealCheckFlag, int itemIsSelectStatus){
        this.centerSiteId = centerSiteId;
        this.nextSiteId = nextSiteId;
        this.ewbsListNo = ewbsListNo;
        this.ewbListType = ewbListType;
        this.siteTypeId = siteTypeId;
        this.siteTypeName = siteTypeName;
        this.ewbsType = ewbsType;
        this.carNo = carNo;
        this.truckLine = truckLine;
        this.trailerCar = trailerCar;
        this.operationBy = operationBy;
        this.operationNumber = operationNumber;
        this.ewbListStatus = ewbListStatus;
        this.sealCheckFlag = sealCheckFlag;
        this.itemIsSelectStatus = itemIsSelectStatus;
    }
    /**
     * Also omits sealCheckFlag, so it stays 0, which its field comment treats as the unticked
     * case.
     */
    public CenterTaskModel(Long centerSiteId,Long nextSiteId,String ewbsListNo, int ewbListType, int siteTypeId, String siteTypeName, String ewbsType, String carNo, String truckLine, String trailerCar, Long operationBy, String operationNumber, int ewbListStatus, int itemIsSelectStatus) {
        this.centerSiteId = centerSiteId;
        this.nextSiteId = nextSiteId;
        this.ewbsListNo = ewbsListNo;
        this.ewbListType = ewbListType;
        this.siteTypeId = siteTypeId;
        this.siteTypeName = siteTypeName;
        this.ewbsType = ewbsType;
        this.carNo = carNo;
        this.truckLine = truckLine;
        this.trailerCar = trailerCar;
        this.operationBy = operationBy;
        this.operationNumber = operationNumber;
        this.ewbListStatus = ewbListStatus;
        this.itemIsSelectStatus = itemIsSelectStatus;
    }
    public Long getCenterSiteId() {
        return centerSiteId;
    }
    public void setCenterSiteId(Long centerSiteId) {
        this.centerSiteId = centerSiteId;
    }
    public Long getNextSiteId() {
        return nextSiteId;
    }
    public void setNextSiteId(Long nextSiteId) {
        this.nextSiteId = nextSiteId;
    }
    public String getEwbsListNo() {
        return ewbsListNo;
    }
    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }
    public int getEwbListType() {
        return ewbListType;
    }
    public void setEwbListType(int ewbListType) {
        this.ewbListType = ewbListType;
    }
    public int getSiteTypeId() {
        return siteTypeId;
    }
    public void setSiteTypeId(int siteTypeId) {
        this.siteTypeId = siteTypeId;
    }
    public String getSiteTypeName() {
        return siteTypeName;
    }
    public void setSiteTypeName(String siteTypeName) {
        this.siteTypeName = siteTypeName;
    }
    public String getEwbsType() {
        return ewbsType;
    }
    public void setEwbsType(String ewbsType) {
        this.ewbsType = ewbsType;
    }
    public String getCarNo() {
        return carNo;
    }
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
    public String getTruckLine() {
        return truckLine;
    }
    public void setTruckLine(String truckLine) {
        this.truckLine = truckLine;
    }
    public String getTrailerCar() {
        return trailerCar;
    }
    public void setTrailerCar(String trailerCar) {
        this.trailerCar = trailerCar;
    }
    /**
     * Returns a Long that may be null; assigning it to a long unboxes it and throws
     * NullPointerException when null.
     */
    public Long getOperationBy() {
        return operationBy;
    }
    public void setOperationBy(Long operationBy) {
        this.operationBy = operationBy;
    }
    public String getOperationNumber() {
        return operationNumber;
    }
    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }
    public int getEwbListStatus() {
        return ewbListStatus;
    }
    public void setEwbListStatus(int ewbListStatus) {
        this.ewbListStatus = ewbListStatus;
    }
    public int getItemIsSelectStatus() {
        return itemIsSelectStatus;
    }
    public void setItemIsSelectStatus(int itemIsSelectStatus) {
        this.itemIsSelectStatus = itemIsSelectStatus;
    }
    public int getSealCheckFlag() {
        return sealCheckFlag;
    }
    public void setSealCheckFlag(int sealCheckFlag) {
        this.sealCheckFlag = sealCheckFlag;
    }
}
