/*
 * Single-method hook through which market requests deliver a MarketResponse.
 */
package com.velrodor.sdk.market;

public interface MarketCallback {
    void onResult(MarketResponse response);
}
