package com.example.zto.zto56pdaunity.tarck.net;

import android.util.Log;

import com.example.zto.zto56pdaunity.tarck.KyConst;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs the start of each reply body for tracking. It reads a copy, so the caller still gets the
 * whole body.
 */
public class HttpGetResponseBodyInterceptor implements Interceptor {
    private static final long MAX_BYTES = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() != null) {
            Log.d(KyConst.TAG, chain.request().url() + " -> " + response.peekBody(MAX_BYTES).string());
        }
        return response;
    }
}
