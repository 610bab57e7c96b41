package com.tormetra.protocol.hq;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * A stock by market (set code) and code.
 */
public final class StockKey extends TafStruct {

    public short setCode = 0;
    public String code = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeShort(setCode, 0);
        if (code != null) {
            encoder.writeString(code, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        setCode = decoder.readShort(setCode, 0, false);
        code = decoder.readString(code, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
