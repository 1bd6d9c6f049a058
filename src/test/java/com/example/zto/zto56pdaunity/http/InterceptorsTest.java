package com.example.zto.zto56pdaunity.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.zto.zto56pdaunity.http.logs.Level;
import com.example.zto.zto56pdaunity.http.logs.LoggingInterceptor;
import com.example.zto.zto56pdaunity.http.tool.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import org.junit.Test;

public class InterceptorsTest {

    /** Sends a form post through the interceptor to a server that echoes the request's first field. */
    private static List<String> call(LoggingInterceptor logging, String[] reply) throws Exception {
        List<String> lines = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { lines.add(r.getLoggerName() + ": " + r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger log = Logger.getLogger("zLog");
        log.addHandler(handler);
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).addInterceptor(chain -> {
                String sent = ((FormBody) chain.request().body()).value(0);
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"echo\":\"" + sent + "\"}")).build();
            }).build();
            Request request = new Request.Builder().url("http://127.0.0.1:9/dispatchCenter/dispatch")
                    .post(new FormBody.Builder().add("data", "abc").build()).build();
            try (Response response = client.newCall(request).execute()) {
                reply[0] = response.body().string();
            }
        } finally {
            log.removeHandler(handler);
        }
        return lines;
    }

    private static LoggingInterceptor.Builder builder() {
        return new LoggingInterceptor.Builder().setLevel(Level.BODY).log(Platform.INFO).request("zLog").response("zLog");
    }

    /** Logging shows the call and both bodies, and the caller still gets the whole reply; off, it writes nothing. */
    @Test
    public void logsCallWithoutTakingTheReply() throws Exception {
        String[] reply = new String[1];
        List<String> lines = call(builder().loggable(true).build(), reply);
        assertEquals("{\"echo\":\"abc\"}", reply[0]);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("zLog: POST http://127.0.0.1:9/dispatchCenter/dispatch") && lines.get(0).endsWith("data=abc"));
        assertTrue(lines.get(1), lines.get(1).startsWith("zLog: 200 OK") && lines.get(1).endsWith("{\"echo\":\"abc\"}"));

        assertTrue(call(builder().loggable(false).build(), reply).isEmpty());
        assertEquals("{\"echo\":\"abc\"}", reply[0]);
    }

    /** Every dispatch-center request asks for JSON by the time it leaves the client. */
    @Test
    public void requestAsksForJson() throws Exception {
        String[] accept = new String[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor()).addInterceptor(chain -> {
            accept[0] = chain.request().header("Accept");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1:9/waybill/calcFee").build()).execute().close();
        assertEquals("application/json", accept[0]);
    }
}
