/*
 * Describes one waybill limit as seven Strings: a weight range, send and dispatch area names, a
 * time window and marking text, each with a plain getter and setter. Nothing here checks that the
 * minimum is below the maximum or that the start precedes the end.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class LimitEwbInfo {
    /**
     * The weight bounds are text, and either may be null, so comparing them numerically requires
     * parsing first.
     */
    private String weightMaximum;
    private String dispatchAreaName;
    private String sendAreaName;
    private String startTime;
    private String endTime;
    private String markWords;
    private String weightMinimum;

    public void setWeightMaximum(String weightMaximum) {
        this.weightMaximum = weightMaximum;
    }

    public String getWeightMaximum() {
        return weightMaximum;
    }

    public void setDispatchAreaName(String dispatchAreaName) {
        this.dispatchAreaName = dispatchAreaName;
    }

    public String getDispatchAreaName() {
        return dispatchAreaName;
    }

    public void setSendAreaName(String sendAreaName) {
        this.sendAreaName = sendAreaName;
    }

    public String getSendAreaName() {
        return sendAreaName;
    }

    /**
     * Start and end times are stored as given, with no format enforced.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setMarkWords(String markWords) {
        this.markWords = markWords;
    }

    public String getMarkWords() {
        return markWords;
    }

    public void setWeightMinimum(String weightMinimum) {
        this.weightMinimum = weightMinimum;
    }

    public String getWeightMinimum() {
        return weightMinimum;
    }
}
