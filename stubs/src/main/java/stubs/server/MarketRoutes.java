/*
 * Stand-in for the servers of the stock-market module: the TAF servants over HTTP POST (a Packet with the
 * request struct under "stReq", answered with the return code under "" and the reply struct under "stRsp"),
 * encoded with the project's own codec (com.tormetra.codec, com.tormetra.protocol.Packet).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.tormetra.codec.TafEncoder;
import com.tormetra.login.AddressInfo;
import com.tormetra.protocol.Packet;
import com.tormetra.protocol.stat.StatLog;
import com.tormetra.protocol.stat.StatRequest;
import com.tormetra.service.login.LoginRequest;
import com.tormetra.service.login.LoginResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class MarketRoutes {

    /** Base URL of the TAF servants; assets/taf_config.xml and the login reply point here. */
    public static final String TAF_URL = "http://taf.example/";

    /** Statistics events received by the appstat servant (for checks by the tests). */
    public static final AtomicInteger STAT_EVENTS = new AtomicInteger();

    private MarketRoutes() {
    }

    public static void register() {
        LocalServer.route("taf.example/", MarketRoutes::taf);
    }

    private static void taf(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            LocalServer.reply(ex, 405, "text/plain", "POST only");
            return;
        }
        Packet request;
        try {
            request = Packet.decode(LocalServer.body(ex));
        } catch (RuntimeException e) {
            LocalServer.reply(ex, 400, "text/plain", "bad packet: " + e.getMessage());
            return;
        }
        Packet reply = answer(request);
        if (reply == null) {
            LocalServer.reply(ex, 404, "text/plain", "no servant " + request.getServantName() + "." + request.getServiceName());
            return;
        }
        LocalServer.reply(ex, 200, "application/octet-stream", reply.encode(new TafEncoder()));
    }

    /** The reply to one call, null for a servant or function this stand-in does not serve. */
    static Packet answer(Packet request) {
        String servant = request.getServantName();
        String func = request.getServiceName();
        Packet reply = new Packet(servant, func);
        reply.setSequence(request.getSequence());
        if ("login".equals(servant) && "login".equals(func)) {
            LoginRequest login = request.get("stReq", new LoginRequest());
            LoginResponse rsp = new LoginResponse();
            rsp.guid = guidFor(login);
            AddressInfo address = new AddressInfo();
            address.type = 1;
            address.urls = new String[]{TAF_URL};
            rsp.addresses = new AddressInfo[]{address};
            reply.put("", 0);
            reply.put("stRsp", rsp);
            return reply;
        }
        if ("appstat".equals(servant) && "report".equals(func)) {
            StatRequest stat = request.get("stReq", new StatRequest());
            // a request without the device GUID is refused
            if (stat.guid == null || stat.guid.length == 0) {
                reply.put("", -1);
                return reply;
            }
            if (stat.statistics != null) {
                for (Map<String, StatLog> logs : stat.statistics.values()) {
                    for (StatLog log : logs.values()) {
                        if (log.values != null) {
                            for (int i = 0; i < log.values.length; i++) {
                                STAT_EVENTS.addAndGet(Math.max(1, log.values[i].count));
                            }
                        }
                    }
                }
            }
            reply.put("", 0);
            return reply;
        }
        return null;
    }

    /** A device keeps the GUID it sent; a device without one gets 16 bytes derived from its id. */
    private static byte[] guidFor(LoginRequest login) {
        byte[] sent = login.body != null ? login.body.guid : null;
        if (sent != null && sent.length > 0) {
            for (byte b : sent) {
                if (b != 0) {
                    return sent;
                }
            }
        }
        try {
            String seed = login.body != null ? login.body.deviceId + "/" + login.body.channel : "device";
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8));
            byte[] guid = new byte[16];
            System.arraycopy(sha, 0, guid, 0, 16);
            return guid;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
