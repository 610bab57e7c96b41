/*
 * Stand-in for the servers of part PAY: the account OAuth token (api.meizu.com/oauth/token), the step insurance
 * link (finance.example cp_link), the cashier's H5 package config (res.example/pay/), and the face check
 * (api.example/do/faceDetection). Answers are computed from
 * the request and the files in stubs/data/pay/.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

public final class PayRoutes {

    private PayRoutes() {
    }

    public static void register() {
        // OAuth: remember_me or refresh_token grants for the accounts in accounts.json
        LocalServer.route("api.meizu.com/oauth/token", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject accounts = JSON.parseObject(LocalServer.data("pay/accounts.json"));
            JSONObject account = null;
            if ("remember_me".equals(p.get("grant_type"))) {
                account = accounts.getJSONObject(String.valueOf(p.get("remember_me")));
            } else if ("refresh_token".equals(p.get("grant_type"))) {
                for (String key : accounts.keySet()) {
                    JSONObject a = accounts.getJSONObject(key);
                    if (a.getString("refresh_token").equals(p.get("refresh_token"))) {
                        account = a;
                    }
                }
            }
            if (account == null || isEmpty(p.get("client_id"))) {
                LocalServer.reply(ex, 401, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
            JSONObject token = new JSONObject();
            token.put("access_token", "at-" + account.getString("user_id") + "-" + Long.toHexString(System.nanoTime()));
            token.put("token_type", "bearer");
            token.put("refresh_token", account.getString("refresh_token"));
            token.put("user_id", account.getString("user_id"));
            token.put("user_name", account.getString("user_name"));
            LocalServer.json(ex, token.toJSONString());
        });
        // step insurance: the insurer's page for the signed-in account (access_token from the account app)
        LocalServer.route("finance.example/oauth/product/user_insurance/cp_link", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject answer = new JSONObject();
            if (isEmpty(p.get("access_token"))) {
                LocalServer.reply(ex, 401, "application/json", "{\"code\":401,\"message\":\"token invalid\"}");
                return;
            }
            if (!"zhongan_bububao".equals(p.get("product_code"))) {
                answer.put("code", 404);
                answer.put("message", "no such product");
                LocalServer.json(ex, answer.toJSONString());
                return;
            }
            String uid = "u" + Integer.toHexString(p.get("access_token").hashCode());
            JSONObject value = new JSONObject();
            value.put("uid", uid);
            value.put("open_id", "za-" + uid);
            value.put("link_url", "https://finance.example/insurance/zhongan/step?uid=" + uid);
            answer.put("code", 200);
            answer.put("message", "");
            answer.put("value", value);
            LocalServer.json(ex, answer.toJSONString());
        });
        // the cashier's H5 package: 304 while the client's ETag is current
        LocalServer.route("res.example/pay/config.json", ex -> {
            String config = LocalServer.data("pay/config.json");
            String etag = "\"" + md5(config.getBytes(StandardCharsets.UTF_8)) + "\"";
            if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                ex.getResponseHeaders().set("ETag", etag);
                ex.sendResponseHeaders(304, -1);
                return;
            }
            ex.getResponseHeaders().set("ETag", etag);
            LocalServer.json(ex, config);
        });
        // face check: the photo is compared with the identity records in identities.json
        LocalServer.route("api.example/do/faceDetection/call.json", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            JSONObject biz = new JSONObject();
            JSONObject person = JSON.parseObject(LocalServer.data("pay/identities.json")).getJSONObject(String.valueOf(p.get("idNo")));
            byte[] photo = decode(p.get("queryImagePackage"));
            if (person == null) {
                biz.put("isFaceVerificationPassed", false);
                biz.put("faceVerificationFauleCode", "01");
            } else if (!person.getString("name").equals(p.get("userName"))) {
                biz.put("isFaceVerificationPassed", false);
                biz.put("faceVerificationFauleCode", "02");
            } else if (!person.getBooleanValue("policePhoto")) {
                biz.put("isFaceVerificationPassed", false);
                biz.put("faceVerificationFauleCode", "03");
            } else if (photo.length < 2 || (photo[0] & 0xff) != 0xFF || (photo[1] & 0xff) != 0xD8) {
                // no JPEG to compare
                biz.put("isFaceVerificationPassed", false);
                biz.put("faceVerificationFauleCode", "04");
            } else {
                biz.put("isFaceVerificationPassed", true);
            }
            JSONObject answer = new JSONObject();
            answer.put("responseCode", "000000");
            answer.put("bizContent", biz.toJSONString());
            LocalServer.json(ex, answer.toJSONString());
        });
    }

    private static byte[] decode(String base64) {
        if (isEmpty(base64)) {
            return new byte[0];
        }
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static String md5(byte[] data) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
