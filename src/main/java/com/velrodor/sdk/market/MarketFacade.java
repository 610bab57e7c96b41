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

    public static void subscribeQuote(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockPage(r, l);
    }

    public static void subscribeTick(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockBlock(r, l);
    }

    public static void subscribeMinute(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockQuote(r, l);
    }

    public static void subscribeDaily(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockTicks(r, l);
    }

    public static void subscribeWeekly(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockTransactions(r, l);
    }

    public static void subscribeMonthly(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockMinutes(r, l);
    }

    public static void subscribeIndex(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestStockKLines(r, l);
    }

    public static void subscribeSector(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestMoneyFlow(r, l);
    }

    public static void subscribeRank(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestOrderQueue(r, l);
    }

    public static void subscribeBlock(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestPriceOrders(r, l);
    }

    public static void subscribeCapital(Context c, QuoteRequest r, MarketCallback l) {
        MarketRequestManager.getSessionSender(c).requestL2Pool(r, l);
    }

    public static void subscribeDepth(Context c, QuoteRequest r, MarketCallback l) {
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
