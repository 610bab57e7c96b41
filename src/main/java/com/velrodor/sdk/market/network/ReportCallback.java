/*
 * Receives the result of the client info report that NetworkClient sends on each socket connect;
 * it only logs success or failure and starts no retry.
 */
package com.velrodor.sdk.market.network;

import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

/**
 * 客户端上报数据回调
 */
class ReportCallback implements MarketCallback {
    final NetworkClient client;

    ReportCallback(NetworkClient client) {
        this.client = client;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            AppLogger.debug(client.context, "UPMarketNetworkClient", "report client info success !");
        } else {
            AppLogger.error(client.context, "UPMarketNetworkClient", "report client info failed !");
        }
    }
}
