package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.AuthInfo;

/**
 * Header of every quote request: who asks and for which market type.
 */
public final class RequestHeader extends TafStruct {

    public AuthInfo auth = null;
    public short type = 0;

    static final AuthInfo authTemplate = new AuthInfo();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (auth != null) {
            encoder.writeStruct(auth, 0);
        }
        encoder.writeShort(type, 1);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        auth = (AuthInfo) decoder.readStruct(authTemplate, 0, false);
        type = decoder.readShort(type, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
