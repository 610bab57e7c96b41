/*
 * Parses a JSON array into a map from stock code to MoneyFlow, reading net inflow, its ratio and
 * rank from fields f4, f3 and f2 on top of the code and market that StockQuote takes. Null or
 * empty data and malformed JSON both return null, because the map is only returned once every
 * element has parsed. A later record with a repeated code replaces the earlier one.
 */
package com.velrodor.market.l2.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model : 资金流入流出
 */
public class MoneyFlow extends StockQuote {
    /** 净流入 */
    public double netInflow;
    /** 净流入所占比例 */
    public double flowRatio;
    /** 排名 */
    public int rank;
    
    public static Map<String,MoneyFlow> parseList(String data) {
        Map<String, MoneyFlow> map = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONArray array = new JSONArray(data);
                JSONObject json;
                MoneyFlow flow;
                Map<String, MoneyFlow> result = new HashMap<String, MoneyFlow>();
                for (int i = 0; i < array.length(); i ++) {
                    json = array.getJSONObject(i);
                    flow = new MoneyFlow(json);
                    result.put(flow.code, flow);
                }
                map = result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    private MoneyFlow(JSONObject json) {
        super(json);
        // optDouble yields NaN for a missing field, and optInt yields 0 for a missing rank.
        netInflow = json.optDouble("f4");
        flowRatio = json.optDouble("f3");
        rank = json.optInt("f2");
    }

    public MoneyFlow(){}
}
