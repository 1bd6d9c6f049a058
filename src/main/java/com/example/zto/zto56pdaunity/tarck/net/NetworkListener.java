package com.example.zto.zto56pdaunity.tarck.net;

import android.util.Log;

import com.example.zto.zto56pdaunity.tarck.KyConst;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Times each HTTP call, from its start to its end or failure, and logs the time with the URL.
 */
public class NetworkListener extends EventListener {
    private long start;

    public static EventListener.Factory get() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkListener();
            }
        };
    }

    @Override
    public void callStart(Call call) {
        start = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        Log.d(KyConst.TAG, call.request().url() + " " + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.d(KyConst.TAG, call.request().url() + " failed after " + (System.currentTimeMillis() - start) + "ms: " + ioe);
    }
}
