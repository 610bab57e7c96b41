/*
 * Turns the ZLGJ/ZLCT response into an L2Result. On success MoneyFlow.parseList fills bankerData,
 * and an unsuccessful response yields status -1.
 */
package com.velrodor.market.l2;

import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;
import com.velrodor.market.l2.model.MoneyFlow;

class ZlTodayParser implements ResponseCallback {
    final ZlTodayFetcher owner;

    ZlTodayParser(ZlTodayFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse2 response) {
        if (response.isSuccessful()) {
            String data = new String(response.body);
            L2Result result = new L2Result();
            result.setBankerData(MoneyFlow.parseList(data));
            owner.loader.deliver(owner.callback, result);
        } else {
            owner.loader.deliver(owner.callback, new L2Result(-1));
        }
    }
}
