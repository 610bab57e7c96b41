/*
 * Describes one entry of a security code table and maps its eight fields to tags 1 to 8 for
 * TafEncoder and TafDecoder. The String and String[] fields are written only when non-null, while
 * the numeric fields are always written.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 证券代码表信息
 */
public final class SecurityInfo extends TafStruct {

    public String code = "";

    public short market = 0;

    public String name = "";

    public byte type = 0;

    public short decimals = 0;

    public short status = 0;

    public long timestamp = 0L;

    public String[] tags = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (code != null) {
            encoder.writeString(code, 1);
        }
        encoder.writeShort(market, 2);
        if (name != null) {
            encoder.writeString(name, 3);
        }
        encoder.writeByte(type, 4);
        encoder.writeShort(decimals, 5);
        encoder.writeShort(status, 6);
        encoder.writeLong(timestamp, 7);
        if (tags != null) {
            encoder.writeArray(tags, 8);
        }
        encoder.popTag();
    }

    /**
     * One-element array holding an empty string, given to readArray as a sample of the element
     * type of tags.
     */
    static String[] emptyStringArray = new String[1];

    static {
        emptyStringArray[0] = "";
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        // Unlike the numeric reads, readString takes no default argument, so the "" initializers
        // of code and name are not passed to the decoder; their value when a tag is absent depends
        // on readString.
        code = decoder.readString(1, false);
        market = decoder.readShort(market, 2, false);
        name = decoder.readString(3, false);
        type = decoder.readByte(type, 4, false);
        decimals = decoder.readShort(decimals, 5, false);
        status = decoder.readShort(status, 6, false);
        timestamp = decoder.readLong(timestamp, 7, false);
        tags = decoder.readArray(emptyStringArray, 8, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
