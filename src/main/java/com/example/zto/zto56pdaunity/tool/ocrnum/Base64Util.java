package com.example.zto.zto56pdaunity.tool.ocrnum;

/**
 * 图片数据转 Base64 文本(不换行), 供文字识别接口上传
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
