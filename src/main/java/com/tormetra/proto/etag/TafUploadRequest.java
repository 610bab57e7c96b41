package com.tormetra.proto.etag;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Uploads changed watchlist stocks against version.
 */
public final class TafUploadRequest extends TafStruct {

    public String ticket = "";
    public boolean force = false;
    public String version = "";
    public TafOptionalItem[] removed = null;
    public TafOptionalItem[] items = null;

    public TafUploadRequest() {
    }

    public TafUploadRequest(String ticket, boolean force, String version, TafOptionalItem[] removed, TafOptionalItem[] items) {
        this.ticket = ticket;
        this.force = force;
        this.version = version;
        this.removed = removed;
        this.items = items;
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (ticket != null) {
            encoder.writeString(ticket, 0);
        }
        encoder.writeBoolean(force, 1);
        if (version != null) {
            encoder.writeString(version, 2);
        }
        if (removed != null) {
            encoder.writeArray(removed, 3);
        }
        if (items != null) {
            encoder.writeArray(items, 4);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        ticket = decoder.readString(ticket, 0, false);
        force = decoder.readBoolean(force, 1, false);
        version = decoder.readString(version, 2, false);
        removed = decoder.readArray(new TafOptionalItem[]{new TafOptionalItem()}, 3, false);
        items = decoder.readArray(new TafOptionalItem[]{new TafOptionalItem()}, 4, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
