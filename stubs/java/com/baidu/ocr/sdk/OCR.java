// Stands in for the Baidu OCR SDK: there is no recognition service here, so no token is issued and every picture reads as no text.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        main.post(() -> listener.onError(new OCRError(110, "no OCR service to issue an access token")));
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        main.post(() -> listener.onResult(new GeneralResult()));
    }
}
