/*
 * Holds two integer-keyed maps, one of doubles and one of DetailStats arrays, and serializes them
 * through the Taf codec as tags 1 and 2. writeTo skips a map that is null, and readFrom reads both
 * tags as optional and casts the results back to the map types.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * 评分表结构体，包含映射和嵌套数组
 */
public final class ScoreTable extends TafStruct {

    public Map<Integer, Double> scores = null;
    public Map<Integer, DetailStats[]> detailTable = null;
    /**
     * Holds a single entry under key 0, built in the static block below, and is passed to dec.read
     * for tag 1 in place of scores; it pairs an Integer key with a Double value.
     */
    static Map<Integer, Double> defaultScores = new HashMap<>();
    /**
     * Also filled in the static block, with key 0 mapped to a one-element DetailStats array, and
     * passed to dec.read for tag 2.
     */
    static Map<Integer, DetailStats[]> defaultTable;

    static {
        defaultScores.put(0, 0.0);
        defaultTable = new HashMap<>();
        DetailStats[] defaultArray = new DetailStats[1];
        defaultArray[0] = new DetailStats();
        defaultTable.put(0, defaultArray);
    }

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        if (scores != null) {
            enc.writeMap(scores, 1);
        }
        if (detailTable != null) {
            enc.writeMap(detailTable, 2);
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
        // dec.read returns the value untyped, so each result is cast to the field's map type.
        scores = (Map<Integer, Double>) dec.read(defaultScores, 1, false);
        detailTable = (Map<Integer, DetailStats[]>) dec.read(defaultTable, 2, false);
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
