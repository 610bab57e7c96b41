package com.velrodor.sdk.market.dispatch;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tormetra.network.Request2;
import com.tormetra.network.Response2;
import com.tormetra.model.StockRequestFactory.Block2StockResponse;
import com.tormetra.model.StockRequestFactory.GetIntervalResponse;
import com.tormetra.model.StockRequestFactory.HisMinBatchResponse;
import com.tormetra.model.StockRequestFactory.KLineDataResponse;
import com.tormetra.model.StockRequestFactory.L2SzfyComResponse;
import com.tormetra.model.StockRequestFactory.OrderQueueResponse;
import com.tormetra.model.StockRequestFactory.PriceOrderResponse;
import com.tormetra.model.StockRequestFactory.RtMinDataResponse;
import com.tormetra.model.StockRequestFactory.SetCltInfoResponse;
import com.tormetra.model.StockRequestFactory.StockBaseInfoResponse;
import com.tormetra.model.StockRequestFactory.StockDdzResponse;
import com.tormetra.model.StockRequestFactory.StockHqResponse;
import com.tormetra.model.StockRequestFactory.TickDataResponse;
import com.tormetra.model.StockRequestFactory.TransDataResponse;
import com.tormetra.model.StockRequestFactory.Type2StockSimpleResponse;
import com.tormetra.model.StockRequestFactory.UserLoginResponse;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model.QuoteData;
import com.velrodor.sdk.market.network.NetworkClient;
import com.velrodor.sdk.market.network.RequestCallback;
import com.velrodor.sdk.market.update.AddressService;
import com.velrodor.sdk.market.update.CodeService;
import com.velrodor.sdk.market.update.IntervalService;
import com.velrodor.sdk.market.update.PeriodService;

import java.util.List;

public final class MarketRequestManager implements Handler.Callback, RequestCallback, MarketRequestClient.Callback2 {
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static MarketRequestManager instance;

    /**
     * Caller callbacks passed to onResult run on this main-thread handler, not on the worker or
     * network threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the worker thread with this class as its callback, so handleMessage handles each
     * network reply in order on that one thread.
     */
    private final Handler workHandler;

    private final MarketRequestClient requestClient;
    private final NetworkClient networkClient;
    final CodeService codeService;
    final AddressService addressService;
    final PeriodService periodService;
    private final IntervalService intervalService;

    private MarketRequestManager(Context context) {
        // Prefers the application context and falls back to the given one only when it is null, so
        // the long-lived instance does not keep a short-lived context.
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            context = appCtx;
        }

        HandlerThread ht = new HandlerThread("UPMarket_WorkThread");
        // The thread must be started before getLooper, which waits until the looper exists. The
        // worker looper is then shared with the address and period services.
        ht.start();
        Looper worker = ht.getLooper();

        workHandler = new Handler(worker, this);

        requestClient = new MarketRequestClient(context, this);
        networkClient = new NetworkClient(context, this);

        codeService = new CodeService(context);
        addressService = new AddressService(context, worker);
        periodService = new PeriodService(context, worker);
        intervalService = new IntervalService(context);

        // The three services start inside the constructor, so they run from the first getInstance
        // call on.
        periodService.start();
        addressService.start();
        codeService.start();

        registerConnectivityReceiver(context);
    }

    /**
     * Double-checked creation on the class lock. The context from the first call is the one the
     * instance keeps.
     */
    private static MarketRequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketRequestManager.class) {
                if (instance == null) {
                    instance = new MarketRequestManager(context);
                }
            }
        }
        return instance;
    }

    private void registerConnectivityReceiver(Context context) {
        ConnectivityReceiver receiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public QuoteRequest resolveCodes(QuoteRequest req, List<StockQuote> list) {
        QuoteRequest asyncReq = null;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                StockQuote s = list.get(i);
                if (TextUtils.isEmpty(s.name)) {
                    s.market = req.typeAt(i);
                    s.name = req.codeAt(i);
                    // An entry that still has no name after the fallback is skipped: it is neither
                    // filled nor requested.
                    if (TextUtils.isEmpty(s.name)) {
                        continue;
                    }
                }

                QuoteData q = MarketCache.getQuote(s.market, s.name);
                if (q == null) {
                    // not cached yet: collect into a request to be fetched
                    if (asyncReq == null) {
                        // The request is created from the first uncached entry, and add then
                        // appends that entry and every later uncached one.
                        asyncReq = new QuoteRequest(s.market, s.name);
                        asyncReq.setUserData(req.getUserData());
                    }
                    asyncReq.add(s.market, s.name);
                    continue;
                }

                // A code already present is kept, and only an empty one is taken from the cache.
                if (TextUtils.isEmpty(s.code)) {
                    s.code = q.name;
                }

                s.decimals = q.digits;
                s.pbRatio = q.lastPrice;
                s.tradeStatus = q.count;

                // Each ratio is skipped when its divisor is zero, which leaves the field as it
                // was. For example, open 10 with q.high 40 gives floatRatio 0.25.
                if (q.high != 0) {
                    s.floatRatio = s.open / q.high;
                }
                if (q.lastPrice != 0) {
                    s.dividend = s.open / q.lastPrice;
                }

                s.bonusRate = q.low;
                s.totalValue = q.preClose;
                // These two are products with open, so an open of 0 makes both of them 0. Open 10
                // with q.low 3 gives floatValue 30.
                s.floatValue = s.open * q.low;
                s.marketValue = s.open * q.preClose;
                s.suspended = q.suspended;
                s.hasDetail = q.halted;
            }
        }
        return asyncReq;
    }

    @Override
    public void onDispatch(QuoteRequest req, MarketResponse result, MarketCallback callback) {
        // Fetches the missing codes. FallbackCallback then re-runs resolveCodes on the result's
        // quotes if that fetch succeeds, and delivers the result either way.
        requestClient.requestStockCodes(req, new FallbackCallback(this, req, result, callback));
    }

    @Override
    public void onResult(MarketResponse result, MarketCallback callback) {
        // A null callback drops the result. Otherwise delivery is posted, so onResult returns
        // before the callback runs.
        if (callback != null) {
            mainHandler.post(new CallbackRunnable(this, callback, result));
        }
    }

    @Override
    public void onPending(Request2 request, PendingRequest pending) {
        // A null request means none could be built, and the caller gets an error result with code
        // -1 straight away.
        if (request == null) {
            onResult(new MarketResponse(pending.request, -1), pending.callback);
        } else {
            // The pending entry is stored before sending, so even a fast reply finds it in
            // dispatchResponse or dispatchFailure.
            requestClient.putPending(request, pending);
            requestClient.logInfo("---sendRequest--- " + request.getClass().getSimpleName(), pending);
            networkClient.send(request, pending.isValid());
        }
    }

    @Override
    public void onResponse(Request2 request, Response2 response) {
        // The network callbacks only wrap and queue the reply; matching and routing happen on the
        // worker thread.
        PendingResponse pr = new PendingResponse(request, response);
        workHandler.obtainMessage(0, pr).sendToTarget();
    }

    @Override
    public void onError(Request2 request, int errCode, Throwable error) {
        PendingResponse pr = new PendingResponse(request, error);
        Message message = workHandler.obtainMessage(1, pr);
        // The error code travels in arg1 because the object slot already holds the Throwable.
        message.arg1 = errCode;
        message.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                PendingResponse pr = (PendingResponse) msg.obj;
                dispatchResponse(pr.request, (Response2) pr.payload);
                break;
            }
            case 1: {
                PendingResponse pr = (PendingResponse) msg.obj;
                dispatchFailure(pr.request, msg.arg1, (Throwable) pr.payload);
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void dispatchResponse(Request2 request, Response2 response) {
        // Removing the entry means a request is answered at most once, and a reply for an unknown
        // or already answered request is dropped. A payload of a type not listed below is also
        // dropped after removal, with no callback.
        PendingRequest pending = requestClient.removePending(request);
        if (pending != null) {
            if (response.data instanceof UserLoginResponse) {
                requestClient.onUserLogin(pending, (UserLoginResponse) response.data);
            } else if (response.data instanceof SetCltInfoResponse) {
                requestClient.onSetClientInfo(pending, (SetCltInfoResponse) response.data);
            } else if (response.data instanceof GetIntervalResponse) {
                requestClient.onNextInterval(pending, (GetIntervalResponse) response.data);
            } else if (response.data instanceof Type2StockSimpleResponse) {
                requestClient.onStockByType(pending, (Type2StockSimpleResponse) response.data);
            } else if (response.data instanceof Block2StockResponse) {
                requestClient.onStockByBlock(pending, (Block2StockResponse) response.data);
            } else if (response.data instanceof StockBaseInfoResponse) {
                requestClient.onStockBaseInfo(pending, (StockBaseInfoResponse) response.data);
            } else if (response.data instanceof StockHqResponse) {
                // The same reply type serves two kinds of request, told apart by the type saved in
                // the pending entry. Type 1 routes to money-flow handling and any other type to
                // plain quotes.
                if (pending.type == 1) {
                    requestClient.onStockMoneyFlowData(pending, (StockHqResponse) response.data);
                } else {
                    requestClient.onStockHq(pending, (StockHqResponse) response.data);
                }
            } else if (response.data instanceof TickDataResponse) {
                requestClient.onStockTickData(pending, (TickDataResponse) response.data);
            } else if (response.data instanceof TransDataResponse) {
                requestClient.onStockTransData(pending, (TransDataResponse) response.data);
            } else if (response.data instanceof RtMinDataResponse) {
                requestClient.onStockMinuteData(pending, (RtMinDataResponse) response.data);
            } else if (response.data instanceof HisMinBatchResponse) {
                requestClient.onStockHisMinuteData(pending, (HisMinBatchResponse) response.data);
            } else if (response.data instanceof KLineDataResponse) {
                requestClient.onStockKLineData(pending, (KLineDataResponse) response.data);
            } else if (response.data instanceof OrderQueueResponse) {
                requestClient.onStockOrderQueueData(pending, (OrderQueueResponse) response.data);
            } else if (response.data instanceof PriceOrderResponse) {
                requestClient.onStockPriceOrderData(pending, (PriceOrderResponse) response.data);
            } else if (response.data instanceof L2SzfyComResponse) {
                requestClient.onL2PoolData(pending, (L2SzfyComResponse) response.data);
            } else if (response.data instanceof StockDdzResponse) {
                requestClient.onStockDDEData(pending, (StockDdzResponse) response.data);
            }
        }
    }

    private void dispatchFailure(Request2 request, int errCode, Throwable error) {
        PendingRequest pending = requestClient.removePending(request);
        if (pending != null) {
            requestClient.logError("---onFailure--- " + request.getClass().getSimpleName()
                    + ": errCode=" + errCode
                    + ((error != null) ? (", error=" + error.getMessage()) : ""), pending);
            // The failure is reported with the network's error code and the original request,
            // through the same main-thread delivery used for results.
            onResult(new MarketResponse(pending.request, errCode), pending.callback);
        }
    }

    /**
     * payload is a Response2 for message 0 and a Throwable for message 1, and handleMessage casts
     * it according to the message code.
     */
    private class PendingResponse {
        Request2 request;
        Object payload;

        PendingResponse(Request2 request, Object payload) {
            this.request = request;
            this.payload = payload;
        }
    }

    /**
     * This accessor and the other instance-based ones below create the instance, its threads and
     * its services on first use.
     */
    public static MarketRequestClient getRequestClient(Context context) {
        return getInstance(context).requestClient;
    }

    public static NetworkClient getNetworkClient(Context context) {
        return getInstance(context).networkClient;
    }

    /**
     * Does not touch the instance, so it works before any other call.
     */
    public static short[][] getTradeSessions(int type) {
        return MarketCache.getTradeSessions(type);
    }

    public static long refreshAndGetTtl(Context context, int type) {
        // The remaining time is read right after the interval starts and reflects the deadline
        // stored at that moment. It is 0 for a type with no stored expiry and negative once that
        // expiry has passed.
        getInstance(context).intervalService.startInterval(type);
        return MarketCache.getRemainingTime(type);
    }

    public static List<StockQuote> queryStocks(Context context, String keyword, boolean isCode, String suffixCondition) {
        // Search is handed entirely to StockSearcher, and the manager instance is not created.
        return StockSearcher.search(context, keyword, isCode, suffixCondition);
    }

}
