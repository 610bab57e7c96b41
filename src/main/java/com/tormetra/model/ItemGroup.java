/*
 * Groups up to three MarketInfoRecord structs under tags 1, 2 and 3 for the Taf codec. writeTo
 * writes only the slots that are not null. readFrom reads each slot as optional and casts the
 * decoder's result back to MarketInfoRecord, passing each slot's own static default instance.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.MarketInfoRecord;

/**
 * 物品组结构体，包含三个嵌套的 MarketInfoRecord 结构体
 */
public final class ItemGroup extends TafStruct {

    /**
     * These shared instances are passed to dec.read in place of the fields, which start as null,
     * so the decoder gets a MarketInfoRecord value for each tag.
     */
    static MarketInfoRecord defaultFirst = new MarketInfoRecord();
    static MarketInfoRecord defaultSecond = new MarketInfoRecord();
    static MarketInfoRecord defaultThird = new MarketInfoRecord();
    public MarketInfoRecord first = null;
    public MarketInfoRecord second = null;
    public MarketInfoRecord third = null;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        // A null slot is left out entirely, so a group holding only second writes just tag 2.
        if (first != null) {
            enc.writeStruct(first, 1);
        }
        if (second != null) {
            enc.writeStruct(second, 2);
        }
        if (third != null) {
            enc.writeStruct(third, 3);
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
        // Each of the three tags is read as optional, in ascending order.
        dec.beginStruct();
        first = (MarketInfoRecord) dec.read(defaultFirst, 1, false);
        second = (MarketInfoRecord) dec.read(defaultSecond, 2, false);
        third = (MarketInfoRecord) dec.read(defaultThird, 3, false);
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
