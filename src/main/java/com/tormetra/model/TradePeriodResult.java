package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import com.tormetra.protocol.model.TradeTimeRecord;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of getTradePeriod: trading times by market.
 */
public final class TradePeriodResult extends TafStruct {

    public Map<Short, TradeTimeRecord> periods = null;

    static final Map<Short, TradeTimeRecord> periodsTemplate = new HashMap<Short, TradeTimeRecord>();

    static {
        periodsTemplate.put((short) 0, new TradeTimeRecord());
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (periods != null) {
            encoder.writeMap(periods, 0);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        periods = decoder.readMap(periodsTemplate, 0, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
