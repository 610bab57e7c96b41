package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * The securities of one market in a code table update.
 */
public final class MarketUpdateItem extends TafStruct {

    public SecurityInfo[] securities = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (securities != null) {
            encoder.writeArray(securities, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        securities = decoder.readArray(new SecurityInfo[]{new SecurityInfo()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
