package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One quote server: address, port, name, servant and whether it serves Level-2.
 */
public final class ServerNode extends TafStruct {

    public String ip = "";
    public int port = 0;
    public String displayName = "";
    public boolean isL2 = false;
    public String servantName = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (ip != null) {
            encoder.writeString(ip, 0);
        }
        encoder.writeInt(port, 1);
        if (displayName != null) {
            encoder.writeString(displayName, 2);
        }
        encoder.writeBoolean(isL2, 3);
        if (servantName != null) {
            encoder.writeString(servantName, 4);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        ip = decoder.readString(ip, 0, false);
        port = decoder.readInt(port, 1, false);
        displayName = decoder.readString(displayName, 2, false);
        isL2 = decoder.readBoolean(isL2, 3, false);
        servantName = decoder.readString(servantName, 4, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
