package com.tormetra.proto.news;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.velrodor.sdk.news.model.NewsInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * Reply to a news query: code 0 is success.
 */
public final class NewsReply extends TafStruct {

    public int code = 0;
    public NewsInfo[] data = null;
    public Map<String, String> extra = null;
    public String info = "";

    static final Map<String, String> extraTemplate = new HashMap<String, String>();

    static {
        extraTemplate.put("", "");
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(code, 0);
        if (data != null) {
            encoder.writeArray(data, 1);
        }
        if (extra != null) {
            encoder.writeMap(extra, 2);
        }
        if (info != null) {
            encoder.writeString(info, 3);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        code = decoder.readInt(code, 0, false);
        data = decoder.readArray(new NewsInfo[]{new NewsInfo()}, 1, false);
        extra = decoder.readMap(extraTemplate, 2, false);
        info = decoder.readString(info, 3, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
