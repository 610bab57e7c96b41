/*
 * Publicly mutable record of one security's quote: identity, prices, volumes and valuation
 * figures, with optional order depth in QuoteDepth and an optional range marker in QuoteRange.
 * Both constructors set most fields to zero, false or the empty string and leave depth and flags
 * null; fields from limitDownPrice onward keep Java defaults, so leadStockName starts null rather
 * than empty. Only a fixed subset crosses a Parcel: writeToParcel and the Parcel constructor
 * handle eleven fields in the same order, and every other field arrives at its constructor value.
 * StockQuoteCreator rebuilds instances from a Parcel.
 */
package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

public final class StockQuote implements Parcelable {

    public int market;
    public String name;
    public String code;
    public int decimals;
    public int status;
    public double open;
    public double high;
    public double low;
    public double close;
    public double preClose;
    public double avgPrice;
    public double highLimit;
    public double turnoverRate;
    public double amplitude;
    public double ratio;
    public double volumeRatio;
    public double changeRate;
    public double change;
    public long volume;
    public long amount;
    public double turnover;
    public long totalShares;
    public double peRatio;
    public double pbRatio;
    public int tradeStatus;
    public double floatRatio;
    public double dividend;
    public double bonusRate;
    public double totalValue;
    public double floatValue;
    public double marketValue;
    public long floatShares;
    public long totalCapital;
    public int inCount;
    public int outCount;
    public int bidCount;

    public boolean suspended;
    public boolean hasDetail;
    public byte level;
    public byte source2;
    public int sortKey;
    public int rank;

    public String industry;
    public String region;
    public double eps;
    public double nav;
    public double roe;

    public QuoteDepth depth;

    public double limitDownPrice;
    public double buyPrice;
    public double sellPrice;
    public double settlementPrice;
    public double preSettlementPrice;
    public long openInterest;
    public long currentVolume;
    public double staticPeRatio;
    public double accNetAssetValue;
    public double dailyIncrease;
    public int riseCount;
    public int fallCount;
    public int equalCount;
    public String leadStockName;
    public double leadStockPrice;
    public double leadStockChange;
    public double leadStockChangeRatio;

    /**
     * The four arrays start null, so code reading depth must check them before indexing; every
     * scalar starts at 0.
     */
    public static final class QuoteDepth {
        public double[] prices = null;
        public long[] volumes = null;
        public double[] askPrices = null;
        public long[] askVolumes = null;
        public double vwap = 0;
        public double limitUp = 0;
        public double limitDown = 0;
        public double netInflow = 0;
        public double netOutflow = 0;
        public double grossTurnover = 0;
        public double buyAvgPrice = 0;
        public double sellAvgPrice = 0;
        public int buyCount = 0;
        public int sellCount = 0;
        public long totalBuyVol = 0;
        public long totalSellVol = 0;
    }

    public QuoteRange flags;

    /**
     * startIndex and endIndex start at -1 while count starts at 0, and label and text start as
     * empty strings rather than null.
     */
    public static final class QuoteRange {
        public byte level = 0;
        public int startIndex = -1;
        public int endIndex = -1;
        public int count = 0;
        public String label = "";
        public String text = "";
    }

    public StockQuote() {
        market = 0;
        name = "";
        code = "";
        decimals = 0;
        status = 0;

        open = 0;
        high = 0;
        low = 0;
        close = 0;
        preClose = 0;
        avgPrice = 0;
        highLimit = 0;
        turnoverRate = 0;
        amplitude = 0;
        ratio = 0;
        volumeRatio = 0;

        changeRate = 0;
        change = 0;
        volume = 0;
        amount = 0;
        turnover = 0;
        totalShares = 0;
        peRatio = 0;
        pbRatio = 0;
        tradeStatus = 0;
        floatRatio = 0;
        dividend = 0;
        bonusRate = 0;
        totalValue = 0;
        floatValue = 0;
        marketValue = 0;
        floatShares = 0;
        totalCapital = 0;
        inCount = 0;
        outCount = 0;
        bidCount = 0;

        suspended = false;
        hasDetail = false;

        level = 0;
        source2 = 0;
        sortKey = 0;
        rank = 0;

        industry = "";
        region = "";
        eps = 0;
        nav = 0;
        roe = 0;

        depth = null;
        flags = null;
    }

    protected StockQuote(Parcel in) {
        // Clears every field first, then overwrites only the parcelled subset below, so all other
        // fields keep these reset values after unparceling.
        market = 0;
        name = "";
        code = "";
        decimals = 0;
        status = 0;
        open = 0;
        high = 0;
        low = 0;
        close = 0;
        preClose = 0;
        avgPrice = 0;
        highLimit = 0;
        turnoverRate = 0;
        amplitude = 0;
        ratio = 0;

        volumeRatio = 0;
        changeRate = 0;
        change = 0;
        volume = 0;
        amount = 0;
        turnover = 0;
        totalShares = 0;
        peRatio = 0;
        pbRatio = 0;
        tradeStatus = 0;
        floatRatio = 0;
        dividend = 0;
        bonusRate = 0;
        totalValue = 0;
        floatValue = 0;
        marketValue = 0;
        floatShares = 0;
        totalCapital = 0;
        inCount = 0;
        outCount = 0;
        bidCount = 0;

        suspended = false;
        hasDetail = false;

        level = 0;
        source2 = 0;
        sortKey = 0;
        rank = 0;

        industry = "";
        region = "";
        eps = 0;
        nav = 0;
        roe = 0;

        depth = null;
        flags = null;

        // Reads must match writeToParcel exactly in order and type; adding a field on one side
        // only would shift every later read.
        market = in.readInt();
        name = in.readString();
        code = in.readString();
        decimals = in.readInt();
        status = in.readInt();
        turnoverRate = in.readDouble();
        // Booleans travel as one byte each; the writer sends 1 or 0 and this side treats any
        // non-zero byte as true.
        suspended = in.readByte() != 0;
        hasDetail = in.readByte() != 0;
        source2 = in.readByte();
        sortKey = in.readInt();
        rank = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(market);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(decimals);
        dest.writeInt(status);
        dest.writeDouble(turnoverRate);
        dest.writeByte((byte) (suspended ? 1 : 0));
        dest.writeByte((byte) (hasDetail ? 1 : 0));
        dest.writeByte(source2);
        dest.writeInt(sortKey);
        dest.writeInt(rank);
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so it must keep
     * that name and stay static.
     */
    public static final Parcelable.Creator<StockQuote> CREATOR = new StockQuoteCreator();
}
