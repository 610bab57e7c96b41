/*
 * Holds a statistics snapshot of sixteen numeric fields and serializes it through the Taf codec
 * under tags 0 to 15. writeTo and readFrom follow tag order, not declaration order: lowLimit is
 * declared second but travels as tag 8, between highLimit at tag 7 and preClose at tag 9. Only
 * open and lowLimit are doubles, the other fourteen fields are longs, and each tag's type must be
 * the same in both methods.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 统计快照结构体，包含各种统计指标
 */
public final class StatSnapshot extends TafStruct {

    public double open = 0.0;
    /**
     * Declared next to open but written and read as tag 8; moving it in the declaration list does
     * not change its tag.
     */
    public double lowLimit = 0.0;
    public long openVolume = 0L;
    public long bidVolume = 0L;
    public long askVolume = 0L;
    public long openInterest = 0L;
    public long totalVolume = 0L;
    public long turnover = 0L;
    /**
     * highLimit is a long under tag 7 while lowLimit is a double under tag 8, so the pair uses
     * writeLong and writeDouble respectively.
     */
    public long highLimit = 0L;
    public long preClose = 0L;
    public long settle = 0L;
    public long preSettle = 0L;
    public long dayHigh = 0L;
    public long dayLow = 0L;
    public long upTicks = 0L;
    public long downTicks = 0L;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeDouble(open, 0);
        enc.writeLong(openVolume, 1);
        enc.writeLong(bidVolume, 2);
        enc.writeLong(askVolume, 3);
        enc.writeLong(openInterest, 4);
        enc.writeLong(totalVolume, 5);
        enc.writeLong(turnover, 6);
        enc.writeLong(highLimit, 7);
        // Tag 8 is written here, after highLimit, keeping the writes in ascending tag order from 0
        // to 15.
        enc.writeDouble(lowLimit, 8);
        enc.writeLong(preClose, 9);
        enc.writeLong(settle, 10);
        enc.writeLong(preSettle, 11);
        enc.writeLong(dayHigh, 12);
        enc.writeLong(dayLow, 13);
        enc.writeLong(upTicks, 14);
        enc.writeLong(downTicks, 15);
        enc.popTag();
    }

    /**
     * {@inheritDoc}
     *
     * @param dec 解码器实例
     */
    @Override
    public void readFrom(TafDecoder dec) {
        dec.beginStruct();
        open = dec.read(open, 0, false);
        openVolume = dec.read(openVolume, 1, false);
        bidVolume = dec.read(bidVolume, 2, false);
        askVolume = dec.read(askVolume, 3, false);
        openInterest = dec.read(openInterest, 4, false);
        totalVolume = dec.read(totalVolume, 5, false);
        turnover = dec.read(turnover, 6, false);
        highLimit = dec.read(highLimit, 7, false);
        // Read at the same position as the write, between tags 7 and 9, with a double passed as
        // the current value.
        lowLimit = dec.read(lowLimit, 8, false);
        preClose = dec.read(preClose, 9, false);
        settle = dec.read(settle, 10, false);
        preSettle = dec.read(preSettle, 11, false);
        dayHigh = dec.read(dayHigh, 12, false);
        dayLow = dec.read(dayLow, 13, false);
        upTicks = dec.read(upTicks, 14, false);
        downTicks = dec.read(downTicks, 15, false);
        tag = dec.endStruct();
    }

    /**
     * {@inheritDoc}
     *
     * @param sb    构建器
     * @param level 缩进级别
     */
    @Override
    public void display(StringBuilder sb, int level) {

    }
}
