/*
 * Represents one bill row with its site, weight, volume, state and delivery details, plus a
 * selection flag and an isForce marker. Both constructors fill the seven descriptive values at
 * once. The eight-argument form also sets isForce, while the seven-argument form leaves it at 0.
 * Weight and volume are kept as text, so any parsing or arithmetic happens in callers.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class BillModel {
    /**
     * Boxed Boolean that starts at false. setIsSelect accepts null, and a caller that then unboxes
     * getIsSelect() gets a NullPointerException.
     */
    private Boolean isSelect = false;
    private String bill;
    private String billSite;
    private String weight;
    private String volume;
    private String state;
    private String addressDeliveryType;
    private String addressDeliveryRemark;
    /**
     * Stays 0 unless the eight-argument constructor or setIsForce supplies another value.
     */
    private int isForce = 0;

    /**
     * There is no no-argument constructor, so every instance starts with all seven descriptive
     * values passed in, though any of them may be null.
     */
    public BillModel(String bill, String billSite, String weight, String volume, String state, String addressDeliveryType, String addressDeliveryRemark) {
        this.bill = bill;
        this.billSite = billSite;
        this.weight = weight;
        this.volume = volume;
        this.state = state;
        this.addressDeliveryType = addressDeliveryType;
        this.addressDeliveryRemark = addressDeliveryRemark;
    }
    public BillModel(String bill, String billSite, String weight, String volume, String state, String addressDeliveryType, String addressDeliveryRemark, int isForce) {
        this.bill = bill;
        this.billSite = billSite;
        this.weight = weight;
        this.volume = volume;
        this.state = state;
        this.addressDeliveryType = addressDeliveryType;
        this.addressDeliveryRemark = addressDeliveryRemark;
        this.isForce = isForce;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean select) {
        isSelect = select;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBillSite() {
        return billSite;
    }

    /**
     * The parameter is named station, but it writes billSite, the same field the constructors fill
     * from their second argument.
     */
    public void setBillSite(String station) {
        this.billSite = station;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
}
