/*
 * Wraps an array of PriceStatistics under tag 1 for the Taf codec. writeTo writes the array only
 * when it is not null, and readFrom reads it as optional.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 项列表结构体
 */
public final class ItemList extends TafStruct {

    public PriceStatistics[] items = null;
    /**
     * One-element array holding a fresh PriceStatistics, filled in the static block below and
     * passed to dec.read for tag 1 because items starts as null; the result is cast to
     * PriceStatistics[].
     */
    static PriceStatistics[] defaultItems = new PriceStatistics[1];

    static {
        defaultItems[0] = new PriceStatistics();
    }

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        // With items null, nothing is written for tag 1, while an empty array is still passed to
        // writeArray.
        if (items != null) {
            enc.writeArray(items, 1);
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
        items = (PriceStatistics[]) dec.read(defaultItems, 1, false);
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
