package com.velrodor.sdk.news.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * A tag of a news item: its kind (type) and value.
 */
public final class NewsTag extends TafStruct {

    public int type = 0;
    public int value = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(type, 0);
        encoder.writeInt(value, 1);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readInt(type, 0, false);
        value = decoder.readInt(value, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
