/*
 * Turns quote queries into transport requests and turns the typed replies back into MarketResponse
 * objects for the host that owns this client. Each request method builds a Request2 through
 * RequestFactory, pairs the originating QuoteRequest and the caller's MarketCallback in a
 * PendingRequest, and hands both to Callback2.onPending. The host later calls the matching on*
 * handler with that same PendingRequest and the reply. Handlers that find no reply body report
 * error -3, and login can also report -100. Otherwise the handler converts the payload with
 * MarketDataConverter. Stock-list, block and quote replies pass through dispatchResult, so the
 * host may chain a follow-up request, while the other replies go straight to onResult. A
 * lock-guarded map from Request2 to PendingRequest is available to the host through putPending and
 * removePending.
 */
package com.velrodor.sdk.market.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.tormetra.network.Request2;
import com.tormetra.protocol.model.SnapshotRecord;
import com.tormetra.model.Type2StockSimpleResult;
import com.tormetra.model.StockRequestFactory;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.MarketCallback;
import com.velrodor.sdk.market.MarketResponse;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.convert.MarketDataConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds requests through RequestFactory and hands each one to Callback2.onPending together with a
 * PendingRequest. The matching on* handler later turns the response into a MarketResponse and
 * reports it back through Callback2.
 */
public final class MarketRequestClient {

    /**
     * Passed to every RequestFactory builder and to AppLogger. The constructor stores it without a
     * null check.
     */
    private final Context context;
    /**
     * Keyed by the outgoing request object. It is guarded by its own monitor, because puts and
     * removes may come from different threads.
     */
    private final Map<Request2, PendingRequest> pending = new HashMap<>();
    /**
     * RequestFactory holds no fields of its own. Each builder creates a fresh service object for
     * its single call, so one instance can serve every request.
     */
    private final RequestFactory factory = new RequestFactory();
    /**
     * This is the host-side callback and is separate from the per-call MarketCallback that each
     * PendingRequest carries. Request methods use it to queue work, and handlers use it to deliver
     * outcomes.
     */
    private final Callback2 callback;

    MarketRequestClient(Context context, Callback2 callback) {
        // Every result and error is reported through this callback, so it is required.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.callback = callback;
    }

    void putPending(Request2 request, PendingRequest pendRequest) {
        synchronized (pending) {
            // HashMap matches keys by equals and hashCode. removePending must therefore receive a
            // key equal to the Request2 registered here, or it returns null.
            pending.put(request, pendRequest);
        }
    }

    PendingRequest removePending(Request2 request) {
        synchronized (pending) {
            // Returns null if nothing was registered for this request or if it was already
            // removed. A second remove for the same request therefore yields null.
            return pending.remove(request);
        }
    }

    /**
     * Appends the pending request's description in brackets only when it is non-empty. Login, init
     * and interval requests usually log without a tag.
     */
    void logInfo(String text, PendingRequest request) {
        // The tag comes from PendingRequest.toString. For example, type 1 with one entry of type 1
        // and code X gives "for MoneyFlow, setCode=1->code=X". A null pendRequest logs the bare
        // text.
        String tag = (request != null) ? request.toString() : null;
        if (TextUtils.isEmpty(tag)) {
            AppLogger.debug(context, "UPMarketReqClient", text);
        } else {
            AppLogger.debug(context, "UPMarketReqClient", text + " [" + tag + "]");
        }
    }

    void logError(String text, PendingRequest request) {
        // Uses the same tag rule as logInfo but logs at error level.
        String tag = (request != null) ? request.toString() : null;
        if (TextUtils.isEmpty(tag)) {
            AppLogger.error(context, "UPMarketReqClient", text);
        } else {
            AppLogger.error(context, "UPMarketReqClient", text + " [" + tag + "]");
        }
    }

    /**
     * resolveCodes may return a follow-up request. If it returns null, the response is final.
     * Otherwise it is handed to onDispatch together with the new request and the original caller's
     * callback.
     */
    private void dispatchResult(MarketResponse response, PendingRequest request) {
        // The host receives the original QuoteRequest together with the quotes just converted, and
        // decides from them whether more data must be fetched.
        QuoteRequest newRequest = callback.resolveCodes(request.request, response.getQuotes());
        if (newRequest == null) {
            callback.onResult(response, request.callback);
        } else {
            // The partial response travels with the follow-up request so the host can combine or
            // forward it. The caller's MarketCallback is carried along here and is not invoked.
            callback.onDispatch(newRequest, response, request.callback);
        }
    }

    /**
     * 发送请求
     */
    public void requestUserLogin(byte[] sRauthID, byte[] sPhone, MarketCallback callback) {
        // RequestFactory sends login to the default servant because it has no QuoteRequest to test
        // for force-HTTP.
        Request2 request = factory.buildUserLoginRequest(context, sRauthID, sPhone);
        // Login carries no QuoteRequest, so its MarketResponse is built with a null request.
        this.callback.onPending(request, new PendingRequest(null, callback));
    }

    /**
     * Error codes: a non-zero server status yields -100, and a missing response body yields -3.
     * The transport code response.code is only logged.
     */
    void onUserLogin(PendingRequest pendRequest, StockRequestFactory.UserLoginResponse response) {
        // The response object itself must be non-null, because only its data field is checked. The
        // three outcomes are success, server status failure (-100) and no body (-3).
        if (response.data != null) {
            if (response.data.status == 0) {
                logInfo("---responseUserLogin--- success", pendRequest);
                callback.onResult(new MarketResponse(pendRequest.request), pendRequest.callback);
            } else {
                logError("---responseUserLogin--- failed: status=" + response.data.status, pendRequest);
                callback.onResult(new MarketResponse(pendRequest.request, -100), pendRequest.callback);
            }
        } else {
            logError("---responseUserLogin--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 发送请求
     */
    public void requestInit(MarketCallback callback) {
        // Init has no QuoteRequest, so it is built for the default servant and its PendingRequest
        // carries a null request.
        Request2 request = factory.buildInitRequest(context);
        this.callback.onPending(request, new PendingRequest(null, callback));
    }

    void onSetClientInfo(PendingRequest pendRequest, StockRequestFactory.SetCltInfoResponse response) {
        // Unlike login, a non-zero status here is reported as -3, the same as a missing body.
        if (response.data != null && response.data.value == 0) {
            logInfo("---responseSetClientInfo--- success", pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request), pendRequest.callback);
        } else {
            logError("---responseSetClientInfo--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    public void requestNextInterval(int marketID, MarketCallback callback) {
        // The market ID is placed in the request header type rather than in a body field.
        Request2 request = factory.buildNextIntervalRequest(context, marketID);
        this.callback.onPending(request, new PendingRequest(null, callback));
    }

    /**
     * The interval payload is passed through unchanged via setInterval.
     */
    void onNextInterval(PendingRequest pendRequest, StockRequestFactory.GetIntervalResponse response) {
        if (response.data != null) {
            logInfo("---responseNextInterval--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // The interval body is attached unchanged as the response's extra payload and is not
            // converted.
            result.setExtra(response.data);
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseNextInterval--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询代码中的股票信息
     */
    void requestStockCodes(QuoteRequest request, MarketCallback callback) {
        // A null request makes the builder return null. onPending then receives a null Request2
        // alongside a PendingRequest with a null request.
        Request2 req = factory.buildStockCodesRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    /**
     * Each non-null stock is converted and cached in MarketCache. The response itself carries no
     * list, so callers read the results from the cache.
     */
    void onStockBaseInfo(PendingRequest pendRequest, StockRequestFactory.StockBaseInfoResponse response) {
        if (response.data != null) {
            logInfo("---responseStockBaseInfo--- success", pendRequest);
            // A null or empty stock array skips caching but still reports success.
            if (response.data.stocks != null && response.data.stocks.length > 0) {
                for (SnapshotRecord stock : response.data.stocks) {
                    if (stock != null) {
                        // Results are stored in MarketCache one by one. The MarketResponse built
                        // below carries no quotes, so callers must read the cache.
                        MarketCache.putQuote(MarketDataConverter.toStockSnapshot(stock));
                    }
                }
            }
            MarketResponse result = new MarketResponse(pendRequest.request);
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockBaseInfo--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询市场中的股票列表
     */
    public void requestStockPage(QuoteRequest request, MarketCallback callback) {
        // request must be non-null, because its type is read before any builder's null check.
        Request2 req;

        // 类型 10 和 11 改为按固定板块代码查询
        if (request.getSortField() == 10) {
            // For types 10 and 11, clear drops the caller's codes before the single fixed block
            // entry is added. buildStockBlockRequest and onStockByBlock both read firstCode() from
            // this same modified object, so the sent code and the looked-up code agree.
            request.clear();
            request.add(15, "5004310001");
            req = factory.buildStockBlockRequest(context, request);
        } else if (request.getSortField() == 11) {
            request.clear();
            request.add(15, "2060008307");
            req = factory.buildStockBlockRequest(context, request);
        } else {
            // Any other type, including 0 or a negative type, goes to the paged list builder. That
            // builder sets category only for a positive type.
            req = factory.buildStockPageRequest(context, request);
        }
        // For types 10 and 11 the queued request is a Block2Stock request, so its reply has the
        // block shape handled by onStockByBlock rather than onStockByType.
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockByType(PendingRequest pendRequest, StockRequestFactory.Type2StockSimpleResponse response) {
        if (response.data != null) {
            logInfo("---responseStockByType--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // The converted list is set before dispatchResult, because resolveCodes reads it
            // through getQuotes.
            result.setQuotes(MarketDataConverter.toStockList(response.data.stocks));
            dispatchResult(result, pendRequest);
        } else {
            logError("---responseStockByType--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询板块代码中的股票列表
     */
    public void requestStockBlock(QuoteRequest request, MarketCallback callback) {
        // Exactly one block code is sent: firstCode() of the request.
        Request2 req = factory.buildStockBlockRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockByBlock(PendingRequest pendRequest, StockRequestFactory.Block2StockResponse response) {
        if (response.data != null) {
            logInfo("---responseStockByBlock--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // A null or empty block map leaves quotes unset, and the result still goes through
            // dispatchResult for a possible follow-up.
            if (response.data.blocks != null && response.data.blocks.size() > 0) {
                // blockStocks is keyed by block code. If the requested code is absent, the stock
                // list stays unset, but the result is still dispatched.
                Type2StockSimpleResult result1 = response.data.blocks.get(pendRequest.request.firstCode());
                if (result1 != null) {
                    result.setQuotes(MarketDataConverter.toStockList(result1.stocks));
                }
            }
            dispatchResult(result, pendRequest);
        } else {
            logError("---responseStockByBlock--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票快照
     */
    public void requestStockQuote(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildStockQuoteRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockHq(PendingRequest pendRequest, StockRequestFactory.StockHqResponse response) {
        if (response.data != null) {
            logInfo("---responseStockHq--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Quotes are routed through dispatchResult, like the list handlers. Money flow replies
            // share this response type but are converted by onStockMoneyFlowData instead.
            result.setQuotes(MarketDataConverter.toStockList(response.data.quotes));
            dispatchResult(result, pendRequest);
        } else {
            logError("---responseStockHq--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票明细数据
     */
    public void requestStockTicks(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildStockTickRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockTickData(PendingRequest pendRequest, StockRequestFactory.TickDataResponse response) {
        if (response.data != null) {
            logInfo("---responseStockTickData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // The tick list is stored with setBlocks, so readers of this MarketResponse must use
            // the matching getter.
            result.setBlocks(MarketDataConverter.toTickList(response.data.ticks));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockTickData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票成交数据
     */
    public void requestStockTransactions(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildStockTransactionRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockTransData(PendingRequest pendRequest, StockRequestFactory.TransDataResponse response) {
        if (response.data != null) {
            logInfo("---responseStockTransData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Trades are stored with setIndices. onL2PoolData uses the same setter and converter.
            result.setIndices(MarketDataConverter.toTradeList(response.data.trades));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockTransData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票分时数据
     */
    public void requestStockMinutes(QuoteRequest request, MarketCallback callback) {
        // A count above 1 uses the historical batch request, answered in onStockHisMinuteData. A
        // count of 0 or 1 uses RtMinData, answered in onStockMinuteData.
        Request2 req = (request.getStart() > 1) ? factory.buildStockHisMinuteRequest(context, request) : factory.buildStockRtMinuteRequest(context, request);
        // Both minute request types share one PendingRequest shape. The reply type shows which
        // handler applies.
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockMinuteData(PendingRequest pendRequest, StockRequestFactory.RtMinDataResponse response) {
        if (response.data != null) {
            logInfo("---responseStockMinuteData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // The single series is wrapped under key 0. This lets both minute paths share the
            // map-based toSeriesList converter.
            HashMap minuteMap = new HashMap<>(1);
            // The single real-time series is wrapped under key 0 so that toSeriesList, which takes
            // maps, serves both minute paths.
            minuteMap.put(0, response.data.minutes);
            HashMap<Integer, Double> avgPrices = new HashMap<>(1);
            // The average price is keyed by the same 0 so that it pairs with the series above.
            avgPrices.put(0, response.data.avgPrice);
            result.setTicks(MarketDataConverter.toSeriesList(minuteMap, avgPrices));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockMinuteData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    void onStockHisMinuteData(PendingRequest pendRequest, StockRequestFactory.HisMinBatchResponse response) {
        if (response.data != null) {
            logInfo("---responseStockHisMinuteData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // The historical reply is already keyed per series. detailTable and scores are passed
            // directly and paired by key inside toSeriesList.
            result.setTicks(MarketDataConverter.toSeriesList(response.data.detailTable, response.data.scores));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockHisMinuteData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票K线
     */
    public void requestStockKLines(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildStockKLineRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockKLineData(PendingRequest pendRequest, StockRequestFactory.KLineDataResponse response) {
        if (response.data != null) {
            logInfo("---responseStockKLineData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // K-line items are converted with toPlateList and stored with setSectors.
            result.setSectors(MarketDataConverter.toPlateList(response.data.items));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockKLineData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票资金流向
     */
    public void requestMoneyFlow(QuoteRequest request, MarketCallback callback) {
        // This sends the same StockHq request type as requestStockQuote. type 1 is the only field
        // in PendingRequest that tells the two apart, and it also prefixes the log tag.
        PendingRequest pendReq = new PendingRequest(request, callback);
        // Set before onPending, so the host and toString both see the flag from the moment the
        // request is queued.
        pendReq.type = 1;
        // The builder sends only the first code, with a size from toChartSize, even when the
        // request holds several codes.
        Request2 req = factory.buildMoneyFlowRequest(context, request);
        this.callback.onPending(req, pendReq);
    }

    void onStockMoneyFlowData(PendingRequest pendRequest, StockRequestFactory.StockHqResponse response) {
        if (response.data != null) {
            logInfo("---responseStockMoneyFlowData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Only the first quote's money flow is used. An empty quote array yields a success
            // result with no money flow set.
            if (response.data.quotes != null && response.data.quotes.length > 0) {
                // Only the first quote is read. A null or empty array leaves no capital flow on an
                // otherwise successful response.
                result.setCapitalFlow(MarketDataConverter.toMarketInfo(response.data.quotes[0].moneyFlow));
            }
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockMoneyFlowData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询买卖委托队列数据
     */
    public void requestOrderQueue(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildOrderQueueRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockOrderQueueData(PendingRequest pendRequest, StockRequestFactory.OrderQueueResponse response) {
        if (response.data != null) {
            logInfo("---responseStockOrderQueueData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Order-queue records are converted with toSectorList and stored with setBuySell.
            result.setBuySell(MarketDataConverter.toSectorList(response.data.records));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockOrderQueueData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询价位的委托数据
     */
    public void requestPriceOrders(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildPriceOrderRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockPriceOrderData(PendingRequest pendRequest, StockRequestFactory.PriceOrderResponse response) {
        if (response.data != null) {
            logInfo("---responseStockPriceOrderData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Price levels and their extras are combined in one toOrderBook call and stored with
            // setRanking.
            result.setRanking(MarketDataConverter.toOrderBook(response.data.items, response.data.extras));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockPriceOrderData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询L2股票池信息
     */
    public void requestL2Pool(QuoteRequest request, MarketCallback callback) {
        // The builder sends a pool type derived from the request's sort field and no stock code.
        Request2 req = factory.buildL2PoolRequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onL2PoolData(PendingRequest pendRequest, StockRequestFactory.L2SzfyComResponse response) {
        if (response.data != null) {
            logInfo("---responseL2PoolData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // Pool stocks are converted with toTradeList, the same converter used for transaction
            // trades.
            result.setIndices(MarketDataConverter.toTradeList(response.data.stocks));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseL2PoolData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * 查询股票DDX/DDY/DDZ数据
     */
    public void requestDDE(QuoteRequest request, MarketCallback callback) {
        Request2 req = factory.buildDDERequest(context, request);
        this.callback.onPending(req, new PendingRequest(request, callback));
    }

    void onStockDDEData(PendingRequest pendRequest, StockRequestFactory.StockDdzResponse response) {
        if (response.data != null) {
            logInfo("---responseStockDDEData--- success", pendRequest);
            MarketResponse result = new MarketResponse(pendRequest.request);
            // DDE rows are converted with toDetailList and stored with setDepth.
            result.setDepth(MarketDataConverter.toDetailList(response.data.ddeData));
            callback.onResult(result, pendRequest.callback);
        } else {
            logError("---responseStockDDEData--- failed: _ret=" + response.code, pendRequest);
            callback.onResult(new MarketResponse(pendRequest.request, -3), pendRequest.callback);
        }
    }

    /**
     * The host side of the client. It queues requests, resolves follow-up codes, and delivers
     * results.
     */
    interface Callback2 {

        /**
         * Returns null when the response needs no follow-up request.
         */
        QuoteRequest resolveCodes(QuoteRequest request, List<StockQuote> quotes);

        /**
         * Receives every built request together with its PendingRequest. The request is null when
         * the builder was given a null QuoteRequest.
         */
        void onPending(Request2 taf, PendingRequest pendRequest);

        /**
         * 转发请求
         */
        void onDispatch(QuoteRequest request, MarketResponse response, MarketCallback callback);

        /**
         * 返回结果
         */
        void onResult(MarketResponse response, MarketCallback callback);
    }
}
