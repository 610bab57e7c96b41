/*
 * Sends client details, a RequestHeader under tag 0 and clientVersion under tag 1, through
 * TafEncoder and reads them back in the same tag order; the header is left out when null.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 客户端信息
 * func: setCltInfo
 */
public final class ClientInfo extends TafStruct {

    public RequestHeader header = null;

    public int clientVersion = 0;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeInt(clientVersion, 1);
        encoder.popTag();
    }

    /**
     * Shared sample header handed to readStruct so the decoder knows which struct type tag 0
     * holds.
     */
    static RequestHeader template = new RequestHeader();

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (RequestHeader) decoder.readStruct(template, 0, false);
        clientVersion = decoder.readInt(clientVersion, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
