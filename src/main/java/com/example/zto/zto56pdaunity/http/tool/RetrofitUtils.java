/*
 * Builds one shared Retrofit instance over a configured OkHttp client and hands out PDAService
 * proxies from it. The client applies timeouts, a custom DNS resolver and a chain of interceptors,
 * and Retrofit converts JSON bodies with Gson. Callers go through getInstance().getService().
 */
package com.example.zto.zto56pdaunity.http.tool;

import com.example.zto.zto56pdaunity.http.logs.Level;
import com.example.zto.zto56pdaunity.http.logs.LoggingInterceptor;
import com.example.zto.zto56pdaunity.tarck.net.HttpGetResponseBodyInterceptor;
import com.example.zto.zto56pdaunity.tarck.net.NetworkListener;
import com.example.zto.zto56pdaunity.tool.TimeDns;
import com.example.zto.zto56pdaunity.tool.common.Common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /**
     * volatile makes sure that a thread reading a non-null instance sees a fully built object;
     * without it, double-checked locking could publish a half-constructed singleton.
     */
    private static volatile RetrofitUtils instance;

    public static RetrofitUtils getInstance() {
        if (instance == null){
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a client.
            synchronized (RetrofitUtils.class){
                if (instance == null){
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    private Retrofit retrofit;

    private RetrofitUtils() {
        // OkHttp runs application interceptors in the order they are added, so ServerAddress
        // changes the request before the logger sees it, and responses travel back through them in
        // reverse.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .dns(new TimeDns(8000L))
                .addInterceptor(new ServerAddress())
                .addInterceptor(getLog())
                .eventListenerFactory(NetworkListener.get())
                .addInterceptor(new HttpGetResponseBodyInterceptor())
                .addInterceptor(new RequestInterceptor())
                .build();
        // The base URL is read once here, when the singleton is built; later changes to
        // Common.dispatchPageUrl do not alter this instance. Retrofit rejects a base URL that does
        // not end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(Common.dispatchPageUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    //拿到日志拦截器
    public LoggingInterceptor getLog() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("zLog")
                .response("zLog")
                .build();
    }

    /**
     * 新增网络请求都使用这个接口通过 Retrofit 创建对象
     */
    public PDAService getService() {
        // Each call creates a new proxy, but all proxies share the same Retrofit instance and
        // OkHttp client.
        return retrofit.create(PDAService.class);
    }
}
