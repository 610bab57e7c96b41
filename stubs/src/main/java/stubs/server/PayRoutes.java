/*
 * Stand-in for the servers of part PAY: the account OAuth token (api.meizu.com/oauth/token), the step insurance
 * link (finance.example cp_link), the cashier's H5 package config (res.example/pay/), the face check
 * (api.example/do/faceDetection), data-package sales (recharge.example/sell/, sell_packages.json) and the pay
 * password and fingerprint pay (payment.example/oauth/paypwd/, signed and encrypted both ways with
 * stubs.security.WalletSecurity). Answers are computed from the request and the files in
 * stubs/data/pay/ (paypwd.json: each account's pay-password digest and its allowed wrong tries).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.security.WalletSecurity;

public final class PayRoutes {

    /** Wrong pay-password tries left, per account (starts from paypwd.json). */
    private static final Map<String, Integer> TRIES = new HashMap<>();
    /** Challenges handed out, by trade id or account. */
    private static final Map<String, String> CHALLENGES = new HashMap<>();
    /** Accounts with fingerprint pay turned on. */
    private static final Set<String> FINGERPRINT_ON = new HashSet<>();

    /** Data-package orders and their state. */
    private static final Map<String, String> SELL_ORDERS = new HashMap<>();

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
        // pay password and fingerprint pay
        LocalServer.route("payment.example/oauth/paypwd/", PayRoutes::payPwd);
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
        // data-package sales: a number's place, operator and packages from sell_packages.json; an order starts
        // UNPAID (the system pay stand-in settles it)
        LocalServer.route("recharge.example/sell/lookup", ex -> {
            String phone = String.valueOf(LocalServer.params(ex).get("phone"));
            JSONObject data = JSON.parseObject(LocalServer.data("pay/sell_packages.json"));
            JSONObject operator = sellOperator(data, phone);
            JSONObject answer = new JSONObject();
            answer.put("location", data.getJSONObject("locations").getString(phone.length() < 7 ? phone : phone.substring(0, 7)));
            answer.put("operator", operator == null ? "" : operator.getString("name"));
            answer.put("activity", operator == null ? "" : operator.getString("activity"));
            answer.put("products", operator == null ? new com.alibaba.fastjson.JSONArray() : operator.getJSONArray("products"));
            LocalServer.json(ex, answer.toJSONString());
        });
        LocalServer.route("recharge.example/sell/order", ex -> {
            Map<String, String> p = LocalServer.params(ex);
            String phone = String.valueOf(p.get("phone"));
            JSONObject operator = sellOperator(JSON.parseObject(LocalServer.data("pay/sell_packages.json")), phone);
            JSONObject product = null;
            for (int i = 0; operator != null && i < operator.getJSONArray("products").size(); i++) {
                JSONObject item = operator.getJSONArray("products").getJSONObject(i);
                if (item.getString("id").equals(p.get("product_id"))) {
                    product = item;
                }
            }
            if (product == null) {
                LocalServer.reply(ex, 400, "application/json", "{\"error\":\"no such package for this number\"}");
                return;
            }
            String orderId = "S" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            SELL_ORDERS.put(orderId, "UNPAID");
            JSONObject info = new JSONObject(true);
            info.put("order_id", orderId);
            info.put("subject", product.getString("name"));
            info.put("total_fee", product.getString("price"));
            info.put("phone", phone);
            JSONObject answer = new JSONObject();
            answer.put("order_id", orderId);
            answer.put("state", SELL_ORDERS.get(orderId));
            answer.put("order_info", info.toJSONString());
            LocalServer.json(ex, answer.toJSONString());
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

    private static void payPwd(HttpExchange ex) throws IOException {
        Map<String, String> form = LocalServer.params(ex);
        String path = ex.getRequestURI().getPath();
        String api = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = signedParams(form.get("value"));
        if (p == null) {
            envelope(ex, 400, "bad signature", null);
            return;
        }
        if (isEmpty(form.get("access_token"))) {
            envelope(ex, 401, "token invalid", null);
            return;
        }
        String user = String.valueOf(p.get("user_id"));
        JSONObject model = new JSONObject();
        switch (api) {
            case "create_validator_request":
                model.put("trade_id", "T" + Integer.toHexString(String.valueOf(p.get("req_data")).hashCode()));
                model.put("is_pwd_check_support", pwdOf(user) != null);
                model.put("is_fingerprint_pwd_support", FINGERPRINT_ON.contains(user));
                break;
            case "commit_validate": {
                JSONObject data = JSON.parseObject(String.valueOf(p.get("pay_pwd_data")));
                JSONObject pwdData = data == null ? null : data.getJSONObject("pwd_data");
                String digest = pwdData == null ? null : pwdData.getString("pay_pwd");
                if ("fingerprint_pwd".equals(data == null ? null : data.getString("pwd_type"))) {
                    if (!FINGERPRINT_ON.contains(user) || !CHALLENGES.containsKey(String.valueOf(p.get("trade_id")))) {
                        envelope(ex, 210003, "fingerprint check refused", null);
                        return;
                    }
                } else if (!checkPwd(ex, user, digest)) {
                    return;
                }
                model.put("validator_token", "vt-" + UUID.randomUUID());
                break;
            }
            case "get_challenge_factor":
                if (!checkPwd(ex, user, p.get("pay_pwd"))) {
                    return;
                }
                model.put("challenge_factor", challenge(user));
                break;
            case "get_challenge_factor_by_tradeid":
                model.put("challenge_factor", challenge(String.valueOf(p.get("trade_id"))));
                break;
            case "is_fingerprint_support":
                model.put("is_device_support", !isEmpty(p.get("model_key")));
                model.put("is_fingerprint_service_on", true);
                break;
            case "upload_fingerprint_askkey":
                model.put("result", !isEmpty(p.get("soter_ask_data")));
                break;
            case "upload_fingerprint_authkey":
                if (!checkPwd(ex, user, p.get("pay_pwd"))) {
                    return;
                }
                model.put("result", !isEmpty(p.get("soter_auth_data")));
                break;
            case "set_fingerprint":
                if (!checkPwd(ex, user, p.get("pay_pwd"))) {
                    return;
                }
                boolean signed = !isEmpty(p.get("fingerprint_sign_data")) && CHALLENGES.containsKey(user);
                if (signed) {
                    FINGERPRINT_ON.add(user);
                }
                model.put("result", signed);
                break;
            case "close_fingerprint":
                FINGERPRINT_ON.remove(user);
                model.put("result", true);
                break;
            default:
                envelope(ex, 404, "no such api", null);
                return;
        }
        envelope(ex, 200, "", sealed(model.toJSONString()));
    }

    private static String pwdOf(String user) throws IOException {
        JSONObject account = JSON.parseObject(LocalServer.data("pay/paypwd.json")).getJSONObject(user);
        return account == null ? null : account.getString("pay_pwd");
    }

    /** A wrong digest costs one try; the error carries the tries left (code 210001). With none left even the right one is refused. */
    private static synchronized boolean checkPwd(HttpExchange ex, String user, String digest) throws IOException {
        String pwd = pwdOf(user);
        if (pwd == null) {
            envelope(ex, 210002, "pay password not set", null);
            return false;
        }
        if (!TRIES.containsKey(user)) {
            TRIES.put(user, JSON.parseObject(LocalServer.data("pay/paypwd.json")).getJSONObject(user).getIntValue("tries"));
        }
        int left = TRIES.get(user);
        if (left > 0 && pwd.equals(digest)) {
            // a right password gives the tries back
            TRIES.remove(user);
            return true;
        }
        left = Math.max(0, left - (left > 0 ? 1 : 0));
        TRIES.put(user, left);
        envelope(ex, 210001, "wrong pay password", "{\"remain_times\":" + left + "}");
        return false;
    }

    private static synchronized String challenge(String key) {
        String c = UUID.randomUUID().toString().replace("-", "");
        CHALLENGES.put(key, c);
        return c;
    }

    /** The request's fields: "value" is encrypted {"sign", "sign_data"} over k=v&k=v with encoded values. */
    private static Map<String, String> signedParams(String value) {
        if (isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(new String(WalletSecurity.decrypt(WalletSecurity.decode(value.toCharArray())), StandardCharsets.UTF_8));
            String data = json.getString("sign_data");
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : data.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(k, URLDecoder.decode(v, "UTF-8"));
            }
            return WalletSecurity.verifySign(canonical(map), json.getString("sign")) ? map : null;
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** The operator whose prefixes the number starts with, or null. */
    private static JSONObject sellOperator(JSONObject data, String phone) {
        for (int i = 0; i < data.getJSONArray("operators").size(); i++) {
            JSONObject operator = data.getJSONArray("operators").getJSONObject(i);
            for (Object prefix : operator.getJSONArray("prefixes")) {
                if (phone.startsWith(String.valueOf(prefix))) {
                    return operator;
                }
            }
        }
        return null;
    }

    /** What the app signs: the fields sorted by name, values URL-encoded. */
    private static String canonical(Map<String, String> fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String key : new java.util.TreeSet<>(fields.keySet())) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String v = fields.get(key);
            sb.append(key).append('=').append(isEmpty(v) ? "" : java.net.URLEncoder.encode(v, "UTF-8"));
        }
        return sb.toString();
    }

    /** An answer's value, signed and encrypted the way the app's RequestSigner.verify reads it. */
    private static String sealed(String body) {
        JSONObject json = new JSONObject();
        json.put("sign", WalletSecurity.sign(body));
        json.put("sign_data", body);
        return new String(WalletSecurity.encode(WalletSecurity.encrypt(json.toJSONString().getBytes(StandardCharsets.UTF_8))));
    }

    private static void envelope(HttpExchange ex, int code, String message, String value) throws IOException {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("value", value);
        LocalServer.json(ex, answer.toJSONString());
    }
}
