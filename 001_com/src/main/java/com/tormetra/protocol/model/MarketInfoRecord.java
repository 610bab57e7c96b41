package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Trading state and session times of a market.
 */
public final class MarketInfoRecord extends TafStruct {

    public int status = 0;
    public long openTime = 0L;
    public long closeTime = 0L;
    public long breakStart = 0L;
    public long breakEnd = 0L;
    public long auctionStart = 0L;
    public long auctionEnd = 0L;
    public long timestamp = 0L;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(status, 0);
        encoder.writeLong(openTime, 1);
        encoder.writeLong(closeTime, 2);
        encoder.writeLong(breakStart, 3);
        encoder.writeLong(breakEnd, 4);
        encoder.writeLong(auctionStart, 5);
        encoder.writeLong(auctionEnd, 6);
        encoder.writeLong(timestamp, 7);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        status = decoder.readInt(status, 0, false);
        openTime = decoder.readLong(openTime, 1, false);
        closeTime = decoder.readLong(closeTime, 2, false);
        breakStart = decoder.readLong(breakStart, 3, false);
        breakEnd = decoder.readLong(breakEnd, 4, false);
        auctionStart = decoder.readLong(auctionStart, 5, false);
        auctionEnd = decoder.readLong(auctionEnd, 6, false);
        timestamp = decoder.readLong(timestamp, 7, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
