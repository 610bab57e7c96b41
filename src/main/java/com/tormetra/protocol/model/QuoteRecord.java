package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One trade of a stock.
 */
public final class QuoteRecord extends TafStruct {

    public String code = "";
    public String name = "";
    public int market = 0;
    public double price = 0;
    public double change = 0;
    public LevelRecord buyLevel = null;
    public LevelRecord sellLevel = null;

    static final LevelRecord buyLevelTemplate = new LevelRecord();

    static final LevelRecord sellLevelTemplate = new LevelRecord();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (code != null) {
            encoder.writeString(code, 0);
        }
        if (name != null) {
            encoder.writeString(name, 1);
        }
        encoder.writeInt(market, 2);
        encoder.writeDouble(price, 3);
        encoder.writeDouble(change, 4);
        if (buyLevel != null) {
            encoder.writeStruct(buyLevel, 5);
        }
        if (sellLevel != null) {
            encoder.writeStruct(sellLevel, 6);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        code = decoder.readString(code, 0, false);
        name = decoder.readString(name, 1, false);
        market = decoder.readInt(market, 2, false);
        price = decoder.readDouble(price, 3, false);
        change = decoder.readDouble(change, 4, false);
        buyLevel = (LevelRecord) decoder.readStruct(buyLevelTemplate, 5, false);
        sellLevel = (LevelRecord) decoder.readStruct(sellLevelTemplate, 6, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
