/*
 * Stand-in for the servers of the stock-market module: the TAF servants over HTTP POST (a Packet with the
 * request struct under "stReq", answered with the return code under "" and the reply struct under "stRsp"),
 * encoded with the project's own codec (com.tormetra.codec, com.tormetra.protocol.Packet); the quote servants
 * (hq_basichq, hq_feature, hq_config) also on the length-framed TCP socket that assets/market_config.xml names
 * (quote.market.example:9310/9311). Quotes, order books, today's minutes, K-lines and the Level-2 pools
 * (l2SzfyCom) are computed from the small table stubs/data/market/stocks.csv, the block kinds (industry, concept,
 * region) from blocks.csv; the watchlist servant (pstockETag) keeps each account's list in memory. The news
 * servants (news_broker, news_oem_broker, news_flash: queryNews) page through stubs/data/market/news.csv by
 * style, pivot id and stock code.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.tormetra.codec.TafEncoder;
import com.tormetra.login.AddressInfo;
import com.tormetra.model.DetailStats;
import com.tormetra.model.FlagWithTime;
import com.tormetra.model.IdCount;
import com.tormetra.model.IntHolder;
import com.tormetra.model.ItemList;
import com.tormetra.model.L2SzfyComArgs;
import com.tormetra.model.L2SzfyComResult;
import com.tormetra.model.MarketUpdateData;
import com.tormetra.model.MarketUpdateItem;
import com.tormetra.model.Metrics;
import com.tormetra.model.NameTypeRef;
import com.tormetra.model.NamedRef;
import com.tormetra.model.PriceStatistics;
import com.tormetra.model.RecordDetail;
import com.tormetra.model.RecordList;
import com.tormetra.model.ReportRequest;
import com.tormetra.model.RtMinDataArgs;
import com.tormetra.model.RtMinDataResult;
import com.tormetra.model.SecurityInfo;
import com.tormetra.model.ServerListResult;
import com.tormetra.model.ServerNode;
import com.tormetra.model.SizeInfo;
import com.tormetra.model.StatBundle;
import com.tormetra.model.StockBaseInfoArgs;
import com.tormetra.model.StockBaseInfoResult;
import com.tormetra.model.StockHqArgs;
import com.tormetra.model.StockHqResult;
import com.tormetra.model.TradePeriodResult;
import com.tormetra.model.Type2StockSimpleArgs;
import com.tormetra.model.Type2StockSimpleResult;
import com.tormetra.model.UserLoginResult;
import com.tormetra.proto.etag.TafETagData;
import com.tormetra.proto.etag.TafGetRequest;
import com.tormetra.proto.etag.TafOptionalItem;
import com.tormetra.proto.etag.TafOptionalReply;
import com.tormetra.proto.etag.TafUploadRequest;
import com.tormetra.protocol.Packet;
import com.tormetra.protocol.hq.StockKey;
import com.tormetra.protocol.model.LevelRecord;
import com.tormetra.protocol.model.MarketInfoRecord;
import com.tormetra.protocol.model.PriceRecord;
import com.tormetra.protocol.model.QuoteRecord;
import com.tormetra.protocol.model.SnapshotRecord;
import com.tormetra.protocol.model.StatRecord;
import com.tormetra.protocol.model.StockRecord;
import com.tormetra.protocol.model.TradeRecord;
import com.tormetra.protocol.model.TradeTimeRecord;
import com.velrodor.base.crypto.DesCipher;
import com.velrodor.sdk.news.model.NewsInfo;
import com.tormetra.proto.news.NewsQuery;
import com.tormetra.proto.news.NewsReply;
import com.tormetra.protocol.stat.StatLog;
import com.tormetra.protocol.stat.StatRequest;
import com.tormetra.service.login.LoginRequest;
import com.tormetra.service.login.LoginResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class MarketRoutes {

    /** Base URL of the TAF servants; assets/taf_config.xml and the login reply point here. */
    public static final String TAF_URL = "http://taf.example/";

    /** Statistics events received by the appstat servant (for checks by the tests). */
    public static final AtomicInteger STAT_EVENTS = new AtomicInteger();

    /** Event keys received by the appstat servant (for checks by the tests). */
    public static final java.util.Set<String> STAT_KEYS = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private MarketRoutes() {
    }

    /** Watchlists by sync ticket owner, with their version. */
    static final Map<String, List<TafOptionalItem>> WATCHLISTS = new HashMap<>();
    static final Map<String, Integer> VERSIONS = new HashMap<>();

    private static List<String[]> stocks;
    private static List<String[]> news;

    public static void register() {
        LocalServer.route("taf.example/", MarketRoutes::taf);
        startSocket(9310);
        startSocket(9311);
    }

    /** The quote socket: frames of a 4-byte big-endian length (itself included) and a Packet; replies echo the sequence. */
    private static void startSocket(int port) {
        final ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            System.err.println("MarketRoutes: port " + port + " is taken, left to the server there: " + e);
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "quote-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "quote-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int len = in.readInt();
                byte[] frame = new byte[len];
                frame[0] = (byte) (len >>> 24);
                frame[1] = (byte) (len >>> 16);
                frame[2] = (byte) (len >>> 8);
                frame[3] = (byte) len;
                in.readFully(frame, 4, len - 4);
                Packet reply = answer(Packet.decode(frame));
                if (reply != null) {
                    out.write(reply.encode(new TafEncoder()));
                    out.flush();
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client closed the connection or sent a bad frame
        }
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
        if ("hq_basichq".equals(servant) || "hq_feature".equals(servant) || "hq_config".equals(servant)
                || servant.startsWith("HQSys.")) {
            return quote(request, reply, func);
        }
        if ("pstockETag".equals(servant)) {
            return watchlist(request, reply, func);
        }
        if (servant.startsWith("news_") && "queryNews".equals(func)) {
            return news(request, reply);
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
                    STAT_KEYS.addAll(logs.keySet());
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

    // ---------------------------------------------------------------- quotes

    static synchronized List<String[]> stocks() {
        if (stocks == null) {
            stocks = new ArrayList<>();
            try {
                for (String line : LocalServer.data("market/stocks.csv").split("\n")) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        stocks.add(line.trim().split(","));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return stocks;
    }

    static String[] find(int setCode, String code) {
        for (String[] s : stocks()) {
            if (Integer.parseInt(s[0]) == setCode && s[1].equals(code)) {
                return s;
            }
        }
        return null;
    }

    static double num(String[] s, int i) {
        return Double.parseDouble(s[i]);
    }

    /** In the quote layer name holds the code and code the display name; close, low and change come times 100. */
    static StockRecord record(String[] s) {
        StockRecord r = new StockRecord();
        r.market = Integer.parseInt(s[0]);
        r.name = s[1];
        r.code = s[2];
        r.status = Integer.parseInt(s[5]);
        r.priceInfo = new PriceRecord();
        // the quote screens read open as the current price, high as the change, low as the change percent,
        // turnoverRate as the previous close and avgPrice as the day's high
        r.priceInfo.open = num(s, 7);
        r.priceInfo.preClose = num(s, 6);
        r.priceInfo.high = Math.round((num(s, 7) - num(s, 6)) * 100) / 100.0;
        r.priceInfo.low = Math.round((num(s, 7) - num(s, 6)) / num(s, 6) * 10000);
        r.priceInfo.close = Math.round(num(s, 7) * 100);
        r.priceInfo.amount = (long) num(s, 12);
        r.priceInfo.avgPrice = num(s, 9);
        r.priceInfo.turnoverRate = num(s, 6);
        r.tradeInfo = new TradeRecord();
        r.tradeInfo.volume = (long) num(s, 11);
        double change = num(s, 7) - num(s, 6);
        r.tradeInfo.change = Math.round(change * 100);
        r.tradeInfo.changeRate = Math.round(change / num(s, 6) * 10000) / 100.0;
        // the quote's date and time (yyyyMMdd, HHmmss): today's close, where the minutes and the day bars end
        r.tradeInfo.sortKey = Integer.parseInt(LocalDate.now().toString().replace("-", ""));
        r.tradeInfo.rank = 150000;
        r.tradeInfo.prices = new double[]{num(s, 7) - 0.01, num(s, 7) - 0.02, num(s, 7) - 0.03, num(s, 7) - 0.04, num(s, 7) - 0.05};
        r.tradeInfo.volumes = new long[]{100, 200, 300, 400, 500};
        r.tradeInfo.askPrices = new double[]{num(s, 7) + 0.01, num(s, 7) + 0.02, num(s, 7) + 0.03, num(s, 7) + 0.04, num(s, 7) + 0.05};
        r.tradeInfo.askVolumes = new long[]{150, 250, 350, 450, 550};
        r.statInfo = new StatRecord();
        r.statInfo.industry = "";
        r.statInfo.sector = "";
        r.moneyFlow = new MarketInfoRecord();
        r.moneyFlow.superLargeIn = num(s, 12) * 0.12;
        r.moneyFlow.superLargeOut = num(s, 12) * 0.10;
        r.moneyFlow.largeIn = num(s, 12) * 0.15;
        r.moneyFlow.largeOut = num(s, 12) * 0.16;
        r.moneyFlow.mediumIn = num(s, 12) * 0.11;
        r.moneyFlow.mediumOut = num(s, 12) * 0.12;
        r.moneyFlow.smallIn = num(s, 12) * 0.12;
        r.moneyFlow.smallOut = num(s, 12) * 0.12;
        return r;
    }

    static Packet quote(Packet request, Packet reply, String func) {
        reply.put("", 0);
        switch (func) {
            case "setCltInfo":
                reply.put("stRsp", new IntHolder());
                return reply;
            case "userLogin": {
                UserLoginResult r = new UserLoginResult();
                r.type = 1;
                reply.put("stRsp", r);
                return reply;
            }
            case "getInterval": {
                FlagWithTime r = new FlagWithTime();
                r.timestamp = 60;
                reply.put("stRsp", r);
                return reply;
            }
            case "getTradePeriod": {
                TradePeriodResult r = new TradePeriodResult();
                r.periods = new LinkedHashMap<>();
                TradeTimeRecord t = new TradeTimeRecord();
                t.timeMinutes = new short[]{570, 690, 780, 900};
                r.periods.put((short) 0, t);
                r.periods.put((short) 1, t);
                reply.put("stRsp", r);
                return reply;
            }
            case "stockHq": {
                StockHqArgs args = request.get("stReq", new StockHqArgs());
                List<StockRecord> out = new ArrayList<>();
                if (args.stocks != null) {
                    for (StockKey key : args.stocks) {
                        String[] s = find(key.setCode, key.code);
                        if (s != null) {
                            out.add(record(s));
                        }
                    }
                }
                StockHqResult r = new StockHqResult();
                r.quotes = out.toArray(new StockRecord[0]);
                reply.put("stRsp", r);
                return reply;
            }
            case "stockBaseInfo": {
                StockBaseInfoArgs args = request.get("stReq", new StockBaseInfoArgs());
                List<SnapshotRecord> out = new ArrayList<>();
                if (args.stocks != null) {
                    for (StockKey key : args.stocks) {
                        String[] s = find(key.setCode, key.code);
                        if (s != null) {
                            SnapshotRecord r = new SnapshotRecord();
                            r.type = Integer.parseInt(s[4]);
                            r.code = s[1];
                            r.name = s[2];
                            r.lastPrice = num(s, 7);
                            r.high = num(s, 9);
                            r.low = num(s, 10);
                            r.preClose = num(s, 6);
                            out.add(r);
                        }
                    }
                }
                StockBaseInfoResult r = new StockBaseInfoResult();
                r.stocks = out.toArray(new SnapshotRecord[0]);
                reply.put("stRsp", r);
                return reply;
            }
            case "type2StockSimple": {
                // a page of stocks, or of the blocks of one kind (categories 31 region, 32 industry, 33 concept as in
                // blocks.csv, 30 every block); status 2 rising first, 1 falling first
                Type2StockSimpleArgs args = request.get("stReq", new Type2StockSimpleArgs());
                boolean blocks = args.category >= 30 && args.category <= 33;
                List<StockRecord> out = new ArrayList<>();
                for (String[] s : stocks()) {
                    int category = Integer.parseInt(s[4]);
                    if (blocks ? category == 8 && (args.category == 30 || blockKinds().getOrDefault(s[1], 0) == args.category) : category <= 1) {
                        out.add(record(s));
                    }
                }
                Comparator<StockRecord> byRate = Comparator.comparingDouble(r -> r.tradeInfo.changeRate);
                Collections.sort(out, args.status == 1 ? byRate : byRate.reversed());
                int count = args.count > 0 ? args.count : out.size();
                Type2StockSimpleResult r = new Type2StockSimpleResult();
                r.stocks = out.subList(0, Math.min(count, out.size())).toArray(new StockRecord[0]);
                reply.put("stRsp", r);
                return reply;
            }
            case "getMarketUpdate": {
                // the whole code table in one page
                MarketUpdateData r = new MarketUpdateData();
                r.timestamp = 1;
                r.hasMore = false;
                r.items = new LinkedHashMap<>();
                Map<Short, List<SecurityInfo>> byMarket = new LinkedHashMap<>();
                for (String[] s : stocks()) {
                    SecurityInfo info = new SecurityInfo();
                    info.code = s[1];
                    info.name = s[2];
                    info.market = Short.parseShort(s[0]);
                    info.type = Byte.parseByte(s[4]);
                    info.decimals = Short.parseShort(s[5]);
                    info.timestamp = 1;
                    info.tags = new String[]{s[3]};
                    byMarket.computeIfAbsent(info.market, k -> new ArrayList<>()).add(info);
                }
                for (Map.Entry<Short, List<SecurityInfo>> e : byMarket.entrySet()) {
                    MarketUpdateItem item = new MarketUpdateItem();
                    item.securities = e.getValue().toArray(new SecurityInfo[0]);
                    r.items.put(e.getKey(), item);
                }
                reply.put("stRsp", r);
                return reply;
            }
            case "serverList": {
                ServerListResult r = new ServerListResult();
                ServerNode l1 = new ServerNode();
                l1.ip = "quote.market.example";
                l1.port = 9310;
                l1.displayName = "L1";
                l1.servantName = "HQSys.HqProxyL1Server.HqProxyObj";
                ServerNode l2 = new ServerNode();
                l2.ip = "quote.market.example";
                l2.port = 9311;
                l2.displayName = "L2";
                l2.isL2 = true;
                l2.servantName = "HQSys.HqProxyL2Server.HqProxyObj";
                r.addr = new ServerNode[]{l1, l2};
                r.md5 = "1";
                reply.put("stRsp", r);
                return reply;
            }
            case "priceOrder": {
                // the order book: ten bid levels below and ten ask levels above the last price (bids go under items)
                NameTypeRef args = request.get("stReq", new NameTypeRef());
                String[] s = find(args.ref != null ? args.ref.type : 0, args.name);
                StatBundle r = new StatBundle();
                if (s != null) {
                    r.items = levels(s, -1);
                    r.extras = levels(s, 1);
                }
                reply.put("stRsp", r);
                return reply;
            }
            case "orderQueue": {
                // the order queues at the best bid (kind 1) and the best ask (kind 2): price, volume, order count, orders
                NamedRef args = request.get("stReq", new NamedRef());
                String[] s = find(args.ref != null ? args.ref.type : 0, args.name);
                RecordList r = new RecordList();
                if (s != null) {
                    r.records = new RecordDetail[2];
                    for (int k = 0; k < 2; k++) {
                        Metrics best = levels(s, k == 0 ? -1 : 1)[0];
                        RecordDetail d = new RecordDetail();
                        d.recordId = 150000;
                        d.kind = (byte) (k + 1);
                        d.score = best.price;
                        d.startTime = best.volume;
                        d.endTime = best.bidSize;
                        d.details = new IdCount[(int) best.bidSize];
                        for (int i = 0; i < d.details.length; i++) {
                            d.details[i] = new IdCount();
                            d.details[i].createTime = best.volume / best.bidSize;
                            d.details[i].status = 1;
                        }
                        r.records[k] = d;
                    }
                }
                reply.put("stRsp", r);
                return reply;
            }
            case "rtMinData": {
                // today's minutes (09:31-11:30, 13:01-15:00) from the open through the high and the low to the close;
                // open is the price, close the running average price, avgPrice the previous close
                RtMinDataArgs args = request.get("stReq", new RtMinDataArgs());
                String[] s = find(args.header != null ? args.header.type : 0, args.code);
                RtMinDataResult r = new RtMinDataResult();
                if (s != null) {
                    r.avgPrice = num(s, 6);
                    r.minutes = new DetailStats[240];
                    double amount = 0;
                    for (int i = 0; i < 240; i++) {
                        int minute = (i < 120 ? 571 : 661) + i;
                        DetailStats m = new DetailStats();
                        m.level = (short) (minute / 60 * 100 + minute % 60);
                        m.open = Math.round(path(s, i / 239.0) * 100) / 100.0;
                        m.volume = (long) num(s, 11) / 240;
                        amount += m.open * m.volume;
                        m.turnover = Math.round(m.open * m.volume);
                        m.close = Math.round(amount / (m.volume * (i + 1)) * 100) / 100.0;
                        r.minutes[i] = m;
                    }
                }
                reply.put("stRsp", r);
                return reply;
            }
            case "kLineData": {
                // pageLimit bars ending today's (open, high, low and close from the data); code 0 days, 7 weeks,
                // 8 months, other codes minute bars of today. Earlier bars step back from each bar's previous close.
                ReportRequest args = request.get("stReq", new ReportRequest());
                String[] s = find(args.header != null ? args.header.type : 0, args.message);
                ItemList r = new ItemList();
                if (s != null) {
                    int count = Math.max(1, (int) args.pageLimit);
                    int step = args.code == 7 ? 7 : args.code == 8 ? 30 : args.code == 0 ? 1 : 0;
                    r.items = new PriceStatistics[count];
                    double close = num(s, 7);
                    double preClose = num(s, 6);
                    LocalDate day = LocalDate.now();
                    for (int i = count - 1; i >= 0; i--) {
                        PriceStatistics k = new PriceStatistics();
                        k.close = close;
                        k.prevClose = preClose;
                        if (i == count - 1) {
                            k.open = num(s, 8);
                            k.high = num(s, 9);
                            k.low = num(s, 10);
                        } else {
                            k.open = Math.round((preClose + (close - preClose) * 0.3) * 100) / 100.0;
                            k.high = Math.round(Math.max(k.open, close) * 1.01 * 100) / 100.0;
                            k.low = Math.round(Math.min(k.open, close) * 0.99 * 100) / 100.0;
                        }
                        k.volume = (long) (num(s, 11) * (0.8 + 0.04 * (i % 10)));
                        k.amount = k.volume * close;
                        k.priceStats = new SizeInfo();
                        k.priceStats.total = day.getYear() * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth();
                        r.items[i] = k;
                        for (int d = 0; d < step || day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY; d++) {
                            day = day.minusDays(1);
                        }
                        close = preClose;
                        preClose = Math.round(close / (1 + 0.02 * Math.sin(i)) * 100) / 100.0;
                    }
                }
                reply.put("stRsp", r);
                return reply;
            }
            case "l2SzfyCom":
                return l2Pool(request, reply);
            default:
                // functions this stand-in has no data for answer an empty reply
                return reply;
        }
    }

    /** Book levels beside the last price, side -1 bids (falling), 1 asks (rising): volume in shares, bidSize orders. */
    static Metrics[] levels(String[] s, int side) {
        Metrics[] out = new Metrics[10];
        for (int i = 0; i < out.length; i++) {
            out[i] = new Metrics();
            out[i].price = Math.round((num(s, 7) + side * 0.01 * (i + 1)) * 100) / 100.0;
            out[i].bidSize = 3 + i;
            out[i].volume = out[i].bidSize * 100 * (long) Math.max(1, num(s, 11) / 10000000);
            out[i].count = (int) out[i].bidSize;
        }
        return out;
    }

    /** The price at a fraction of the day: open, high at a third, low at two thirds, close at the end. */
    static double path(String[] s, double t) {
        double[] at = {num(s, 8), num(s, 9), num(s, 10), num(s, 7)};
        int seg = Math.min(2, (int) (t * 3));
        double f = t * 3 - seg;
        return at[seg] + (at[seg + 1] - at[seg]) * f;
    }

    private static Map<String, Integer> blockKinds;

    /** Block code to the category of its kind, from blocks.csv. */
    static synchronized Map<String, Integer> blockKinds() {
        if (blockKinds == null) {
            blockKinds = new HashMap<>();
            try {
                for (String line : LocalServer.data("market/blocks.csv").split("\n")) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        String[] f = line.trim().split(",");
                        blockKinds.put(f[0], Integer.parseInt(f[1]));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return blockKinds;
    }

    // ---------------------------------------------------------------- Level-2 pools

    /**
     * The Level-2 pool asked for (1 tractor orders, 2 top-level orders, 3 main-force cancels): every share of
     * stocks.csv with its price, change (percent times 100) and the pool's buy and sell side, a part of the day's
     * volume in orders of the pool's size (the rising side buys more), at a cent beside the last price.
     */
    static Packet l2Pool(Packet request, Packet reply) {
        L2SzfyComArgs args = request.get("stReq", new L2SzfyComArgs());
        List<QuoteRecord> out = new ArrayList<>();
        if (args.poolType >= 1 && args.poolType <= 3) {
            for (String[] s : stocks()) {
                if (Integer.parseInt(s[4]) <= 1) {
                    QuoteRecord q = new QuoteRecord();
                    q.market = Integer.parseInt(s[0]);
                    q.code = s[1];
                    q.name = s[2];
                    q.price = num(s, 7);
                    q.change = Math.round((num(s, 7) - num(s, 6)) / num(s, 6) * 10000);
                    q.buyLevel = poolSide(s, args.poolType, q.change > 0 ? 0.06 : 0.04, -0.01);
                    q.sellLevel = poolSide(s, args.poolType, q.change > 0 ? 0.04 : 0.06, 0.01);
                    out.add(q);
                }
            }
        }
        L2SzfyComResult r = new L2SzfyComResult();
        r.stocks = out.toArray(new QuoteRecord[0]);
        reply.put("", 0);
        reply.put("stRsp", r);
        return reply;
    }

    /** One side of a pool: a part of the day's volume (less in the later pools), in orders of 1000 times the pool. */
    static LevelRecord poolSide(String[] s, int pool, double part, double offset) {
        LevelRecord l = new LevelRecord();
        l.volume = Math.round(num(s, 11) * part / pool / 100) * 100;
        l.count = (int) Math.max(1, l.volume / (1000 * pool));
        l.price = Math.round((num(s, 7) + offset) * 100) / 100.0;
        return l;
    }

    // ---------------------------------------------------------------- news

    static synchronized List<String[]> newsRows() {
        if (news == null) {
            news = new ArrayList<>();
            try {
                for (String line : LocalServer.data("market/news.csv").split("\n")) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        news.add(line.trim().split(",", 7));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return news;
    }

    /**
     * The items of the query's style, newest first; a stock code in the extra map (list queries) keeps that stock's
     * items. Tab is the pivot id ("-1" = from the newest), start 1 asks for the items older than the pivot, 0 for
     * the newer ones; at most size items.
     */
    static Packet news(Packet request, Packet reply) {
        NewsQuery q = request.get("stReq", new NewsQuery());
        String code = null;
        if (q.extra != null) {
            for (String v : q.extra.values()) {
                if (v != null && !v.isEmpty()) {
                    code = v;
                }
            }
        }
        List<String[]> rows = new ArrayList<>();
        for (String[] r : newsRows()) {
            if (Integer.parseInt(r[1]) == q.style && (code == null || r[2].equals(code))) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[3])).reversed());
        int from = 0;
        int to = rows.size();
        if (q.tab != null && !"-1".equals(q.tab)) {
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i)[0].equals(q.tab)) {
                    at = i;
                }
            }
            if (q.start == 1) {
                from = at < 0 ? rows.size() : at + 1;
            } else {
                to = Math.max(at, 0);
            }
        }
        int size = q.size > 0 ? q.size : 20;
        // newer items are the ones just above the pivot
        if (q.start == 1 || "-1".equals(q.tab) || q.tab == null) {
            to = Math.min(to, from + size);
        } else {
            from = Math.max(from, to - size);
        }
        List<NewsInfo> out = new ArrayList<>();
        for (String[] r : rows.subList(from, to)) {
            NewsInfo info = new NewsInfo();
            info.id = r[0];
            info.time = Long.parseLong(r[3]);
            info.source = r[4];
            info.title = r[5];
            info.url = r[6];
            out.add(info);
        }
        NewsReply rsp = new NewsReply();
        rsp.data = out.toArray(new NewsInfo[0]);
        rsp.info = out.isEmpty() ? "-1" : out.get(out.size() - 1).id;
        reply.put("", 0);
        reply.put("stRsp", rsp);
        return reply;
    }

    // ---------------------------------------------------------------- watchlist

    /** The sync ticket is "accountId|time" under the app's DES sync key. */
    static String owner(String ticket) {
        String plain = new DesCipher("SYNC_KEY").decrypt(ticket);
        int bar = plain.indexOf('|');
        return bar < 0 ? plain : plain.substring(0, bar);
    }

    static Packet watchlist(Packet request, Packet reply, String func) {
        reply.put("", 0);
        if ("getETag".equals(func)) {
            TafETagData r = new TafETagData();
            r.maxCount = 50;
            reply.put("stRsp", r);
            return reply;
        }
        TafOptionalReply r = new TafOptionalReply();
        synchronized (WATCHLISTS) {
            if ("getOptional".equals(func)) {
                TafGetRequest get = request.get("stReq", new TafGetRequest());
                String owner = owner(get.ticket);
                List<TafOptionalItem> list = WATCHLISTS.getOrDefault(owner, new ArrayList<>());
                r.version = String.valueOf(VERSIONS.getOrDefault(owner, 0));
                r.items = list.toArray(new TafOptionalItem[0]);
            } else if ("uploadOptional".equals(func)) {
                TafUploadRequest up = request.get("stReq", new TafUploadRequest());
                String owner = owner(up.ticket);
                // the uploaded (changed) stocks replace the kept ones of the same market and code
                List<TafOptionalItem> list = new ArrayList<>(WATCHLISTS.getOrDefault(owner, new ArrayList<>()));
                if (up.items != null) {
                    for (TafOptionalItem item : up.items) {
                        list.removeIf(o -> o.market == item.market && o.code.equals(item.code));
                        list.add(item);
                    }
                }
                WATCHLISTS.put(owner, list);
                int version = VERSIONS.getOrDefault(owner, 0) + 1;
                VERSIONS.put(owner, version);
                r.version = String.valueOf(version);
            } else {
                return null;
            }
        }
        reply.put("stRsp", r);
        return reply;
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
