package com.example.zto.zto56pdaunity.station.model;

/**
 * Reply of the pdaService codes: status is the text "true" on success, errMessage tells why not,
 * and the payload comes under "date".
 */
public class RequestModelFromObject<T> {
    private String status;
    private String errMessage;
    private T date;

    public String getStatus() {
        return status;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public T getDate() {
        return date;
    }
}
