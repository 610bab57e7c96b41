/*
 * Fetches trading sessions for every market on a caller-supplied background looper and stores them
 * in MarketCache per market. start() posts one message, and handleMessage() runs a blocking
 * request. Each non-null market entry of a successful reply is converted by MarketDataConverter
 * and cached. The volatile state is 0 idle or done, 1 running and 2 failed. Only state 1 blocks
 * start(), so a failed fetch can be retried by calling start() again.
 */
package com.velrodor.sdk.market.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tormetra.network.Response2;
import com.tormetra.protocol.model.TradeTimeRecord;
import com.tormetra.model.TradePeriodArgs;
import com.tormetra.model.TradePeriodResult;
import com.tormetra.model.StockRequestFactory;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.convert.MarketDataConverter;
import com.velrodor.sdk.market.convert.RequestHelper;

import java.util.Map;

/**
 * 获取交易时段服务类
 *
 */
public final class PeriodService implements Handler.Callback {

    private final String tag = "UPMarketPeriodService";

    private final Context context;
    private final Handler handler;
    private final StockRequestFactory cache;

    private volatile byte state = 0;

    public PeriodService(Context context, Looper looper) {
        // The main looper is refused because the request's execute() waits on this handler's
        // thread.
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        this.context = context;
        this.handler = new Handler(looper, this);
        this.cache = new StockRequestFactory(context, "hq_basichq");
    }

    public void start() {
        if (!isRunning()) {
            state = 1;
            sendMessage(0);
        }
    }

    public boolean hasFailed() {
        return state == 2;
    }

    private boolean isRunning() {
        return state == 1;
    }

    private void sendMessage(int what) {
        // Removing queued messages with the same what keeps at most one request pending.
        handler.removeMessages(what);
        handler.obtainMessage(what).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        requestTradePeriod();
        return true;
    }

    private void requestTradePeriod() {
        AppLogger.debug(context, tag, "---requestTradePeriod---");
        Response2 response = cache.createGetTradePeriod(buildRequest()).execute();
        if (response.isSuccess()) {
            if (((StockRequestFactory.GetTradePeriodResponse) response.data).data != null) {
                // State is cleared before parsing, so an empty period map still ends as success.
                state = 0;
                parseResponse(((StockRequestFactory.GetTradePeriodResponse) response.data).data); // 解析响应参数 - 交易时段
            } else {
                // The response arrived but its data is null, so the server code is logged and the
                // fetch counts as failed.
                AppLogger.error(context, tag, "---onResponse--- failed: _ret=" + ((StockRequestFactory.GetTradePeriodResponse) response.data).code);
                state = 2;
            }
        } else {
            AppLogger.error(context, tag, "---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            state = 2;
        }
    }

    // 生成(获取交易时段)请求对象
    private TradePeriodArgs buildRequest() {
        TradePeriodArgs request = new TradePeriodArgs();
        request.header = RequestHelper.buildRequest(context);
        return request;
    }

    // 解析响应参数
    private void parseResponse(TradePeriodResult result) {
        AppLogger.debug(context, tag, "---parseResponse--- success");
        if (result.periods == null || result.periods.isEmpty()) {
            return;
        }

        // 保存交易时段
        for (Map.Entry<Short, TradeTimeRecord> entry : result.periods.entrySet()) {
            Short market = entry.getKey();
            TradeTimeRecord value = entry.getValue();
            // Null market keys or records are skipped, and the other markets are still stored.
            if (market != null && value != null) {
                MarketCache.putTradeSessions(market, MarketDataConverter.parseTradeTimes(value));
            }
        }
    }
}
