/*
 * Keeps a refresh loop per market on the main looper. startInterval() posts an immediate message
 * whose what is the setCode, and each message asks the request client for the next interval.
 * IntervalCallback hands the reply to parseResponse(), which records an expiry time in MarketCache
 * and reschedules the same setCode.
 */
package com.velrodor.sdk.market.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.tormetra.model.FlagWithTime;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.dispatch.MarketRequestManager;

/**
 * 间隔时间服务类
 *
 */
public final class IntervalService implements Handler.Callback {

    private final String tag = "UPMarketIntervalService";

    private final Context context;
    private final Handler handler;
    /**
     * Entries are only ever set to true, so each setCode starts its loop once and later
     * startInterval calls for it are ignored.
     */
    private final SparseBooleanArray pending = new SparseBooleanArray();

    public IntervalService(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public void startInterval(int setCode) {
        if (!isPending(setCode)) {
            pending.put(setCode, true);
            scheduleMessage(setCode, 0);
        }
    }

    private boolean isPending(int setCode) {
        return pending.get(setCode, false);
    }

    private void scheduleMessage(int setCode, long delayTime) {
        // Because the setCode serves as what, removeMessages cancels only that market's pending
        // message.
        handler.removeMessages(setCode);
        Message message = handler.obtainMessage(setCode);
        handler.sendMessageDelayed(message, delayTime);
    }

    @Override
    public boolean handleMessage(Message message) {
        requestNextInterval(message.what);
        return true;
    }

    private void requestNextInterval(int setCode) {
        AppLogger.debug(context, tag, "---requestNextInterval--- setCode=" + setCode);
        MarketRequestManager.getRequestClient(context).requestNextInterval(setCode, new IntervalCallback(this, setCode));
    }

    void parseResponse(int setCode, FlagWithTime result) {
        if (result != null) {
            AppLogger.debug(context, tag, "---parseResponse--- success: setCode=" + setCode + ", bTrading=" + result.flag + ", lInterval=" + result.timestamp);
            // The interval is in seconds, so 30 gives an expiry of 30000 ms, but a true trading
            // flag forces 0.
            MarketCache.putExpireTime(setCode, result.flag ? 0 : result.timestamp * 1000); // 盘中无限期
            // A non-positive interval falls back to 10 minutes (600000 ms) before the next
            // request.
            scheduleMessage(setCode, result.timestamp > 0 ? result.timestamp * 1000 : 10 * 60 * 1000);
        } else {
            AppLogger.error(context, tag, "---parseResponse--- failed: setCode=" + setCode);
            scheduleMessage(setCode, 1 * 60 * 1000); // 失败1分钟后重试
        }
    }
}
