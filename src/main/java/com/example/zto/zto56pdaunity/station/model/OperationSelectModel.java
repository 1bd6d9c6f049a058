package com.example.zto.zto56pdaunity.station.model;

public class OperationSelectModel {
    private String billNumber;
    private String operationTime;
    private String operationType;
    private int updateStatus;
    private String userName;

    public String getBillNumber() {
        return billNumber;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
