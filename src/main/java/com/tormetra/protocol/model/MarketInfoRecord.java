package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Money flow of a stock by order size: money in and out for super large, large, medium and small orders.
 */
public final class MarketInfoRecord extends TafStruct {

    public double superLargeIn = 0;
    public double superLargeOut = 0;
    public double largeIn = 0;
    public double largeOut = 0;
    public double mediumIn = 0;
    public double mediumOut = 0;
    public double smallIn = 0;
    public double smallOut = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeDouble(superLargeIn, 0);
        encoder.writeDouble(superLargeOut, 1);
        encoder.writeDouble(largeIn, 2);
        encoder.writeDouble(largeOut, 3);
        encoder.writeDouble(mediumIn, 4);
        encoder.writeDouble(mediumOut, 5);
        encoder.writeDouble(smallIn, 6);
        encoder.writeDouble(smallOut, 7);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        superLargeIn = decoder.readDouble(superLargeIn, 0, false);
        superLargeOut = decoder.readDouble(superLargeOut, 1, false);
        largeIn = decoder.readDouble(largeIn, 2, false);
        largeOut = decoder.readDouble(largeOut, 3, false);
        mediumIn = decoder.readDouble(mediumIn, 4, false);
        mediumOut = decoder.readDouble(mediumOut, 5, false);
        smallIn = decoder.readDouble(smallIn, 6, false);
        smallOut = decoder.readDouble(smallOut, 7, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
