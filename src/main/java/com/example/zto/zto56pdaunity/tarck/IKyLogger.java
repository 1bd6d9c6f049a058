/*
 * Defines the tracking code's logging contract: tagged levels, error with a throwable, and a
 * monitor mode.
 */
package com.example.zto.zto56pdaunity.tarck;

public interface IKyLogger {

    String defaultTag = KyConst.TAG;

    void showStackTrace(boolean isShow);

    void showLog(boolean isShow);

    String getDefaultTag();

    void info(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void error(String tag, String msg);

    void warning(String tag, String msg);

    boolean isMonitorMode();

    void monitor(String message);

    /**
     * Interface fields are implicitly static final, so this value stays false for every
     * implementation.
     */
    boolean isShowLog = false;

    boolean isShowStackTrace = false;
}
