package com.velrodor.sdk.market.model2;

/**
 * 核心快照
 */
public final class QuoteSnapshot {

    /**
     * 动态品种类型
     */
    public int type = 0;

    /**
     * 信息项数
     */
    public short count = 0;

    /**
     * 昨收
     */
    public double prevClose = 0;

    /**
     * 开盘价
     */
    public double open = 0;

    /**
     * 最高价
     */
    public double high = 0;

    /**
     * 最低价
     */
    public double low = 0;

    /**
     * 收盘价
     */
    public double close = 0;

    /**
     * 成交量
     */
    public long volume = 0;

    /**
     * 成交额
     */
    public double amount = 0;
}
