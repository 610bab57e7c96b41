package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Args of stockDDZ.
 */
public final class StockDdzArgs extends TafStruct {

    public RequestHeader header = null;
    public String code = "";
    public short start = 0;
    public short count = 0;
    public int sortType = 0;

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
        encoder.writeShort(start, 2);
        encoder.writeShort(count, 3);
        encoder.writeInt(sortType, 4);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        code = decoder.readString(code, 1, false);
        start = decoder.readShort(start, 2, false);
        count = decoder.readShort(count, 3, false);
        sortType = decoder.readInt(sortType, 4, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
