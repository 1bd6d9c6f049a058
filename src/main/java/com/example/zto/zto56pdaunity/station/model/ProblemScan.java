/*
 * Records one problem-item scan: the waybill number, a time id, the notified site, an appointment
 * time, the problem type and description, an upload status and a selection flag. Fields are set
 * one at a time, and nothing here ties the ids to their names. As a result, noticeSiteId and
 * noticeSiteName, or problemTypeId and problemTypeName, can disagree.
 */
package com.example.zto.zto56pdaunity.station.model;

/***********************************
 *功能描述：问题件扫描类
 *************************************/

public class ProblemScan {

    private String ewbNo;  //单号
    private String timeId; //时间戳
    /**
     * The site and type ids and uploadStatus are boxed Integers, so they start as null. Unboxing
     * one before its setter runs throws a NullPointerException.
     */
    private Integer noticeSiteId; //目的网点
    private String noticeSiteName;
    private String appointmentTime; //预约时间
    private String problemDesc;  //问题件描述
    private Integer problemTypeId;  //问题类型ID
    private String problemTypeName;  //问题件名称
    private Integer uploadStatus;     //上传状态
    /**
     * isCheck starts as false, but setCheck accepts null, after which getCheck returns null.
     */
    private Boolean isCheck =false;   //选择状态

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public Integer getNoticeSiteId() {
        return noticeSiteId;
    }

    public void setNoticeSiteId(Integer noticeSiteId) {
        this.noticeSiteId = noticeSiteId;
    }

    public String getNoticeSiteName() {
        return noticeSiteName;
    }

    public void setNoticeSiteName(String noticeSiteName) {
        this.noticeSiteName = noticeSiteName;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public Integer getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(Integer problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * The accessors are named getCheck and setCheck, so bean-style mapping sees a property called
     * check rather than isCheck.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

}
