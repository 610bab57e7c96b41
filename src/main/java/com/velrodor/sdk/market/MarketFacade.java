package com.velrodor.sdk.market;

import android.content.Context;

import com.velrodor.sdk.market.dispatch.MarketRequestManager;

/**
 * Static entry points. Each call looks up its component from MarketRequestManager using the given
 * context and delegates to it.
 */
public final class MarketFacade {

    public static void setKeys(Context context, byte[] k1, byte[] k2, boolean reinit) {
        MarketRequestManager.getRequestTimer(context).login(k1, k2, reinit);
    }

    public static void resetCache(Context context) {
        // Makes the same call as setKeys, with null keys and no reinit.
        MarketRequestManager.getRequestTimer(context).login(null, null, false);
    }

    public static void requestStockPage(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockPage(r, l);
    }

    public static void requestStockBlock(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockBlock(r, l);
    }

    public static void requestStockQuote(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockQuote(r, l);
    }

    public static void requestStockTicks(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockTicks(r, l);
    }

    public static void requestStockTransactions(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockTransactions(r, l);
    }

    public static void requestStockMinutes(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockMinutes(r, l);
    }

    public static void requestStockKLines(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockKLines(r, l);
    }

    public static void requestMoneyFlow(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestMoneyFlow(r, l);
    }

    public static void requestOrderQueue(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestOrderQueue(r, l);
    }

    public static void requestPriceOrders(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestPriceOrders(r, l);
    }

    public static void requestL2Pool(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestL2Pool(r, l);
    }

    public static void requestDDE(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestDDE(r, l);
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
        return MarketRequestManager.refreshAndGetTtl(context, type);
    }
}
