/*
 * Handles the K-line reply that every request waits on. It stores the first two snapshot entries
 * as the candidate dates on the shared TradeDayQuery.
 */
package com.velrodor.market.l2;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.model2.QuoteSnapshot;

import java.util.List;

class TradeDateListCallback implements MarketCallback {
    final int type;
    final L2Facade.TradeDayQuery.DateCallback callback;
    final L2Facade.TradeDayQuery owner;

    TradeDateListCallback(L2Facade.TradeDayQuery owner, int type, L2Facade.TradeDayQuery.DateCallback callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResult(MarketResponse response) {
        List<QuoteSnapshot> list = response.getSectors();
        // Both dates are read from indices 0 and 1, so fewer than two entries fails with -1.
        if (list == null || list.size() < 2) {
            callback.onDate(-1);
        } else {
            // Each date is read from the snapshot's type field. Entry 0 becomes morningDate and
            // entry 1 becomes afternoonDate.
            owner.morningDate = list.get(0).type;
            owner.afternoonDate = list.get(1).type;
            owner.resolveDate(type, callback);
        }
    }
}
