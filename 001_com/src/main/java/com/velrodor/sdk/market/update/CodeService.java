package com.velrodor.sdk.market.update;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tormetra.network.d;
import com.tormetra.model.bk;
import com.tormetra.model.bl;
import com.tormetra.model.bm;
import com.tormetra.model.bn;
import com.tormetra.model.bp;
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
    private final bp cache;

    /**
     * A worker thread is created on each start and quit when the update ends. It is null whenever
     * no update runs.
     */
    private Handler workHandler;

    private byte state = 0;

    public CodeService(Context context) {
        this.context = context;
        this.cache = new bp(context, "hq_feature");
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

    /**
     * Guarded because start and the worker's own stop can run on different threads. Only one
     * worker exists at a time.
     */
    private void startWorkThread() {
        synchronized (this) {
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
                workHandler.getLooper().quit();
                workHandler = null;
            }
        }
    }

    /**
     * Does nothing once the worker is stopped, so a late follow-up request is dropped.
     */
    private void sendMessage(int what, long version) {
        synchronized (this) {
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
        d response = cache.a(buildRequest(version)).e();
        if (response.a()) {
            if (((bp.b) response.a).b != null) {
                // True means more codes remain. The next page is requested with the version just
                // returned on the same worker, and state stays 1 until the loop ends.
                if (parseResponse(((bp.b) response.a).b)) { // 解析响应参数 - 证券代码
                    sendMessage(0, ((bp.b) response.a).b.a);
                    return;
                }
                // The last page was handled or nothing was saved, so the run ends as success.
                state = 0;
            } else {
                AppLogger.error(context, tag, "---onResponse--- failed: _ret=" + ((bp.b) response.a).a);
                state = 2;
            }
        } else {
            AppLogger.error(context, tag, "---onResponse--- failed: error=" + (response.c == null ? "null" : response.c.getMessage()));
            state = 2;
        }
        // Reached on every end except a follow-up request. A later start builds a new worker.
        stopWorkThread();
    }

    // 生成(获取证券代码)请求对象
    private bl buildRequest(long version) {
        bl request = new bl();
        request.a = RequestHelper.buildRequest(context);
        request.b = version;
        return request;
    }

    // 解析响应参数
    private boolean parseResponse(bm result) {
        AppLogger.debug(context, tag, "---parseResponse--- success: bRemain=" + result.c + ", lVersion=" + result.a);
        // An empty map ends the paging even if the remain flag is set.
        if (result.b == null || result.b.isEmpty()) {
            return false;
        }

        // 保存证券代码
        List<CodeEntity> list = new ArrayList<>();
        for (Map.Entry<Short, bk> entry : result.b.entrySet()) {
            Short market = entry.getKey();
            bk value = entry.getValue();
            if (market != null && value != null && value.a != null) {
                for (bn securityInfo : value.a) {
                    if (securityInfo != null) {
                        list.add(toMarketInfo(market, securityInfo));
                    }
                }
            }
        }
        // The version is stored only after the entities are saved. The remain flag is returned
        // only then, so a failed save stops paging and the old version is asked again next time.
        if (!list.isEmpty() && MarketDbManager.getInstance(context).saveCodeEntities(list)) {
            MarketCache.saveCodeVersion(context, result.a);
            return result.c;
        }
        return false;
    }

    // 转换证券代码对象
    private CodeEntity toMarketInfo(int market, bn securityInfo) {
        CodeEntity info = new CodeEntity();
        info.market = market;
        info.code = securityInfo.a;
        info.normalizedCode = StringHelper.normalizeText(securityInfo.a);
        info.name = securityInfo.c;
        info.normalizedName = StringHelper.normalizeText(securityInfo.c);
        info.tags = StringHelper.joinStrings(securityInfo.h, "☆");
        info.klineType = MarketDataConverter.toKlineType(securityInfo.e);
        info.securityMarket = securityInfo.b;
        info.type = securityInfo.d;
        info.timestamp = securityInfo.g;
        // Flag values 1 and 3 mark a halted security. Other values, 0 included, do not.
        info.halted = securityInfo.f == 1 || securityInfo.f == 3;
        return info;
    }
}
