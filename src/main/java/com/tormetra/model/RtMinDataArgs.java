package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Args of rtMinData.
 */
public final class RtMinDataArgs extends TafStruct {

    public RequestHeader header = null;
    public String code = "";

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        if (code != null) {
            encoder.writeString(code, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        code = decoder.readString(code, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
