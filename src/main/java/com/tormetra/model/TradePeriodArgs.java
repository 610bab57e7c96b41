package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Args of getTradePeriod.
 */
public final class TradePeriodArgs extends TafStruct {

    public RequestHeader header = null;

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
