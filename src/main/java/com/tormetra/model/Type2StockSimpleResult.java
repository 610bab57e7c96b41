package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.StockRecord;

/**
 * Result of type2StockSimple.
 */
public final class Type2StockSimpleResult extends TafStruct {

    public StockRecord[] stocks = null;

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
        stocks = decoder.readArray(new StockRecord[]{new StockRecord()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
