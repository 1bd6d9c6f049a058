/*
 * Holds one unloading scan record captured while offline. It combines dispatch task, handover
 * list, seal and parking-port numbers with parcel, operator, site, device, team and goods category
 * details, plus upload mode and status. All twenty-three fields are strings with a plain getter
 * and setter, and nothing is validated or derived. toString prints every field in declaration
 * order, so it must be kept in step when fields are added or renamed.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaNoNetWorkRtDataModel {

    //卸车信息数据上传
    private String taskNum;	// 发车任务号
    private String ewbsListNo;	// 交接清单号
    private String sealNum;	//卸车任务封签号
    /**
     * priorSiteId and priorSiteName are set separately, and nothing keeps the name in step with
     * the ID.
     */
    private String priorSiteId;//上个机构编号
    private String priorSiteName;//上个机构名称
    private String carportNo;	// 停车口编号
    private String hewbNo;	// 包裹单号
    /**
     * operationBy and employeeNo are distinct operator fields, and setting one does not fill the
     * other.
     */
    private String operationBy;	// 操作人编号
    /**
     * The loading type is an unchecked string whose allowed values are not defined here.
     */
    private String loadingType;	// 装载类型
    private String siteId;	// 所在机构编号
    private String nextSiteId;	// 下一站机构编号
    private String dataSource;	// 数据来源
    private String deviceCode;	// 设备编号
    /**
     * belongTeam and belongGroup are separate values despite their similar labels, each with its
     * own accessor pair.
     */
    private String belongTeam;	// 所属班组
    private String belongGroup;	// 所属班/组
    private String scanTime;	// 扫描时间
    private String goodsTypeId;	// 货物大类
    /**
     * goodsTypeId and classId are two levels of classification kept as independent strings, with
     * no check that they match.
     */
    private String classId;	// 物品品类
    private String employeeNo;	// 手持工号
    private String uploadType;	// 数据上传方式
    /**
     * handFlag is a String rather than a boolean, so callers compare its text form and must handle
     * null when it was never set.
     */
    private String handFlag;	// 是否非人工集包
    private String gatherNo;	// 集包编号
    /**
     * The upload status has no default and stays null until setUploadStatus runs. Code that tests
     * for a pending row must treat null as well as any explicit status value.
     */
    private String uploadStatus;


    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getSealNum() {
        return sealNum;
    }

    public void setSealNum(String sealNum) {
        this.sealNum = sealNum;
    }

    public String getPriorSiteId() {
        return priorSiteId;
    }

    public void setPriorSiteId(String priorSiteId) {
        this.priorSiteId = priorSiteId;
    }

    public String getPriorSiteName() {
        return priorSiteName;
    }

    public void setPriorSiteName(String priorSiteName) {
        this.priorSiteName = priorSiteName;
    }

    public String getCarportNo() {
        return carportNo;
    }

    public void setCarportNo(String carportNo) {
        this.carportNo = carportNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getOperationBy() {
        return operationBy;
    }

    public void setOperationBy(String operationBy) {
        this.operationBy = operationBy;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getBelongTeam() {
        return belongTeam;
    }

    public void setBelongTeam(String belongTeam) {
        this.belongTeam = belongTeam;
    }

    public String getBelongGroup() {
        return belongGroup;
    }

    public void setBelongGroup(String belongGroup) {
        this.belongGroup = belongGroup;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getHandFlag() {
        return handFlag;
    }

    public void setHandFlag(String handFlag) {
        this.handFlag = handFlag;
    }

    public String getGatherNo() {
        return gatherNo;
    }

    public void setGatherNo(String gatherNo) {
        this.gatherNo = gatherNo;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Each value is wrapped in single quotes, and an unset field prints as 'null', for example
     * taskNum='null'. An unset field and the literal text "null" therefore look the same in the
     * output.
     */
    @Override
    public String toString() {
        // Uses plain string concatenation of all twenty-three fields, so a new field appears in
        // the output only if it is added here too.
        return "PdaNoNetWorkRtDataModel{" +
                "taskNum='" + taskNum + '\'' +
                ", ewbsListNo='" + ewbsListNo + '\'' +
                ", sealNum='" + sealNum + '\'' +
                ", priorSiteId='" + priorSiteId + '\'' +
                ", priorSiteName='" + priorSiteName + '\'' +
                ", carportNo='" + carportNo + '\'' +
                ", hewbNo='" + hewbNo + '\'' +
                ", operationBy='" + operationBy + '\'' +
                ", loadingType='" + loadingType + '\'' +
                ", siteId='" + siteId + '\'' +
                ", nextSiteId='" + nextSiteId + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", belongTeam='" + belongTeam + '\'' +
                ", belongGroup='" + belongGroup + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", goodsTypeId='" + goodsTypeId + '\'' +
                ", classId='" + classId + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", handFlag='" + handFlag + '\'' +
                ", gatherNo='" + gatherNo + '\'' +
                ", uploadStatus='" + uploadStatus + '\'' +
                '}';
    }
}
