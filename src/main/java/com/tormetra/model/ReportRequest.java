/*
 * Carries a report request through the Taf codec under tags 0 to 6: an optional RequestHeader,
 * then a message, a code, retry and page-limit shorts and two flags. message (tag 1) and code (tag
 * 2) are read with required set to true, and writeTo writes both unconditionally. Only the header
 * is skipped when null.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 报告请求结构体
 */
public final class ReportRequest extends TafStruct {

    static RequestHeader defaultHeader = new RequestHeader();
    static int instanceCount = 0;
    public RequestHeader header = null;
    public String message = "";
    public int code = 0;
    public short retry = 0;
    /**
     * A new instance starts at 100 rather than 0, and that is the value readFrom passes with tag
     * 4.
     */
    public short pageLimit = 100;
    public boolean hasMore = false;
    public boolean cached = false;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        if (header != null) {
            enc.writeStruct(header, 0);
        }
        enc.writeString(message, 1);
        enc.writeInt(code, 2);
        enc.writeShort(retry, 3);
        enc.writeShort(pageLimit, 4);
        enc.writeBoolean(hasMore, 5);
        enc.writeBoolean(cached, 6);
        enc.popTag();
    }

    /**
     * {@inheritDoc}
     *
     * @param dec 解码器实例
     */
    @Override
    public void readFrom(TafDecoder dec) {
        dec.beginStruct();
        header = (RequestHeader) dec.read(defaultHeader, 0, false);
        // Tags 1 and 2 are the required reads; every other read here passes false.
        message = dec.read(1, true);
        code = dec.read(code, 2, true);
        retry = dec.read(retry, 3, false);
        pageLimit = dec.read(pageLimit, 4, false);
        hasMore = dec.read(hasMore, 5, false);
        cached = dec.read(cached, 6, false);
        tag = dec.endStruct();
    }

    /**
     * {@inheritDoc}
     *
     * @param sb    构建器
     * @param level 缩进级别
     */
    @Override
    public void display(StringBuilder sb, int level) {

    }
}
