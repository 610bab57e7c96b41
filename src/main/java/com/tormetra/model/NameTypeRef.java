/*
 * Serializes a RequestHeader reference, a name and an int type through the Taf codec under tags 0,
 * 1 and 2. writeTo skips ref or name when null, and readFrom reads all three tags as optional. Its
 * tag layout matches NamedRef tag for tag.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 名称类型引用结构体（与 NamedRef 类似）
 */
public final class NameTypeRef extends TafStruct {

    /**
     * Shared RequestHeader passed to dec.read for tag 0 because ref starts as null; the result is
     * cast back to RequestHeader.
     */
    static RequestHeader defaultRef = new RequestHeader();
    static int count = 0;
    public RequestHeader ref = null;
    public String name = "";
    public int type = 0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        if (ref != null) {
            enc.writeStruct(ref, 0);
        }
        if (name != null) {
            enc.writeString(name, 1);
        }
        // type is always written, even when both ref and name are null.
        enc.writeInt(type, 2);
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
        ref = (RequestHeader) dec.read(defaultRef, 0, false);
        name = dec.read(1, false);
        type = dec.read(type, 2, false);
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
