/*
 * Events a SocketConnection raises to its owner, mostly from its send and receive threads, besides
 * plain request results.
 */
package com.velrodor.sdk.market.network;

import com.tormetra.protocol.Packet;
import com.tormetra.network.Request2;

/**
 * socket连接回调.
 */
interface SocketCallback extends RequestCallback {
    void onSocketConnected(SocketConnection socket);

    void onConnectFailed(Request2 request);

    void onSendFailed(Request2 request);

    void onPacketReceived(Packet packet);
}
