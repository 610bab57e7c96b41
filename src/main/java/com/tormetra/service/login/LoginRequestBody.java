package com.tormetra.service.login;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * Body of a login call: the device and the app build that log in.
 */
public final class LoginRequestBody extends TafStruct {

    public byte[] guid = null;
    public String channel = "";
    public String supplier = "";
    public String deviceId = "";
    public int networkType = 0;
    public String timestamp = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (guid != null) {
            encoder.writeByteArray(guid, 0);
        }
        if (channel != null) {
            encoder.writeString(channel, 1);
        }
        if (supplier != null) {
            encoder.writeString(supplier, 2);
        }
        if (deviceId != null) {
            encoder.writeString(deviceId, 3);
        }
        encoder.writeInt(networkType, 4);
        if (timestamp != null) {
            encoder.writeString(timestamp, 5);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        guid = decoder.readBytes(guid, 0, false);
        channel = decoder.readString(channel, 1, false);
        supplier = decoder.readString(supplier, 2, false);
        deviceId = decoder.readString(deviceId, 3, false);
        networkType = decoder.readInt(networkType, 4, false);
        timestamp = decoder.readString(timestamp, 5, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
