package com.tormetra.protocol.stat;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics upload of one XUA: events by business id and key.
 */
public final class StatRequest extends TafStruct {

    public byte[] guid = null;
    public String xua = "";
    public String reserved = "";
    public String uid = "";
    public Map<String, Map<String, StatLog>> statistics = null;

    static final Map<String, Map<String, StatLog>> statisticsTemplate = new HashMap<String, Map<String, StatLog>>();

    static {
        Map<String, StatLog> logs = new HashMap<String, StatLog>();
        logs.put("", new StatLog());
        statisticsTemplate.put("", logs);
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (guid != null) {
            encoder.writeByteArray(guid, 0);
        }
        if (xua != null) {
            encoder.writeString(xua, 1);
        }
        if (reserved != null) {
            encoder.writeString(reserved, 2);
        }
        if (uid != null) {
            encoder.writeString(uid, 3);
        }
        if (statistics != null) {
            encoder.writeMap(statistics, 4);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        guid = decoder.readBytes(guid, 0, false);
        xua = decoder.readString(xua, 1, false);
        reserved = decoder.readString(reserved, 2, false);
        uid = decoder.readString(uid, 3, false);
        statistics = decoder.readMap(statisticsTemplate, 4, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
