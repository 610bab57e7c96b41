/*
 * Stand-in for the stock part's servers: the pay credential server (payinfo.test.example/pay/generate) and the
 * adviser sign-in server (advisor.vendor.example/register/oauth/authorize and /register/login), which hands out
 * the account sign-in address of ssoapi.example and accepts only the codes that it issued for client "upstock";
 * the adviser's order check (advisor.example/smart/payOrder, /register/upAccount: the user's order page, AES-sealed
 * with the app's test key) and plain pages for the adviser, news and live hosts. The sign-in's rights come from the
 * account of the token behind the code (stubs/data/market/accounts.json; others get L1 and no rights). The Level-2
 * host l2.market.example answers its lists (getL2Today, getList, getL2Data) from the shares in market/stocks.csv.
 * Answers are computed from the request.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
        // Level-2 lists
        LocalServer.route("l2.market.example/getL2Today", StockRoutes::l2List);
        LocalServer.route("l2.market.example/getList", StockRoutes::l2List);
        LocalServer.route("l2.market.example/getL2Data", StockRoutes::l2List);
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
        com.alibaba.fastjson.JSONObject account = account(code);
        LocalServer.json(ex, "{\"iRet\":0,\"message\":\"\",\"uid\":\"" + uid + "\",\"cid\":\"c" + uid
                + "\",\"hqrights\":\"" + (account == null ? "L1" : account.getString("hqrights")) + "\",\"rd\":\""
                + Integer.toHexString((uid + "rd").hashCode()) + "\",\"rights\":"
                + (account == null ? "[]" : account.getJSONArray("rights").toJSONString())
                + ",\"channelId\":\"meizu\",\"openid\":\"wx" + uid + "\"}");
    }

    /** The rights of the account whose token the code was issued for (as ssoapi.example makes codes), or null. */
    static com.alibaba.fastjson.JSONObject account(String code) throws IOException {
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(LocalServer.data("market/accounts.json"));
        for (Map.Entry<String, Object> token : data.getJSONObject("tokens").entrySet()) {
            String issued = SyncRoutes.md5((CLIENT + ":" + token.getKey()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (issued.substring(0, 16).equals(code)) {
                return data.getJSONObject("accounts").getJSONObject(String.valueOf(token.getValue()));
            }
        }
        return null;
    }

    /**
     * A Level-2 list for its gscode: the shares of stocks.csv with their net inflow (amount times the change) as
     * main-force moves (ZLGJ attack: inflow, ZLCT retreat: outflow) and fund lists (HJJC drawing, SWJC losing),
     * their trade signals (LS rising, TS falling) and, for the strategies (DYYH, DYEH, HJY, PKS), the rising ones
     * with a flag on every board (2 established when up 1% or more, else 1) on the day asked for.
     */
    static void l2List(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalServer.params(ex);
        String gscode = String.valueOf(p.get("gscode"));
        String ymd = p.containsKey("ymd") ? p.get("ymd") : p.get("ymdstart");
        List<String[]> shares = new ArrayList<>();
        for (String[] s : MarketRoutes.stocks()) {
            if (Integer.parseInt(s[4]) <= 1) {
                shares.add(s);
            }
        }
        // rising first for the inflow and rising lists, falling first for the others
        boolean out = "ZLCT".equals(gscode) || "SWJC".equals(gscode) || "TS".equals(gscode);
        shares.sort(java.util.Comparator.comparingDouble(s -> (out ? 1 : -1) * change(s)));
        StringBuilder rows = new StringBuilder("[");
        int rank = 0;
        for (String[] s : shares) {
            double change = change(s);
            if (out ? change >= 0 : change <= 0) {
                continue;
            }
            double amount = MarketRoutes.num(s, 12);
            long net = Math.round(amount * change / 100);
            String row = "\"gpcode\":\"" + ("1".equals(s[0]) ? "SH" : "SZ") + s[1] + "\"";
            switch (gscode) {
                case "ZLGJ":
                case "ZLCT":
                    row += ",\"f2\":" + (++rank) + ",\"f3\":" + Math.abs(change) + ",\"f4\":" + net;
                    break;
                case "HJJC":
                case "SWJC":
                    row += ",\"f2\":" + net + ",\"f3\":" + Math.abs(change) + ",\"f4\":" + change;
                    break;
                case "LS":
                case "TS": {
                    int minute = 570 + (int) (MarketRoutes.num(s, 11) % 120);
                    int stars = (int) Math.min(5, Math.ceil(Math.abs(change)));
                    row += ",\"f1\":" + (Math.abs(change) >= 2 ? 2 : 1) + ",\"f3\":\"" + (minute / 60 * 100 + minute % 60)
                            + "\",\"f4\":" + (long) (MarketRoutes.num(s, 11) / 10000) + ",\"f5\":" + stars
                            + ",\"f6\":" + stars + ",\"f7\":" + Math.max(1, stars - 1) + ",\"f8\":" + Math.max(1, stars - 2);
                    break;
                }
                default:
                    row += ",\"ymd\":\"" + ymd + "\",\"f14\":" + (570 + 7 * rank++);
                    for (int board = 1; board <= 7; board++) {
                        row += ",\"f" + board + "\":" + (change >= 1 ? 2 : 1);
                    }
                    break;
            }
            rows.append(rows.length() > 1 ? "," : "").append('{').append(row).append('}');
        }
        LocalServer.json(ex, rows.append(']').toString());
    }

    /** The change in percent from the previous close. */
    static double change(String[] s) {
        return Math.round((MarketRoutes.num(s, 7) - MarketRoutes.num(s, 6)) / MarketRoutes.num(s, 6) * 10000) / 100.0;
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
