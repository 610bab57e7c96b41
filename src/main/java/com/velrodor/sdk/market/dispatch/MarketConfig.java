package com.velrodor.sdk.market.dispatch;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.SparseArray;
import android.util.Xml;

import com.velrodor.sdk.market.model.ServerAddress;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class MarketConfig {
    /**
     * Volatile, so a thread that sees a non-null table also sees all its entries, which
     * initTradeSessions fills before publishing.
     */
    private static volatile SparseArray<short[][]> tradeSessionTable = null;
    private static volatile ServerAddress defaultL1Address = null;
    private static volatile ServerAddress defaultL2Address = null;
    private static String businessName = null;
    private static String forceHttpServant = null;

    /**
     * Double-checked lazy setup builds the table once, and a type with no entry returns null.
     */
    static short[][] getTradeSessions(int type) {
        if (tradeSessionTable == null) {
            synchronized (MarketConfig.class) {
                if (tradeSessionTable == null) {
                    initTradeSessions();
                }
            }
        }
        return tradeSessionTable.get(type);
    }

    private static void initTradeSessions() {
        // session ranges in minutes from midnight; ends past 24 * 60 reach into the next day
        SparseArray<short[][]> tradeSessionTable = new SparseArray<>();
        // Each session is a start and end pair of minutes. For example, 9 * 60 + 30 = 570 is 09:30
        // and 11 * 60 + 30 = 690 is 11:30.
        tradeSessionTable.put(0, new short[][] { { 9 * 60 + 30, 11 * 60 + 30 }, { 13 * 60, 15 * 60 } });
        tradeSessionTable.put(1, new short[][] { { 9 * 60 + 30, 11 * 60 + 30 }, { 13 * 60, 15 * 60 } });
        tradeSessionTable.put(2, new short[][] { { 9 * 60 + 30, 12 * 60 }, { 13 * 60, 16 * 60 } });
        tradeSessionTable.put(3, new short[][] { { 9 * 60 + 15, 11 * 60 + 30 }, { 13 * 60, 15 * 60 + 15 } });
        // An end past 1440 runs on after midnight, so 26 * 60 + 30 = 1590 is 02:30 the next day.
        // Here an evening session starting at 21 * 60 = 1260 is listed before the day sessions.
        tradeSessionTable.put(4, new short[][] { { 21 * 60, 26 * 60 + 30 }, { 9 * 60, 10 * 60 + 15 }, { 10 * 60 + 30, 11 * 60 + 30 }, { 13 * 60 + 30, 15 * 60 } });
        tradeSessionTable.put(5, new short[][] { { 21 * 60, 23 * 60 + 30 }, { 9 * 60, 10 * 60 + 15 }, { 10 * 60 + 30, 11 * 60 + 30 }, { 13 * 60 + 30, 15 * 60 } });
        tradeSessionTable.put(6, new short[][] { { 21 * 60, 23 * 60 + 30 }, { 9 * 60, 10 * 60 + 15 }, { 10 * 60 + 30, 11 * 60 + 30 }, { 13 * 60 + 30, 15 * 60 } });
        tradeSessionTable.put(7, new short[][] { { 19 * 60, 27 * 60 }, { 9 * 60, 11 * 60 + 30 }, { 13 * 60 + 30, 16 * 60 } });
        tradeSessionTable.put(8, new short[][] { { 20 * 60, 26 * 60 + 30 }, { 9 * 60, 11 * 60 + 30 }, { 13 * 60 + 30, 15 * 60 + 30 } });
        // A single range from 6 * 60 = 360 to 28 * 60 + 59 = 1739 spans 06:00 to 04:59 the next
        // day.
        tradeSessionTable.put(9, new short[][] { { 6 * 60, 28 * 60 + 59 } });
        tradeSessionTable.put(10, new short[][] { { 6 * 60, 28 * 60 } });
        tradeSessionTable.put(11, new short[][] { { 6 * 60, 28 * 60 + 30 } });
        tradeSessionTable.put(12, new short[][] { { 6 * 60, 27 * 60 + 59 } });
        tradeSessionTable.put(13, new short[][] { { 21 * 60 + 30, 28 * 60 } });
        tradeSessionTable.put(14, new short[][] { { 21 * 60 + 30, 28 * 60 } });
        tradeSessionTable.put(15, new short[][] { { 21 * 60 + 30, 28 * 60 } });
        tradeSessionTable.put(16, new short[][] { { 9 * 60 + 30, 12 * 60 }, { 13 * 60, 16 * 60 } });
        tradeSessionTable.put(17, new short[][] { { 21 * 60 + 30, 28 * 60 } });
        tradeSessionTable.put(18, new short[][] { { 8 * 60, 10 * 60 + 30 }, { 11 * 60 + 30, 14 * 60 } });
        tradeSessionTable.put(19, new short[][] { { 8 * 60, 14 * 60 } });
        tradeSessionTable.put(20, new short[][] { { 9 * 60, 13 * 60 + 45 } });
        tradeSessionTable.put(21, new short[][] { { 9 * 60, 12 * 60 + 30 }, { 14 * 60, 17 * 60 } });
        tradeSessionTable.put(22, new short[][] { { 9 * 60, 12 * 60 + 30 }, { 14 * 60 + 30, 17 * 60 } });
        tradeSessionTable.put(23, new short[][] { { 11 * 60, 13 * 60 + 30 }, { 15 * 60 + 30, 17 * 60 + 30 } });
        tradeSessionTable.put(24, new short[][] { { 10 * 60, 13 * 60 }, { 14 * 60 + 30, 17 * 60 } });
        tradeSessionTable.put(25, new short[][] { { 8 * 60, 14 * 60 } });
        tradeSessionTable.put(26, new short[][] { { 7 * 60, 13 * 60 } });
        tradeSessionTable.put(27, new short[][] { { 11 * 60 + 30, 18 * 60 + 30 } });
        tradeSessionTable.put(28, new short[][] { { 21 * 60 + 30, 28 * 60 } });
        tradeSessionTable.put(29, new short[][] { { 6 * 60, 28 * 60 + 45 } });
        tradeSessionTable.put(30, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(31, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(32, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(33, new short[][] { { 15 * 60, 23 * 60 } });
        tradeSessionTable.put(34, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(35, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(36, new short[][] { { 21 * 60, 28 * 60 + 30 } });
        tradeSessionTable.put(37, new short[][] { { 14 * 60, 22 * 60 + 45 } });
        tradeSessionTable.put(38, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(39, new short[][] { { 5 * 60, 28 * 60 + 59 } });
        tradeSessionTable.put(40, new short[][] { { 15 * 60, 23 * 60 + 30 } });
        tradeSessionTable.put(41, new short[][] { { 6 * 60, 29 * 60 + 15 } });
        tradeSessionTable.put(42, new short[][] { { 8 * 60, 26 * 60 } });
        tradeSessionTable.put(43, new short[][] { { 6 * 60, 29 * 60 + 15 } });
        tradeSessionTable.put(44, new short[][] { { 8 * 60, 20 * 60 + 45 }, { 21 * 60 + 30, 26 * 60 + 15 } });
        tradeSessionTable.put(45, new short[][] { { 9 * 60, 29 * 60 } });
        tradeSessionTable.put(46, new short[][] { { 9 * 60 + 30, 15 * 60 } });
        tradeSessionTable.put(47, new short[][] { { 9 * 60 + 30, 11 * 60 + 30 }, { 13 * 60, 15 * 60 } });
        tradeSessionTable.put(48, new short[][] { { 9 * 60, 10 * 60 + 30 } });
        // Publishing only the finished local table through the volatile field stops readers
        // outside the lock from seeing a partly filled one.
        MarketConfig.tradeSessionTable = tradeSessionTable;
    }

    /**
     * Readiness is judged by the L1 field alone.
     */
    static ServerAddress getDefaultAddress(Context context, boolean isL2) {
        if (defaultL1Address == null) {
            synchronized (MarketConfig.class) {
                if (defaultL1Address == null) {
                    loadMarketConfig(context);
                }
                // If the asset set no L1 address, both defaults are replaced by the hard-coded
                // pair, including any L2 address the asset did set. If it set L1 but not L2, an L2
                // request returns null.
                if (defaultL1Address == null) {
                    defaultL2Address = new ServerAddress("203.0.113.2", 80, "HQSys.HqProxyL2Server.HqProxyObj", true);
                    defaultL1Address = new ServerAddress("203.0.113.1", 443, "HQSys.HqProxyL1Server.HqProxyObj", false);
                }
            }
        }
        return isL2 ? defaultL2Address : defaultL1Address;
    }

    /**
     * Falls back to mobile when the asset is missing or its market-config tag has no business
     * attribute.
     */
    public static String getBusinessName(Context context) {
        if (businessName == null) {
            synchronized (MarketConfig.class) {
                if (businessName == null) {
                    loadMarketConfig(context);
                }
                if (businessName == null) {
                    businessName = "mobile";
                }
            }
        }
        return businessName;
    }

    /**
     * Falls back to hq_basichq when the asset gives no force-http servant name.
     */
    static String getForceHttpServant(Context context) {
        if (forceHttpServant == null) {
            synchronized (MarketConfig.class) {
                if (forceHttpServant == null) {
                    loadMarketConfig(context);
                }
                if (forceHttpServant == null) {
                    forceHttpServant = "hq_basichq";
                }
            }
        }
        return forceHttpServant;
    }

    /**
     * Walks every start tag of the asset and overwrites each field the tag names, so a later tag
     * of the same kind wins. Any failure, such as a missing file or a port that is not a number,
     * stops parsing silently and keeps the fields already set.
     */
    private static void loadMarketConfig(Context context) {
        InputStream in = null;
        try {
            AssetManager assetMgr = context.getAssets();
            in = assetMgr.open("market_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            // getEventType reads the current event and parser.next at the end of the loop moves
            // on, so each event is visited once before END_DOCUMENT ends the loop.
            while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("market-config".equals(tagName)) {
                        businessName = parser.getAttributeValue(null, "business");
                    } else if ("default-address".equals(tagName)) {
                        String host = parser.getAttributeValue(null, "ip");
                        // A missing or non-numeric port makes parseInt throw, which ends the whole
                        // parse through the catch below.
                        int port = Integer.parseInt(parser.getAttributeValue(null, "port"));
                        String servant = parser.getAttributeValue(null, "servantName");
                        // Only the exact value 0 selects L1. Any other value, or no isL2 attribute
                        // at all, stores the address as L2.
                        if ("0".equals(parser.getAttributeValue(null, "isL2"))) {
                            defaultL1Address = new ServerAddress(host, port, servant, false);
                        } else {
                            defaultL2Address = new ServerAddress(host, port, servant, true);
                        }
                    } else if ("force-http".equals(tagName)) {
                        forceHttpServant = parser.getAttributeValue(null, "servantName");
                    }
                }
                parser.next();
            }
        } catch (Exception e) {
            // Do nothing
        } finally {
            // The stream is closed on every path that opened it, and a failure to close is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }

}
