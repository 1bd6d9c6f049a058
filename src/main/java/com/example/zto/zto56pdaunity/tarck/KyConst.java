/*
 * Keeps the shared log tag, the SDK name and the codes of the tracked pages as String constants.
 */
package com.example.zto.zto56pdaunity.tarck;

public class KyConst {

    /**
     * IKyLogger.defaultTag is initialized from TAG, so changing this also changes that interface's
     * default tag.
     */
    public static final String TAG = "KyTrack::";

    public static final String SDK_NAME = "KyTrack";

    // -----页面事件-----
    //个人信息页
    public static final String PAGE_VIEW_IDENTITY = "P101";
    //个人资料页
    public static final String PAGE_VIEW_LOGIN = "P100";
    //网点定位页
    public static final String PAGE_VIEW_SITE = "P144";
    //资料信息确认页
    public static final String PAGE_VIEW_INFO_CONFIRM = "P145";
    //身份证拍摄页
    public static final String PAGE_VIEW_ID_CARD_UPLOAD = "P146";
    //资料上传结果页
    public static final String PAGE_VIEW_UPLOAD_RESULT = "P147";
    //人脸检测页
    public static final String PAGE_VIEW_FACE_DETECT = "P148";
    //身份验证页
    public static final String PAGE_VIEW_AUTHENTICATION = "P149";
}
