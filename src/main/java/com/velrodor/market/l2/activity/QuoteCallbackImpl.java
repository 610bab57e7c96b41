/*
 * Quote reply handler for one strategy tab: it holds the tab's map of stock code to LimitUpStock,
 * applies each returned quote to the matching record and passes the updated records to the
 * fragment with the response's success flag.
 */
package com.velrodor.market.l2.activity;

import com.velrodor.market.l2.list.StrategyFragment;
import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class QuoteCallbackImpl implements MarketCallback {
    final MarketL2StrategyActivity activity;
    final Map cachedData;
    final StrategyFragment callback;

    QuoteCallbackImpl(MarketL2StrategyActivity activity, Map stockData, StrategyFragment fragment) {
        this.activity = activity;
        this.cachedData = stockData;
        this.callback = fragment;
    }

    @Override
    public void onResult(MarketResponse response) {
        List<LimitUpStock> tabs = null;
        List<StockQuote> subQuotes = response.getQuotes();
        if (subQuotes != null) {
            tabs = new ArrayList<>(subQuotes.size());
            for (StockQuote quote : subQuotes) {
                // Quotes whose name has no entry in the map are dropped, so the list follows the
                // reply's order and can be shorter than the request.
                LimitUpStock tabData = (LimitUpStock) cachedData.get(quote.name);
                if (tabData != null) {
                    tabData.applyQuote(quote);
                    tabs.add(tabData);
                }
            }
        }
        // A null quote list reaches the fragment as null rather than as an empty list, paired with
        // the response's success flag.
        callback.showData(tabs, response.isSuccess());
    }
}
