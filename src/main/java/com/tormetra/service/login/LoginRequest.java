package com.tormetra.service.login;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Login call of the servant "login": type 2 is a GUID login.
 */
public final class LoginRequest extends TafStruct {

    public int type = 0;
    public LoginRequestBody body = null;
    public String source = "";
    public byte[] extra = null;

    static final LoginRequestBody bodyTemplate = new LoginRequestBody();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(type, 0);
        if (body != null) {
            encoder.writeStruct(body, 1);
        }
        if (source != null) {
            encoder.writeString(source, 2);
        }
        if (extra != null) {
            encoder.writeByteArray(extra, 3);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        type = decoder.readInt(type, 0, false);
        body = (LoginRequestBody) decoder.readStruct(bodyTemplate, 1, false);
        source = decoder.readString(source, 2, false);
        extra = decoder.readBytes(extra, 3, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
