package com.tormetra.codec;

import com.tormetra.login.AddressInfo;
import com.tormetra.model.FlagWithTime;
import com.tormetra.model.RequestHeader;
import com.tormetra.model.StockHqArgs;
import com.tormetra.model.TradePeriodResult;
import com.tormetra.protocol.hq.StockKey;
import com.tormetra.protocol.model.AuthInfo;
import com.tormetra.protocol.model.PriceRecord;
import com.tormetra.protocol.model.StockRecord;
import com.tormetra.protocol.model.TradeTimeRecord;
import com.tormetra.model.StockHqResult;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The decoder reads back what TafEncoder writes, struct by struct kind, and refuses bad data. */
public class TafDecoderTest {

    private static <T extends TafStruct> T roundTrip(TafStruct in, T template) {
        TafEncoder enc = new TafEncoder();
        enc.writeStruct(in, 0);
        return (T) new TafDecoder(enc.toByteArray()).readStruct(template, 0, true);
    }

    @Test
    public void nestedStructsArraysAndBytesRoundTrip() {
        StockHqArgs args = new StockHqArgs();
        args.header = new RequestHeader();
        args.header.auth = new AuthInfo();
        args.header.auth.guid = new byte[]{1, 2, 3, 0, -1};
        args.header.auth.xua = "PN=wallet";
        args.header.type = 300;
        args.size = 70000;
        StockKey key = new StockKey();
        key.setCode = 1;
        key.code = "600000";
        args.stocks = new StockKey[]{key, new StockKey()};

        StockHqArgs out = roundTrip(args, new StockHqArgs());
        assertArrayEquals(new byte[]{1, 2, 3, 0, -1}, out.header.auth.guid);
        assertEquals("PN=wallet", out.header.auth.xua);
        assertEquals(300, out.header.type);
        assertEquals(70000, out.size);
        assertEquals(2, out.stocks.length);
        assertEquals("600000", out.stocks[0].code);
        assertEquals(1, out.stocks[0].setCode);
        assertEquals("", out.stocks[1].code);
    }

    @Test
    public void compactPricesComeBackScaledAndGiveTheirPrecision() {
        StockRecord stock = new StockRecord();
        stock.code = "000001";
        stock.priceInfo = new PriceRecord();
        stock.priceInfo.tag = 2;
        stock.priceInfo.open = 10.23;
        stock.priceInfo.close = -1.236;
        stock.priceInfo.amount = 5000000000L;
        StockHqResult result = new StockHqResult();
        result.quotes = new StockRecord[]{stock};

        StockHqResult out = roundTrip(result, new StockHqResult());
        PriceRecord price = out.quotes[0].priceInfo;
        assertEquals(10.23, price.open, 1e-9);
        assertEquals(-1.24, price.close, 1e-9);
        assertEquals(0, price.high, 0);
        assertEquals(5000000000L, price.amount);
        assertEquals(2, price.tag);
        // a struct without compact values keeps full precision on the next write
        assertEquals(0xFFFF, out.quotes[0].tag);
    }

    @Test
    public void mapsListsAndOtherDialectRoundTrip() {
        TradePeriodResult periods = new TradePeriodResult();
        periods.periods = new HashMap<Short, TradeTimeRecord>();
        TradeTimeRecord sh = new TradeTimeRecord();
        sh.timeMinutes = new short[]{570, 690, 780, 900};
        periods.periods.put((short) 1, sh);
        TradePeriodResult out = roundTrip(periods, new TradePeriodResult());
        assertArrayEquals(new short[]{570, 690, 780, 900}, out.periods.get((short) 1).timeMinutes);

        FlagWithTime flag = new FlagWithTime();
        flag.flag = true;
        flag.timestamp = 1700000000000L;
        FlagWithTime flagOut = roundTrip(flag, new FlagWithTime());
        assertTrue(flagOut.flag);
        assertEquals(1700000000000L, flagOut.timestamp);

        AddressInfo address = new AddressInfo();
        address.type = 1;
        address.urls = new String[]{"http://a/", "http://b/"};
        java.util.List<AddressInfo> list = new java.util.ArrayList<AddressInfo>();
        list.add(address);
        TafEncoder enc = new TafEncoder();
        enc.writeCollection(list, 0);
        java.util.List<AddressInfo> template = new java.util.ArrayList<AddressInfo>();
        template.add(new AddressInfo());
        AddressInfo back = new TafDecoder(enc.toByteArray()).readList(template, 0, false).get(0);
        assertArrayEquals(new String[]{"http://a/", "http://b/"}, back.urls);
        assertNull(back.servants);
    }

    @Test
    public void missingFieldsGiveDefaultsUnlessRequired() {
        TafEncoder enc = new TafEncoder();
        enc.writeInt(7, 3);
        TafDecoder dec = new TafDecoder(enc.toByteArray());
        assertEquals(-1, dec.readInt(-1, 1, false));
        assertEquals(7, dec.readInt(0, 3, true));
        try {
            new TafDecoder(enc.toByteArray()).readInt(0, 5, true);
            fail("a required field that is not there");
        } catch (DecodeException expected) {
            assertTrue(expected.getMessage().contains("5"));
        }
    }

    @Test
    public void wrongTypesAndCutDataAreRefused() {
        TafEncoder enc = new TafEncoder();
        enc.writeString("abc", 0);
        try {
            new TafDecoder(enc.toByteArray()).readInt(0, 0, true);
            fail("a string read as int");
        } catch (DecodeException expected) {
        }
        byte[] data = enc.toByteArray();
        byte[] cut = java.util.Arrays.copyOf(data, data.length - 1);
        try {
            new TafDecoder(cut).readString(null, 0, true);
            fail("a string cut short");
        } catch (DecodeException expected) {
        }
        assertFalse(new TafDecoder(new byte[0]).readBoolean(false, 0, false));
    }
}
