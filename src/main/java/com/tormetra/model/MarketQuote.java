/*
 * Holds a market snapshot (a short level, a name, a code and eleven double price and volume
 * figures) and serializes it through the Taf codec. writeTo emits level as tag 1, then name and
 * code as tags 2 and 3. The doubles follow as tags 4 through 14 in the order open, high, low,
 * close, volume, turnover, bid, ask, change, changeRate, amount, and readFrom reads the same tags
 * in the same order. Name and code are declared last but carry tags 2 and 3, so the tag numbers
 * define the layout.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 行情快照结构体
 */
public final class MarketQuote extends TafStruct {

    public short level = 0;
    public double open = 0.0;
    public double high = 0.0;
    public double low = 0.0;
    public double close = 0.0;
    public double volume = 0.0;
    public double turnover = 0.0;
    public double bid = 0.0;
    public double ask = 0.0;
    public double change = 0.0;
    public double changeRate = 0.0;
    public double amount = 0.0;
    public String name = "";
    public String code = "";

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeShort(level, 1);
        // A null name or code is skipped, leaving its tag absent from the output; readFrom reads
        // tags 2 and 3 as optional.
        if (name != null) {
            enc.writeString(name, 2);
        }
        if (code != null) {
            enc.writeString(code, 3);
        }
        enc.writeDouble(open, 4);
        enc.writeDouble(high, 5);
        enc.writeDouble(low, 6);
        enc.writeDouble(close, 7);
        enc.writeDouble(volume, 8);
        enc.writeDouble(turnover, 9);
        enc.writeDouble(bid, 10);
        enc.writeDouble(ask, 11);
        enc.writeDouble(change, 12);
        enc.writeDouble(changeRate, 13);
        enc.writeDouble(amount, 14);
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
        level = dec.read(level, 1, false);
        // The string reads pass only a tag and the required flag, with no current value, and
        // assign the decoder's result directly.
        name = dec.read(2, false);
        code = dec.read(3, false);
        open = dec.read(open, 4, false);
        high = dec.read(high, 5, false);
        low = dec.read(low, 6, false);
        close = dec.read(close, 7, false);
        volume = dec.read(volume, 8, false);
        turnover = dec.read(turnover, 9, false);
        bid = dec.read(bid, 10, false);
        ask = dec.read(ask, 11, false);
        change = dec.read(change, 12, false);
        changeRate = dec.read(changeRate, 13, false);
        amount = dec.read(amount, 14, false);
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
