package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class PayModeIDModel {
    private Long payID;
    private String payName;

    public PayModeIDModel(Long payID, String payName) {
        this.payID = payID;
        this.payName = payName;
    }

    public Long getPayID() {
        return payID;
    }

    public String getPayName() {
        return payName;
    }
}
