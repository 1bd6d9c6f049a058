/*
 * Holds one task returned by the main-page query: its ids and number, vehicle plate, two status
 * codes, three result counters and two routing ids, each with a getter and setter. It declares no
 * constructor, so the implicit one leaves every field null until its setter runs.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 主页面查询接口的实体
 *
 */
public class QueryTaskModel {



    /**
     * 任务表id
     */
    private Long            taskId;
    /**
     * 任务单号
     */
    private String taskName;


    /**
     * 车牌号
     */
    private String          carNo;

    private Integer taskStatus;

    private Integer sendFlag;

    private Integer failCount;

    private Integer succeedCount;

    private Integer revocationCount;

    private Long nextSiteId;

    private Long serviceTypeId;


    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * The codes in taskStatus and sendFlag are not interpreted in this class; both are null until
     * set.
     */
    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Integer sendFlag) {
        this.sendFlag = sendFlag;
    }

    /**
     * The failure, success and revocation counters are boxed Integers filled independently.
     * Nothing keeps them consistent with each other, and summing them needs a null check on each
     * first.
     */
    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public Integer getSucceedCount() {
        return succeedCount;
    }

    public void setSucceedCount(Integer succeedCount) {
        this.succeedCount = succeedCount;
    }

    public Integer getRevocationCount() {
        return revocationCount;
    }

    public void setRevocationCount(Integer revocationCount) {
        this.revocationCount = revocationCount;
    }

    /**
     * nextSiteId and serviceTypeId are Long ids stored as given, with no lookup or validation
     * here.
     */
    public Long getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(Long nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public Long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(Long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }
}
