/*
 * Carries the outcome of one market request: a status code, the caller's user data copied from the
 * QuoteRequest, and whichever result fields the request fills in. Code 0 counts as success, and
 * any other value is an error reason passed to the two-argument constructor. Result fields start
 * null and are filled only through setters, so readers must expect null for any kind a reply did
 * not set. MonitorListener reads extra back as the Integer task id that UPMarketMonitorAgent
 * stored in the request.
 */
package com.velrodor.sdk.market;

import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.sdk.market.model2.ExtraData;
import com.velrodor.sdk.market.model2.IndexData;
import com.velrodor.sdk.market.data.QuoteInfo;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.sdk.market.model2.OrderBook;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.sdk.market.model2.TradeData;

import java.util.List;

public final class MarketResponse {
    /**
     * Copied from QuoteRequest.getUserData at construction, so a reply can be routed back to
     * whoever issued the request without a lookup table.
     */
    private Object extra;
    private int code;

    private List<StockQuote> quotes;
    private List<IndexData> blocks;
    private List<KlineData> ticks;
    private List<ExtraData> minutes;
    private List<QuoteSnapshot> sectors;
    private BulkSnapshot capitalFlow;
    private List<TradeData> buySell;
    private OrderBook ranking;
    private List<QuoteInfo> indices;
    private List<QuoteGroup> depth;

    public MarketResponse(QuoteRequest req) {
        this(req, 0);
    }

    /**
     * A null request leaves extra null; reason 0 makes isSuccess true and any other value makes it
     * false.
     */
    public MarketResponse(QuoteRequest req, int reason) {
        this.extra = (req != null) ? req.getUserData() : null;
        this.code = reason;
    }

    public boolean isSuccess() {
        return this.code == 0;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns null both when no quote list was set and when the list is empty, so callers need
     * only one null check.
     */
    public StockQuote getFirstQuote() {
        return (quotes != null && quotes.size() > 0) ?
                quotes.get(0) : null;
    }

    public List<StockQuote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<StockQuote> quotes) {
        this.quotes = quotes;
    }

    public List<IndexData> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<IndexData> blocks) {
        this.blocks = blocks;
    }

    public List<KlineData> getTicks() {
        return ticks;
    }

    public void setTicks(List<KlineData> ticks) {
        this.ticks = ticks;
    }

    public List<ExtraData> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<ExtraData> minutes) {
        this.minutes = minutes;
    }

    public List<QuoteSnapshot> getSectors() {
        return sectors;
    }

    public void setSectors(List<QuoteSnapshot> sectors) {
        this.sectors = sectors;
    }

    public BulkSnapshot getCapitalFlow() {
        return capitalFlow;
    }

    public void setCapitalFlow(BulkSnapshot capitalFlow) {
        this.capitalFlow = capitalFlow;
    }

    public List<TradeData> getBuySell() {
        return buySell;
    }

    public void setBuySell(List<TradeData> buySell) {
        this.buySell = buySell;
    }

    public OrderBook getRanking() {
        return ranking;
    }

    public void setRanking(OrderBook ranking) {
        this.ranking = ranking;
    }

    public List<QuoteInfo> getIndices() {
        return indices;
    }

    public void setIndices(List<QuoteInfo> indices) {
        this.indices = indices;
    }

    public List<QuoteGroup> getDepth() {
        return depth;
    }

    public void setDepth(List<QuoteGroup> depth) {
        this.depth = depth;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
