/*
 * Wraps an array of RecordDetail under tag 0 for the Taf codec, so a RecordList nests RecordDetail
 * entries that in turn nest IdCount arrays. writeTo skips a null array, and readFrom reads tag 0
 * as optional.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 记录列表结构体
 */
public final class RecordList extends TafStruct {

    public RecordDetail[] records = null;
    /**
     * Array of one RecordDetail, set in the static block below and passed to dec.read for tag 0;
     * the result is cast to RecordDetail[].
     */
    static RecordDetail[] defaultRecords = new RecordDetail[1];

    static {
        defaultRecords[0] = new RecordDetail();
    }

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        if (records != null) {
            enc.writeArray(records, 0);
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
        records = (RecordDetail[]) dec.read(defaultRecords, 0, false);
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
