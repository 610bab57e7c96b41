/*
 * Bundles price statistics for the tag codec: a nested SizeInfo at tag 1, open, high, low, close
 * and previous close as doubles at tags 2 to 6, volume as a long at tag 7 and amount at tag 9.
 * writeTo and readFrom use identical tag numbers and types, so each reads back what the other
 * writes.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 价格统计
 */
public final class PriceStatistics extends TafStruct {

    public SizeInfo priceStats = null;

    public double open = 0.0;

    public double high = 0.0;

    public double low = 0.0;

    public double close = 0.0;

    public double prevClose = 0.0;

    public long volume = 0L;

    public double amount = 0.0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (priceStats != null) {
            encoder.writeStruct(priceStats, 1);
        }
        encoder.writeDouble(open, 2);
        encoder.writeDouble(high, 3);
        encoder.writeDouble(low, 4);
        encoder.writeDouble(close, 5);
        encoder.writeDouble(prevClose, 6);
        encoder.writeLong(volume, 7);
        // amount is tagged 9, and tag 8 is used by neither writeTo nor readFrom; a new field must
        // not reuse a taken tag and must carry the same number in both methods.
        encoder.writeDouble(amount, 9);
        encoder.popTag();
    }

    /**
     * Sample SizeInfo handed to readStruct for tag 1; a null priceStats is not written at all.
     */
    static SizeInfo template = new SizeInfo();

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        priceStats = (SizeInfo) decoder.readStruct(template, 1, false);
        open = decoder.readDouble(open, 2, false);
        high = decoder.readDouble(high, 3, false);
        low = decoder.readDouble(low, 4, false);
        close = decoder.readDouble(close, 5, false);
        prevClose = decoder.readDouble(prevClose, 6, false);
        volume = decoder.readLong(volume, 7, false);
        amount = decoder.readDouble(amount, 9, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
