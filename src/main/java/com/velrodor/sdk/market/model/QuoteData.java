package com.velrodor.sdk.market.model;

/**
 * 单品行情数据.
 */
public final class QuoteData {

    public int type = 0;  // 品种类型
    public String code = ""; // 股票代码
    public String name = ""; // 名称
    public int digits = 0; // 价格精度
    public double lastPrice = 0; // 最新价格
    public int count = 0; // 成交量
    public double high = 0; // 最高价
    public double low = 0; // 最低价
    public double preClose = 0; // 昨收价
    public boolean suspended = false; // 是否停牌
    public boolean halted = false; // 是否熔断
}
