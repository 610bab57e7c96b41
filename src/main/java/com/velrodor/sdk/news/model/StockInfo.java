package com.velrodor.sdk.news.model;

/**
 * 资讯相关的股票: 市场, 代码, 名称
 */
public final class StockInfo {
    public int market;
    public String code;
    public String name;
}
