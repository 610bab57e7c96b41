package com.velrodor.sdk.market.model2;

/**
 * 股票指标数据
 */
public final class IndexData {
    /**
     * 指标编号
     */
    public short type = 0;
    /**
     * 指标值
     */
    public double value = 0;
    /**
     * 指标更新时间戳
     */
    public long time = 0;
    /**
     * 指标状态
     */
    public short status = 0;
}
