package com.tormetra.protocol.stat;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One counted value of a statistics event.
 */
public final class StatValue extends TafStruct {

    public String name = "";
    public int value = 0;
    public int count = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (name != null) {
            encoder.writeString(name, 0);
        }
        encoder.writeInt(value, 1);
        encoder.writeInt(count, 2);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        name = decoder.readString(name, 0, false);
        value = decoder.readInt(value, 1, false);
        count = decoder.readInt(count, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
