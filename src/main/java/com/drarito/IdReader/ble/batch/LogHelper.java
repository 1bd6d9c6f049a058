/*
 * Provides static logging entry points for the reader classes. Every message method has an empty
 * body, so calls such as info or error produce no output. The isDebug, isTraceTicks and isSAMDelay
 * checks return private flags that start false and that nothing in this class changes.
 */
package com.drarito.IdReader.ble.batch;

import java.io.IOException;
import java.util.logging.Logger;

public class LogHelper {

    private static volatile Logger instance_info;
    private static volatile Logger instance_error;
    private static volatile Logger instance_request;
    private static final Object lockObject = new Object();
    private static  boolean isTraceTime = false;
    private static  boolean isDelay = false;
    private static  boolean isDebug = false;
    /**
     * When instance_info is null, the synchronized block it enters has no statements, so the
     * method returns whatever instance_info already holds, which may be null.
     */
    public static Logger getLogger(Class clazz) throws IOException, SecurityException {
        if(instance_info == null){
            synchronized (lockObject){

            }
        }
        return instance_info;
    }
    public static boolean isInited(){
        return instance_info != null;
    }
    private static Logger getInstance() throws IOException, SecurityException {
        if(instance_info == null){
            synchronized (LogHelper.lockObject){
            }
        }
        return instance_info;
    }
    private static Logger getInstance_Error() throws IOException, SecurityException {
        if(instance_info == null){
            synchronized (LogHelper.lockObject){
            }
        }
        return instance_info;
    }

    private static Logger getInstance_Request() throws IOException, SecurityException {

        return instance_info;
    }

    /**
     * LockAuthInfoEntity guards its hex dumps behind this check, so while the flag is false those
     * strings are never built.
     */
    public static boolean isDebug(){
        return isDebug;
    }
    public static boolean isTraceTicks(){
        return isTraceTime;
    }
    public static boolean isSAMDelay(){
        return isDelay;
    }

    public static void d(String debugMessage, String methodName) {
    }

    public static void d(String s, Object[] args) {
    }

    public static void debug(String format){
    }

    public static void e(String errorMessage, String methodName) {
    }

    public static void e(String errorMessage, String methodName,Throwable throwable) {
    }

    public static void e(String errorMessage, Throwable throwable) {
    }

    public static void e(String s, Object[] args) {
    }

    public static void error(String format){
    }

    public static void fata(String format){
    }

    public static void info(String format){
    }

    public static void info(String s, Object[] o){
    }

    public static void warn(String format){
    }
}
