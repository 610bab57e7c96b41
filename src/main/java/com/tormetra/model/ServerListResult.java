package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Result of serverList.
 */
public final class ServerListResult extends TafStruct {

    public ServerNode[] addr = null;
    public String md5 = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (addr != null) {
            encoder.writeArray(addr, 0);
        }
        if (md5 != null) {
            encoder.writeString(md5, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        addr = decoder.readArray(new ServerNode[]{new ServerNode()}, 0, false);
        md5 = decoder.readString(md5, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
