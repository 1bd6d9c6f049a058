package com.drarito.IdReader.ble.param;

/**
 * 进程内共用的开放平台参数和人脸比对服务器
 */
public class AppParams {
    public static String APPID;
    public static String APPKEY;
    public static String FACE_SERVER_ADDRESS;
    public static int FACE_SERVER_PORT;
}
