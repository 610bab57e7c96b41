package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Result of userLogin; type 3 tells that another device took the session.
 */
public final class UserLoginResult extends TafStruct {

    public int status = 0;
    public int type = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(status, 0);
        encoder.writeInt(type, 1);
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        status = decoder.readInt(status, 0, false);
        type = decoder.readInt(type, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
