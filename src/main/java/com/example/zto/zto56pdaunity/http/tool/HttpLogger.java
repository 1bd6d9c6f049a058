/*
 * Forwards each line of OkHttp's HttpLoggingInterceptor output to the app's Log.d.
 */
package com.example.zto.zto56pdaunity.http.tool;

import com.example.zto.zto56pdaunity.tool.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d(message);
    }
}
