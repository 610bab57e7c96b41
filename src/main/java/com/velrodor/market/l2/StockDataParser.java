/*
 * Turns the single-stock HTTP response into an L2Result. On success the body is parsed into the
 * long-keyed stock data, and any unsuccessful response yields status -1.
 */
package com.velrodor.market.l2;

import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;
import com.velrodor.market.l2.model.LimitUpStock;

class StockDataParser implements ResponseCallback {

    final StockDataFetcher owner;

    StockDataParser(StockDataFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse2 response) {
        if (response.isSuccessful()) {
            String data = new String(response.body);
            L2Result result = new L2Result();
            // The parser also receives the gscode the fetcher put in the URL.
            result.setStockData(LimitUpStock.parseByType(data, owner.gscode));
            owner.loader.deliver(owner.callback, result);
        } else {
            owner.loader.deliver(owner.callback, new L2Result(-1));
        }
    }
}
