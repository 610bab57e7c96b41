package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Share data of a stock quote.
 */
public final class ShareRecord extends TafStruct {

    public double amplitude = 0;
    public double totalShares = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeDouble(amplitude, 0);
        encoder.writeDouble(totalShares, 1);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        amplitude = decoder.readDouble(amplitude, 0, false);
        totalShares = decoder.readDouble(totalShares, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
