/*
 * Holds one row of the offline unloading task list. Task, handover list and seal numbers, previous
 * site name, parking port, plate number, creation time, loading type and upload status are
 * strings, alongside two int flags. toString renders all eleven fields.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

public class PdaNoNetWorkRtTaskDataModel {

    //任务列表界面列表数据
    private String taskNum;	// 发车任务号
    private String ewbsListNo;	// 交接清单号
    private String sealNum;	//卸车任务封签号
    /**
     * siteName holds only the previous site's name, and this model has no matching site ID field.
     */
    private String siteName;//上个机构名称
    private String carportNo;	// 停车口编号
    private String carCode;	//车牌号码
    private String createdTime;	// 生成时间
    private String loadingType;	// 装载类型
    private String uploadStatus;
    /**
     * isCb and taskStatus are primitive ints, so unlike the String fields they start at 0 and can
     * never be null. A row whose flags were never set cannot be told apart from one explicitly set
     * to 0.
     */
    private int isCb;
    private int taskStatus;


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

    public String getCarportNo() {
        return carportNo;
    }

    public void setCarportNo(String carportNo) {
        this.carportNo = carportNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(String loadingType) {
        this.loadingType = loadingType;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getIsCb() {
        return isCb;
    }

    public void setIsCb(int isCb) {
        this.isCb = isCb;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    @Override
    public String toString() {
        // Strings are quoted and print 'null' when unset, while the two ints are printed bare. A
        // fresh object shows isCb=0, taskStatus=0.
        return "PdaNoNetWorkRtTaskDataModel{" +
                "taskNum='" + taskNum + '\'' +
                ", ewbsListNo='" + ewbsListNo + '\'' +
                ", sealNum='" + sealNum + '\'' +
                ", siteName='" + siteName + '\'' +
                ", carportNo='" + carportNo + '\'' +
                ", carCode='" + carCode + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", loadingType='" + loadingType + '\'' +
                ", uploadStatus='" + uploadStatus + '\'' +
                ", isCb=" + isCb +
                ", taskStatus=" + taskStatus +
                '}';
    }
}
