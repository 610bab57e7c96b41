/*
 * Requests market updates with an optional RequestHeader at tag 0, a sequence at tag 1 and a page
 * size at tag 2, encoding and decoding them in the same tag order.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 行情更新请求
 * func: getMarketUpdate
 */
public final class MarketUpdateRequest extends TafStruct {

    public RequestHeader header = null;

    public long sequence = 0L;

    /**
     * Defaults to 500. readFrom passes this current value to readInt for tag 2, and writeTo always
     * writes it, unlike the header, which is skipped when null.
     */
    public int pageSize = 500;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeLong(sequence, 1);
        encoder.writeInt(pageSize, 2);
        encoder.popTag();
    }

    static RequestHeader template = new RequestHeader();

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(template, 0, false);
        sequence = decoder.readLong(sequence, 1, false);
        pageSize = decoder.readInt(pageSize, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
