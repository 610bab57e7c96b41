package com.velrodor.sdk.market.model2;

/**
 * 统一行情系列走势K线数据
 */
public final class KlineData {

    /**
     * K线项数
     */
    public int size = 0;

    /**
     * 数据参考
     */
    public double total = 0;

    /**
     * K线数据
     */
    public KlineBar[] items = new KlineBar[0];

    /**
     * 系列走势K线项数据
     */
    public final static class KlineBar {

        /**
         * K线索引
         */
        public short index = 0;

        /**
         * 开盘价
         */
        public double openPrice = 0;

        /**
         * 收盘价
         */
        public double closePrice = 0;

        /**
         * 成交量
         */
        public long barVolume = 0;

        /**
         * 成交额
         */
        public long barAmount = 0;

        /**
         * 持仓量
         */
        public long openInterest = 0;

        /**
         * 升跌值
         */
        public double barChange = 0;

        /**
         * 时间戳
         */
        public long timestamp = 0;
    }
}
