/*
 * Receives the chosen trade date for a single-stock request and either fails at once or requests
 * that stock's L2 data for that one day.
 */
package com.velrodor.market.l2;

import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.utils.HttpHelper;

class StockDataFetcher implements L2Facade.TradeDayQuery.DateCallback {
    final L2Facade.L2Loader loader;
    final L2Facade.L2ResultCallback callback;
    final String gscode;

    StockDataFetcher(L2Facade.L2Loader loader, L2Facade.L2ResultCallback callback, String gscode) {
        this.loader = loader;
        this.callback = callback;
        this.gscode = gscode;
    }

    @Override
    public void onDate(long date) {
        if (date == -1) {
            loader.deliver(callback, new L2Result(-1));
        } else {
            // Start and end are the same date, so exactly one day is requested. For example,
            // gscode X and date D give getL2Data?gscode=X&ymdstart=D&ymdend=D.
            String url = "https://l2.market.example/" + "getL2Data?gscode=" + gscode + "&ymdstart=" + date + "&ymdend=" + date;
            HttpHelper.request(loader.requester, new HttpRequest2(url), new StockDataParser(this));
        }
    }
}
