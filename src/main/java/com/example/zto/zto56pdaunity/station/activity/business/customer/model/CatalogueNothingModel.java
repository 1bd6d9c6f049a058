/*
 * Holds one bill entry with its numeric weight and volume, dispatch site, delivery details, an
 * exception message and three state flags, with getters, setters and a toString that prints every
 * field. Unlike the String-based models beside it, weight and vol are boxed Doubles, so they may
 * be null and callers must check them before unboxing or doing arithmetic.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class CatalogueNothingModel {
    private String ewbNo;
    private Double weight;
    private Double vol;
    private String gisDispatchSiteName;
    private String addressDeliveryType;
    private String addressDeliveryRemark;
    private String exceptionMessage;
    /**
     * isSelect is an int while isCheck is a primitive boolean. They are separate flags, so
     * changing one leaves the other as it was.
     */
    private int isSelect;
    private boolean isCheck;
    /**
     * A plain int that starts at 0 under the no-argument constructor, and nothing here restricts
     * its values.
     */
    private int reuploadFlag;

    /**
     * Leaves ewbNo, the Doubles and the other Strings null, isSelect and reuploadFlag 0, and
     * isCheck false.
     */
    public CatalogueNothingModel() {
    }

    /**
     * Takes all ten values in declaration order and stores them unchecked, so a null weight or vol
     * passes straight through.
     */
    public CatalogueNothingModel(String ewbNo, Double weight, Double vol, String gisDispatchSiteName, String addressDeliveryType, String addressDeliveryRemark, String exceptionMessage, int isSelect, boolean isCheck, int reuploadFlag) {
        this.ewbNo = ewbNo;
        this.weight = weight;
        this.vol = vol;
        this.gisDispatchSiteName = gisDispatchSiteName;
        this.addressDeliveryType = addressDeliveryType;
        this.addressDeliveryRemark = addressDeliveryRemark;
        this.exceptionMessage = exceptionMessage;
        this.isSelect = isSelect;
        this.isCheck = isCheck;
        this.reuploadFlag = reuploadFlag;
    }

    public int getReuploadFlag() {
        return reuploadFlag;
    }

    public void setReuploadFlag(int reuploadFlag) {
        this.reuploadFlag = reuploadFlag;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVol() {
        return vol;
    }

    public void setVol(Double vol) {
        this.vol = vol;
    }

    public String getGisDispatchSiteName() {
        return gisDispatchSiteName;
    }

    public void setGisDispatchSiteName(String gisDispatchSiteName) {
        this.gisDispatchSiteName = gisDispatchSiteName;
    }

    public String getAddressDeliveryType() {
        return addressDeliveryType;
    }

    public void setAddressDeliveryType(String addressDeliveryType) {
        this.addressDeliveryType = addressDeliveryType;
    }

    public String getAddressDeliveryRemark() {
        return addressDeliveryRemark;
    }

    public void setAddressDeliveryRemark(String addressDeliveryRemark) {
        this.addressDeliveryRemark = addressDeliveryRemark;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null and prints Doubles in
        // Double.toString form; for example, a weight of 1.5 appears as weight=1.5. String fields
        // are wrapped in single quotes, but numbers and flags are not.
        return "CatalogueNothingModel{" +
                "ewbNo='" + ewbNo + '\'' +
                ", weight=" + weight +
                ", vol=" + vol +
                ", gisDispatchSiteName='" + gisDispatchSiteName + '\'' +
                ", addressDeliveryType='" + addressDeliveryType + '\'' +
                ", addressDeliveryRemark='" + addressDeliveryRemark + '\'' +
                ", exceptionMessage='" + exceptionMessage + '\'' +
                ", isSelect=" + isSelect +
                ", isCheck=" + isCheck +
                ", reuploadFlag=" + reuploadFlag +
                '}';
    }
}
