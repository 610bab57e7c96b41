/*
 * Parses a JSON array into a map from stock code to StockAmount, reading fields f2, f3 and f4 as
 * doubles, with missing ones as NaN. The map is sized to the array and returned only when every
 * element parses, so empty data or malformed JSON gives null. A repeated code keeps the last
 * record.
 */
package com.velrodor.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成交额
 */
public class StockAmount extends StockQuote {

    public double mainAmount;
    public double ratio;
    public double changeValue;

    public static Map<String,StockAmount> parseList(String data) {
        Map<String,StockAmount> map = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONArray array = new JSONArray(data);
                JSONObject json;
                StockAmount amount;
                Map<String, StockAmount> result = new HashMap<String, StockAmount>(array.length());
                for (int i = 0; i < array.length(); i ++) {
                    json = array.getJSONObject(i);
                    amount = new StockAmount(json);
                    result.put(amount.code, amount);
                }
                map = result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    private StockAmount(JSONObject json) {
        super(json);
        mainAmount = json.optDouble("f2");
        ratio = json.optDouble("f3");
        changeValue = json.optDouble("f4");
    }
}
