package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Result of rtMinData: the minutes of today and the average price.
 */
public final class RtMinDataResult extends TafStruct {

    public DetailStats[] minutes = null;
    public double avgPrice = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (minutes != null) {
            encoder.writeArray(minutes, 0);
        }
        encoder.writeDouble(avgPrice, 1);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        minutes = decoder.readArray(new DetailStats[]{new DetailStats()}, 0, false);
        avgPrice = decoder.readDouble(avgPrice, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
