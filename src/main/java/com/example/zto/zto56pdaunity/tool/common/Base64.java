package com.example.zto.zto56pdaunity.tool.common;

public class Base64 {
    public static String encryptBASE64(byte[] key) throws Exception {
        // Flag 0 is Base64.DEFAULT, so the output is padded and has line breaks, including a
        // trailing newline.
        return android.util.Base64.encodeToString(key, 0);
    }
}
