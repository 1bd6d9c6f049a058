// Stands in for the app's back end: a plain HTTP server on this machine that keeps what the app sends
// and answers each call from that state and from the seed data in stubs/server/seed.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    /** One service: computes its answer (a JSONObject, JSONArray or String) from the call and the state. */
    public interface Service {
        Object answer(Call call) throws Exception;
    }

    /**
     * The key pair of the calls whose form field "data" the app encrypts (http/tool/DispatchRequestCenter):
     * the app encrypts with its public half when the system property pda.server.key holds it.
     */
    public static final KeyPair KEYS = keys();

    public static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // the app encrypts in blocks of 117 bytes, each giving one 128-byte block
    static String decrypt(String data) throws Exception {
        byte[] in = Base64.getMimeDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += 128) out.write(cipher.doFinal(in, i, 128));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** What the app sent. */
    public static class Call {
        public final String method, path, code, body;
        public final Map<String, String> form;
        public final JSONObject param;
        /** The decrypted form field "data" (JSON, or a bare value), or null. */
        public final String data;
        /** Set when its answer is held back (see hold). */
        public volatile boolean held;

        Call(String method, String path, String body, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.form = form;
            String c = form.get("service_code");
            code = c != null ? c : form.get("serviceCode");
            String d = null;
            try {
                if (form.containsKey("data")) d = decrypt(form.get("data"));
            } catch (Exception e) {
                d = null;
            }
            data = d;
            JSONObject p;
            try {
                p = new JSONObject(form.containsKey("param") ? form.get("param") : data != null ? data : body);
            } catch (Exception e) {
                p = new JSONObject();
            }
            param = p;
        }

        @Override
        public String toString() {
            return (code != null ? code : method + " " + path) + " " + param;
        }
    }

    /** The state: seed tables by name, changed by the services. */
    public final Map<String, JSONArray> tables = new HashMap<>();
    /** The files the app uploaded (as base64 in its calls), by the path each is served back at. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every call received, in order. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Service> byCode = new HashMap<>(), byPath = new HashMap<>();
    private final Map<String, BooleanSupplier> holds = new ConcurrentHashMap<>();
    private final Map<String, List<Service>> firsts = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastDone;

    public StandInServer(int port) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> i = seed.keys(); i.hasNext(); ) {
            String name = i.next();
            tables.put(name, seed.getJSONArray(name));
        }
        // one line per part
        LoginServices.register(this);
        CenterLoadingServices.register(this);
        CenterUnloadingServices.register(this);
        StationCustomerServices.register(this);
        StationScanServices.register(this);
        CenterWorkServices.register(this);
        StationDispatchServices.register(this);
        StationBillingServices.register(this);
        StationToolServices.register(this);
        CenterOfflineServices.register(this);
        CenterMenuServices.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** True when no call is being answered and none finished within the last ms milliseconds. */
    public boolean quiet(long ms) {
        return busy.get() == 0 && System.currentTimeMillis() - lastDone >= ms;
    }

    public void code(String serviceCode, Service service) {
        byCode.put(serviceCode, service);
    }

    /** For a code (or path) that several parts' screens send in shapes of their own: this service is asked first and
     *  answers the calls of its screen's shape; for any other it returns null and the code's own service answers. */
    public void first(String serviceCode, Service service) {
        firsts.computeIfAbsent(serviceCode, c -> new ArrayList<>()).add(service);
    }

    public void path(String path, Service service) {
        byPath.put(path, service);
    }

    /** Calls to this path are answered once the condition (on the calls received) holds, as the real service is
     *  slower than those it names (the answer waits, the others don't). */
    public void hold(String path, BooleanSupplier until) {
        holds.put(path, until);
    }

    /** The calls received with this service code (or path). */
    public List<Call> received(String codeOrPath) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls) {
                if (codeOrPath.equals(c.code) || codeOrPath.equals(c.path)) found.add(c);
            }
        }
        return found;
    }

    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JSONArray());
    }

    /** The first row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && String.valueOf(value).equals(row.optString(field, null))) return row;
        }
        return null;
    }

    /** Keeps an uploaded file (its base64 text) under this path; a GET of the address returned answers its bytes. */
    public String keep(String path, String base64) {
        files.put("/" + path, Base64.getMimeDecoder().decode(base64));
        return url() + "/" + path;
    }

    /** The reply shape the app parses: status true and the data under "date". */
    public static JSONObject ok(Object date) throws JSONException {
        return new JSONObject().put("status", true).put("date", date == null ? JSONObject.NULL : date);
    }

    public static JSONObject fail(String errMessage) throws JSONException {
        return new JSONObject().put("status", false).put("errMessage", errMessage);
    }

    private void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String body = read(ex.getRequestBody());
            Map<String, String> form = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath(), body, form);
            calls.add(call);
            Service service = call.code != null ? byCode.get(call.code) : byPath.get(call.path);
            Object answer = null;
            synchronized (calls) {
                call.held = holds.containsKey(call.path) && !holds.get(call.path).getAsBoolean();
                // a call received may let a held one go
                calls.notifyAll();
                while (call.held && !holds.get(call.path).getAsBoolean()) calls.wait();
            }
            synchronized (this) {
                for (Service f : firsts.getOrDefault(call.code != null ? call.code : call.path, Collections.emptyList())) {
                    if (answer == null) answer = f.answer(call);
                }
                if (answer == null && service != null) {
                    answer = service.answer(call);
                } else if (answer == null && "GET".equals(call.method)) {
                    answer = files.containsKey(call.path) ? files.get(call.path) : "ok";
                } else if (answer == null) {
                    answer = fail("替身服务器没有 " + (call.code != null ? call.code : call.path));
                }
            }
            String text = answer instanceof byte[] ? ((byte[]) answer).length + " bytes" : String.valueOf(answer);
            System.out.println("[server] " + call + " -> " + (text.length() > 160 ? text.substring(0, 160) + "..." : text));
            if (answer instanceof byte[]) reply(ex, 200, (byte[]) answer, "image/jpeg");
            else reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } finally {
            lastDone = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + server.url() + "; start the app with -Dpda.server=" + server.url() + " -Dpda.server.key=" + publicKey());
    }
}
