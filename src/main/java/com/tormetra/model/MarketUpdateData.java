/*
 * Carries one batch of market updates: a timestamp at tag 1, a Short-keyed map of MarketUpdateItem
 * at tag 2, two flags at tags 3 and 4, and a Short-to-Long volume map at tag 5. Both maps are
 * skipped on write when null, and readFrom decodes each map through readObject with a one-entry
 * sample map. Tag 0 is not used by either method.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * 行情更新数据
 */
public final class MarketUpdateData extends TafStruct {

    public long timestamp = 0L;

    public Map<Short, MarketUpdateItem> items = null;

    /**
     * Both flags start true, unlike the other fields, and readFrom passes these current values to
     * readBoolean.
     */
    public boolean hasMore = true;

    public boolean hasSnapshot = true;

    public Map<Short, Long> volumes = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeLong(timestamp, 1);
        if (items != null) {
            encoder.writeMap(items, 2);
        }
        encoder.writeBoolean(hasMore, 3);
        encoder.writeBoolean(hasSnapshot, 4);
        if (volumes != null) {
            encoder.writeMap(volumes, 5);
        }
        encoder.popTag();
    }

    /**
     * Sample map with key (short) 0 and an empty MarketUpdateItem, telling readObject the key and
     * value types for tag 2.
     */
    static Map<Short, MarketUpdateItem> bkTemplate = new HashMap<>();

    static {
        Short bk = (short) 0;
        MarketUpdateItem bv = new MarketUpdateItem();
        bkTemplate.put(bk, bv);
    }

    /**
     * Sample map for tag 5, mapping (short) 0 to 0L; the boxed Short and Long match the declared
     * Map<Short, Long>.
     */
    static Map<Short, Long> longTemplate;

    static {
        Short bk = (short) 0;
        Long bv = 0L;
        longTemplate = new HashMap<>();
        longTemplate.put(bk, bv);
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        timestamp = decoder.readLong(timestamp, 1, false);
        items = (Map<Short, MarketUpdateItem>) decoder.readObject(bkTemplate, 2, false);
        hasMore = decoder.readBoolean(hasMore, 3, false);
        hasSnapshot = decoder.readBoolean(hasSnapshot, 4, false);
        volumes = (Map<Short, Long>) decoder.readObject(longTemplate, 5, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
