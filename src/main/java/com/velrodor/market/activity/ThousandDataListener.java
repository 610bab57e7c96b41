/*
 * Feeds the ranking of each successful market response, an order book, into the depth screen's
 * adapter; failed responses leave the shown levels unchanged.
 */
package com.velrodor.market.activity;

import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class ThousandDataListener implements MarketCallback {
    final MarketThousandActivity activity;
    
    ThousandDataListener(MarketThousandActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            activity.adapter.setData(response.getRanking());
        }
    }
}
