package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.hq.StockKey;

/**
 * Args of stockHq.
 */
public final class StockHqArgs extends TafStruct {

    public RequestHeader header = null;
    public int size = 0;
    public StockKey[] stocks = null;

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeInt(size, 1);
        if (stocks != null) {
            encoder.writeArray(stocks, 2);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        size = decoder.readInt(size, 1, false);
        stocks = decoder.readArray(new StockKey[]{new StockKey()}, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
