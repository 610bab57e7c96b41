/*
 * Routes a market response for one setCode back to IntervalService. It passes the FlagWithTime
 * extra on success and null on failure, so the service schedules a retry.
 */
package com.velrodor.sdk.market.update;

import com.tormetra.model.FlagWithTime;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

class IntervalCallback implements MarketCallback {

    final IntervalService owner;
    final int setCode;

    IntervalCallback(IntervalService owner, int setCode) {
        this.owner = owner;
        this.setCode = setCode;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            owner.parseResponse(setCode, (FlagWithTime) response.getExtra());
        } else {
            owner.parseResponse(setCode, null);
        }
    }
}
