/*
 * Holds one row of price statistics (open, close, volume, turnover, open interest, limits and
 * settle) and moves it through the Taf codec. writeTo writes each field under tags 1 to 9, and
 * readFrom reads the same tags back in the same order. A field's tag and Java type must match in
 * both methods, because each read passes the current field value and expects that type back.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 详细统计结构体，包含开盘价、收盘价、成交量等
 */
public final class DetailStats extends TafStruct {

    public short level = 0;
    public double open = 0.0;
    public double close = 0.0;
    public long volume = 0L;
    public long turnover = 0L;
    public long openInterest = 0L;
    public double highLimit = 0.0;
    /**
     * lowLimit is a long while highLimit is a double, so tag 8 uses writeLong and tag 7 uses
     * writeDouble; changing either type means changing both methods.
     */
    public long lowLimit = 0L;
    public double settle = 0.0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeShort(level, 1);
        enc.writeDouble(open, 2);
        enc.writeDouble(close, 3);
        enc.writeLong(volume, 4);
        enc.writeLong(turnover, 5);
        enc.writeLong(openInterest, 6);
        enc.writeDouble(highLimit, 7);
        enc.writeLong(lowLimit, 8);
        enc.writeDouble(settle, 9);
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
        // Each read passes the field's current value and false for required, so on a fresh
        // instance the values passed are the declared initial values.
        level = dec.read(level, 1, false);
        open = dec.read(open, 2, false);
        close = dec.read(close, 3, false);
        volume = dec.read(volume, 4, false);
        turnover = dec.read(turnover, 5, false);
        openInterest = dec.read(openInterest, 6, false);
        highLimit = dec.read(highLimit, 7, false);
        lowLimit = dec.read(lowLimit, 8, false);
        settle = dec.read(settle, 9, false);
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
