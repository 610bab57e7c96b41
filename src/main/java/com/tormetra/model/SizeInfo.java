/*
 * Serializes a total count as an int under tag 1, and page and size as shorts under tags 2 and 3,
 * through the Taf codec; readFrom reads the same tags in the same order.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 尺寸信息结构体
 */
public final class SizeInfo extends TafStruct {

    public int total = 0;
    /**
     * page and size are shorts, holding values from -32768 to 32767, and both methods must keep
     * writeShort and a short read for these tags.
     */
    public short page = 0;
    public short size = 0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeInt(total, 1);
        enc.writeShort(page, 2);
        enc.writeShort(size, 3);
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
        total = dec.read(total, 1, false);
        page = dec.read(page, 2, false);
        size = dec.read(size, 3, false);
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
