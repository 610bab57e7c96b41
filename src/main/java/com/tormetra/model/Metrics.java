/*
 * Carries one set of quote metrics (a price, a volume, bid and ask sizes and a count) through the
 * Taf codec under tags 0 through 4, with readFrom mirroring writeTo tag for tag. StatBundle holds
 * two Metrics arrays, at its tags 1 and 2.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 指标结构体，包含价格、成交量等指标
 */
public final class Metrics extends TafStruct {

    static int instances = 0;
    public double price = 0.0;
    public long volume = 0L;
    public long bidSize = 0L;
    public long askSize = 0L;
    public int count = 0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        // price is the only double here; volume, bidSize and askSize go as longs under tags 1 to 3
        // and count as an int under tag 4, and readFrom must request the same types.
        enc.writeDouble(price, 0);
        enc.writeLong(volume, 1);
        enc.writeLong(bidSize, 2);
        enc.writeLong(askSize, 3);
        enc.writeInt(count, 4);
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
        price = dec.read(price, 0, false);
        volume = dec.read(volume, 1, false);
        bidSize = dec.read(bidSize, 2, false);
        askSize = dec.read(askSize, 3, false);
        count = dec.read(count, 4, false);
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
