package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Result of stockDDZ.
 */
public final class StockDdzResult extends TafStruct {

    public ItemGroup[] ddeData = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (ddeData != null) {
            encoder.writeArray(ddeData, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        ddeData = decoder.readArray(new ItemGroup[]{new ItemGroup()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
