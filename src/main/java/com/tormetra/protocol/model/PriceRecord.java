package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Prices of a stock quote.
 */
public final class PriceRecord extends TafStruct {

    public double open = 0;
    public double preClose = 0;
    public double avgPrice = 0;
    public double highLimit = 0;
    public double turnoverRate = 0;
    public long amount = 0L;
    public double turnover = 0;
    public double high = 0;
    public double low = 0;
    public double close = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeDouble(open, 0);
        encoder.writeDouble(preClose, 1);
        encoder.writeDouble(avgPrice, 2);
        encoder.writeDouble(highLimit, 3);
        encoder.writeDouble(turnoverRate, 4);
        encoder.writeLong(amount, 5);
        encoder.writeDouble(turnover, 6);
        encoder.writeDouble(high, 7);
        encoder.writeDouble(low, 8);
        encoder.writeDouble(close, 9);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        open = decoder.readDouble(open, 0, false);
        preClose = decoder.readDouble(preClose, 1, false);
        avgPrice = decoder.readDouble(avgPrice, 2, false);
        highLimit = decoder.readDouble(highLimit, 3, false);
        turnoverRate = decoder.readDouble(turnoverRate, 4, false);
        amount = decoder.readLong(amount, 5, false);
        turnover = decoder.readDouble(turnover, 6, false);
        high = decoder.readDouble(high, 7, false);
        low = decoder.readDouble(low, 8, false);
        close = decoder.readDouble(close, 9, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
