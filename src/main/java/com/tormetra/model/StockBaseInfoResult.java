package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.SnapshotRecord;

/**
 * Result of stockBaseInfo.
 */
public final class StockBaseInfoResult extends TafStruct {

    public SnapshotRecord[] stocks = null;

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
        stocks = decoder.readArray(new SnapshotRecord[]{new SnapshotRecord()}, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
