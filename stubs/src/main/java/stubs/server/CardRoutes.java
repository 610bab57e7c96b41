/*
 * Stand-in for the transit-card servers (part CARD) and the applet record sync:
 *  - rtsm.elterix.com/commonwallet/cardManager/getDriveControl: the card's opening fee and promotion
 *  - rtsm.elterix.com/clearingplantform/drive_control: the older fee answer
 *  - rtsm.elterix.com/clearingplantform/out_trade_no: a new order (serial number, notify url); the app sends no amount
 *  - rtsm.elterix.com/clearingplantform/make_token: the personalisation / top-up token of a known, paid order; the
 *    order's amount is the "real_money" (fen) the app sends here
 *  - rtsm.elterix.com/clearingplantform/refund_apply_ws: a refund of a known, paid order
 *  - ssgrtsm.elterix.com/platform/upgrade/upgradeService: the wallet service's newest version (card/upgrade.json),
 *    with its package's url on the wallet's download server when the device's version (ws_version_code) is older
 *  - sync.example/oauth2/applet/{get,add,update}: the account's applet records by AID (field appletType), kept in memory
 * Requests are form POSTs; the fields come as the JSON object in "requestParam" (or as plain fields).
 * Orders live in memory and stay unpaid unless a test's own call to setPaid() says the pay channel paid them;
 * codes: "0000" done, "1001" unknown order, "1002" bad request, "1003" order not paid.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CardRoutes {

    static final String RTSM = "rtsm.elterix.com";
    /** Opening fee of the transit card in yuan, as the fee server states it. */
    static final int CARD_FEE_YUAN = 20;

    /** Orders by serial number: amount in fen, refunded or not, paid or not. */
    static final Map<String, int[]> ORDERS = new LinkedHashMap<>();
    /** Applet records of the account, by AID. */
    static final Map<String, Map<String, String>> APPLET_RECORDS = new LinkedHashMap<>();
    private static int nextOrder = 1;

    private CardRoutes() {
    }

    public static void register() {
        LocalServer.route(RTSM + "/commonwallet/cardManager/getDriveControl", ex -> {
            fields(ex);
            LocalServer.json(ex, "{\"resp_code\":\"0000\",\"activity_flag\":\"0\",\"card_switch_status\":\"1\",\"charge_amount\":"
                    + CARD_FEE_YUAN + "}");
        });
        LocalServer.route(RTSM + "/clearingplantform/drive_control", ex -> {
            fields(ex);
            LocalServer.json(ex, "{\"resp_code\":\"0000\",\"switchstatus\":\"1\",\"amount\":\"" + CARD_FEE_YUAN + "\"}");
        });
        LocalServer.route(RTSM + "/clearingplantform/out_trade_no", ex -> {
            Map<String, String> f = fields(ex);
            String channel = f.get("payment_channel");
            if (channel == null || channel.isEmpty() || f.get("sp_id") == null) {
                LocalServer.json(ex, "{\"resp_code\":\"1002\"}");
                return;
            }
            String serial;
            synchronized (ORDERS) {
                serial = String.format("%014d", 20260000000000L + nextOrder++);
                ORDERS.put(serial, new int[]{0, 0, 0});
            }
            LocalServer.json(ex, "{\"resp_code\":\"0000\",\"biz_serial_no\":\"" + serial
                    + "\",\"notify_url\":\"https://" + RTSM + "/clearingplantform/notify\"}");
        });
        LocalServer.route(RTSM + "/clearingplantform/make_token", ex -> {
            Map<String, String> f = fields(ex);
            String serial = f.get("biz_serial_no");
            String money = f.get("real_money");
            synchronized (ORDERS) {
                if (serial == null || !ORDERS.containsKey(serial)) {
                    LocalServer.json(ex, "{\"resp_code\":\"1001\"}");
                    return;
                }
                if (money == null || !money.matches("\\d+")) {
                    LocalServer.json(ex, "{\"resp_code\":\"1002\"}");
                    return;
                }
                if (ORDERS.get(serial)[2] == 0) {
                    LocalServer.json(ex, "{\"resp_code\":\"1003\"}");
                    return;
                }
                ORDERS.get(serial)[0] = Integer.parseInt(money);
            }
            LocalServer.json(ex, "{\"resp_code\":\"0000\",\"token\":\"TK" + Integer.toHexString(serial.hashCode()) + "\"}");
        });
        LocalServer.route(RTSM + "/clearingplantform/refund_apply_ws", ex -> {
            Map<String, String> f = fields(ex);
            String serial = f.get("biz_serial_no");
            synchronized (ORDERS) {
                int[] order = serial == null ? null : ORDERS.get(serial);
                if (order == null) {
                    LocalServer.json(ex, "{\"resp_code\":\"1001\"}");
                    return;
                }
                if (order[2] == 0) {
                    LocalServer.json(ex, "{\"resp_code\":\"1003\"}");
                    return;
                }
                order[1] = 1;
            }
            LocalServer.json(ex, "{\"resp_code\":\"0000\"}");
        });
        LocalServer.route("ssgrtsm.elterix.com/platform/upgrade/upgradeService", ex -> {
            Map<String, String> f = fields(ex);
            try {
                JSONObject device = new JSONObject(f.getOrDefault("data", ""));
                JSONObject newest = new JSONObject(LocalServer.data("card/upgrade.json"));
                String file = newest.getString("package");
                boolean older = device.getInt("ws_version_code") < newest.getInt("upgrade_version_code");
                JSONObject data = new JSONObject().put("result_code", "0")
                        .put("upgrade_version_code", newest.getString("upgrade_version_code"))
                        .put("upgrade_version_name", newest.getString("upgrade_version_name"))
                        .put("upgrade_url", older ? "http://wallet.example/download/" + file : "")
                        .put("upgrade_size", String.valueOf(new java.io.File(System.getProperty("stubs.data", "stubs/data"),
                                "home/" + file).length()))
                        .put("upgrade_log", newest.getString("upgrade_log"));
                LocalServer.json(ex, new JSONObject().put("resp_code", "0000").put("data", data).toString());
            } catch (JSONException e) {
                LocalServer.json(ex, "{\"resp_code\":\"1002\"}");
            }
        });
        LocalServer.route("sync.example/oauth2/applet/", ex -> {
            Map<String, String> f = fields(ex);
            String path = ex.getRequestURI().getPath();
            String aid = f.get("appletType");
            Object value;
            synchronized (APPLET_RECORDS) {
                if (path.endsWith("/get")) {
                    value = aid == null ? new JSONObject() : new JSONObject(APPLET_RECORDS.getOrDefault(aid, new HashMap<>()));
                } else if (aid == null) {
                    LocalServer.json(ex, "{\"code\":\"400\",\"message\":\"no aid\"}");
                    return;
                } else {
                    APPLET_RECORDS.computeIfAbsent(aid, k -> new LinkedHashMap<>()).putAll(f);
                    value = true;
                }
            }
            LocalServer.json(ex, "{\"code\":\"200\",\"message\":\"\",\"value\":" + value + "}");
        });
    }

    /** For tests only: the pay channel reports the order paid (as its notice to the order's notify_url would). */
    public static void setPaid(String serial) {
        synchronized (ORDERS) {
            ORDERS.get(serial)[2] = 1;
        }
    }

    /** For tests only: the amount in fen the server holds for the order. */
    public static int amount(String serial) {
        synchronized (ORDERS) {
            return ORDERS.get(serial)[0];
        }
    }

    /** The request's fields: the JSON object in requestParam unfolded, plus the plain fields. */
    static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new LinkedHashMap<>(LocalServer.params(ex));
        String wrapped = f.remove("requestParam");
        if (wrapped != null) {
            try {
                JSONObject o = new JSONObject(wrapped);
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    f.put(k, o.optString(k));
                }
            } catch (JSONException e) {
                f.put("requestParam", wrapped);
            }
        }
        return f;
    }
}
