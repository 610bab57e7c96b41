/*
 * Wraps a single int so it can travel through the Taf codec as a struct. It is written under tag 1
 * between pushTag and popTag, and tag 1 is read back between beginStruct and endStruct.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 整型持有者结构体
 */
public final class IntHolder extends TafStruct {

    static int instanceCount = 0;
    public int value = 0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeInt(value, 1);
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
        // Tag 1 is read as optional, with the current value passed alongside it.
        value = dec.read(value, 1, false);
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
