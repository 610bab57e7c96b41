package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Trading of a stock quote and its five price levels.
 */
public final class TradeRecord extends TafStruct {

    public long volume = 0L;
    public long floatShares = 0L;
    public long totalCapital = 0L;
    public double ratio = 0;
    public double volumeRatio = 0;
    public double changeRate = 0;
    public double change = 0;
    public byte level = 0;
    public int sortKey = 0;
    public int rank = 0;
    public double[] prices = null;
    public long[] volumes = null;
    public double[] askPrices = null;
    public long[] askVolumes = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeLong(volume, 0);
        encoder.writeLong(floatShares, 1);
        encoder.writeLong(totalCapital, 2);
        encoder.writeDouble(ratio, 3);
        encoder.writeDouble(volumeRatio, 4);
        encoder.writeDouble(changeRate, 5);
        encoder.writeDouble(change, 6);
        encoder.writeByte(level, 7);
        encoder.writeInt(sortKey, 8);
        encoder.writeInt(rank, 9);
        if (prices != null) {
            encoder.writeDoubleArray(prices, 10);
        }
        if (volumes != null) {
            encoder.writeLongArray(volumes, 11);
        }
        if (askPrices != null) {
            encoder.writeDoubleArray(askPrices, 12);
        }
        if (askVolumes != null) {
            encoder.writeLongArray(askVolumes, 13);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        volume = decoder.readLong(volume, 0, false);
        floatShares = decoder.readLong(floatShares, 1, false);
        totalCapital = decoder.readLong(totalCapital, 2, false);
        ratio = decoder.readDouble(ratio, 3, false);
        volumeRatio = decoder.readDouble(volumeRatio, 4, false);
        changeRate = decoder.readDouble(changeRate, 5, false);
        change = decoder.readDouble(change, 6, false);
        level = decoder.readByte(level, 7, false);
        sortKey = decoder.readInt(sortKey, 8, false);
        rank = decoder.readInt(rank, 9, false);
        prices = (double[]) decoder.readObject(new double[0], 10, false);
        volumes = (long[]) decoder.readObject(new long[0], 11, false);
        askPrices = (double[]) decoder.readObject(new double[0], 12, false);
        askVolumes = (long[]) decoder.readObject(new long[0], 13, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
