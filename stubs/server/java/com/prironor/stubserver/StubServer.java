/*
 * Stand-in for the TMS server (test side only): a small HTTP server on 127.0.0.1 that holds its
 * data in memory, seeded from the JSON files in stubs/server/seed, and answers in BaseResponse's
 * shape {"success","code","msg","rows","total"}. Each part of the app registers its endpoints in
 * its own *Routes class.
 */
package com.prironor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers the endpoint: the rows, a {@link Page}, or throws {@link Failure}. */
    public interface Route {
        Object handle(Form form) throws Exception;
    }

    /** A page of rows with the total count. */
    public static class Page {
        final Object rows;
        final int total;

        public Page(Object rows, int total) {
            this.rows = rows;
            this.total = total;
        }
    }

    /** A request the server refuses: answered with success false and this message. */
    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** The posted form fields (and query parameters). */
    public static class Form {
        private final Map<String, List<String>> mFields = new LinkedHashMap<>();

        void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                mFields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The first value, or null. */
        public String get(String name) {
            List<String> values = mFields.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> all(String name) {
            List<String> values = mFields.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        /** Each field's first value. */
        public Map<String, String> map() {
            Map<String, String> map = new LinkedHashMap<>();
            for (String name : mFields.keySet()) map.put(name, get(name));
            return map;
        }
    }

    private static StubServer sShared;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new ConcurrentHashMap<>();
    /** Every request's path, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * The one server of this JVM (class loader), started on first use; points the app at it
     * through the system property tms.baseUrl.
     */
    public static synchronized StubServer shared() {
        if (sShared == null) {
            try {
                sShared = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("tms.baseUrl", sShared.url());
        }
        return sShared;
    }

    public StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        reset();
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Forgets what was posted: every part's routes start again from the seed files (each path is
     * replaced in place, so a request meanwhile still finds its route). */
    public synchronized void reset() {
        requests.clear();
        new OrderRoutes().register(this);
        new BaseDataRoutes().register(this);
        new PrintRoutes().register(this);
        new ReceiptRoutes().register(this);
    }

    /** path: after the base URL, e.g. "orderHdr/selectObsoleteOrderByOrderNo". */
    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** Reads the seed file /seed/name from the class path. */
    public static <T> T seed(String name, Type type) {
        InputStream in = StubServer.class.getResourceAsStream("/seed/" + name);
        if (in == null) throw new IllegalStateException("no seed file " + name);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(path);
        Form form = new Form();
        form.parse(exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = read(exchange.getRequestBody());
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            form.parse(body);
        }
        Route route = mRoutes.get(path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 404;
            answer.put("success", false);
            answer.put("code", "404");
            answer.put("msg", "接口不存在: " + path);
        } else {
            try {
                Object rows = route.handle(form);
                answer.put("success", true);
                answer.put("code", "200");
                answer.put("msg", "操作成功");
                if (rows instanceof Page) {
                    answer.put("rows", ((Page) rows).rows);
                    answer.put("total", ((Page) rows).total);
                } else {
                    answer.put("rows", rows);
                }
            } catch (Failure e) {
                answer.put("success", false);
                answer.put("code", "500");
                answer.put("msg", e.getMessage());
            } catch (Exception e) {
                answer.put("success", false);
                answer.put("code", "500");
                answer.put("msg", "服务器错误: " + e);
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
