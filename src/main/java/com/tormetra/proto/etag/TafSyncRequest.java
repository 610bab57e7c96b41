package com.tormetra.proto.etag;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Asks the watchlist servant for its limits.
 */
public final class TafSyncRequest extends TafStruct {

    public String xua = "";
    public String guid = "";

    public TafSyncRequest() {
    }

    public TafSyncRequest(String xua, String guid) {
        this.xua = xua;
        this.guid = guid;
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (xua != null) {
            encoder.writeString(xua, 0);
        }
        if (guid != null) {
            encoder.writeString(guid, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        xua = decoder.readString(xua, 0, false);
        guid = decoder.readString(guid, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
