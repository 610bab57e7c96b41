/*
 * Builds StockQuote objects from parallel arrays, one quote per name, producing a list of the kind
 * openStockList takes.
 */
package com.velrodor.market.stockutil;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * 创建股票列表的工具类
 *
 */
public final class StockListFactory {

    /**
     * 根据一组股票市场、股票名称、股票代码以及股票的小数位创建股票的列表
     *
     * @param markets  一组股票的市场
     * @param names    一组股票的名称
     * @param codes    一组股票的代码
     * @param decimals 股票的小数位
     * @return 股票列表
     */
    public static ArrayList<StockQuote> createStockList(int[] markets, String[] names, String[] codes, int decimals) {
        // Returns null when names is null. markets and codes must be at least as long as names or
        // indexing throws, and every quote gets the same decimals.
        ArrayList<StockQuote> stocks = null;
        if (names != null) {
            stocks = new ArrayList<>(names.length);
            int length = names.length;
            for (int i = 0; i < length; i++) {
                StockQuote stock = new StockQuote();
                stock.market = markets[i];
                stock.name = names[i];
                stock.code = codes[i];
                stock.decimals = decimals;
                stocks.add(stock);
            }
        }
        return stocks;
    }

}
