package com.velrodor.sdk.market.model2;

/**
 * 统一行情盘口数据
 */
public final class OrderBook {

    /**
     * 买盘档数据
     */
    public OrderLevel[] bids = new OrderLevel[0];

    /**
     * 卖盘档数据
     */
    public OrderLevel[] asks = new OrderLevel[0];

    /**
     * 盘口档
     */
    public final static class OrderLevel {

        /**
         * 档价
         */
        public double price = 0;

        /**
         * 档量
         */
        public long volume = 0;

        /**
         * 档数
         */
        public long orderCount = 0;
    }
}
