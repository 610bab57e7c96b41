package com.velrodor.sdk.market.model2;

/**
 * 股票行情数据
 */
public final class StockQuote {
    /**
     * 股票代码
     */
    public int code = 0;
    /**
     * 股票名称
     */
    public String name = "";
    /**
     * 股票市场
     */
    public String market = "";
    /**
     * 报价
     */
    public double price = 0;
    /**
     * 升降水
     */
    public double change = 0;

    /**
     * 买入档
     */
    public PriceLevel buyLevel = null;

    /**
     * 卖出档
     */
    public PriceLevel sellLevel = null;

    /**
     * 档位相关信息
     */
    public final static class PriceLevel {
        /**
         * 笔数
         */
        public int count = 0;
        /**
         * 成交量
         */
        public long volume = 0;
        /**
         * 成交价
         */
        public double levelPrice = 0;
    }
}
