/*
 * Carries an optional RequestHeader, a name and an int type through the Taf codec. writeTo writes
 * tags 0, 1 and 2, leaving out the first two when they are null, and readFrom reads each tag as
 * optional.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 带名称的引用结构体
 */
public final class NamedRef extends TafStruct {

    /**
     * Instance given to the decoder for tag 0 in place of ref; the result is cast back to
     * RequestHeader.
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
        // With ref null no tag 0 is written, and because readFrom reads tag 0 as optional, the
        // struct is still read without it.
        if (ref != null) {
            enc.writeStruct(ref, 0);
        }
        if (name != null) {
            enc.writeString(name, 1);
        }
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
        // name is read by tag and required flag only, with no current value passed.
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
