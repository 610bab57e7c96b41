/*
 * Parses limit-up records from a JSON array into groups keyed by the int flag constants; each
 * group maps a stock code to its stock. The type string given to parseByType decides which JSON
 * fields (f1 to f7) feed which flags. Each record becomes one LimitUpStock, and every nonzero
 * field stores its value in that stock's limitFlags and adds the same instance to that flag's
 * group, so one stock can sit in several groups. When a code repeats within a group, addToGroup
 * merges into the first instance, keeping the earlier time and the larger flag value.
 */
package com.velrodor.market.l2.model;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.velrodor.market.l2.L2DateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model : 涨停
 */
public class LimitUpStock extends StockQuote {
    /** 涨停类型:一字板 */
    public static final int TYPE_YZB = 0;
    /** 涨停类型:T字版 */
    public static final int TYPE_TZB = 1;
    /** 涨停类型:换手板 */
    public static final int TYPE_HSB = 2;
    /** 涨停类型:加速板 */
    public static final int TYPE_JSB = 3;
    /** 涨停类型:涨停 */
    public static final int TYPE_ZT = 4;
    /** 打板昨涨停:3板及以上 */
    public static final int TYPE_DBZ_3BJS = 5;
    /** 打板昨涨停:2板 */
    public static final int TYPE_DBZ_2B = 6;
    /**
     * Group filled from field f3 when the type is DYEH.
     */
    public static final int TYPE_DBZ_DB = 7;
    /** 打板昨涨停:首版 */
    public static final int TYPE_DBZ_SB = 8;
    /**
     * Group filled from field f5 when the type is DYEH.
     */
    public static final int TYPE_DBZ_CS = 9;
    /** 换机涨停:3版及以上 */
    public static final int TYPE_HJZT_3BJS = 10;
    /** 换机涨停:2版 */
    public static final int TYPE_HJZT_2B = 11;
    /**
     * Group filled from field f2 when the type is HJY.
     */
    public static final int TYPE_HJZT_DB = 12;
    /** 换机涨停:1版 */
    public static final int TYPE_HJZT_SB = 13;
    /**
     * Group filled from field f4 when the type is HJY.
     */
    public static final int TYPE_HJZT_CS = 14;
    /** 破M上M:上调 */
    public static final int TYPE_LHCM_SD = 15;
    /**
     * Group filled from field f4 when the type is PKS.
     */
    public static final int TYPE_LHCM_3BJS = 16;
    /**
     * Group filled from field f5 when the type is PKS.
     */
    public static final int TYPE_LHCM_2B = 17;
    /**
     * Group filled from field f6 when the type is PKS.
     */
    public static final int TYPE_LHCM_DB = 18;

    /**
     * Type argument for parseByType that reads f5, f1, f2, f3 and f4 into flags 0 to 4, in that
     * order.
     */
    public static final String TYPE_ONE_LINE = "DYYH";

    /**
     * Type that reads f6, f2, f3, f4 and f5 into flags 5 to 9, in that order.
     */
    public static final String TYPE_DYEH = "DYEH";

    /**
     * Type that reads f5, f1, f2, f3 and f4 into flags 10 to 14, in that order.
     */
    public static final String TYPE_HJY = "HJY";

    /**
     * Type that reads f7, f4, f5 and f6 into flags 15 to 18, so its result holds at most four
     * groups.
     */
    public static final String TYPE_PKS = "PKS";

    /**
     * date comes from field ymd through L2DateUtils; time is built in the constructor as a
     * zero-padded hours:minutes string.
     */
    public String date;
    public String time;

    /** 涨停原因 */
    private SparseIntArray limitFlags = new SparseIntArray(5);

    /** 上一交易日涨幅(收盘价-前一天收盘价)/前一天收盘价 */
    public double changeRatio;

    private LimitUpStock(JSONObject json) {
        super(json);

        date = L2DateUtils.formatDate(json.optString("ymd"));
        int limitMins = json.optInt("f14");
        // f14 holds minutes. 570 gives 570 / 60 = 9 and 570 % 60 = 30, so "09:30"; a missing field
        // gives "00:00". Zero padding keeps the string comparison in addToGroup in time order
        // while hours stay below 100.
        time = String.format(Locale.US, "%02d:%02d", limitMins / 60, limitMins % 60);
    }

    @Override
    public boolean equals(Object object) {
        // Equality uses code alone, so two records of the same stock compare equal whatever their
        // flags or time. A stock whose code is null is never equal to anything.
        return object != null && object instanceof LimitUpStock && code != null && code.equals(((LimitUpStock) object).code);
    }

    @Override
    public void applyQuote(com.velrodor.sdk.market.StockQuote quote) {
        super.applyQuote(quote);

        // Example: avgPrice 11 and turnoverRate 10 give (11 - 10) / 10 = 0.1. A turnoverRate of 0
        // yields an infinite or NaN double rather than an exception.
        changeRatio = (quote.avgPrice - quote.turnoverRate) / quote.turnoverRate;
    }

    public int getFlag(int flag) {
        // SparseIntArray returns 0 for an absent key, so a flag this stock never received reads as
        // 0.
        return limitFlags.get(flag);
    }

    public static LongSparseArray<Map<String, LimitUpStock>> parseByType(String data, String type) {
        LongSparseArray<Map<String, LimitUpStock>> map = null;
        // Null or empty data, or a type matching none of the four constants, returns null. Each
        // branch creates the map before its loop, so a JSONException partway through returns the
        // groups filled so far; one thrown while parsing the array itself leaves null.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray array = new JSONArray(data);
                JSONObject json;
                LimitUpStock stock;
                int f;
                if (TYPE_ONE_LINE.equals(type)) {
                    map = new LongSparseArray<Map<String, LimitUpStock>>(5);
                    for (int i = 0; i < array.length(); i++) {
                        json = array.getJSONObject(i);
                        stock = new LimitUpStock(json);
                        f = json.optInt("f5");
                        // Fields that are missing or 0 are skipped, so a stock joins only the
                        // groups whose field is nonzero.
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_YZB, f);
                            addToGroup(TYPE_YZB, map, stock);
                        }
                        f = json.optInt("f1");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_TZB, f);
                            addToGroup(TYPE_TZB, map, stock);
                        }
                        f = json.optInt("f2");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HSB, f);
                            addToGroup(TYPE_HSB, map, stock);
                        }
                        f = json.optInt("f3");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_JSB, f);
                            addToGroup(TYPE_JSB, map, stock);
                        }
                        f = json.optInt("f4");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_ZT, f);
                            addToGroup(TYPE_ZT, map, stock);
                        }
                    }
                } else if (TYPE_DYEH.equals(type)) {
                    map = new LongSparseArray<Map<String, LimitUpStock>>(5);
                    for (int i = 0; i < array.length(); i++) {
                        json = array.getJSONObject(i);
                        stock = new LimitUpStock(json);
                        f = json.optInt("f6");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_DBZ_3BJS, f);
                            addToGroup(TYPE_DBZ_3BJS, map, stock);
                        }
                        f = json.optInt("f2");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_DBZ_2B, f);
                            addToGroup(TYPE_DBZ_2B, map, stock);
                        }
                        f = json.optInt("f3");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_DBZ_DB, f);
                            addToGroup(TYPE_DBZ_DB, map, stock);
                        }
                        f = json.optInt("f4");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_DBZ_SB, f);
                            addToGroup(TYPE_DBZ_SB, map, stock);
                        }
                        f = json.optInt("f5");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_DBZ_CS, f);
                            addToGroup(TYPE_DBZ_CS, map, stock);
                        }
                    }
                } else if (TYPE_HJY.equals(type)) {
                    map = new LongSparseArray<Map<String, LimitUpStock>>(5);
                    for (int i = 0; i < array.length(); i++) {
                        json = array.getJSONObject(i);
                        stock = new LimitUpStock(json);
                        f = json.optInt("f5");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HJZT_3BJS, f);
                            addToGroup(TYPE_HJZT_3BJS, map, stock);
                        }
                        f = json.optInt("f1");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HJZT_2B, f);
                            addToGroup(TYPE_HJZT_2B, map, stock);
                        }
                        f = json.optInt("f2");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HJZT_DB, f);
                            addToGroup(TYPE_HJZT_DB, map, stock);
                        }
                        f = json.optInt("f3");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HJZT_SB, f);
                            addToGroup(TYPE_HJZT_SB, map, stock);
                        }
                        f = json.optInt("f4");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_HJZT_CS, f);
                            addToGroup(TYPE_HJZT_CS, map, stock);
                        }
                    }
                } else if (TYPE_PKS.equals(type)) {
                    map = new LongSparseArray<Map<String, LimitUpStock>>(4);
                    for (int i = 0; i < array.length(); i++) {
                        json = array.getJSONObject(i);
                        stock = new LimitUpStock(json);
                        f = json.optInt("f7");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_LHCM_SD, f);
                            addToGroup(TYPE_LHCM_SD, map, stock);
                        }
                        f = json.optInt("f4");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_LHCM_3BJS, f);
                            addToGroup(TYPE_LHCM_3BJS, map, stock);
                        }
                        f = json.optInt("f5");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_LHCM_2B, f);
                            addToGroup(TYPE_LHCM_2B, map, stock);
                        }
                        f = json.optInt("f6");
                        if (f != 0) {
                            stock.limitFlags.put(TYPE_LHCM_DB, f);
                            addToGroup(TYPE_LHCM_DB, map, stock);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    private static void addToGroup(int flag, LongSparseArray<Map<String, LimitUpStock>> result, LimitUpStock stock) {
        // Groups are created on first use, so the result never holds an empty group.
        Map<String, LimitUpStock> list = result.get(flag);
        if (list == null) {
            list = new HashMap<String, LimitUpStock>();
            result.put(flag, list);
        }
        // Duplicates are matched by code. The earlier instance stays in the group and the new one
        // is left out of it, though the new one may remain in other groups it joined.
        LimitUpStock existing = list.get(stock.code);
        if (existing == null) {
            list.put(stock.code, stock);
        } else {
            // 相同股票，合并涨停原因，取较大的涨停原因值
            int existingValue = existing.getFlag(flag);
            int newValue = stock.getFlag(flag);
            // Example: an existing entry at 10:15 with value 2 and an incoming one at 09:45 with
            // value 3 leave the existing entry at 09:45 with value 3. The update goes into the
            // existing instance's limitFlags, so any other group holding that instance sees it
            // too.
            if (existing.time.compareTo(stock.time) > 0) {
                existing.time = stock.time;
            }
            if (existingValue < newValue) {
                existing.limitFlags.put(flag, newValue);
            }
        }
    }

}
