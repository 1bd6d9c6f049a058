/*
 * Carries one real-time vehicle operation record: a core of waybill list number, site name, car
 * number and two Integer flags, plus many optional tray, cage, site, task and ratio fields held as
 * strings or boxed Integers. Values move in and out only through setters, getters and the
 * five-argument constructor, with no validation, conversion or cross-field logic, so the object
 * holds exactly what callers put in.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class PdaRealTimeCarOperationModel {
    /**
     * ewbsListNo is a single String; this class never splits it or joins values into it.
     */
    private String ewbsListNo;
    private String siteName;
    private String carNo;
    /**
     * tsType and isCb are Integer objects and can be null; comparing them to a number needs a null
     * check, and == between two Integer objects compares identity rather than value.
     */
    private Integer tsType;
    private Integer isCb;
    private String traySiteId;
    /**
     * The tray creation time is a string with no format check, as are cageUnloadingTime,
     * uploadFrameTime and intervalTime.
     */
    private String trayCreatedTime;
    /**
     * The cage unloading count is stored as a String, so counting or comparing it numerically
     * requires parsing by the caller.
     */
    private String cageUnloadingNum;
    private String cageUnloadingNo;
    private String cageUnloadingTime;
    /**
     * isNoTask is an Integer rather than a boolean, so besides the numbers callers store it can be
     * null, and neither constructor sets it.
     */
    private Integer isNoTask;//是否无任务
    private String siteCode;//站点编号
    private String stallNo;//格口编号
    private String taskNumber;//任务号
    private String specialCargoNo;//特货编号
    private String siteMixedList;//站点混载列表
    private String uploadFrameTime;//上传上架时间

    /**
     * newSendSiteId and change are independent fields; setting one never updates the other.
     */
    private String newSendSiteId;//转运面单的最新目的地id
    private String change;//当前运单是否被转运
    private String areaName;//发货区域名称

    //卸货比
    private String unloadRatio;

    //满托比
    private String noPaper;

    //托盘发货区域id和面单发货区域id
    private String noPaperSiteAreaId;

    //最优化
    private String mixedSite;

    //满托比、卸货比、号码孤托比ids
    private String taskIds;

    //发货区域编号
    private String traySiteAreaNo;

    //库区编号
    private String storehouseAreaNo;

    //托盘件数
    private String mainTrayPiece;

    //托盘重量
    private String mainTrayWeight;

    //托盘价格
    private String trayPrice;

    //托盘对比号码比例
    private String unloadNumberRatio;
    //托盘区域Id
    private String traySiteAreaId;
    //间隔时间
    private String intervalTime;
    //改变状态
    private String changeStatus;

    /**
     * changeStatus is separate from the change field, and neither is derived from the other.
     */
    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    /**
     * Tray piece count and weight are strings, so any totals across trays must be parsed and
     * summed by the caller, and null here means the value was never set.
     */
    public String getMainTrayPiece() {
        return mainTrayPiece;
    }

    public String getMainTrayWeight() {
        return mainTrayWeight;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMainTrayPiece(String mainTrayPiece) {
        this.mainTrayPiece = mainTrayPiece;
    }

    public void setMainTrayWeight(String mainTrayWeight) {
        this.mainTrayWeight = mainTrayWeight;
    }

    public String getTrayPrice() {
        return trayPrice;
    }

    public void setTrayPrice(String trayPrice) {
        this.trayPrice = trayPrice;
    }

    public String getTraySiteAreaNo() {
        return traySiteAreaNo;
    }

    public void setTraySiteAreaNo(String traySiteAreaNo) {
        this.traySiteAreaNo = traySiteAreaNo;
    }

    public String getStorehouseAreaNo() {
        return storehouseAreaNo;
    }

    public void setStorehouseAreaNo(String storehouseAreaNo) {
        this.storehouseAreaNo = storehouseAreaNo;
    }

    public String getUnloadNumberRatio() {
        return unloadNumberRatio;
    }

    public void setUnloadNumberRatio(String unloadNumberRatio) {
        this.unloadNumberRatio = unloadNumberRatio;
    }

    public String getMixedSite() {
        return mixedSite;
    }

    public void setMixedSite(String mixedSite) {
        this.mixedSite = mixedSite;
    }

    public String getNoPaperSiteAreaId() {
        return noPaperSiteAreaId;
    }

    public void setNoPaperSiteAreaId(String noPaperSiteAreaId) {
        this.noPaperSiteAreaId = noPaperSiteAreaId;
    }

    /**
     * taskIds is one String; this class does not split it into separate ids.
     */
    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getNoPaper() {
        return noPaper;
    }

    /**
     * The ratio is raw text with no fixed format, so this returns exactly the string last passed
     * to setUnloadRatio, or null.
     */
    public String getUnloadRatio() {
        return unloadRatio;
    }

    public void setNoPaper(String noPaper) {
        this.noPaper = noPaper;
    }

    public void setUnloadRatio(String unloadRatio) {
        this.unloadRatio = unloadRatio;
    }

    public String getTraySiteAreaId() {
        return traySiteAreaId;
    }

    public void setTraySiteAreaId(String traySiteAreaId) {
        this.traySiteAreaId = traySiteAreaId;
    }

    /**
     * Sets only the five core fields; every tray, cage, site, task and ratio field, and isNoTask,
     * stays null until its setter runs.
     */
    public PdaRealTimeCarOperationModel(String ewbsListNo, String siteName, String carNo, Integer tsType, Integer isCb) {
        this.ewbsListNo = ewbsListNo;
        this.siteName = siteName;
        this.carNo = carNo;
        this.tsType = tsType;
        this.isCb = isCb;
    }

    /**
     * Leaves all fields null, including the three Integer fields, so every getter returns null
     * until its setter is called.
     */
    public PdaRealTimeCarOperationModel() {

    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * Returns the boxed value; assigning it to an int unboxes it and throws NullPointerException
     * when the field is null.
     */
    public Integer getTsType() {
        return tsType;
    }


    public void setTsType(Integer tsType) {
        this.tsType = tsType;
    }

    public Integer getIsCb() {
        return isCb;
    }

    public void setIsCb(Integer isCb) {
        this.isCb = isCb;
    }

    public String getTraySiteId() {
        return traySiteId;
    }

    public void setTraySiteId(String traySiteId) {
        this.traySiteId = traySiteId;
    }

    public String getTrayCreatedTime() {
        return trayCreatedTime;
    }

    public void setTrayCreatedTime(String trayCreatedTime) {
        this.trayCreatedTime = trayCreatedTime;
    }

    public String getCageUnloadingNum() {
        return cageUnloadingNum;
    }

    public void setCageUnloadingNum(String cageUnloadingNum) {
        this.cageUnloadingNum = cageUnloadingNum;
    }

    public String getCageUnloadingNo() {
        return cageUnloadingNo;
    }

    public void setCageUnloadingNo(String cageUnloadingNo) {
        this.cageUnloadingNo = cageUnloadingNo;
    }

    public String getCageUnloadingTime() {
        return cageUnloadingTime;
    }

    public void setCageUnloadingTime(String cageUnloadingTime) {
        this.cageUnloadingTime = cageUnloadingTime;
    }

    /**
     * The same null rule as getTsType applies: assigning this to an int fails when the field was
     * never set.
     */
    public Integer getIsNoTask() {
        return isNoTask;
    }

    public void setIsNoTask(Integer isNoTask) {
        this.isNoTask = isNoTask;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getStallNo() {
        return stallNo;
    }

    public void setStallNo(String stallNo) {
        this.stallNo = stallNo;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getSpecialCargoNo() {
        return specialCargoNo;
    }

    public void setSpecialCargoNo(String specialCargoNo) {
        this.specialCargoNo = specialCargoNo;
    }

    public String getSiteMixedList() {
        return siteMixedList;
    }

    public void setSiteMixedList(String siteMixedList) {
        this.siteMixedList = siteMixedList;
    }

    public String getUploadFrameTime() {
        return uploadFrameTime;
    }

    public void setUploadFrameTime(String uploadFrameTime) {
        this.uploadFrameTime = uploadFrameTime;
    }

    public String getNewSendSiteId() {
        return newSendSiteId;
    }

    public void setNewSendSiteId(String newSendSiteId) {
        this.newSendSiteId = newSendSiteId;
    }

    /**
     * Returns the raw string, not a boolean, so callers must compare the text themselves.
     */
    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
