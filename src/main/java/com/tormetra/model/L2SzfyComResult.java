package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.QuoteRecord;

/**
 * Result of l2SzfyCom.
 */
public final class L2SzfyComResult extends TafStruct {

    public QuoteRecord[] stocks = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (stocks != null) {
            encoder.writeArray(stocks, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        stocks = decoder.readArray(new QuoteRecord[]{new QuoteRecord()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
