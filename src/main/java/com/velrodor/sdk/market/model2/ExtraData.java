package com.velrodor.sdk.market.model2;

/**
 * 统一行情预留数据
 */
public final class ExtraData {

    /**
     * 数值类型
     */
    public int type = 0;

    /**
     * 预留数据值
     */
    public double value = 0;

    /**
     * 预留数据时间
     */
    public long time = 0;

    /**
     * 预留数据标识
     */
    public byte flag = 0;
}
