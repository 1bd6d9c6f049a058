package com.drarito.IdReader;

/**
 * 版本查询结果
 */
public interface OnAppVerListener {

    void onFinish(int code, String version);
}
