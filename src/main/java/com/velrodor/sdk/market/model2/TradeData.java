package com.velrodor.sdk.market.model2;

/**
 * 统一行情成交流水
 */
public final class TradeData {

    /**
     * 时间
     */
    public long time = 0;

    /**
     * 成交价
     */
    public double rate = 0;

    /**
     * 累计成交量
     */
    public long totalVolume = 0;

    /**
     * 成交额
     */
    public long totalAmount = 0;

    /**
     * 标签
     */
    public byte flag = 0;

    /**
     * 流水项
     */
    public TradeItem[] ticks = new TradeItem[0];

    /**
     * 成交流水项
     */
    public final static class TradeItem {

        /**
         * 流水量
         */
        public long tickVolume = 0;

        /**
         * 买卖盘
         */
        public byte side = 0;
    }
}
