package com.tormetra.proto.etag;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Fetches the watchlist when the server version differs from version.
 */
public final class TafGetRequest extends TafStruct {

    public String ticket = "";
    public boolean force = false;
    public String version = "";

    public TafGetRequest() {
    }

    public TafGetRequest(String ticket, boolean force, String version) {
        this.ticket = ticket;
        this.force = force;
        this.version = version;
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
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        ticket = decoder.readString(ticket, 0, false);
        force = decoder.readBoolean(force, 1, false);
        version = decoder.readString(version, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
