package com.example.zto.zto56pdaunity.station.model;

import java.util.List;/**
 * Reply of the pdaService codes: status is the text "true" on success, errMessage tells why not,
 * and the payload comes under "date".
 */
public class RequestModelFromList<T> {
    private String status;
    private String errMessage;
    private List<T> date;

    public String getStatus() {
        return status;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<T> getDate() {
        return date;
    }
}
