package com.velrodor.sdk.market.model2;

/**
 * 统一行情面板详情
 */
public final class QuoteGroup {

    /**
     * 买档快照
     */
    public BulkSnapshot bidLevel = null;

    /**
     * 卖档快照
     */
    public BulkSnapshot askLevel = null;

    /**
     * 最后交易价格快照
     */
    public BulkSnapshot lastLevel = null;
}
