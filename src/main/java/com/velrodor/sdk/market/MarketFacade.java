/*
 * Forwards market calls to components that MarketRequestManager returns on every call; nothing is
 * cached in this class. Key setup and cache reset go to the network client's login, while each
 * data request goes to the request client together with its QuoteRequest and MarketCallback. The
 * request methods return nothing, so a caller sees results only through the callback.
 * UPMarketMonitorAgent calls the request methods by task type from its handler and reads refresh
 * intervals through getRefreshInterval.
 */
package com.velrodor.sdk.market;

import android.content.Context;

import com.velrodor.sdk.market.dispatch.MarketRequestManager;

/**
 * Static entry points. Each call looks up its component from MarketRequestManager using the given
 * context and delegates to it.
 */
public final class MarketFacade {

    /**
     * Both key arrays and the reinit flag reach login as given, with no null or length check at
     * this level.
     */
    public static void setKeys(Context context, byte[] k1, byte[] k2, boolean reinit) {
        MarketRequestManager.getNetworkClient(context).login(k1, k2, reinit);
    }

    public static void resetCache(Context context) {
        // Makes the same call as setKeys, with null keys and no reinit.
        MarketRequestManager.getNetworkClient(context).login(null, null, false);
    }

    /**
     * The monitor agent sends task type 5 here; because the request client is looked up afresh on
     * each call, polling repeats that lookup on every refresh.
     */
    public static void requestStockPage(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockPage(request, callback);
    }

    /**
     * Task type 9 in the monitor agent's handler lands here.
     */
    public static void requestStockBlock(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockBlock(request, callback);
    }

    /**
     * Task type 0 in the monitor agent's handler lands here, after registration through
     * monitorStockQuote.
     */
    public static void requestStockQuote(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockQuote(request, callback);
    }

    public static void requestStockTicks(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockTicks(request, callback);
    }

    public static void requestStockTransactions(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockTransactions(request, callback);
    }

    public static void requestStockMinutes(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockMinutes(request, callback);
    }

    public static void requestStockKLines(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestStockKLines(request, callback);
    }

    public static void requestMoneyFlow(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestMoneyFlow(request, callback);
    }

    public static void requestOrderQueue(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestOrderQueue(request, callback);
    }

    public static void requestPriceOrders(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestPriceOrders(request, callback);
    }

    public static void requestL2Pool(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestL2Pool(request, callback);
    }

    /**
     * Task type 10 in the monitor agent, registered through monitorDDE, lands here.
     */
    public static void requestDDE(Context context, QuoteRequest request, MarketCallback callback) {
        MarketRequestManager.getRequestClient(context).requestDDE(request, callback);
    }

    /**
     * Returns the table from MarketRequestManager for the given type, unchanged.
     */
    public static short[][] getTable(int type) {
        return MarketRequestManager.getTradeSessions(type);
    }

    /**
     * The monitor agent reads this per request type. A non-positive value makes the agent fall
     * back to its own interval.
     */
    public static long getRefreshInterval(Context context, int type) {
        // resolveDelay in the monitor agent calls this once per type of a request and stops at the
        // first non-positive value, which makes its delay 0.
        return MarketRequestManager.refreshAndGetTtl(context, type);
    }
}
