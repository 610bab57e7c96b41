/*
 * Parses a JSON array into a map from stock code to TradeStat, filling level, the last trade time
 * and the order counts from the f-numbered fields, with missing numbers read as 0. Empty data or
 * malformed JSON returns null, and a repeated code keeps the last record.
 */
package com.velrodor.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model : 交易统计
 */
public class TradeStat extends StockQuote{
    public static Map<String,TradeStat> parseList(String data) {
        Map<String,TradeStat> map = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray array = new JSONArray(data);
                Map<String, TradeStat> result = new HashMap<String, TradeStat>(array.length());
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject json = array.getJSONObject(i);
                    TradeStat stat = new TradeStat(json);
                    result.put(stat.code, stat);
                }
                map = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /** 交易强度 */
    public int level;
    /** 最后交易时间 */
    public String time;
    /** 总成交笔数 */
    public int buyCount;
    /** 总卖出笔数 */
    public int sellCount;
    /** 大单数目 */
    public int bigOrder;
    /** 中单数目 */
    public int midOrder;
    /** 小单数目 */
    public int smallOrder;

    private TradeStat(JSONObject json) {
        super(json);

        level = json.optInt("f1");
        // f3 holds the time as digits without a colon: "930" is padded to "0930" and becomes
        // "09:30", while "1415" becomes "14:15".
        StringBuilder strTime = new StringBuilder(json.optString("f3"));
        // 只有3位数时,前面补0
        if (strTime.length() == 3) {
            strTime.insert(0, "0");
        }
        // Needs at least two characters. A missing or shorter "f3" is kept as it is.
        if (strTime.length() >= 2) {
            strTime.insert(2, ":");
        }
        time = strTime.toString();
        // The two trade counts come from f4 and f5, and the big, mid and small order counts from
        // f6, f7 and f8.
        buyCount = json.optInt("f4");
        sellCount = json.optInt("f5");
        bigOrder = json.optInt("f6");
        midOrder = json.optInt("f7");
        smallOrder = json.optInt("f8");
    }
}
