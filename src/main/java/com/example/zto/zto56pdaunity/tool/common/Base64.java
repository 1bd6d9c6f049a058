package com.example.zto.zto56pdaunity.tool.common;

public class Base64 {
    public static String encryptBASE64(byte[] key) throws Exception {
        // Base64.DEFAULT: the output is padded and has line breaks, including a trailing newline.
        return android.util.Base64.encodeToString(key, android.util.Base64.DEFAULT);
    }
}
