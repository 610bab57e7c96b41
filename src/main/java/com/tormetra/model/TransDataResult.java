package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.QuoteRecord;

/**
 * Result of transData.
 */
public final class TransDataResult extends TafStruct {

    public QuoteRecord[] trades = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (trades != null) {
            encoder.writeArray(trades, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        trades = decoder.readArray(new QuoteRecord[]{new QuoteRecord()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
