/*
 * Outcome of one L2 load: a status code and at most one data field, the one matching the request
 * kind. The parsers build failures with status -1 and successes with the no-arg constructor. Each
 * parser sets only the field for its kind, so the other getters return null.
 */
package com.velrodor.market.l2;

import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.market.l2.model.MoneyFlow;
import com.velrodor.market.l2.model.StockAmount;
import com.velrodor.market.l2.model.TradeStat;

import java.util.Map;

/**
 * L2数据加载结果
 *
 */
public class L2Result {

    /**
     * Defaults to 0, so an instance made with the no-arg constructor reports success.
     */
    private int status = 0;

    private Map<String, MoneyFlow> bankerData;
    private Map<String, StockAmount> swjcData;
    private Map<String, TradeStat> listData;
    /**
     * Keyed by long, unlike the String-keyed maps. It is filled only by StockDataParser.
     */
    private android.support.v4.util.LongSparseArray<Map<String, LimitUpStock>> stockData;

    L2Result() {
    }

    /**
     * The shown callers pass -1 for every failure.
     */
    L2Result(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public Map<String, MoneyFlow> getBankerData() {
        return bankerData;
    }

    public Map<String, StockAmount> getSwjcData() {
        return swjcData;
    }

    public Map<String, TradeStat> getListData() {
        return listData;
    }

    public android.support.v4.util.LongSparseArray<Map<String, LimitUpStock>> getStockData() {
        return stockData;
    }

    void setBankerData(Map<String, MoneyFlow> bankerData) {
        this.bankerData = bankerData;
    }

    void setSwjcData(Map<String, StockAmount> swjcData) {
        this.swjcData = swjcData;
    }

    void setListData(Map<String, TradeStat> listData) {
        this.listData = listData;
    }

    void setStockData(android.support.v4.util.LongSparseArray<Map<String, LimitUpStock>> stockData) {
        this.stockData = stockData;
    }
}
