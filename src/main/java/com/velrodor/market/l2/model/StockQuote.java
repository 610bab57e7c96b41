/*
 * Base for the list models: code and market come from the JSON field gpcode, and applyQuote later
 * overlays name, price and the other display fields from an SDK quote.
 */
package com.velrodor.market.l2.model;

import com.velrodor.market.l2.L2DateUtils;
import com.velrodor.market.stockutil.MarketFormatter;

import org.json.JSONObject;

/**
 * Model : 股票行情的基础数据.
 */
public class StockQuote {

    /**
     * 股票代码
     */
    public String code;
    /**
     * 市场
     */
    public int market;
    /**
     * 名称
     */
    public String name;
    /**
     * 价格
     */
    public double price;
    /**
     * 小数位
     */
    public int digits;
    /**
     * 涨幅
     */
    public double changeRate;
    /**
     * 成交量
     */
    public double volume;

    public void applyQuote(com.velrodor.sdk.market.StockQuote quote) {
        // A null quote leaves every field as it was.
        if (quote != null) {
            name = quote.code;

            price = quote.open;
            digits = quote.status;
            changeRate = quote.high;
            volume = quote.low;
        }
    }

    StockQuote(JSONObject json) {
        // When splitSymbol returns null, code stays null and market stays 0, and subclasses still
        // use that null code as their map key.
        String[] split = L2DateUtils.splitSymbol(json.optString("gpcode"));
        if (split != null) {
            code = split[0];
            market = MarketFormatter.marketCode(split[1]);
        }
    }

    StockQuote() {
    }
}
