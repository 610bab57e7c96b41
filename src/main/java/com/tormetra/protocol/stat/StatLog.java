package com.tormetra.protocol.stat;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * The values of one statistics event type.
 */
public final class StatLog extends TafStruct {

    public int type = 0;
    public StatValue[] values = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(type, 0);
        if (values != null) {
            encoder.writeArray(values, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readInt(type, 0, false);
        values = decoder.readArray(new StatValue[]{new StatValue()}, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
