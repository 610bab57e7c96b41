package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Args of userLogin.
 */
public final class UserLoginArgs extends TafStruct {

    public RequestHeader header = null;
    public int type = 0;
    public byte[] authId = null;
    public byte[] phone = null;

    static final RequestHeader headerTemplate = new RequestHeader();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeInt(type, 1);
        if (authId != null) {
            encoder.writeByteArray(authId, 2);
        }
        if (phone != null) {
            encoder.writeByteArray(phone, 3);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(headerTemplate, 0, false);
        type = decoder.readInt(type, 1, false);
        authId = decoder.readBytes(authId, 2, false);
        phone = decoder.readBytes(phone, 3, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
