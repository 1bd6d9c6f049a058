/*
 * Wraps android.util.Log so that each call is dropped unless the process-wide static flag, false
 * at start, has been set through setIsDebug; every caller shares that flag.
 */
package com.drarito.IdReader.utils;

import android.util.Log;

public class Logger {
	private static boolean isDebug = false;
	
	public static boolean isDebug() {
		return isDebug;
	}
	/***
	 * 设置为调试状态，上线软件前请关闭。
	 * @param isDebug
	 */
	public static void setIsDebug(boolean isDebug) {
		Logger.isDebug = isDebug;
	}
	public static void v(String tag, String msg) {
		if(isDebug){
			Log.v(tag, msg);
		}
	}
	
	public static void d(String tag, String msg) {
		if(isDebug){
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if(isDebug){
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if(isDebug){
			Log.w(tag, msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if(isDebug){
			Log.e(tag, msg);
		}
	}
}
