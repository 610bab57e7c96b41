/*
 * Handles the minute-data reply for type codes 0 and 1. It stores the index of the last bar as
 * minuteOfDay on the shared TradeDayQuery.
 */
package com.velrodor.market.l2;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.model2.KlineData;

import java.util.List;

class MinuteDataCallback implements MarketCallback {
    final int type;
    final L2Facade.TradeDayQuery.DateCallback callback;
    private final L2Facade.TradeDayQuery owner;

    MinuteDataCallback(L2Facade.TradeDayQuery owner, int type, L2Facade.TradeDayQuery.DateCallback callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResponse response) {
        List<KlineData> list = response.getTicks();
        // Without a tick series no date can be chosen, so the fetcher is told -1 at once,
        // independently of the K-line reply.
        if (list == null || list.size() <= 0) {
            callback.onDate(-1);
        } else {
            KlineData.KlineBar[] items = list.get(0).items;
            if (items.length > 0) {
                owner.minuteOfDay = items[items.length - 1].index;
            } else {
                // Setting 0 still marks the reply as arrived, because -1 is the waiting marker.
                owner.minuteOfDay = 0;
            }
            // This has effect only if the K-line reply has already stored both dates; otherwise
            // that reply triggers the choice later.
            owner.resolveDate(type, callback);
        }
    }
}
