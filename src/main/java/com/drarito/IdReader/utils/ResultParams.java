/*
 * Holds the outcome of one request: an environment tag, the request URL, a success flag and a
 * free-text detail. Both constructors start with the flag false and the detail empty, and build
 * later fills in the real outcome.
 */
package com.drarito.IdReader.utils;

import java.io.Serializable;

/**
 * @description 请求结果封装对象
 */
public class ResultParams implements Serializable {
    private static final long serialVersionUID = 7943978240383120670L;

    /*
     * 响应状态码定义
     */
    public static final String RESULT_CODE = "00"; // 请求处理成功

    public ResultParams() {
        this.envTag = StringUtil.EMPTY;
        this.reqUrl = StringUtil.EMPTY;
        this.isOK = false;
        this.more = StringUtil.EMPTY;
    }

    public ResultParams(String envTag, String reqUrl) {
        this();
        this.envTag = envTag;
        this.reqUrl = reqUrl;
        this.isOK = false;
        this.more = StringUtil.EMPTY;
    }

    /**
     * Overwrites the flag and detail on this same object and returns it, so a call can follow the
     * constructor directly.
     */
    public ResultParams build(boolean isOK, String more) {
        this.isOK = isOK;
        this.more = more;

        return this;
    }

    /**
     * Compares case-insensitively against "00", so a null or any other code gives false.
     */
    public static boolean isSuccess(String rstCode) {
        if (RESULT_CODE.equalsIgnoreCase(rstCode))
            return true;

        return false;
    }

    public String envTag; // 环境变量标签
    public String reqUrl; // 请求Url地址
    public boolean isOK; // 是否请求成功
    public String more; // 请求的更多信息
}
