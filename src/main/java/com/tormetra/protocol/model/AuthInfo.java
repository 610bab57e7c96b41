package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Who asks: the device key and the client XUA.
 */
public final class AuthInfo extends TafStruct {

    public byte[] guid = null;
    public String xua = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (guid != null) {
            encoder.writeByteArray(guid, 0);
        }
        if (xua != null) {
            encoder.writeString(xua, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        guid = decoder.readBytes(guid, 0, false);
        xua = decoder.readString(xua, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
