package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Trading times of a market in minutes after midnight, start and end in pairs.
 */
public final class TradeTimeRecord extends TafStruct {

    public short[] timeMinutes = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (timeMinutes != null) {
            encoder.writeShortArray(timeMinutes, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        timeMinutes = (short[]) decoder.readObject(new short[0], 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
