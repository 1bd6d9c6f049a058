package com.example.zto.zto56pdaunity.http.model;

/**
 * Envelope of every dispatch-center reply: success flag, numeric code or string statusCode, a
 * message and the payload under "result".
 */
public class BaseResponse<T> {
    private boolean success;
    private int code;
    private String statusCode;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
