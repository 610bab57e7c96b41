/*
 * Receives the trade date chosen for a list request and turns it into one HTTP call, or into an
 * immediate failure result when no date was found.
 */
package com.velrodor.market.l2;

import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.utils.HttpHelper;

class ListFetcher implements L2Facade.TradeDayQuery.DateCallback {
    final L2Facade.L2Loader loader;
    final L2Facade.L2ResultCallback callback;
    final int type;

    ListFetcher(L2Facade.L2Loader loader, L2Facade.L2ResultCallback callback, int type) {
        this.loader = loader;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onDate(long date) {
        // -1 is the query's marker for a failed date lookup.
        if (date == -1) {
            loader.deliver(callback, new L2Result(-1));
        } else {
            // Type 4 selects LS and any other type selects TS. The long date is appended in
            // decimal after ymd=.
            String url = "https://l2.market.example/" + (type == 4 ? "getList?gscode=LS&ymd=" : "getList?gscode=TS&ymd=") + date;
            HttpHelper.request(loader.requester, new HttpRequest2(url), new ListParser(this));
        }
    }
}
