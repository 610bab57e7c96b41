/*
 * Wraps a single optional RequestHeader under tag 0 for the Taf codec. writeTo writes it only when
 * it is not null, and readFrom reads tag 0 as optional and casts the result back to RequestHeader.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 单一引用结构体
 */
public final class SingleRef extends TafStruct {

    /**
     * Shared instance passed to dec.read for tag 0 in place of ref, which starts as null.
     */
    static RequestHeader defaultRef = new RequestHeader();
    public RequestHeader ref = null;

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
