package com.example.zto.zto56pdaunity.station.model;

public class NewCatalogueScanModel {
    private String bill;
    private String isMain;
    private String price;
    private String uploadStatus;
    private String volume;
    private String weight;

    public String getBill() {
        return bill;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getPrice() {
        return price;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
