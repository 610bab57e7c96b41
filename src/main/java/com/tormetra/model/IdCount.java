/*
 * Serializes a creation time under tag 0 and an int status under tag 1 through the Taf codec, and
 * readFrom reads the same tags in the same order. RecordDetail carries an array of these at its
 * tag 5.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * ID计数结构体
 */
public final class IdCount extends TafStruct {

    static int instances = 0;
    public long createTime = 0L;
    public int status = 0;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeLong(createTime, 0);
        enc.writeInt(status, 1);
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
        // Both fields are optional on read, and each call passes the current value along with the
        // tag.
        createTime = dec.read(createTime, 0, false);
        status = dec.read(status, 1, false);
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
