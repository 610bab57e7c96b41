/*
 * Bundles one StatSnapshot with two arrays of Metrics and moves them through the Taf codec, with
 * snapshot at tag 0, items at tag 1 and extras at tag 2. writeTo writes only the parts that are
 * not null. readFrom reads each tag as optional, passing a static template for each tag and
 * casting the result back.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 统计包结构体，包含快照和多个指标数组
 */
public final class StatBundle extends TafStruct {

    public StatSnapshot snapshot = null;
    public Metrics[] items = null;
    public Metrics[] extras = null;
    static StatSnapshot defaultSnapshot = new StatSnapshot();
    /**
     * Template for tag 1, filled in the static block below; extraItems is a separate one-element
     * array for tag 2, each holding its own fresh Metrics.
     */
    static Metrics[] defaultItems = new Metrics[1];

    static {
        defaultItems[0] = new Metrics();
    }

    static Metrics[] extraItems = new Metrics[1];

    static {
        extraItems[0] = new Metrics();
    }

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        // Every write stays between pushTag and popTag, in ascending tag order.
        enc.pushTag(tag);
        if (snapshot != null) {
            enc.writeStruct(snapshot, 0);
        }
        if (items != null) {
            enc.writeArray(items, 1);
        }
        if (extras != null) {
            enc.writeArray(extras, 2);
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
        snapshot = (StatSnapshot) dec.read(defaultSnapshot, 0, false);
        items = (Metrics[]) dec.read(defaultItems, 1, false);
        extras = (Metrics[]) dec.read(extraItems, 2, false);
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
