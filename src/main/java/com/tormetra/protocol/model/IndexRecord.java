package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One tick: value and time.
 */
public final class IndexRecord extends TafStruct {

    public short type = 0;
    public double value = 0;
    public long time = 0L;
    public short status = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeShort(type, 0);
        encoder.writeDouble(value, 1);
        encoder.writeLong(time, 2);
        encoder.writeShort(status, 3);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readShort(type, 0, false);
        value = decoder.readDouble(value, 1, false);
        time = decoder.readLong(time, 2, false);
        status = decoder.readShort(status, 3, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
