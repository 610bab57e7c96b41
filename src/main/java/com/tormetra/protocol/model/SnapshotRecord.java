package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Base information of one stock: code, name, precision and the last prices.
 */
public final class SnapshotRecord extends TafStruct {

    public int type = 0;
    public String code = "";
    public String name = "";
    public int digitsType = 0;
    public double lastPrice = 0;
    public double high = 0;
    public int sign = 0;
    public double low = 0;
    public double preClose = 0;
    public byte suspendedCode = 0;
    public byte haltedCode = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(type, 0);
        if (code != null) {
            encoder.writeString(code, 1);
        }
        if (name != null) {
            encoder.writeString(name, 2);
        }
        encoder.writeInt(digitsType, 3);
        encoder.writeDouble(lastPrice, 4);
        encoder.writeDouble(high, 5);
        encoder.writeInt(sign, 6);
        encoder.writeDouble(low, 7);
        encoder.writeDouble(preClose, 8);
        encoder.writeByte(suspendedCode, 9);
        encoder.writeByte(haltedCode, 10);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readInt(type, 0, false);
        code = decoder.readString(code, 1, false);
        name = decoder.readString(name, 2, false);
        digitsType = decoder.readInt(digitsType, 3, false);
        lastPrice = decoder.readDouble(lastPrice, 4, false);
        high = decoder.readDouble(high, 5, false);
        sign = decoder.readInt(sign, 6, false);
        low = decoder.readDouble(low, 7, false);
        preClose = decoder.readDouble(preClose, 8, false);
        suspendedCode = decoder.readByte(suspendedCode, 9, false);
        haltedCode = decoder.readByte(haltedCode, 10, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
