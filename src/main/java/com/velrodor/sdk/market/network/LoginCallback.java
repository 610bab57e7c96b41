/*
 * Handles the result of a login request issued by NetworkClient. A successful L2 login is
 * announced by broadcast; a failed L2 login with code -100 makes the client log in again in L1
 * mode with its stored uid and token, which replaces an L2 socket.
 */
package com.velrodor.sdk.market.network;

import android.content.Intent;

import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;

/**
 * 登录回调.
 */
class LoginCallback implements MarketCallback {
    final NetworkClient client;
    final boolean isL2;

    LoginCallback(NetworkClient client, boolean isL2) {
        this.client = client;
        this.isL2 = isL2;
    }

    @Override
    public void onResult(MarketResponse response) {
        if (response.isSuccess()) {
            AppLogger.debug(client.context, "UPMarketNetworkClient", "login success: isL2=" + isL2);
            if (isL2) {
                client.context.sendBroadcast(new Intent("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS"));
            }
        } else {
            AppLogger.error(client.context, "UPMarketNetworkClient", "login failed: isL2=" + isL2);
            if (isL2 && response.getCode() == -100) {
                client.login(client.uid, client.token, false);
            }
        }
    }
}
