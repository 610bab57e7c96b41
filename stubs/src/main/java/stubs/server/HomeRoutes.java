/*
 * Stand-in for the wallet's own servers, part HOME: the tab list, banners, home blocks, service plugins and
 * settings of wallet.example, the account details of member.example, and the "mine" page's assets, orders and
 * real-name status (finance.example), bank card count (pay.example) and loan count (credit.example gateway) of
 * the account the access_token belongs to (stubs/data/home/mine.json), the gateway's district of a position, and the
 * update server's latest version of an app (update.example, stubs/data/home/update.json). Answers are built from the request and
 * the files in stubs/data/home/, in the servers' envelope {"code", "message", "value"}; the encrypted ones carry
 * their value signed and encrypted with stubs.security.WalletSecurity, as the app's RequestSigner reads it.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.security.WalletSecurity;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register() {
        // the tab list: the pages each wallet version may show
        LocalServer.route("wallet.example/tab/get", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            if (isEmpty(p.get("walletVersion"))) {
                answer(ex, 400, "walletVersion is missing", null);
                return;
            }
            JSONObject value = new JSONObject();
            value.put("itemVoList", JSON.parseArray(LocalServer.data("home/tabs.json")));
            answer(ex, 200, "", value);
        });
        // banners: only sent when the client's version is older than the server's
        LocalServer.route("wallet.example/banner/get", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject banners = JSON.parseObject(LocalServer.data("home/banners.json"));
            long have = toLong(p.get("bannerVersion"), -1);
            if (have >= banners.getLongValue("version")) {
                banners.put("itemVoList", new JSONArray());
            }
            answer(ex, 200, "", banners);
        });
        // home blocks: their content is sent when the client's cached timestamp ("version") is older; otherwise
        // each block comes by its id alone, marked unchanged, and the client draws it from its cache
        LocalServer.route("wallet.example/index/conf", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject blocks = JSON.parseObject(LocalServer.data("home/blocks.json"));
            if (toLong(p.get("version"), 0) >= blocks.getLongValue("timestamp")) {
                for (Object block : blocks.getJSONArray("blocks")) {
                    ((JSONObject) block).put("change", false);
                    ((JSONObject) block).remove("data");
                }
            }
            answer(ex, 200, "", blocks);
        });
        // the service plugins
        LocalServer.route("wallet.example/webservice/showall", ex -> {
            JSONObject value = new JSONObject();
            value.put("itemVoList", JSON.parseArray(LocalServer.data("home/plugins.json")));
            answer(ex, 200, "", value);
        });
        // settings: the asked keys ("propertyKeys", comma separated) that the server knows
        LocalServer.route("wallet.example/webservice/setting/get", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject all = JSON.parseObject(LocalServer.data("home/settings.json"));
            JSONObject value = new JSONObject();
            String keys = p.get("propertyKeys");
            if (!isEmpty(keys)) {
                for (String key : keys.split(",")) {
                    if (all.containsKey(key.trim())) {
                        value.put(key.trim(), all.getString(key.trim()));
                    }
                }
            }
            answer(ex, 200, "", value);
        });
        // plugin and upgrade packages: the file of that name under stubs/data/home/, or 404
        LocalServer.route("wallet.example/download/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/download/".length());
            java.io.File file = new java.io.File(System.getProperty("stubs.data", "stubs/data"), "home/" + name);
            if (name.isEmpty() || name.contains("/") || !file.isFile()) {
                LocalServer.reply(ex, 404, "text/plain", "no such package: " + name);
                return;
            }
            LocalServer.reply(ex, 200, "application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(file.toPath()));
        });
        // the update check: the latest version of the asking package, and whether it is newer than the asker's
        LocalServer.route("update.example/check", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject latest = JSON.parseObject(LocalServer.data("home/update.json")).getJSONObject(p.get("package"));
            if (latest == null || isEmpty(p.get("version"))) {
                answer(ex, 404, "no such package or version", null);
                return;
            }
            latest.put("existsUpdate", compareVersions(latest.getString("versionName"), p.get("version")) > 0);
            answer(ex, 200, "", latest);
        });
        // the signed-in account's details; without a token the server refuses
        LocalServer.route("member.example/uc/oauth/member/getDetail", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            if (isEmpty(p.get("access_token"))) {
                answer(ex, 401, "invalid token", null);
                return;
            }
            answer(ex, 200, "", JSON.parseObject(LocalServer.data("home/member.json")));
        });
        // the "mine" page: total assets and earnings of the token's account
        LocalServer.route("finance.example/oauth/asset/get", ex -> {
            JSONObject account = accountOf(ex);
            if (account == null) {
                return;
            }
            JSONObject value = new JSONObject(true);
            for (String key : new String[]{"asset", "invest", "latestProfitAmount", "profitAmount", "profitComplete"}) {
                value.put(key, account.get(key));
            }
            answer(ex, 200, "", value);
        });
        // the amount in transfer between funds
        LocalServer.route("finance.example/oauth/asset/switch_funds", ex -> {
            JSONObject account = accountOf(ex);
            if (account == null) {
                return;
            }
            JSONObject value = new JSONObject();
            value.put("totalAmount", account.getString("switchFunds"));
            answer(ex, 200, "", value);
        });
        // redeems still to come, the nearest first
        LocalServer.route("finance.example/oauth/order/financial/advance_notice", ex -> {
            JSONObject account = accountOf(ex);
            if (account == null) {
                return;
            }
            List<Long> times = new ArrayList<>();
            for (Object day : account.getJSONArray("redeems")) {
                long time = dayMillis(String.valueOf(day));
                if (time > System.currentTimeMillis()) {
                    times.add(time);
                }
            }
            Collections.sort(times);
            JSONArray rows = new JSONArray();
            for (long time : times) {
                JSONObject row = new JSONObject();
                row.put("time", time);
                rows.add(row);
            }
            JSONObject value = new JSONObject();
            value.put("rows", rows);
            answer(ex, 200, "", value);
        });
        LocalServer.route("finance.example/oauth/order/financial/effect_count", ex -> {
            JSONObject account = accountOf(ex);
            if (account != null) {
                answer(ex, 200, "", count(account.getIntValue("financeCount")));
            }
        });
        LocalServer.route("finance.example/oauth/order/insurance/effect_count", ex -> {
            JSONObject account = accountOf(ex);
            if (account != null) {
                answer(ex, 200, "", count(account.getIntValue("insuranceCount")));
            }
        });
        // real-name status (1 verified), encrypted
        LocalServer.route("finance.example/v2/oauth/user/real_name/status", ex -> {
            JSONObject account = accountOf(ex);
            if (account != null) {
                JSONObject value = new JSONObject();
                value.put("status", account.getIntValue("realNameStatus"));
                answer(ex, 200, "", sealed(value.toJSONString()));
            }
        });
        // bank cards bound to the signed user_id, encrypted; the user must be the token's own
        LocalServer.route("pay.example/oauth/secure/bank/count", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            String user = userOf(p.get("access_token"));
            Map<String, String> signed = signedParams(p.get("value"));
            if (user == null || signed == null || !user.equals(signed.get("user_id"))) {
                answer(ex, 401, "invalid token or sign", null);
                return;
            }
            JSONObject account = JSON.parseObject(LocalServer.data("home/mine.json")).getJSONObject("accounts").getJSONObject(user);
            answer(ex, 200, "", sealed(count(account.getJSONArray("bankCards").size()).toJSONString()));
        });
        // the credit gateway: the signed api_method names the call
        LocalServer.route("credit.example/oauth/api/gateway", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject account = accountOf(ex, p);
            if (account == null) {
                return;
            }
            Map<String, String> signed = signedParams(p.get("value"));
            if (signed != null && "api.common.location.getdistrictareaid".equals(signed.get("api_method"))) {
                answer(ex, 200, "", sealed(nearestDistrict(signed.get("biz_content")).toJSONString()));
                return;
            }
            if (signed == null || !"api.loan.record.count".equals(signed.get("api_method"))) {
                answer(ex, 404, "no such api", null);
                return;
            }
            int due = 0;
            for (Object day : account.getJSONArray("loanDueDates")) {
                if (dayMillis(String.valueOf(day)) <= System.currentTimeMillis()) {
                    due++;
                }
            }
            JSONObject value = count(account.getIntValue("loanCount"));
            value.put("due_count", due);
            answer(ex, 200, "", sealed(value.toJSONString()));
        });
    }

    /** The account that the request's access_token belongs to; without one the answer is a refusal and null. */
    private static JSONObject accountOf(HttpExchange ex) throws IOException {
        return accountOf(ex, LocalServer.params(ex));
    }

    /** The same, from the request's fields already read (a form body can be read once). */
    private static JSONObject accountOf(HttpExchange ex, Map<String, String> p) throws IOException {
        String user = userOf(p.get("access_token"));
        if (user == null) {
            answer(ex, 401, "invalid token", null);
            return null;
        }
        return JSON.parseObject(LocalServer.data("home/mine.json")).getJSONObject("accounts").getJSONObject(user);
    }

    private static String userOf(String token) throws IOException {
        return isEmpty(token) ? null : JSON.parseObject(LocalServer.data("home/mine.json")).getJSONObject("tokens").getString(token);
    }

    /** The district of districts.json nearest to {"device_latitude", "device_longitude"}; none without a position. */
    private static JSONObject nearestDistrict(String position) throws IOException {
        JSONObject at = isEmpty(position) ? null : JSON.parseObject(position);
        JSONObject nearest = new JSONObject();
        if (at == null || isEmpty(at.getString("device_latitude")) || isEmpty(at.getString("device_longitude"))) {
            return nearest;
        }
        double best = Double.MAX_VALUE;
        for (Object o : JSON.parseArray(LocalServer.data("home/districts.json"))) {
            JSONObject d = (JSONObject) o;
            double dist = Math.pow(d.getDoubleValue("latitude") - at.getDoubleValue("device_latitude"), 2)
                    + Math.pow(d.getDoubleValue("longitude") - at.getDoubleValue("device_longitude"), 2);
            if (dist < best) {
                best = dist;
                nearest = d;
            }
        }
        return nearest;
    }

    /** Compares dotted version names part by part as numbers ("1.10.0" is after "1.9.2"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = toLong(i < x.length ? x[i] : "0", 0) - toLong(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static JSONObject count(int count) {
        JSONObject value = new JSONObject();
        value.put("count", count);
        return value;
    }

    private static long dayMillis(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The fields of a signed "value": encrypted {"sign", "sign_data"}; null when it cannot be read. */
    private static Map<String, String> signedParams(String value) {
        if (isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(new String(WalletSecurity.decrypt(WalletSecurity.decode(value.toCharArray())), StandardCharsets.UTF_8));
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : json.getString("sign_data").split("&")) {
                int i = pair.indexOf('=');
                map.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : decoded(pair.substring(i + 1)));
            }
            return map;
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** The gateway signs its fields as they are, the bank count URL-encoded: a value that is no valid escape stays as is. */
    private static String decoded(String v) throws IOException {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    /** A value signed and encrypted the way the app's RequestSigner.verify reads it. */
    private static String sealed(String body) {
        JSONObject json = new JSONObject();
        json.put("sign", WalletSecurity.sign(body));
        json.put("sign_data", body);
        return new String(WalletSecurity.encode(WalletSecurity.encrypt(json.toJSONString().getBytes(StandardCharsets.UTF_8))));
    }

    private static void answer(HttpExchange ex, int code, String message, Object value) throws IOException {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("message", message);
        body.put("redirect", "");
        body.put("value", value);
        LocalServer.json(ex, body.toJSONString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static long toLong(String s, long dflt) {
        try {
            return s == null ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
