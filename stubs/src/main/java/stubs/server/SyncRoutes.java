/*
 * Stand-in for the cloud sync server (part SYNC) and the account centre's CP sign-in: keeps what
 * each account submits, per model, in memory, and hands it back, so that two devices signed in to
 * the same account sync through it.
 *  - /c/opensync_data/{model}/{request,submit,get,result}: four-step data sync
 *  - /c/opensync_tiny/{model}/sync: one-step data sync
 *  - /c/opensync_file/{model}/{sync,upload,result} and .../download/{uid}/{uuid}: file sync
 *  - ssoapi.example/oauth/authorize: a CP sign-in code for an account token
 *  - finance.example/public/product/insurance/verify and /public/security/device/upload: the
 *    new-phone screen insurance check and the device record (relayed by the account pay app)
 * Request payloads ("data", "status") come as Base64 of the JSON, gzip'd behind "!g" when long;
 * answers are {"c":code,"m":message,"v":value}, gzip'd when the client accepts it. A request
 * without a token is refused with HTTP 401.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class SyncRoutes {

    static final String HOST = "othersync.example";
    static final String SSO_HOST = "ssoapi.example";
    static final String FINANCE_HOST = "finance.example";
    /** The insurance that a new phone may buy. */
    private static final String SCREEN_INSURANCE = "zhongan_new_screen_broken";
    private static final int FAST = 200;
    private static final int SLOW = 201;

    /** One synced record of a model. */
    static final class Rec {
        String d;
        String a;
        String f;
        byte[] file;
        long ver;
        boolean deleted;
    }

    /** All records of one model of one account. */
    static final class Store {
        long counter;
        final Map<String, Rec> recs = new LinkedHashMap<>();
    }

    /** One sync session (sid). */
    static final class Session {
        int type;
        long last;
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<String, Session> SESSIONS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final List<String> DEVICES = new ArrayList<>();

    private SyncRoutes() {
    }

    public static void register() {
        LocalServer.route(HOST + "/c/opensync_data/", SyncRoutes::data);
        LocalServer.route(HOST + "/c/opensync_tiny/", SyncRoutes::tiny);
        LocalServer.route(HOST + "/c/opensync_file/", SyncRoutes::file);
        LocalServer.route(SSO_HOST + "/oauth/authorize", SyncRoutes::authorize);
        LocalServer.route(FINANCE_HOST + "/public/product/insurance/verify", SyncRoutes::insuranceVerify);
        LocalServer.route(FINANCE_HOST + "/public/security/device/upload", SyncRoutes::deviceUpload);
    }

    /** Forgets every stored record and session (a fresh server). */
    public static synchronized void reset() {
        STORES.clear();
        SESSIONS.clear();
        CODES.clear();
        DEVICES.clear();
    }

    /** The records the server holds for an account's model: uuid to the submitted "d", deleted ones left out. */
    public static synchronized Map<String, String> records(String uid, String model) {
        Map<String, String> out = new LinkedHashMap<>();
        Store store = STORES.get(uid + "/" + model);
        if (store != null) {
            for (Map.Entry<String, Rec> e : store.recs.entrySet()) {
                if (!e.getValue().deleted) {
                    out.put(e.getKey(), e.getValue().d);
                }
            }
        }
        return out;
    }

    /** A change made on the server (another device, the web): sets the record's data "d". */
    public static synchronized void put(String uid, String model, String uuid, String d) {
        Store store = store(uid, model);
        Rec rec = store.recs.computeIfAbsent(uuid, k -> new Rec());
        rec.d = d;
        rec.deleted = false;
        rec.ver = ++store.counter;
    }

    private static Store store(String uid, String model) {
        return STORES.computeIfAbsent(uid + "/" + model, k -> new Store());
    }

    // ---- /c/opensync_data/{model}/{step}

    private static void data(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        String model = seg[3];
        String step = seg[4];
        Map<String, String> p = LocalServer.params(ex);
        if (!authorized(ex, p)) {
            return;
        }
        String uid = p.get("uid");
        try {
            JSONObject v = new JSONObject().put("uid", uid);
            synchronized (SyncRoutes.class) {
                Store store = store(uid, model);
                if ("request".equals(step)) {
                    int type = parseInt(p.get("type"), SLOW);
                    long last = parseLong(p.get("last"));
                    if (type != SLOW && (last <= 0 || last > store.counter)) {
                        type = SLOW;
                    }
                    Session s = newSession(type, last);
                    v.put("type", type).put("sid", sid(s)).put("next", String.valueOf(store.counter))
                            .put("issemi", 0).put("dcount", 5).put("pcount", 200).put("scount", 100);
                } else {
                    String sid = p.get("sid");
                    Session s = SESSIONS.get(sid);
                    if (s == null) {
                        answer(ex, 300, "no such session: " + sid, null);
                        return;
                    }
                    v.put("sid", sid);
                    if ("submit".equals(step)) {
                        v.put("status", apply(store, decode(p.get("data"))).toString());
                    } else if ("get".equals(step)) {
                        v.put("final", 1).put("data", changes(store, s).toString());
                    } else if (!"result".equals(step)) {
                        LocalServer.reply(ex, 404, "text/plain", "no such step: " + step);
                        return;
                    }
                }
            }
            answer(ex, 200, "ok", v);
        } catch (JSONException e) {
            answer(ex, 300, "bad data: " + e.getMessage(), null);
        }
    }

    // ---- /c/opensync_tiny/{model}/sync

    private static void tiny(HttpExchange ex) throws IOException {
        String model = ex.getRequestURI().getPath().split("/")[3];
        Map<String, String> p = LocalServer.params(ex);
        if (!authorized(ex, p)) {
            return;
        }
        String uid = p.get("uid");
        try {
            JSONObject v = new JSONObject().put("uid", uid);
            synchronized (SyncRoutes.class) {
                Store store = store(uid, model);
                long last = parseLong(p.get("last"));
                if (parseInt(p.get("type"), SLOW) != FAST || last <= 0 || last > store.counter) {
                    // this anchor is unknown here: the client has to run the four-step slow sync
                    v.put("strategy", "syncml").put("type", SLOW).put("next", store.counter).put("data", "");
                } else {
                    Session s = newSession(FAST, last);
                    JSONArray down = changes(store, s);
                    apply(store, decode(p.get("data")));
                    v.put("strategy", "onesync").put("type", FAST).put("next", store.counter)
                            .put("data", down.toString());
                }
            }
            answer(ex, 200, "ok", v);
        } catch (JSONException e) {
            answer(ex, 300, "bad data: " + e.getMessage(), null);
        }
    }

    // ---- /c/opensync_file/{model}/{step}

    private static void file(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        String model = seg[3];
        String step = seg[4];
        if ("download".equals(step)) {
            byte[] bytes = null;
            synchronized (SyncRoutes.class) {
                Store store = STORES.get(seg[5] + "/" + model);
                Rec rec = store == null || seg.length < 7 ? null : store.recs.get(seg[6]);
                if (rec != null && !rec.deleted) {
                    bytes = rec.file;
                }
            }
            if (bytes == null) {
                LocalServer.reply(ex, 404, "text/plain", "no such file");
            } else {
                LocalServer.reply(ex, 200, "application/octet-stream", bytes);
            }
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(LocalServer.body(ex), contentType.substring(contentType.indexOf("boundary=") + 9), p, files);
            p.putIfAbsent("token", ex.getRequestHeaders().getFirst("token"));
        } else {
            p = LocalServer.params(ex);
        }
        if (!authorized(ex, p)) {
            return;
        }
        String uid = p.get("uid");
        try {
            JSONObject v = new JSONObject().put("uid", uid);
            synchronized (SyncRoutes.class) {
                Store store = store(uid, model);
                if ("sync".equals(step)) {
                    Session s = SESSIONS.get(p.get("sid"));
                    long last = parseLong(p.get("last"));
                    if (s == null) {
                        int type = parseInt(p.get("type"), SLOW);
                        s = newSession(type != SLOW && last > 0 && last <= store.counter ? FAST : SLOW, last);
                    }
                    JSONArray ignore = new JSONArray();
                    Map<String, Boolean> sent = new HashMap<>();
                    JSONArray items = decode(p.get("data"));
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject it = items.getJSONObject(i);
                        String u = it.getString("u");
                        sent.put(u, true);
                        Rec rec = store.recs.get(u);
                        if ("D".equals(it.optString("s"))) {
                            if (rec != null) {
                                rec.deleted = true;
                                rec.ver = ++store.counter;
                            }
                            ignore.put(new JSONObject().put("u", u));
                        } else if (rec != null && !rec.deleted && rec.file != null && rec.f != null
                                && rec.f.equals(it.optString("f", null))) {
                            // the server has this content already: nothing to upload
                            rec.d = it.optString("d", rec.d);
                            ignore.put(new JSONObject().put("u", u));
                        } else {
                            if (rec == null) {
                                rec = new Rec();
                                store.recs.put(u, rec);
                            }
                            rec.d = it.optString("d", null);
                            rec.deleted = false;
                        }
                    }
                    JSONArray down = new JSONArray();
                    for (Map.Entry<String, Rec> e : store.recs.entrySet()) {
                        Rec rec = e.getValue();
                        if (sent.containsKey(e.getKey()) || (s.type != SLOW && rec.ver <= s.last)
                                || (rec.file == null && !rec.deleted)) {
                            continue;
                        }
                        JSONObject o = new JSONObject().put("u", e.getKey()).put("s", rec.deleted ? "D" : "U")
                                .put("f", rec.f == null ? "" : rec.f)
                                .put("l", "https://" + HOST + "/c/opensync_file/" + model + "/download/" + uid + "/"
                                        + e.getKey() + "?sign=");
                        if (rec.d != null) {
                            o.put("d", rec.d);
                        }
                        down.put(o);
                    }
                    v.put("type", s.type).put("sid", sid(s)).put("next", String.valueOf(store.counter))
                            .put("final", 1).put("pcount", 200)
                            .put("ignorelist", ignore.length() == 0 ? "" : ignore.toString())
                            .put("downlist", down.length() == 0 ? "" : down.toString());
                } else {
                    String sid = p.get("sid");
                    if (SESSIONS.get(sid) == null) {
                        answer(ex, 300, "no such session: " + sid, null);
                        return;
                    }
                    v.put("sid", sid);
                    if ("upload".equals(step)) {
                        JSONArray ids = new JSONArray(p.get("data") == null ? "[]" : p.get("data"));
                        byte[] content = files.get(model);
                        for (int i = 0; i < ids.length(); i++) {
                            Rec rec = store.recs.computeIfAbsent(ids.getJSONObject(i).getString("u"), k -> new Rec());
                            if (content != null) {
                                rec.file = content;
                                rec.f = md5(content);
                                rec.deleted = false;
                                rec.ver = ++store.counter;
                            }
                        }
                    } else if ("result".equals(step)) {
                        v.put("failcount", parseInt(p.get("failcount"), 0));
                    } else {
                        LocalServer.reply(ex, 404, "text/plain", "no such step: " + step);
                        return;
                    }
                }
            }
            answer(ex, 200, "ok", v);
        } catch (JSONException e) {
            answer(ex, 300, "bad data: " + e.getMessage(), null);
        }
    }

    // ---- ssoapi.example/oauth/authorize

    private static void authorize(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalServer.params(ex);
        String token = p.get("access_token");
        String client = p.get("client_id");
        try {
            JSONObject o = new JSONObject();
            if (token == null || token.isEmpty()) {
                o.put("code", 401).put("message", "token invalid");
            } else if (client == null || client.isEmpty()) {
                o.put("code", 400).put("message", "no client_id");
            } else {
                String code = md5((client + ":" + token).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
                synchronized (SyncRoutes.class) {
                    CODES.put(code, client);
                }
                o.put("code", 200).put("value", code);
            }
            LocalServer.json(ex, o.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    // ---- finance.example: new-phone screen insurance

    private static void insuranceVerify(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalServer.params(ex);
        try {
            String model = p.get("data") == null ? "" : new JSONObject(p.get("data")).optString("device_model");
            boolean canBuy = SCREEN_INSURANCE.equals(p.get("product_code")) && !model.isEmpty();
            LocalServer.json(ex, new JSONObject().put("code", 200).put("message", "")
                    .put("value", new JSONObject().put("result", canBuy)).toString());
        } catch (JSONException e) {
            LocalServer.json(ex, "{\"code\":400,\"message\":\"bad data\"}");
        }
    }

    private static void deviceUpload(HttpExchange ex) throws IOException {
        String value = LocalServer.params(ex).get("value");
        try {
            if (value == null || value.isEmpty()) {
                LocalServer.json(ex, "{\"code\":400,\"message\":\"no device record\"}");
            } else {
                // the record is kept and its signed text handed back as the receipt
                synchronized (SyncRoutes.class) {
                    DEVICES.add(value);
                }
                LocalServer.json(ex, new JSONObject().put("code", 200).put("message", "").put("value", value).toString());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The device records uploaded so far. */
    public static synchronized List<String> devices() {
        return new ArrayList<>(DEVICES);
    }

    /** The client that a CP sign-in code was issued to, or null. */
    public static synchronized String clientOfCode(String code) {
        return CODES.get(code);
    }

    // ---- helpers

    private static boolean authorized(HttpExchange ex, Map<String, String> p) throws IOException {
        String token = p.get("token");
        if (token == null || token.isEmpty() || p.get("uid") == null || p.get("uid").isEmpty()) {
            LocalServer.reply(ex, 401, "text/plain", "token unauthorized");
            return false;
        }
        return true;
    }

    private static Session newSession(int type, long last) {
        Session s = new Session();
        s.type = type;
        s.last = last;
        SESSIONS.put(UUID.randomUUID().toString(), s);
        return s;
    }

    private static String sid(Session s) {
        for (Map.Entry<String, Session> e : SESSIONS.entrySet()) {
            if (e.getValue() == s) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Applies submitted changes; answers one status per item. */
    private static JSONArray apply(Store store, JSONArray items) throws JSONException {
        JSONArray status = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            String u = it.getString("u");
            String s = it.optString("s", "N");
            Rec rec = store.recs.get(u);
            if ("D".equals(s)) {
                if (rec != null) {
                    rec.deleted = true;
                    rec.ver = ++store.counter;
                }
            } else {
                if (rec == null) {
                    rec = new Rec();
                    store.recs.put(u, rec);
                }
                rec.d = it.optString("d", null);
                rec.a = it.optString("a", null);
                rec.deleted = false;
                rec.ver = ++store.counter;
            }
            status.put(new JSONObject().put("u", u).put("c", 200).put("s", s));
        }
        return status;
    }

    /** The records a session has to take: all of them in a slow sync, else those changed after its anchor. */
    private static JSONArray changes(Store store, Session s) throws JSONException {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Rec> e : store.recs.entrySet()) {
            Rec rec = e.getValue();
            if (s.type != SLOW && rec.ver <= s.last) {
                continue;
            }
            JSONObject o = new JSONObject().put("u", e.getKey());
            if (rec.deleted) {
                o.put("s", "D");
            } else {
                o.put("s", "U").put("d", rec.d == null ? "" : rec.d);
                if (rec.a != null && !rec.a.isEmpty()) {
                    o.put("a", rec.a);
                }
            }
            out.put(o);
        }
        return out;
    }

    /** Base64 of the JSON text; the text is gzip'd (as ISO-8859-1 characters) behind "!g" when long. */
    public static JSONArray decode(String payload) throws JSONException {
        if (payload == null || payload.isEmpty()) {
            return new JSONArray();
        }
        String text = new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8);
        if (text.startsWith("!g")) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(
                    text.substring(2).getBytes(StandardCharsets.ISO_8859_1)))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new JSONException("bad gzip payload: " + e.getMessage());
            }
        }
        return text.isEmpty() ? new JSONArray() : new JSONArray(text);
    }

    private static void answer(HttpExchange ex, int code, String msg, JSONObject v) throws IOException {
        String body;
        try {
            JSONObject o = new JSONObject().put("c", code).put("m", msg);
            if (v != null) {
                o.put("v", v);
            }
            body = o.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(bytes);
            }
            bytes = out.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        LocalServer.reply(ex, 200, "application/json;charset=utf-8", bytes);
    }

    /** Fields and file parts of a multipart/form-data body. */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = attr(head, "name");
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                if (attr(head, "filename") != null) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(head.charAt(i - 1)))) {
            return null;
        }
        int from = i + key.length() + 2;
        return head.substring(from, head.indexOf('"', from));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
