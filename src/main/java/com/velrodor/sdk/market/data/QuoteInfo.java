package com.velrodor.sdk.market.data;

/**
 * One trade of a stock with its buy and sell side.
 */
public final class QuoteInfo {

    public String code = "";
    public String name = "";
    public int market = 0;
    public double price = 0;
    public double change = 0;
    public PriceLevel buyLevel = null;
    public PriceLevel sellLevel = null;

    public static final class PriceLevel {
        public int count = 0;
        public long volume = 0;
        public double levelPrice = 0;
        public double amount = 0;
        public int type = 0;
        public int value = 0;
        public double ratio = 0;
    }
}
