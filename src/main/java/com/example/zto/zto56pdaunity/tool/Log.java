/*
 * Forwards messages at four levels to PDAApplication.logger, dropping them while DEBUG is false or
 * before that logger has been set. DEBUG is non-final, so code in this package can switch logging
 * off at runtime.
 */
package com.example.zto.zto56pdaunity.tool;

import com.example.zto.zto56pdaunity.base.PDAApplication;

public class Log {
    static boolean DEBUG = true;
    public static void d(String msg) {
        if (DEBUG && PDAApplication.logger != null) {
            PDAApplication.logger.debug(msg);
        }
    }
    public static void e(String msg) {
        if (DEBUG && PDAApplication.logger != null) {
            PDAApplication.logger.error(msg);
        }
    }
    public static void i(String msg) {
        if (DEBUG && PDAApplication.logger != null) {
            PDAApplication.logger.info(msg);
        }
    }
    public static void w(String msg) {
        if (DEBUG && PDAApplication.logger != null) {
            PDAApplication.logger.warn(msg);
        }
    }

}
