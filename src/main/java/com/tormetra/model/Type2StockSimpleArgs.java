package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Args of type2StockSimple: a page of stocks by category, board and status.
 */
public final class Type2StockSimpleArgs extends TafStruct {

    public RequestHeader header = null;
    public int category = 0;
    public int board = 0;
    public int status = 0;
    public int count = 0;
    public int pageSize = 0;

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeInt(category, 1);
        encoder.writeInt(board, 2);
        encoder.writeInt(status, 3);
        encoder.writeInt(count, 4);
        encoder.writeInt(pageSize, 5);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        category = decoder.readInt(category, 1, false);
        board = decoder.readInt(board, 2, false);
        status = decoder.readInt(status, 3, false);
        count = decoder.readInt(count, 4, false);
        pageSize = decoder.readInt(pageSize, 5, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
