package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Counts and figures of a stock quote.
 */
public final class StatRecord extends TafStruct {

    public int inCount = 0;
    public int outCount = 0;
    public int bidCount = 0;
    public String industry = "";
    public String sector = "";
    public double eps = 0;
    public double prevValue = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(inCount, 0);
        encoder.writeInt(outCount, 1);
        encoder.writeInt(bidCount, 2);
        if (industry != null) {
            encoder.writeString(industry, 3);
        }
        if (sector != null) {
            encoder.writeString(sector, 4);
        }
        encoder.writeDouble(eps, 5);
        encoder.writeDouble(prevValue, 6);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        inCount = decoder.readInt(inCount, 0, false);
        outCount = decoder.readInt(outCount, 1, false);
        bidCount = decoder.readInt(bidCount, 2, false);
        industry = decoder.readString(industry, 3, false);
        sector = decoder.readString(sector, 4, false);
        eps = decoder.readDouble(eps, 5, false);
        prevValue = decoder.readDouble(prevValue, 6, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
