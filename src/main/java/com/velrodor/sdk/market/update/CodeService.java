/*
 * Downloads security-code updates page by page into the local database, tracking progress by a
 * version kept in MarketCache. start() creates a dedicated HandlerThread and posts the stored
 * version. Each message sends one request, turns every security in the reply into a CodeEntity,
 * and saves the batch and its timestamp. While the server reports more pages, it posts the next
 * request with that timestamp. When a round ends, the thread quits and state becomes 0 on
 * completion or 2 on a request error, so a later start() builds a fresh thread.
 */
package com.velrodor.sdk.market.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tormetra.network.Response2;
import com.tormetra.model.MarketUpdateItem;
import com.tormetra.model.MarketUpdateRequest;
import com.tormetra.model.MarketUpdateData;
import com.tormetra.model.SecurityInfo;
import com.tormetra.model.MarketUpdateFactory;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.convert.MarketDataConverter;
import com.velrodor.sdk.market.convert.RequestHelper;
import com.velrodor.sdk.market.convert.StringHelper;
import com.velrodor.sdk.market.database.MarketDbManager;
import com.velrodor.sdk.market.model.CodeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更新证券代码服务类
 *
 */
public final class CodeService implements Handler.Callback {

    private final String tag = "UPMarketCodeService";

    private final Context context;
    private final MarketUpdateFactory cache;

    /**
     * Created by startWorkThread and set to null when a round ends; while it is null, sendMessage
     * posts nothing.
     */
    private Handler workHandler;

    /**
     * Volatile because the work thread writes it, while start() and hasFailed() may read it from
     * the caller's thread.
     */
    private volatile byte state = 0;

    public CodeService(Context context) {
        this.context = context;
        this.cache = new MarketUpdateFactory(context, "hq_feature");
    }

    public void start() {
        if (!isRunning()) {
            state = 1;

            startWorkThread();

            // 开始请求证券代码更新
            sendMessage(0, MarketCache.getCodeVersion(context));
        }
    }

    public boolean hasFailed() {
        return state == 2;
    }

    private boolean isRunning() {
        return state == 1;
    }

    private void startWorkThread() {
        synchronized (this) {
            // The null check builds the thread once per round, and stopWorkThread clears it again.
            if (workHandler == null) {
                HandlerThread t = new HandlerThread("UPMarketCodeService_WorkThread");
                t.start();
                Looper looper = t.getLooper();
                workHandler = new Handler(looper, this);
            }
        }
    }

    private void stopWorkThread() {
        synchronized (this) {
            if (workHandler != null) {
                // Quitting the looper lets the thread end; clearing the field makes later
                // sendMessage calls no-ops.
                workHandler.getLooper().quit();
                workHandler = null;
            }
        }
    }

    private void sendMessage(int what, long version) {
        synchronized (this) {
            // Posting is skipped once the thread has stopped, and a queued message with the same
            // what is replaced.
            if (workHandler != null) {
                workHandler.removeMessages(what);
                workHandler.obtainMessage(what, version).sendToTarget();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        requestMarketUpdate((Long) message.obj);
        return true;
    }

    private void requestMarketUpdate(long version) {
        AppLogger.debug(context, tag, "---requestMarketUpdate--- version=" + version);
        byte result;
        Response2 response = cache.createGetMarketUpdate(buildRequest(version)).execute();
        if (response.isSuccess()) {
            if (((MarketUpdateFactory.GetMarketUpdateResponse) response.data).data != null) {
                if (parseResponse(((MarketUpdateFactory.GetMarketUpdateResponse) response.data).data)) { // 解析响应参数 - 证券代码
                    // More pages remain, so state stays 1 and the thread keeps running. For
                    // example, with a stored version of 100 and a reply timestamp of 250 with
                    // hasMore true, the next request's sequence is 250.
                    sendMessage(0, ((MarketUpdateFactory.GetMarketUpdateResponse) response.data).data.timestamp);
                    return;
                }
                // Reached when parseResponse returns false: the last page, an empty reply or a
                // failed save all finish with state 0.
                result = 0;
            } else {
                AppLogger.error(context, tag, "---onResponse--- failed: _ret=" + ((MarketUpdateFactory.GetMarketUpdateResponse) response.data).code);
                result = 2;
            }
        } else {
            AppLogger.error(context, tag, "---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            result = 2;
        }
        // The thread is stopped before the final state is written, both under the lock that
        // sendMessage also takes.
        synchronized (this) {
            stopWorkThread();
            state = result;
        }
    }

    // 生成(获取证券代码)请求对象
    private MarketUpdateRequest buildRequest(long version) {
        MarketUpdateRequest request = new MarketUpdateRequest();
        request.header = RequestHelper.buildRequest(context);
        request.sequence = version;
        return request;
    }

    // 解析响应参数
    private boolean parseResponse(MarketUpdateData result) {
        AppLogger.debug(context, tag, "---parseResponse--- success: bRemain=" + result.hasMore + ", lVersion=" + result.timestamp);
        if (result.items == null || result.items.isEmpty()) {
            return false;
        }

        // 保存证券代码
        List<CodeEntity> list = new ArrayList<>();
        for (Map.Entry<Short, MarketUpdateItem> entry : result.items.entrySet()) {
            Short market = entry.getKey();
            MarketUpdateItem value = entry.getValue();
            // Null markets, items, security arrays and individual securities are skipped without
            // failing the batch.
            if (market != null && value != null && value.securities != null) {
                for (SecurityInfo securityInfo : value.securities) {
                    if (securityInfo != null) {
                        list.add(toMarketInfo(market, securityInfo));
                    }
                }
            }
        }
        // The version advances only if the batch saved; hasMore then decides whether another
        // request follows.
        if (!list.isEmpty() && MarketDbManager.getInstance(context).saveCodeEntities(list)) {
            MarketCache.saveCodeVersion(context, result.timestamp);
            return result.hasMore;
        }
        return false;
    }

    // 转换证券代码对象
    private CodeEntity toMarketInfo(int market, SecurityInfo securityInfo) {
        CodeEntity info = new CodeEntity();
        // The market key from the reply map becomes setCode, while the security's own market field
        // goes to unit.
        info.setCode = market;
        info.code = securityInfo.code;
        info.normalizedCode = StringHelper.normalizeText(securityInfo.code);
        info.name = securityInfo.name;
        info.normalizedName = StringHelper.normalizeText(securityInfo.name);
        // Tags are joined into one string with the ☆ separator.
        info.pinyin = StringHelper.joinStrings(securityInfo.tags, "☆");
        info.precise = MarketDataConverter.toKlineType(securityInfo.decimals);
        info.unit = securityInfo.market;
        info.category = securityInfo.type;
        info.version = securityInfo.timestamp;
        // Status 1 or 3 marks the entity deleted; any other status keeps it.
        info.deleted = securityInfo.status == 1 || securityInfo.status == 3;
        return info;
    }
}
