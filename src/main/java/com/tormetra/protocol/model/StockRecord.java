package com.tormetra.protocol.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * One stock quote.
 */
public final class StockRecord extends TafStruct {

    public int market = 0;
    public String name = "";
    public String code = "";
    public int status = 0;
    public PriceRecord priceInfo = null;
    public TradeRecord tradeInfo = null;
    public ShareRecord shareInfo = null;
    public StatRecord statInfo = null;
    public ExtRecord extInfo = null;
    public MarketInfoRecord moneyFlow = null;

    static final PriceRecord priceInfoTemplate = new PriceRecord();

    static final TradeRecord tradeInfoTemplate = new TradeRecord();

    static final ShareRecord shareInfoTemplate = new ShareRecord();

    static final StatRecord statInfoTemplate = new StatRecord();

    static final ExtRecord extInfoTemplate = new ExtRecord();

    static final MarketInfoRecord moneyFlowTemplate = new MarketInfoRecord();

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeInt(market, 0);
        if (name != null) {
            encoder.writeString(name, 1);
        }
        if (code != null) {
            encoder.writeString(code, 2);
        }
        encoder.writeInt(status, 3);
        if (priceInfo != null) {
            encoder.writeStruct(priceInfo, 4);
        }
        if (tradeInfo != null) {
            encoder.writeStruct(tradeInfo, 5);
        }
        if (shareInfo != null) {
            encoder.writeStruct(shareInfo, 6);
        }
        if (statInfo != null) {
            encoder.writeStruct(statInfo, 7);
        }
        if (extInfo != null) {
            encoder.writeStruct(extInfo, 8);
        }
        if (moneyFlow != null) {
            encoder.writeStruct(moneyFlow, 9);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        market = decoder.readInt(market, 0, false);
        name = decoder.readString(name, 1, false);
        code = decoder.readString(code, 2, false);
        status = decoder.readInt(status, 3, false);
        priceInfo = (PriceRecord) decoder.readStruct(priceInfoTemplate, 4, false);
        tradeInfo = (TradeRecord) decoder.readStruct(tradeInfoTemplate, 5, false);
        shareInfo = (ShareRecord) decoder.readStruct(shareInfoTemplate, 6, false);
        statInfo = (StatRecord) decoder.readStruct(statInfoTemplate, 7, false);
        extInfo = (ExtRecord) decoder.readStruct(extInfoTemplate, 8, false);
        moneyFlow = (MarketInfoRecord) decoder.readStruct(moneyFlowTemplate, 9, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
