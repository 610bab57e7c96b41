/*
 * Stand-in for the wallet's own servers, part HOME: the tab list, banners, home blocks, service plugins and
 * settings of wallet.example, and the account details of member.example. Answers are built from the request
 * and the files in stubs/data/home/, in the servers' envelope {"code", "message", "value"}.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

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
        // home blocks: sent when the client's cached timestamp ("version") is older
        LocalServer.route("wallet.example/index/conf", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject blocks = JSON.parseObject(LocalServer.data("home/blocks.json"));
            if (toLong(p.get("version"), 0) >= blocks.getLongValue("timestamp")) {
                blocks.put("blocks", new JSONArray());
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
        // the signed-in account's details; without a token the server refuses
        LocalServer.route("member.example/uc/oauth/member/getDetail", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            if (isEmpty(p.get("access_token"))) {
                answer(ex, 401, "invalid token", null);
                return;
            }
            answer(ex, 200, "", JSON.parseObject(LocalServer.data("home/member.json")));
        });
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
