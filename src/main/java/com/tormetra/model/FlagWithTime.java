/*
 * Pairs a boolean flag with a long timestamp and serializes them through the Taf codec under tags
 * 1 and 2, reading them back with the same tags. writeTo brackets its writes with pushTag and
 * popTag, and readFrom brackets its reads with beginStruct and endStruct.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 带时间的标志结构体
 */
public final class FlagWithTime extends TafStruct {

    public boolean flag = false;
    public long timestamp = 0L;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeBoolean(flag, 1);
        enc.writeLong(timestamp, 2);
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
        flag = dec.read(flag, 1, false);
        timestamp = dec.read(timestamp, 2, false);
        // The tag returned by endStruct is stored so that a later writeTo pushes the same tag.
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
