/*
 * Carries a config entry (an optional RequestHeader, a title, two paging ints and two flags)
 * through the Taf codec. writeTo emits each field under a fixed numeric tag, and readFrom reads
 * those same tags back into the fields, so both methods must agree on every tag number and type.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 配置条目结构体
 */
public final class ConfigEntry extends TafStruct {

    /**
     * Shared RequestHeader passed to dec.read for tag 0 in place of head, which starts as null;
     * the result is cast back to RequestHeader.
     */
    static RequestHeader defaultHead = new RequestHeader();
    public RequestHeader head = null;
    public String title = "";
    public int pageNo = 0;
    public int pageSize = 0;
    public boolean enabled = false;
    public boolean verified = false;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        // tag is pushed before any field and popped after the last one, so every field write must
        // stay between these two calls.
        enc.pushTag(tag);
        // A null head is skipped, so the output then has no tag 0; readFrom reads tag 0 as
        // optional.
        if (head != null) {
            enc.writeStruct(head, 0);
        }
        enc.writeString(title, 1);
        enc.writeInt(pageNo, 2);
        enc.writeInt(pageSize, 3);
        enc.writeBoolean(enabled, 4);
        // verified travels under tag 6 here and in readFrom; the tag numbers, not the field order,
        // identify each value.
        enc.writeBoolean(verified, 6);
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
        head = (RequestHeader) dec.read(defaultHead, 0, false);
        // Tag 1 is read with required set to true, unlike the other fields, and writeTo always
        // writes it.
        title = dec.read(1, true);
        pageNo = dec.read(pageNo, 2, false);
        pageSize = dec.read(pageSize, 3, false);
        enabled = dec.read(enabled, 4, false);
        verified = dec.read(verified, 6, false);
        // The tag returned by endStruct is kept so that a later writeTo pushes the same tag.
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
