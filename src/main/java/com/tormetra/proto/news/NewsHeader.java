package com.tormetra.proto.news;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Who asks for news: device GUID, client XUA and the user token.
 */
public final class NewsHeader extends TafStruct {

    public String guid = "";
    public String xua = "";
    public String token = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (guid != null) {
            encoder.writeString(guid, 0);
        }
        if (xua != null) {
            encoder.writeString(xua, 1);
        }
        if (token != null) {
            encoder.writeString(token, 2);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        guid = decoder.readString(guid, 0, false);
        xua = decoder.readString(xua, 1, false);
        token = decoder.readString(token, 2, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
