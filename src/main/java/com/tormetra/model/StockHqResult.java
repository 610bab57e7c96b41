package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.StockRecord;

/**
 * Result of stockHq.
 */
public final class StockHqResult extends TafStruct {

    public StockRecord[] quotes = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (quotes != null) {
            encoder.writeArray(quotes, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        quotes = decoder.readArray(new StockRecord[]{new StockRecord()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
