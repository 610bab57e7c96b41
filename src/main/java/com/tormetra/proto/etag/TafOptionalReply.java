package com.tormetra.proto.etag;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Watchlist reply: status 0 done, 1 the server list (items) replaces the local one; version is the new list version.
 */
public final class TafOptionalReply extends TafStruct {

    public int status = 0;
    public String version = "";
    public TafOptionalItem[] items = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(status, 0);
        if (version != null) {
            encoder.writeString(version, 1);
        }
        if (items != null) {
            encoder.writeArray(items, 2);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        status = decoder.readInt(status, 0, false);
        version = decoder.readString(version, 1, false);
        items = decoder.readArray(new TafOptionalItem[]{new TafOptionalItem()}, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
