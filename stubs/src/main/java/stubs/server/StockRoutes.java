/*
 * Stand-in for the stock part's servers: the pay credential server (payinfo.test.example/pay/generate).
 * Answers are computed from the request.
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
