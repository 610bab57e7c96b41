/*
 * Carries the arguments of a block-to-stock query and turns them into numbered tags through
 * TafEncoder, reading them back in the same tag order through TafDecoder. writeTo and readFrom
 * must stay in step, because a field's tag number (0 for the header through 8 for includeDelisted)
 * is what pairs a written value with the field it is read into. The static templates are handed to
 * the decoder as samples of the nested types.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 板块成分股请求
 * func: block2Stock
 */
public final class BlockStockRequest extends TafStruct {

    public RequestHeader header = null;

    public String[] symbols = null;

    public int offset = 0;

    public int count = 0;

    public int sortType = 0;

    public int sortOrder = 0;

    public int period = 0;

    /**
     * Starts at -1 rather than 0, and readFrom passes this current value to readInt as its first
     * argument, as it does for every primitive field here.
     */
    public int limit = -1;

    public boolean includeDelisted = false;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        // The header is written only when set, so a null header leaves tag 0 out of the output
        // entirely.
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeArray(symbols, 1);
        encoder.writeInt(offset, 2);
        encoder.writeInt(count, 3);
        encoder.writeInt(sortType, 4);
        encoder.writeInt(sortOrder, 5);
        encoder.writeInt(period, 6);
        encoder.writeInt(limit, 7);
        encoder.writeBoolean(includeDelisted, 8);
        encoder.popTag();
    }

    /**
     * Shared static sample of the header type, handed to readStruct for tag 0.
     */
    static RequestHeader template = new RequestHeader();

    /**
     * One-element array holding an empty string, given to readArray as a sample of the String[]
     * element type for tag 1.
     */
    static String[] emptyStringArray = new String[1];

    static {
        emptyStringArray[0] = "";
    }

    static int reserved0 = 0;

    static int reserved1 = 0;

    static int reserved2 = 0;

    static int reserved3 = 0;

    static int reserved4 = 0;

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(template, 0, false);
        // symbols is the only field here read with true as the last argument; every other read
        // passes false.
        symbols = decoder.readArray(emptyStringArray, 1, true);
        offset = decoder.readInt(offset, 2, false);
        count = decoder.readInt(count, 3, false);
        sortType = decoder.readInt(sortType, 4, false);
        sortOrder = decoder.readInt(sortOrder, 5, false);
        period = decoder.readInt(period, 6, false);
        limit = decoder.readInt(limit, 7, false);
        includeDelisted = decoder.readBoolean(includeDelisted, 8, false);
        // popTag's result is stored in the inherited tag field, which writeTo later pushes back
        // with pushTag(tag).
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
