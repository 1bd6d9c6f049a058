package com.example.zto.zto56pdaunity.http.tool;

/**
 * Callers check success first; on failure errMsg and code explain it, and t is only meaningful on
 * success.
 */
public interface DispatchCallback<T> {
    /**
     * @param success 是否成功
     * @param errMsg  失败原因
     * @param code    失败code
     * @param t       成功数据
     */
    void result(boolean success, String errMsg, int code, T t);
}
