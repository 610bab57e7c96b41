/*
 * Holds the result of a block-to-stock query as a map from String keys to Type2StockSimpleResult
 * values, written and read under tag 1 only. A null map is skipped on write, and readFrom decodes
 * the map through readObject using a one-entry sample map.
 */
package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import java.util.HashMap;
import java.util.Map;

public final class BlockStockResponse extends TafStruct {

    public Map<String, Type2StockSimpleResult> blocks = null;

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (blocks != null) {
            encoder.writeMap(blocks, 1);
        }
        encoder.popTag();
    }

    /**
     * Sample map with one empty-string key and a fresh Type2StockSimpleResult, built once in the
     * static block so readObject sees the key and value types.
     */
    static Map<String, Type2StockSimpleResult> defaultBlocks;

    static {
        Type2StockSimpleResult temp;
        String k = "";
        defaultBlocks = new HashMap<>();
        temp = new Type2StockSimpleResult();
        defaultBlocks.put(k, temp);
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        blocks = (Map<String, Type2StockSimpleResult>) decoder.readObject(defaultBlocks, 1, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
