/*
 * Routes market requests over a socket or HTTP and reports outcomes to one RequestCallback. login
 * creates the SocketConnection; its connect event reports client info and, once a uid is set, logs
 * in. send chooses the socket or HTTP per request, and socket connect or send failures are resent
 * over HTTP. After three connect failures with no successful connection in between, L1 requests go
 * straight to HTTP.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;
import android.content.Intent;

import com.tormetra.protocol.Packet;
import com.tormetra.model.StockRequestFactory;
import com.tormetra.network.Request2;
import com.tormetra.network.Response2;
import com.velrodor.base.log.AppLogger;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.sdk.market.dispatch.MarketRequestManager;

import java.util.Arrays;

/**
 * 行情网络客户端.
 */
public final class NetworkClient implements SocketCallback {
    final Context context;
    private final RequestCallback listener;
    private final HttpDispatcher httpDispatcher;
    private SocketConnection socket; // socket连接
    /**
     * Written on the socket's send thread and read by send callers, hence volatile; only a
     * successful connect resets it.
     */
    private volatile int failCount; // 失败次数

    byte[] uid;
    byte[] token;

    public NetworkClient(Context context, RequestCallback lis) {
        this.context = context;
        listener = lis;
        httpDispatcher = new HttpDispatcher(context, this);
    }

    /**
     * 更新Socket连接.
     *
     * @param uid   用户
     * @param token 用户token
     * @param isL2  是否使用L2
     */
    public void login(byte[] uid, byte[] token, boolean isL2) {
        // A socket in the other mode or for another uid is stopped and rebuilt; the same mode and
        // uid only refresh the token.
        if (socket != null) {
            if (isL2 != socket.isL2()) {
                AppLogger.debug(context, "UPMarketNetworkClient", "isL2 not same, socket will be switched !");
                socket.stop();
            } else {
                // 登录用户没有变化不必重连，否则停止socket
                if (Arrays.equals(uid, this.uid)) {
                    this.token = token;
                    return;
                } else {
                    AppLogger.debug(context, "UPMarketNetworkClient", "uid not same, socket will be switched !");
                    socket.stop();
                }
            }
        }
        this.uid = uid;
        this.token = token;
        // The mode is fixed per SocketConnection, so a switch needs a new instance; its connect
        // callback then logs in with the fields just set.
        socket = new SocketConnection(context, isL2, this);
        socket.start();
    }

    /**
     * 发送数据.
     *
     * @param request 申请
     * @param isL2    是否使用L2行情
     */
    public void send(Request2 request, boolean isL2) {
        // 未联网，回调数据错误
        if (!NetworkUtil.isNetworkAvailable(context)) {
            onError(request, -2, null);
            return;
        }

        // L2请求使用HTTP
        if (isL2) {
            httpDispatcher.dispatch(request);
            return;
        }

        // Without a prior login an L1 socket is made on demand; its connect callback skips login
        // because uid is still null.
        if (socket == null) {
            socket = new SocketConnection(context, false, this);
            socket.start();
        }

        // L2连接或Socket失败次数少于3次时使用Socket发送，否则使用HTTP发送
        if (socket.isL2() || failCount < 3) {
            socket.send(request);
        } else {
            httpDispatcher.dispatch(request);
        }
    }

    @Override
    public void onSocketConnected(SocketConnection socket) {
        failCount = 0;
        reportClientInfo();
        if (uid != null) {
            doLogin(uid, token, socket.isL2());
        }
    }

    @Override
    public void onConnectFailed(Request2 request) {
        failCount++;
        // Socket连接失败时累计失败次数，改用HTTP发送数据
        AppLogger.warn(context, "UPMarketNetworkClient", "socket connect failed: count=" + failCount + ", send with HTTP !");
        httpDispatcher.dispatch(request);
    }

    @Override
    public void onSendFailed(Request2 request) {
        AppLogger.warn(context, "UPMarketNetworkClient", "socket send failed, send with HTTP !");
        httpDispatcher.dispatch(request);
    }

    @Override
    public void onPacketReceived(Packet packet) {
        // The login request object is built only to get its service name and parser; packets of
        // any other service are ignored.
        StockRequestFactory.UserLoginRequest factoryReq = new StockRequestFactory.UserLoginRequest(context, null, null);
        String serviceName = factoryReq.getServiceName();
        if (serviceName.equals(packet.getServiceName())) {
            StockRequestFactory.UserLoginResponse resp = factoryReq.parseResponse(packet);
            handleLoginResponse(resp);
        }
    }

    private void handleLoginResponse(StockRequestFactory.UserLoginResponse response) {
        // Type 3 is treated as an L2 kick-off: logging in again with isL2 false replaces an L2
        // socket with an L1 one before the broadcast.
        if (response.data != null && response.data.type == 3) {
            AppLogger.warn(context, "UPMarketNetworkClient", "receive L2 kick off msg, switch to L1 !");
            login(uid, token, false);
            context.sendBroadcast(new Intent("velrodor.sdk.market.ACTION_L2_KICK_OFF"));
        }
    }

    @Override
    public void onResponse(Request2 request, Response2 response) {
        // A null or failed response becomes error -3, carrying the response's error when there is
        // one.
        if (response == null || !response.isSuccess()) {
            onError(request, -3, response != null ? response.error : null);
        } else if (listener != null) {
            listener.onResponse(request, response);
        }
    }

    @Override
    public void onError(Request2 request, int errorCode, Throwable e) {
        if (listener != null) {
            listener.onError(request, errorCode, e);
        }
    }

    private void doLogin(byte[] uid, byte[] token, boolean isL2) {
        AppLogger.debug(context, "UPMarketNetworkClient", "do login: isL2=" + isL2);
        // The callback keeps the mode so a failed L2 login can fall back to L1.
        MarketRequestManager.getRequestClient(context).requestUserLogin(uid, token, new LoginCallback(this, isL2));
    }

    private void reportClientInfo() {
        AppLogger.debug(context, "UPMarketNetworkClient", "report client info");
        MarketRequestManager.getRequestClient(context).requestInit(new ReportCallback(this));
    }
}
