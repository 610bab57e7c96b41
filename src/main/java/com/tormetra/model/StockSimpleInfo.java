/*
 * Holds a compact stock quote and maps its ten fields to tags 0 to 9: market at tag 0, code and
 * name at tags 1 and 2, and price and volume data after them. writeTo skips code and name when
 * null but always writes the numeric fields, and readFrom reads every tag back in the same order.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 证券简要信息
 */
public final class StockSimpleInfo extends TafStruct {

    public short market = 0;

    public String code = "";

    public String name = "";

    public double price = 0.0;

    public double changeAmount = 0.0;

    /**
     * Volume, amount and the open, high and low prices are ints, while price and changeAmount are
     * doubles. Changing a field's Java type changes which encoder and decoder method handles its
     * tag, so writeTo and readFrom must be changed together.
     */
    public int totalVolume = 0;

    public int totalAmount = 0;

    public int openPrice = 0;

    public int highPrice = 0;

    public int lowPrice = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeShort(market, 0);
        if (code != null) {
            encoder.writeString(code, 1);
        }
        if (name != null) {
            encoder.writeString(name, 2);
        }
        encoder.writeDouble(price, 3);
        encoder.writeDouble(changeAmount, 4);
        encoder.writeInt(totalVolume, 5);
        encoder.writeInt(totalAmount, 6);
        encoder.writeInt(openPrice, 7);
        encoder.writeInt(highPrice, 8);
        encoder.writeInt(lowPrice, 9);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        market = decoder.readShort(market, 0, false);
        // code and name are read without a default argument, unlike the numeric fields, which pass
        // their current values.
        code = decoder.readString(1, false);
        name = decoder.readString(2, false);
        price = decoder.readDouble(price, 3, false);
        changeAmount = decoder.readDouble(changeAmount, 4, false);
        totalVolume = decoder.readInt(totalVolume, 5, false);
        totalAmount = decoder.readInt(totalAmount, 6, false);
        openPrice = decoder.readInt(openPrice, 7, false);
        highPrice = decoder.readInt(highPrice, 8, false);
        lowPrice = decoder.readInt(lowPrice, 9, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
