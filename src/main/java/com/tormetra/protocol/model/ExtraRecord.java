package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One extra minute value.
 */
public final class ExtraRecord extends TafStruct {

    public int type = 0;
    public double value = 0;
    public long time = 0L;
    public byte flag = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(type, 0);
        encoder.writeDouble(value, 1);
        encoder.writeLong(time, 2);
        encoder.writeByte(flag, 3);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readInt(type, 0, false);
        value = decoder.readDouble(value, 1, false);
        time = decoder.readLong(time, 2, false);
        flag = decoder.readByte(flag, 3, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
