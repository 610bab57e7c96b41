/*
 * Receives the chosen trade date for SWJC/HJJC requests and either fails at once or requests that
 * day's data.
 */
package com.velrodor.market.l2;

import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.utils.HttpHelper;

class SwjcTodayFetcher implements L2Facade.TradeDayQuery.DateCallback {
    final L2Facade.L2Loader loader;
    final L2Facade.L2ResultCallback callback;
    final int type;

    SwjcTodayFetcher(L2Facade.L2Loader loader, L2Facade.L2ResultCallback callback, int type) {
        this.loader = loader;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onDate(long date) {
        if (date == -1) {
            loader.deliver(callback, new L2Result(-1));
        } else {
            // The caller's type picks the code: 2 gives HJJC and anything else gives SWJC. The
            // TradeDayQuery code for this fetcher is always 1, whatever type is.
            String url = "https://l2.market.example/" + (type == 2 ? "getL2Today?gscode=HJJC&ymd=" : "getL2Today?gscode=SWJC&ymd=") + date;
            HttpHelper.request(loader.requester, new HttpRequest2(url), new SwjcTodayParser(this));
        }
    }
}
