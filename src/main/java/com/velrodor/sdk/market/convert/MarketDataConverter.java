/*
 * Converts protocol records from the com.tormetra packages into the SDK's own quote, tick, kline,
 * order-book and snapshot objects, with one static method per source type. Each list converter
 * returns null for a null or empty array, skips null elements and copies fields one by one into
 * new objects, so an array holding only nulls yields an empty list rather than null. Private
 * switch tables translate protocol codes into SDK codes along the way. toDetailList reuses
 * toMarketInfo for each of its three members. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.velrodor.sdk.market.convert;

import com.tormetra.model.DetailStats;
import com.tormetra.protocol.model.ExtraRecord;
import com.tormetra.protocol.model.IndexRecord;
import com.tormetra.model.ItemGroup;
import com.tormetra.protocol.model.MarketInfoRecord;
import com.tormetra.model.Metrics;
import com.tormetra.model.PriceStatistics;
import com.tormetra.protocol.model.QuoteRecord;
import com.tormetra.model.RecordDetail;
import com.tormetra.protocol.model.SnapshotRecord;
import com.tormetra.protocol.model.StockRecord;
import com.tormetra.protocol.model.TradeTimeRecord;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.sdk.market.model2.ExtraData;
import com.velrodor.sdk.market.model2.IndexData;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.sdk.market.model2.OrderBook;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.sdk.market.data.QuoteInfo;
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.sdk.market.model2.TradeData;
import com.velrodor.sdk.market.model.CodeEntity;
import com.velrodor.sdk.market.model.QuoteData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行情相关对象转换。包括上层行情相关对象与中间层行情相关对象之间转换
 */
public final class MarketDataConverter {

    /**
     * 将{@code CodeEntity}对象转换成StockQuote
     *
     * @param entity CodeEntity对象
     * @return 返回转换后的StockQuote
     */
    public static StockQuote toQuoteInfo(CodeEntity entity) {
        // A null entity gives null rather than an empty quote; fields are copied as they stand, so
        // decimals takes category and status takes precise.
        if (entity == null) {
            return null;
        }
        StockQuote quote = new StockQuote();
        quote.market = entity.setCode;
        quote.name = entity.name;
        quote.code = entity.code;
        quote.decimals = entity.category;
        quote.status = entity.precise;
        return quote;
    }

    /**
     * 将{@code TradeTimeRecord}对象转换成二维数据，每一行为一个连续交易时间,每组第一个元素为开始时间，第二个元素为结束时间。
     * 时间用当天0点开始的分钟数表示。
     *
     * @param time TradeTimeRecord对象
     * @return 返回parse后的数组
     */
    public static short[][] parseTradeTimes(TradeTimeRecord time) {
        if (time == null) {
            return null;
        } else {
            if (time.timeMinutes != null && time.timeMinutes.length > 0) { //时间段成对出现
                //当时间数据出现1,2,0,0将结束解析
                List<Short> times = new ArrayList<Short>(4);

                // pre starts at -1, so the first value is added unless it is -1 itself, in which
                // case the loop stops at once and null is returned below.
                short pre = -1;
                // A value equal to the one just before it stops the loop, and that repeat is not
                // added; with 1,2,0,0 the first 0 is kept, giving the values 1,2,0.
                for (short t : time.timeMinutes) {
                    if (pre == t) {
                        break;
                    }
                    times.add(t);
                    pre = t;
                }

                int count = times.size();
                // Fewer than two values cannot form a start/end pair, so null is returned instead
                // of an empty array.
                if (count < 2) {
                    return null;
                }
                // Integer division drops a trailing unpaired value: in the 1,2,0 example, three
                // values give a single pair, 1 to 2.
                short[][] trades = new short[count / 2][2];
                for (int i = 0; i < trades.length; i++) {
                    trades[i][0] = times.get(i * 2);
                    trades[i][1] = times.get(i * 2 + 1);
                    // An end earlier than its start is taken as crossing midnight and moved into
                    // the next day by 1440 minutes; for example, 1290 to 150 becomes 1290 to 1590.
                    if (trades[i][1] < trades[i][0]) {
                        trades[i][1] += 24 * 60;
                    }
                }
                return trades;
            } else {
                return null;
            }
        }
    }

    /**
     * 将{@code SnapshotRecord}对象转换成QuoteData
     *
     * @param quote SnapshotRecord对象
     * @return 返回转换后的QuoteData
     */
    public static QuoteData toStockSnapshot(SnapshotRecord quote) {
        if (quote == null) {
            return null;
        }
        // digits and count pass through the toKlineType and toSignType tables, so a code missing
        // from those tables becomes 0.
        QuoteData data = new QuoteData();
        data.type = quote.type;
        data.code = quote.code;
        data.name = quote.name;
        data.digits = toKlineType(quote.digitsType);
        data.lastPrice = quote.lastPrice;
        data.high = quote.high;
        data.count = toSignType(quote.sign);
        data.low = quote.low;
        data.preClose = quote.preClose;
        // Each flag is true only for one of the four listed character codes; any other code,
        // including 0, gives false.
        data.suspended = quote.suspendedCode == 0x79 || quote.suspendedCode == 'Y' || quote.suspendedCode == 't' || quote.suspendedCode == 'T';
        data.halted = quote.haltedCode == 0x79 || quote.haltedCode == 'Y' || quote.haltedCode == 't' || quote.haltedCode == 'T';
        return data;
    }

    /**
     * 将{@code StockRecord[]}对象转换成StockQuote 列表
     *
     * @param snapshots 行情快照数组
     * @return 返回转换后的StockQuote列表
     */
    public static List<StockQuote> toStockList(StockRecord[] snapshots) {
        // Null or empty input returns null, but an array holding only null records returns an
        // empty list.
        if (snapshots == null || snapshots.length == 0) {
            return null;
        }
        List<StockQuote> list = new ArrayList<StockQuote>();
        for (StockRecord snapshot : snapshots) {
            if (snapshot == null) {
                continue;
            }
            StockQuote quote = new StockQuote();
            quote.market = snapshot.market;
            quote.name = snapshot.name;
            quote.code = snapshot.code;
            quote.status = snapshot.status;
            // Each info block is optional; when a block is missing, the matching quote fields keep
            // their defaults.
            if (snapshot.priceInfo != null) {
                quote.open = snapshot.priceInfo.open;
                quote.preClose = snapshot.priceInfo.preClose;
                quote.avgPrice = snapshot.priceInfo.avgPrice;
                quote.highLimit = snapshot.priceInfo.highLimit;
                quote.turnoverRate = snapshot.priceInfo.turnoverRate;
                quote.amount = snapshot.priceInfo.amount;
                quote.turnover = snapshot.priceInfo.turnover;
                quote.high = snapshot.priceInfo.high;
                // low and close are divided by 100, so for example 1234 gives 12.34; the price
                // fields above are copied unscaled.
                quote.low = snapshot.priceInfo.low / 100.0;
                quote.close = snapshot.priceInfo.close / 100.0;
            }
            if (snapshot.tradeInfo != null) {
                quote.volume = snapshot.tradeInfo.volume;
                quote.floatShares = snapshot.tradeInfo.floatShares;
                quote.totalCapital = snapshot.tradeInfo.totalCapital;
                quote.ratio = snapshot.tradeInfo.ratio;
                quote.volumeRatio = snapshot.tradeInfo.volumeRatio;
                quote.changeRate = snapshot.tradeInfo.changeRate;
                quote.change = snapshot.tradeInfo.change / 100.0;
                quote.level = snapshot.tradeInfo.level;
                quote.sortKey = snapshot.tradeInfo.sortKey;
                quote.rank = snapshot.tradeInfo.rank;
                // depth is created by whichever of tradeInfo or extInfo runs first, so both blocks
                // write into one QuoteDepth and neither replaces the other.
                if (quote.depth == null) {
                    quote.depth = new StockQuote.QuoteDepth();
                }
                // The arrays are assigned, not copied, so the quote and the record share the same
                // array objects.
                quote.depth.prices = snapshot.tradeInfo.prices;
                quote.depth.volumes = snapshot.tradeInfo.volumes;
                quote.depth.askPrices = snapshot.tradeInfo.askPrices;
                quote.depth.askVolumes = snapshot.tradeInfo.askVolumes;

            }
            if (snapshot.shareInfo != null) {
                quote.amplitude = snapshot.shareInfo.amplitude;
                quote.totalShares = (long) snapshot.shareInfo.totalShares;
            }
            if (snapshot.statInfo != null) {
                quote.inCount = snapshot.statInfo.inCount;
                quote.outCount = snapshot.statInfo.outCount;
                quote.bidCount = snapshot.statInfo.bidCount;
                quote.industry = snapshot.statInfo.industry;
                quote.region = snapshot.statInfo.sector;
                quote.eps = snapshot.statInfo.eps;
                // nav is eps minus prevValue, and roe is that difference divided by prevValue.
                quote.nav = snapshot.statInfo.eps - snapshot.statInfo.prevValue;
                // When prevValue is zero, roe keeps its default instead of being computed from a
                // division by zero.
                if (snapshot.statInfo.prevValue != 0) {
                    quote.roe = quote.nav / snapshot.statInfo.prevValue;
                }
            }
            if (snapshot.extInfo != null) {
                // source passes through toPeriodCode, so codes outside that table become 0.
                quote.source2 = toPeriodCode(snapshot.extInfo.source);
                quote.peRatio = snapshot.extInfo.peRatio;
                if (quote.depth == null) {
                    quote.depth = new StockQuote.QuoteDepth();
                }
                quote.depth.vwap = snapshot.extInfo.vwap;
                quote.depth.limitUp = snapshot.extInfo.limitUp;
                quote.depth.limitDown = snapshot.extInfo.limitDown;
                quote.depth.netInflow = snapshot.extInfo.netInflow;
                quote.depth.netOutflow = snapshot.extInfo.netOutflow;
                quote.depth.grossTurnover = snapshot.extInfo.grossTurnover;
            }
            list.add(quote);
        }
        return list;
    }

    /**
     * 将{@code IndexRecord[]}对象转换成IndexData 列表
     *
     * @param indexes 分时快照数组
     * @return 返回转换后的IndexData列表
     */
    public static List<IndexData> toTickList(IndexRecord[] indexes) {
        if (indexes == null || indexes.length == 0) {
            return null;
        }
        // Null or empty input gives null; a null record is skipped and adds no entry.
        List<IndexData> list = new ArrayList<IndexData>();
        for (IndexRecord index : indexes) {
            if (index == null) {
                continue;
            }
            IndexData tick = new IndexData();
            tick.type = index.type;
            tick.value = index.value;
            tick.time = index.time;
            tick.status = index.status;
            list.add(tick);
        }
        return list;
    }

    /**
     * 将{@code ExtraRecord[]}对象转换成ExtraData 列表
     *
     * @param records 扩展分时数组
     * @return 返回转换后的ExtraData列表
     */
    public static List<ExtraData> toMinuteList(ExtraRecord[] records) {
        if (records == null || records.length == 0) {
            return null;
        }
        List<ExtraData> list = new ArrayList<ExtraData>();
        for (ExtraRecord rec : records) {
            if (rec == null) {
                continue;
            }
            ExtraData tick = new ExtraData();
            // type is cast to int explicitly; the other fields are copied as they are.
            tick.type = (int) rec.type;
            tick.value = rec.value;
            tick.time = rec.time;
            tick.flag = rec.flag;
            list.add(tick);
        }
        return list;
    }

    /**
     * 将{@code Map<Integer,DetailStats[]>}对象转换成KlineData 列表
     *
     * @param stats 统计数组
     * @param total 统计均值;
     * @return 返回转换后的KlineData列表
     */
    public static List<KlineData> toSeriesList(Map<Integer, DetailStats[]> stats, Map<Integer, Double> total) {
        // Only total decides which entries are produced: a key in stats but not in total is
        // ignored. stats must be non-null whenever total has entries, because it is read for every
        // key.
        if (total == null || total.size() == 0) {
            return null;
        }
        List<KlineData> list = new ArrayList<KlineData>();
        for (Map.Entry<Integer, Double> entry : total.entrySet()) {
            Integer priceLevel = entry.getKey();
            Double totalAmount = entry.getValue();
            DetailStats[] data = stats.get(priceLevel);
            KlineData info = new KlineData();
            info.size = priceLevel;
            info.total = totalAmount;
            // A key with no stats leaves items unset. A null stats element leaves a null slot, so
            // items can hold nulls at the same positions as data.
            if (data != null && data.length > 0) {
                info.items = new KlineData.KlineBar[data.length];
                for (int i = 0; i < data.length; i++) {
                    if (data[i] == null) {
                        continue;
                    }
                    info.items[i] = new KlineData.KlineBar();
                    info.items[i].index = data[i].level;
                    info.items[i].openPrice = data[i].open;
                    info.items[i].closePrice = data[i].close;
                    info.items[i].barVolume = data[i].volume;
                    info.items[i].barAmount = data[i].turnover;
                    info.items[i].openInterest = data[i].openInterest;
                    info.items[i].barChange = data[i].highLimit;
                    info.items[i].timestamp = data[i].lowLimit;
                }
            }
            // 按key升序插入，保持列表有序
            int position = 0;
            while (position < list.size() && list.get(position).size <= priceLevel) {
                position++;
            }
            list.add(position, info);
        }
        return list;
    }

    /**
     * 将{@code PriceStatistics[]}对象转换成QuoteSnapshot 列表
     *
     * @param statistics PriceStatistics数组
     * @return 返回转换后的QuoteSnapshot列表
     */
    public static List<QuoteSnapshot> toPlateList(PriceStatistics[] statistics) {
        if (statistics == null || statistics.length == 0) {
            return null;
        }
        List<QuoteSnapshot> list = new ArrayList<QuoteSnapshot>();
        for (PriceStatistics stat : statistics) {
            if (stat == null) {
                continue;
            }
            QuoteSnapshot quoteStat = new QuoteSnapshot();
            quoteStat.open = stat.open;
            quoteStat.high = stat.high;
            quoteStat.low = stat.low;
            quoteStat.close = stat.close;
            quoteStat.prevClose = stat.prevClose;
            quoteStat.volume = stat.volume;
            quoteStat.amount = stat.amount;
            // type and count come from priceStats total and page only when priceStats is present;
            // otherwise they keep their defaults.
            if (stat.priceStats != null) {
                quoteStat.type = stat.priceStats.total;
                quoteStat.count = stat.priceStats.page;
            }
            list.add(quoteStat);
        }
        return list;
    }

    /**
     * 将{@code MarketInfoRecord}对象转换成BulkSnapshot
     *
     * @param info MarketInfoRecord对象
     * @return 返回转换后的BulkSnapshot
     */
    public static BulkSnapshot toMarketInfo(MarketInfoRecord info) {
        if (info == null) {
            return null;
        }
        // toDetailList also calls this for each of three members, and a null member gives a null
        // level there.
        BulkSnapshot out = new BulkSnapshot();
        out.superLargeIn = info.superLargeIn;
        out.superLargeOut = info.superLargeOut;
        out.largeIn = info.largeIn;
        out.largeOut = info.largeOut;
        out.mediumIn = info.mediumIn;
        out.mediumOut = info.mediumOut;
        out.smallIn = info.smallIn;
        out.smallOut = info.smallOut;
        return out;
    }

    /**
     * 将{@code RecordDetail[]}对象转换成TradeData 列表
     *
     * @param records RecordDetail数组
     * @return 返回转换后的TradeData列表
     */
    public static List<TradeData> toSectorList(RecordDetail[] records) {
        if (records == null || records.length == 0) {
            return null;
        }
        List<TradeData> list = new ArrayList<TradeData>();
        for (RecordDetail rd : records) {
            if (rd == null) {
                continue;
            }
            TradeData info = new TradeData();
            info.time = rd.recordId;
            info.rate = rd.score;
            info.totalVolume = rd.startTime;
            info.totalAmount = rd.endTime;
            info.flag = rd.kind;
            // Only the outer array is null-checked, so every element of details must be non-null.
            // side passes through toRightsType, so an unlisted status becomes 0.
            if (rd.details != null && rd.details.length > 0) {
                info.ticks = new TradeData.TradeItem[rd.details.length];
                for (int i = 0; i < rd.details.length; i++) {
                    info.ticks[i] = new TradeData.TradeItem();
                    info.ticks[i].tickVolume = rd.details[i].createTime;
                    info.ticks[i].side = toRightsType(rd.details[i].status);
                }
            }
            list.add(info);
        }
        return list;
    }

    /**
     * 将2个{@code Metrics[]}对象转换成OrderBook
     *
     * @param askPrice 填充bids的档位
     * @param bidPrice 填充asks的档位
     * @return 返回转换后的OrderBook
     */
    public static OrderBook toOrderBook(Metrics[] askPrice, Metrics[] bidPrice) {
        // A new OrderBook is always returned, never null; a null or empty array leaves that side
        // unset. Elements of both arrays must be non-null, and orderCount comes from bidSize on
        // both sides.
        OrderBook info = new OrderBook();
        if (askPrice != null && askPrice.length > 0) {
            info.bids = new OrderBook.OrderLevel[askPrice.length];
            for (int i = 0; i < askPrice.length; i++) {
                info.bids[i] = new OrderBook.OrderLevel();
                info.bids[i].price = askPrice[i].price;
                info.bids[i].volume = askPrice[i].volume;
                info.bids[i].orderCount = askPrice[i].bidSize;
            }
        }
        if (bidPrice != null && bidPrice.length > 0) {
            info.asks = new OrderBook.OrderLevel[bidPrice.length];
            for (int i = 0; i < bidPrice.length; i++) {
                info.asks[i] = new OrderBook.OrderLevel();
                info.asks[i].price = bidPrice[i].price;
                info.asks[i].volume = bidPrice[i].volume;
                info.asks[i].orderCount = bidPrice[i].bidSize;
            }
        }
        return info;
    }

    /**
     * 将{@code QuoteRecord[]}对象转换成QuoteInfo 列表
     *
     * @param snapshots 行情快照数组
     * @return 返回转换后的QuoteInfo列表
     */
    public static List<QuoteInfo> toTradeList(QuoteRecord[] snapshots) {
        if (snapshots == null || snapshots.length == 0) {
            return null;
        }
        List<QuoteInfo> list = new ArrayList<QuoteInfo>();
        for (QuoteRecord snapshot : snapshots) {
            if (snapshot == null) {
                continue;
            }
            QuoteInfo quote = new QuoteInfo();
            quote.code = snapshot.code;
            quote.name = snapshot.name;
            quote.market = snapshot.market;
            quote.price = snapshot.price;
            quote.change = snapshot.change;
            // buyLevel and sellLevel are built only when the record carries them, so a missing
            // side stays null; volume is narrowed with a long cast.
            if (snapshot.buyLevel != null) {
                quote.buyLevel = new QuoteInfo.PriceLevel();
                quote.buyLevel.count = snapshot.buyLevel.count;
                quote.buyLevel.volume = (long) snapshot.buyLevel.volume;
                quote.buyLevel.levelPrice = snapshot.buyLevel.price;
            }
            if (snapshot.sellLevel != null) {
                quote.sellLevel = new QuoteInfo.PriceLevel();
                quote.sellLevel.count = snapshot.sellLevel.count;
                quote.sellLevel.volume = (long) snapshot.sellLevel.volume;
                quote.sellLevel.levelPrice = snapshot.sellLevel.price;
            }
            list.add(quote);
        }
        return list;
    }

    /**
     * 将{@code ItemGroup[]}对象转换成QuoteGroup列表
     *
     * @param snapshots 行情快照数组
     * @return 返回转换后的 QuoteGroup列表
     */
    public static List<QuoteGroup> toDetailList(ItemGroup[] snapshots) {
        if (snapshots == null || snapshots.length == 0) {
            return null;
        }
        List<QuoteGroup> list = new ArrayList<QuoteGroup>();
        for (ItemGroup snapshot : snapshots) {
            if (snapshot == null) {
                continue;
            }
            // Each group maps first, second and third through toMarketInfo into bidLevel, askLevel
            // and lastLevel, in that order.
            QuoteGroup info = new QuoteGroup();
            info.bidLevel = toMarketInfo(snapshot.first);
            info.askLevel = toMarketInfo(snapshot.second);
            info.lastLevel = toMarketInfo(snapshot.third);
            list.add(info);
        }
        return list;
    }

    /**
     * Many-to-one table used by toStockSnapshot for digits: several input codes share one result,
     * so 6, 17, 13 and 80 all give 1, and any unlisted code gives 0.
     */
    public static int toKlineType(int digitsType) {
        switch (digitsType) {
            case 6:
            case 17:
            case 13:
            case 80:
                return 1;
            case 7:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 1:
            case 5:
            case 15:
            case 16:
            case 204:
                return 5;
            case 22:
                return 6;
            case 23:
                return 7;
            case 24:
                return 8;
            case 4:
            case 8:
                return 17;
            case 31:
            case 33:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 202:
                return 13;
            case 9:
            case 10:
            case 14:
            case 205:
                return 9;
            case 20:
                return 10;
            case 70:
            case 71:
            case 77:
            case 66:
            case 67:
            case 87:
            case 101:
            case 206:
                return 11;
            case 207:
                return 12;
            case 203:
                return 14;
            case 201:
                return 15;
            case 81:
            case 208:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Maps the detail status codes read by toSectorList to a byte; for example, 16 gives 2 and 2
     * gives 3, and any code not listed gives 0.
     */
    private static byte toRightsType(int sideCode) {
        switch (sideCode) {
            case 1:
                return 1;
            case 16:
                return 2;
            case 2:
                return 3;
            case 4:
                return 4;
            case 8:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Reorders the source codes 1 to 10 for toStockList; for example, 3 gives 2 and 9 gives 3, and
     * anything outside the table gives 0.
     */
    private static byte toPeriodCode(int source) {
        switch (source) {
            case 1:
                return 1;
            case 3:
                return 2;
            case 9:
                return 3;
            case 2:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 8:
                return 8;
            case 7:
                return 9;
            case 10:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Passes 1 through 8 unchanged and turns every other code into 0, so the result is always
     * between 0 and 8.
     */
    private static int toSignType(int signCode) {
        switch (signCode) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 0;
        }
    }
}
