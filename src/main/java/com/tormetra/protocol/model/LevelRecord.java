package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One side of a trade: order count, volume and price.
 */
public final class LevelRecord extends TafStruct {

    public int count = 0;
    public double volume = 0;
    public double price = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(count, 0);
        encoder.writeDouble(volume, 1);
        encoder.writeDouble(price, 2);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        count = decoder.readInt(count, 0, false);
        volume = decoder.readDouble(volume, 1, false);
        price = decoder.readDouble(price, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
