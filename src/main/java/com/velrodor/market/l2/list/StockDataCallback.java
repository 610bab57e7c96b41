/*
 * Turns a market quote response into the list handed to a DataCallback. Each quote's name is
 * looked up in itemsByCode, and a matching StockQuote model takes the quote's values through
 * applyQuote. The models are collected in the order the quotes arrived.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.StockQuote;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Support L2 的股票信息列表回调函数类
 *
 */
class StockDataCallback implements MarketCallback {
    final SortableListFragment owner;
    final Map itemsByCode;
    final SortableListFragment.DataCallback callback;

    StockDataCallback(SortableListFragment owner, Map itemsByCode, SortableListFragment.DataCallback callback) {
        this.owner = owner;
        this.itemsByCode = itemsByCode;
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResponse result) {
        List<com.velrodor.sdk.market.StockQuote> quotes = result.getQuotes();
        List<StockQuote> items = null;
        // A null quote list is passed on as null. Quotes with no entry in the map are dropped, so
        // the result can be shorter than the response, or empty.
        if (quotes != null) {
            items = new ArrayList<>(quotes.size());
            for (com.velrodor.sdk.market.StockQuote quote : quotes) {
                // Map values are cast to the model StockQuote, so the map must hold only that
                // type.
                StockQuote item = (StockQuote) itemsByCode.get(quote.name);
                if (item != null) {
                    item.applyQuote(quote);
                    items.add(item);
                }
            }
        }
        callback.onResult(items);
    }
}
