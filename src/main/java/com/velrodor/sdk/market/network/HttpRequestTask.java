/*
 * Body of one pooled HTTP call: sends the request through NetworkManager and passes the returned
 * response as is to the dispatcher's callback when one is set.
 */
package com.velrodor.sdk.market.network;

import com.tormetra.network.NetworkManager;
import com.tormetra.network.Request2;
import com.tormetra.network.Response2;

/**
 * HTTP申请任务.
 */
class HttpRequestTask implements Runnable {
    final HttpDispatcher dispatcher;
    final Request2 request;

    HttpRequestTask(HttpDispatcher dispatcher, Request2 request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        Response2 response = NetworkManager.getInstance(dispatcher.context).send(request);
        if (dispatcher.callback != null) {
            dispatcher.callback.onResponse(request, response);
        }
    }
}
