package com.example.zto.zto56pdaunity.db.dbmodel;

public class HelpWorkModel {
    private String assistId;
    private String ewbNum;
    private String saveTime;
    private String status;
    private String weight;

    public String getAssistId() {
        return assistId;
    }

    public String getEwbNum() {
        return ewbNum;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWeight() {
        return weight;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public void setEwbNum(String ewbNum) {
        this.ewbNum = ewbNum;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
