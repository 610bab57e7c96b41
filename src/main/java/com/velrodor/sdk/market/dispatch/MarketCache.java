package com.velrodor.sdk.market.dispatch;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.tormetra.TAFManager;
import com.velrodor.base.hash.Hasher;
import com.velrodor.sdk.market.database.MarketDbManager;
import com.velrodor.sdk.market.model.QuoteData;
import com.velrodor.sdk.market.model.ServerAddress;

import java.util.ArrayList;
import java.util.List;

public final class MarketCache {
    /**
     * Holds at most 500 quotes and drops the least recently used one when a new key would go past
     * that. Keys are hashes from cacheKey, not the code strings.
     */
    private static final LruCache<Integer, QuoteData> quoteCache = new LruCache<>(500);
    private static final SparseArray<short[][]> tradeSessions = new SparseArray<>();
    private static final SparseArray<Long> expireTimes = new SparseArray<>();
    private static List<ServerAddress> addressList = null;
    private static ServerAddress currentAddress = null;
    private static final Hasher hasher = Hasher.create();

    /**
     * Hashes the market type and the code together into one int. The hasher is shared and keeps
     * state, so it is only reached while the quoteCache lock is held. A null code maps to key 0.
     */
    private static int cacheKey(int marketType, String code) {
        if (code == null) {
            return 0;
        } else {
            hasher.reset();
            hasher.putInt(marketType);
            hasher.putString(code);
            return hasher.hash().asInt();
        }
    }

    static void putQuote(QuoteData q) {
        if (q != null) {
            synchronized (quoteCache) {
                quoteCache.put(cacheKey(q.type, q.code), q);
            }
        }
    }

    /**
     * Returns null when the quote was never stored or has been evicted.
     */
    static QuoteData getQuote(int marketType, String code) {
        synchronized (quoteCache) {
            return quoteCache.get(cacheKey(marketType, code));
        }
    }

    public static void putTradeSessions(int type, short[][] sessions) {
        if (sessions != null) {
            synchronized (tradeSessions) {
                tradeSessions.put(type, sessions);
            }
        }
    }

    /**
     * A table stored through putTradeSessions overrides the built-in one from MarketConfig for
     * that type. With neither present, null is returned.
     */
    static short[][] getTradeSessions(int type) {
        synchronized (tradeSessions) {
            short[][] values = tradeSessions.get(type);
            if (values == null) {
                values = MarketConfig.getTradeSessions(type);
            }
            return values;
        }
    }

    /**
     * Stores an absolute deadline on the elapsed-realtime clock rather than the interval: an
     * expireTime of 30000 at clock 1000000 stores 1030000.
     */
    public static void putExpireTime(int type, long expireTime) {
        synchronized (expireTimes) {
            expireTimes.put(type, SystemClock.elapsedRealtime() + expireTime);
        }
    }

    /**
     * Continuing that example, at clock 1010000 this returns 20000. Past the deadline the value
     * turns negative, and an unknown type gives 0.
     */
    static long getRemainingTime(int type) {
        synchronized (expireTimes) {
            Long value = expireTimes.get(type);
            return (value != null) ? (value - SystemClock.elapsedRealtime()) : 0;
        }
    }

    /**
     * The in-memory list is replaced only after the database save reports success. A null list
     * leaves it empty.
     */
    public static boolean saveAddressList(Context context, List<ServerAddress> list) {
        boolean flag = MarketDbManager.getInstance(context).saveAddresses(list, TAFManager.isLoginEnabledStatic(context));
        if (flag) {
            synchronized (MarketCache.class) {
                if (addressList == null) {
                    addressList = new ArrayList<>();
                } else {
                    addressList.clear();
                }
                if (list != null) {
                    addressList.addAll(list);
                }
            }
        }
        return flag;
    }

    /**
     * A non-empty debug host wins outright. Otherwise the lowest priority value among entries
     * whose l2 flag matches isL2 is chosen, and ties go to the earlier entry in the list. The
     * default is fetched before locking and is used when nothing matches.
     */
    public static ServerAddress pickAddress(Context context, boolean isL2) {
        ServerAddress address = getDebugAddress(context);
        if (TextUtils.isEmpty(address.host)) {
            ServerAddress defaultAddr = MarketConfig.getDefaultAddress(context, isL2);
            address = null;

            synchronized (MarketCache.class) {
                if (addressList == null) {
                    // The list is loaded from the database on first need, unless saveAddressList
                    // has already filled it.
                    addressList = MarketDbManager.getInstance(context).loadAddresses(TAFManager.isLoginEnabledStatic(context));
                }
                for (ServerAddress a : addressList) {
                    if (a.l2 == isL2 && (address == null || a.priority < address.priority)) {
                        address = a;
                    }
                }
                if (address == null) {
                    address = defaultAddr;
                }
            }
        }

        return address;
    }

    /**
     * Finds the cached entry equal to the given address and raises its priority by one, so
     * pickAddress ranks it lower. The new count is written to the database outside the lock.
     * Addresses not in the list are ignored.
     */
    public static void markAddressUsed(Context context, ServerAddress address) {
        if (address != null) {
            ServerAddress addr = null;
            synchronized (MarketCache.class) {
                if (addressList != null) {
                    for (ServerAddress a : addressList) {
                        if (a.equals(address)) {
                            a.priority += 1;
                            addr = a;
                            break;
                        }
                    }
                }
            }
            if (addr != null) {
                MarketDbManager.getInstance(context).updateFailedCount(addr);
            }
        }
    }

    public static void saveAddressMd5(Context context, String md5) {
        MarketDbManager.getInstance(context).putConfig("address_md5", md5);
    }

    public static String getAddressMd5(Context context) {
        return MarketDbManager.getInstance(context).getConfig("address_md5");
    }

    public static void saveCodeVersion(Context context, long codeVersion) {
        MarketDbManager.getInstance(context).putConfig("code_version", String.valueOf(codeVersion));
    }

    /**
     * Returns 0 when no version is stored or when the stored text is not a number.
     */
    public static long getCodeVersion(Context context) {
        String version = MarketDbManager.getInstance(context).getConfig("code_version");
        if (version != null) {
            try {
                return Long.valueOf(version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reads the database only while currentAddress is null and then keeps the result. When no
     * debug value is set it keeps an empty address, so a debug value stored afterwards is not seen
     * in this process.
     */
    private static ServerAddress getDebugAddress(Context context) {
        if (currentAddress == null) {
            // format: host:port@servantName
            String url = MarketDbManager.getInstance(context).getConfig("debug_address");
            if (!TextUtils.isEmpty(url)) {
                // For a value like host:8080@servantName the parts give the host, port 8080 and
                // the servant name, and the address is marked as non-L2.
                String[] addr = url.split("@");
                String[] host = addr[0].split(":");
                currentAddress = new ServerAddress(host[0], Integer.valueOf(host[1]), addr[1], false);
            } else {
                currentAddress = new ServerAddress();
            }
        }
        return currentAddress;
    }

}
