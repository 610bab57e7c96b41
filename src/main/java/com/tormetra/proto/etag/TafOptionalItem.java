package com.tormetra.proto.etag;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One watchlist stock as the servant stores it.
 */
public final class TafOptionalItem extends TafStruct {

    public String id = "";
    public String code = "";
    public String position = "";
    public String remark = "";
    public long createTime = 0L;
    public short market = 0;
    public long updateTime = 0L;
    public String label = "";
    public String extra = "";

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (id != null) {
            encoder.writeString(id, 0);
        }
        if (code != null) {
            encoder.writeString(code, 1);
        }
        if (position != null) {
            encoder.writeString(position, 2);
        }
        if (remark != null) {
            encoder.writeString(remark, 3);
        }
        encoder.writeLong(createTime, 4);
        encoder.writeShort(market, 5);
        encoder.writeLong(updateTime, 6);
        if (label != null) {
            encoder.writeString(label, 7);
        }
        if (extra != null) {
            encoder.writeString(extra, 8);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        id = decoder.readString(id, 0, false);
        code = decoder.readString(code, 1, false);
        position = decoder.readString(position, 2, false);
        remark = decoder.readString(remark, 3, false);
        createTime = decoder.readLong(createTime, 4, false);
        market = decoder.readShort(market, 5, false);
        updateTime = decoder.readLong(updateTime, 6, false);
        label = decoder.readString(label, 7, false);
        extra = decoder.readString(extra, 8, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
