package com.example.zto.zto56pdaunity.http.tool;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置: 系统属性 pda.server (如 http://127.0.0.1:8089) 设置后, 所有请求改发到这个地址, 路径和参数不变;
 * 未设置时照旧发到原地址. 每个 OkHttpClient 加上这个拦截器, 其它发请求的代码用 url() 换地址.
 */
public class ServerAddress implements Interceptor {

    public static String url(String url) {
        String server = System.getProperty("pda.server", "");
        HttpUrl to = HttpUrl.parse(server), from = HttpUrl.parse(url);
        if (to == null || from == null) {
            return url;
        }
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(url(request.url().toString())).build());
    }
}
