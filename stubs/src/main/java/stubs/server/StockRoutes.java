/*
 * Stand-in for the stock part's servers: the pay credential server (payinfo.test.example/pay/generate) and the
 * adviser sign-in server (advisor.vendor.example/register/oauth/authorize and /register/login), which hands out
 * the account sign-in address of ssoapi.example and accepts only the codes that it issued for client "upstock";
 * the adviser's order check (advisor.example/smart/payOrder, /register/upAccount: the user's order page, AES-sealed
 * with the app's test key) and plain pages for the adviser, news and live hosts. Answers are computed from the request.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class StockRoutes {

    private StockRoutes() {
    }

    public static void register() {
        LocalServer.route("payinfo.test.example/pay/generate", StockRoutes::payGenerate);
        LocalServer.route("advisor.vendor.example/register/oauth/authorize", StockRoutes::authorize);
        LocalServer.route("advisor.vendor.example/register/login", StockRoutes::login);
        LocalServer.route("advisor.example/smart/payOrder", StockRoutes::payOrder);
        LocalServer.route("advisor.example/register/upAccount", StockRoutes::payOrder);
        LocalServer.route("advisor.upchinapro.com/", StockRoutes::page);
        LocalServer.route("news.example/", StockRoutes::page);
        LocalServer.route("live.partner.example/live", StockRoutes::page);
    }

    /** The app's test AES key (the same placeholder the app uses). */
    static final byte[] AES_KEY = "AES_KEY_16_BYTES".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    /** The user's order page for an openid, sealed as hex AES/ECB with zero padding; no openid gets iRet 1. */
    static void payOrder(HttpExchange ex) throws IOException {
        String openId = LocalServer.params(ex).get("openid");
        if (isEmpty(openId)) {
            LocalServer.json(ex, "{\"iRet\":1,\"message\":\"openid missing\"}");
            return;
        }
        String user = "{\"upUserName\":\"up" + openId + "\",\"channelId\":\"meizu\",\"auth\":1,"
                + "\"orderUrl\":\"https://advisor.upchinapro.com/order/" + openId + "\","
                + "\"payResult\":\"https://advisor.upchinapro.com/order/result\"}";
        try {
            byte[] plain = user.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] block = java.util.Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(AES_KEY, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(block)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            LocalServer.json(ex, "{\"iRet\":0,\"data\":\"" + hex + "\"}");
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** A plain page naming the path that was asked for. */
    static void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        LocalServer.reply(ex, 200, "text/html;charset=utf-8", "<html><head><title>" + path + "</title></head><body><h1>"
                + path + "</h1></body></html>");
    }

    static final String CLIENT = "upstock";

    /** The account sign-in address that the app opens with the wallet's account token. */
    static void authorize(HttpExchange ex) throws IOException {
        String state = Long.toHexString(System.nanoTime());
        String back = java.net.URLEncoder.encode("https://advisor.vendor.example/register/callback", "UTF-8");
        LocalServer.reply(ex, 200, "text/plain;charset=utf-8",
                "https://ssoapi.example/oauth/authorize?client_id=" + CLIENT + "&redirect_uri=" + back + "&state=" + state);
    }

    /** The user of a code issued for this client; an unknown code gets iRet -1 and its message. */
    static void login(HttpExchange ex) throws IOException {
        String code = LocalServer.params(ex).get("code");
        if (isEmpty(code) || !CLIENT.equals(SyncRoutes.clientOfCode(code))) {
            LocalServer.json(ex, "{\"iRet\":-1,\"message\":\"invalid code\"}");
            return;
        }
        String uid = "up" + Integer.toHexString(code.hashCode());
        LocalServer.json(ex, "{\"iRet\":0,\"message\":\"\",\"uid\":\"" + uid + "\",\"cid\":\"c" + uid
                + "\",\"hqrights\":\"L1\",\"rd\":\"" + Integer.toHexString((uid + "rd").hashCode())
                + "\",\"rights\":\"basic\",\"channelId\":\"meizu\",\"openid\":\"wx" + uid + "\"}");
    }

    /** A pay credential for WX or ALI; a missing order number, fee or openid gets code 1 and its message. */
    static void payGenerate(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalServer.params(ex);
        String orderNo = p.get("order_no");
        String fee = p.get("fee");
        String channel = p.get("pay_channel");
        if (isEmpty(orderNo) || isEmpty(fee) || isEmpty(p.get("openid"))) {
            LocalServer.json(ex, "{\"code\":\"1\",\"msg\":\"missing order_no, fee or openid\"}");
            return;
        }
        if ("WX".equals(channel)) {
            String prepay = "wx" + Integer.toHexString(orderNo.hashCode());
            LocalServer.json(ex, "{\"code\":\"0\",\"appid\":\"wxlocal\",\"noncestr\":\"" + Long.toHexString(System.nanoTime())
                    + "\",\"package\":\"Sign=WXPay\",\"partnerid\":\"local\",\"prepayid\":\"" + prepay + "\",\"sign\":\""
                    + Integer.toHexString((prepay + fee).hashCode()) + "\",\"timestamp\":\"" + (System.currentTimeMillis() / 1000) + "\"}");
        } else if ("ALI".equals(channel)) {
            LocalServer.json(ex, "{\"code\":\"0\",\"order_info\":\"out_trade_no=" + orderNo + "&total_fee=" + fee + "\"}");
        } else {
            LocalServer.json(ex, "{\"code\":\"2\",\"msg\":\"unknown pay_channel\"}");
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
