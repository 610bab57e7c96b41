package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One value of a DDE group.
 */
public final class GroupItem extends TafStruct {

    public int value = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(value, 0);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        value = decoder.readInt(value, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
