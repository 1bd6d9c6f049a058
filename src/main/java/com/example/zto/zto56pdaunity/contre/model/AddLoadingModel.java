/*
 * Carries three strings, a selection marker and a JSONObject, each read and written through plain
 * accessors with no checks or copying.
 */
package com.example.zto.zto56pdaunity.contre.model;

import org.json.JSONObject;

public class AddLoadingModel {
    private String agingCarLine;
    private String expectDepart;
    private String trainName;
    /**
     * Boxed but initialised to 0, so getItemIsSelectStatus returns 0 rather than null on a fresh
     * object unless a caller sets null explicitly.
     */
    private Integer itemIsSelectStatus = 0;
    private JSONObject data;

    public String getAgingCarLine() {
        return agingCarLine;
    }

    public void setAgingCarLine(String agingCarLine) {
        this.agingCarLine = agingCarLine;
    }

    public String getExpectDepart() {
        return expectDepart;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setExpectDepart(String expectDepart) {
        this.expectDepart = expectDepart;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public Integer getItemIsSelectStatus() {
        return itemIsSelectStatus;
    }

    public void setItemIsSelectStatus(Integer itemIsSelectStatus) {
        this.itemIsSelectStatus = itemIsSelectStatus;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Keeps the caller's JSONObject reference, so later edits to that object show through getData.
     */
    public void setData(JSONObject data) {
        this.data = data;
    }
}
