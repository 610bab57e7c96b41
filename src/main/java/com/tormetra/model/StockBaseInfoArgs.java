package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.hq.StockKey;

/**
 * Args of stockBaseInfo.
 */
public final class StockBaseInfoArgs extends TafStruct {

    public RequestHeader header = null;
    public StockKey[] stocks = null;

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        if (stocks != null) {
            encoder.writeArray(stocks, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        stocks = decoder.readArray(new StockKey[]{new StockKey()}, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
