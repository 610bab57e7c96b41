package com.tormetra.service.login;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.login.AddressInfo;

/**
 * Login reply: the GUID the server gives this device and the server addresses to use.
 */
public final class LoginResponse extends TafStruct {

    public byte[] guid = null;
    public AddressInfo[] addresses = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (guid != null) {
            encoder.writeByteArray(guid, 0);
        }
        if (addresses != null) {
            encoder.writeArray(addresses, 1);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        guid = decoder.readBytes(guid, 0, false);
        addresses = decoder.readArray(new AddressInfo[]{new AddressInfo()}, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
