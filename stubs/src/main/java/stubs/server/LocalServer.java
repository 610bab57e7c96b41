/*
 * Stand-in for the servers that the app calls: one small local server (JDK com.sun.net.httpserver) on this
 * machine, HTTP on port 80 and HTTPS on 443 (self-signed certificate made by the build). stubs/hosts maps the
 * hosts that the code names here. Each part registers its paths in a class stubs.server.<Part>Routes with a
 * static register() method; the answers are computed from the request and the small files in stubs/data.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    private static final String[] PARTS = {"Build", "Book", "Home", "Card", "Market", "Stock", "Sync", "Pay", "Sms"};
    private static final Map<String, HttpHandler> ROUTES = new LinkedHashMap<>();
    private static boolean started;

    private LocalServer() {
    }

    /** Registers a handler for "host/path-prefix" (for example "wallet.example/index/conf"). */
    public static synchronized void route(String hostAndPath, HttpHandler handler) {
        ROUTES.put(hostAndPath, handler);
    }

    /** Starts the server once per JVM; a port that another run already serves is left to it. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (String part : PARTS) {
            try {
                Class.forName("stubs.server." + part + "Routes").getMethod("register").invoke(null);
            } catch (ClassNotFoundException e) {
                // that part has no paths
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        HttpHandler dispatch = LocalServer::dispatch;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", dispatch);
            http.setExecutor(Executors.newCachedThreadPool(daemons()));
            http.start();
        } catch (IOException e) {
            System.err.println("LocalServer: port 80 is taken, left to the server there: " + e);
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", dispatch);
            https.setExecutor(Executors.newCachedThreadPool(daemons()));
            https.start();
        } catch (IOException e) {
            System.err.println("LocalServer: port 443 is taken, left to the server there: " + e);
        }
    }

    private static java.util.concurrent.ThreadFactory daemons() {
        return r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        };
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("JKS");
            char[] pass = "changeit".toCharArray();
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String key = host + ex.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLen = -1;
        synchronized (LocalServer.class) {
            for (Map.Entry<String, HttpHandler> e : ROUTES.entrySet()) {
                if (key.startsWith(e.getKey()) && e.getKey().length() > bestLen) {
                    best = e.getValue();
                    bestLen = e.getKey().length();
                }
            }
        }
        try {
            if (best == null) {
                reply(ex, 404, "text/plain", "no such path here: " + key);
            } else {
                best.handle(ex);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    public static void reply(HttpExchange ex, int code, String contentType, String body) throws IOException {
        reply(ex, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void json(HttpExchange ex, String body) throws IOException {
        reply(ex, 200, "application/json;charset=utf-8", body);
    }

    public static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The query string and, for a form POST, the body's fields. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(ex), StandardCharsets.UTF_8), map);
        }
        return map;
    }

    private static void parse(String query, Map<String, String> map) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** A data file under stubs/data. */
    public static String data(String name) throws IOException {
        File f = new File(System.getProperty("stubs.data", "stubs/data"), name);
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
