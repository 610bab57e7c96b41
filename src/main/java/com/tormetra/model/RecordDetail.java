/*
 * Describes one record (an id, a score, start and end times and a byte kind) with an optional
 * array of IdCount entries, serialized through the Taf codec under tags 0 to 5. writeTo always
 * writes the five scalars and writes the array at tag 5 only when it is not null. readFrom reads
 * all six tags as optional and casts the tag 5 result to IdCount[]. RecordList carries an array of
 * these at its tag 0.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 记录详情结构体
 */
public final class RecordDetail extends TafStruct {

    public long recordId = 0L;
    public double score = 0.0;
    public long startTime = 0L;
    public byte kind = 0;
    public long endTime = 0L;
    public IdCount[] details = null;
    /**
     * One-element array holding a fresh IdCount, filled in the static block below and passed to
     * dec.read for tag 5 in place of details, which starts as null.
     */
    static IdCount[] defaultRecords = new IdCount[1];

    static {
        defaultRecords[0] = new IdCount();
    }

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        enc.writeLong(recordId, 0);
        enc.writeDouble(score, 1);
        enc.writeLong(startTime, 2);
        // kind is a byte and goes through writeByte, and readFrom passes a byte value for tag 3 to
        // match.
        enc.writeByte(kind, 3);
        enc.writeLong(endTime, 4);
        if (details != null) {
            enc.writeArray(details, 5);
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
        recordId = dec.read(recordId, 0, false);
        score = dec.read(score, 1, false);
        startTime = dec.read(startTime, 2, false);
        kind = dec.read(kind, 3, false);
        endTime = dec.read(endTime, 4, false);
        details = (IdCount[]) dec.read(defaultRecords, 5, false);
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
