package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Extra figures of a stock quote.
 */
public final class ExtRecord extends TafStruct {

    public int source = 0;
    public double peRatio = 0;
    public double vwap = 0;
    public double limitUp = 0;
    public double limitDown = 0;
    public double netInflow = 0;
    public double netOutflow = 0;
    public double grossTurnover = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(source, 0);
        encoder.writeDouble(peRatio, 1);
        encoder.writeDouble(vwap, 2);
        encoder.writeDouble(limitUp, 3);
        encoder.writeDouble(limitDown, 4);
        encoder.writeDouble(netInflow, 5);
        encoder.writeDouble(netOutflow, 6);
        encoder.writeDouble(grossTurnover, 7);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        source = decoder.readInt(source, 0, false);
        peRatio = decoder.readDouble(peRatio, 1, false);
        vwap = decoder.readDouble(vwap, 2, false);
        limitUp = decoder.readDouble(limitUp, 3, false);
        limitDown = decoder.readDouble(limitDown, 4, false);
        netInflow = decoder.readDouble(netInflow, 5, false);
        netOutflow = decoder.readDouble(netOutflow, 6, false);
        grossTurnover = decoder.readDouble(grossTurnover, 7, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
