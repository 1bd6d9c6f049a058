/*
 * Mutable row model for trunk loading that holds the joined list of numbers, next site, operation
 * numbers, storehouse area, truck line, an out count and a selection status. It stores values only
 * and has no logic.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class TrunkLoadingModel {
    /**
     * Starts at 0 for every instance, and neither constructor takes it, so only
     * setItemIsSelectStatus changes it.
     */
    private Integer itemIsSelectStatus = 0;
    private String ewbsListNo;
    private Long nextSiteId;
    private String operationNumbers;
    private String storehouseArea;
    private String truckLine;

    /**
     * Sets the five descriptive fields. outNum is not a parameter and stays null, and
     * itemIsSelectStatus stays 0.
     */
    public TrunkLoadingModel(String ewbsListNo, Long nextSiteId, String operationNumbers, String storehouseArea, String truckLine) {
        this.ewbsListNo = ewbsListNo;
        this.nextSiteId = nextSiteId;
        this.operationNumbers = operationNumbers;
        this.storehouseArea = storehouseArea;
        this.truckLine = truckLine;
    }

    public TrunkLoadingModel() {
    }

    public Integer getItemIsSelectStatus() {
        return itemIsSelectStatus;
    }

    public void setItemIsSelectStatus(Integer itemIsSelectStatus) {
        this.itemIsSelectStatus = itemIsSelectStatus;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public Long getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(Long nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getOperationNumbers() {
        return operationNumbers;
    }

    public void setOperationNumbers(String operationNumbers) {
        this.operationNumbers = operationNumbers;
    }

    public String getStorehouseArea() {
        return storehouseArea;
    }

    public void setStorehouseArea(String storehouseArea) {
        this.storehouseArea = storehouseArea;
    }

    public String getTruckLine() {
        return truckLine;
    }

    public void setTruckLine(String truckLine) {
        this.truckLine = truckLine;
    }

    /**
     * Declared after the accessors but still an ordinary instance field. It has no initializer, so
     * getOutNum returns null until setOutNum is called.
     */
    private Integer outNum;

    public Integer getOutNum() {
        return outNum;
    }

    public void setOutNum(Integer outNum) {
        this.outNum = outNum;
    }
}
