/*
 * Holds one problem record as a plain bean: each private field has a setter that stores the value
 * and a getter that returns it, with no checks, conversion or derived values. The int and long
 * fields read as 0 on a record whose setters were never called, while the string, list and
 * time-object fields stay null until set. No method touches any field but its own, so the order of
 * setter calls does not matter.
 */
package com.example.zto.zto56pdaunity.station.model.problem;

import java.util.List;

public class Result {
    /**
     * Declared as a long, while siteId, problemTypeId and scanSourceId are ints, so ids beyond the
     * int range pass through this setter and getter unchanged.
     */
    private long problemMainId;

    private int siteId;

    private String siteName;

    private int problemTypeId;

    private String problemTypeName;

    private String problemTitle;

    private String problemText;

    private int problemStatus;

    private int blAttachment;

    /**
     * Stored as the EndTime object passed in; this class neither formats nor compares it, and it
     * is null until setEndTime is called.
     */
    private EndTime endTime;

    private String createdBy;

    private CreatedTime createdTime;

    /**
     * The list reference is kept as passed, so later changes the caller makes to that list show
     * through getEwbList, and changes made through the getter reach the caller's list.
     */
    private List<String> ewbList;

    /**
     * Kept by reference in the same way as ewbList.
     */
    private List<String> urlList;

    private int scanSourceId;

    private String deviceCode;

    /**
     * A plain count set from outside; it is not derived from or kept in step with replyTime, so
     * each must be set on its own.
     */
    private int replyCount;

    private ReplyTime replyTime;

    private String modifiedBy;

    private ModifiedTime modifiedTime;

    private int rdStatus;

    public void setProblemMainId(long problemMainId) {
        this.problemMainId = problemMainId;
    }

    public long getProblemMainId() {
        return problemMainId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setProblemTypeId(int problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public int getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemText(String problemText) {
        this.problemText = problemText;
    }

    public String getProblemText() {
        return problemText;
    }

    public void setProblemStatus(int problemStatus) {
        this.problemStatus = problemStatus;
    }

    public int getProblemStatus() {
        return problemStatus;
    }

    public void setBlAttachment(int blAttachment) {
        this.blAttachment = blAttachment;
    }

    public int getBlAttachment() {
        return blAttachment;
    }

    public void setEndTime(EndTime endTime) {
        this.endTime = endTime;
    }

    public EndTime getEndTime() {
        return endTime;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedTime(CreatedTime createdTime) {
        this.createdTime = createdTime;
    }

    public CreatedTime getCreatedTime() {
        return createdTime;
    }

    /**
     * Accepts null, which getEwbList then returns, so readers cannot assume a non-null list.
     */
    public void setEwbList(List<String> ewbList) {
        this.ewbList = ewbList;
    }

    public List<String> getEwbList() {
        return ewbList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setScanSourceId(int scanSourceId) {
        this.scanSourceId = scanSourceId;
    }

    public int getScanSourceId() {
        return scanSourceId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyTime(ReplyTime replyTime) {
        this.replyTime = replyTime;
    }

    public ReplyTime getReplyTime() {
        return replyTime;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedTime(ModifiedTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public ModifiedTime getModifiedTime() {
        return modifiedTime;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    public int getRdStatus() {
        return rdStatus;
    }

}
