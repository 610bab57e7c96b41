/*
 * Turns a QuoteRequest into one of the typed request objects made by StockRequestFactory. Each
 * builder fills an args object with a header from RequestHelper, copies or converts the fields it
 * needs, and passes the args to a factory from createService. That factory is where routing is
 * decided: a cached request goes to the servant name from MarketConfig, and everything else goes
 * to the default. Every request-based builder returns null when given a null request. Login, init
 * and interval never pass a request, so they always use the default servant.
 */
package com.velrodor.sdk.market.dispatch;

import android.content.Context;

import com.tormetra.model.RtMinDataArgs;
import com.tormetra.model.StockBaseInfoArgs;
import com.tormetra.model.StockRequestFactory;
import com.tormetra.model.BlockStockRequest;
import com.tormetra.model.ConfigEntry;
import com.tormetra.model.NamedRef;
import com.tormetra.model.NameTypeRef;
import com.tormetra.model.ReportRequest;
import com.tormetra.model.SingleRef;
import com.tormetra.model.ClientInfo;
import com.tormetra.model.L2SzfyComArgs;
import com.tormetra.model.StockDdzArgs;
import com.tormetra.model.StockHqArgs;
import com.tormetra.protocol.hq.StockKey;
import com.tormetra.model.TickDataArgs;
import com.tormetra.model.TransDataBody;
import com.tormetra.model.Type2StockSimpleArgs;
import com.tormetra.model.UserLoginArgs;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.convert.RequestHelper;

final class RequestFactory {

    /**
     * A non-null cached request gets the name MarketConfig returns for the context; anything else,
     * including null, gets "hq_basichq", so isCached decides routing exactly as
     * PendingRequest.isValid tests it.
     */
    private StockRequestFactory createService(Context context, QuoteRequest request) {
        return ((request != null) && request.isCached()) ? new StockRequestFactory(context, MarketConfig.getForceHttpServant(context)) : new StockRequestFactory(context, "hq_basichq");
    }

    /**
     * The auth id and phone byte arrays are stored as given, with type fixed at 1, and the default
     * servant is always used.
     */
    StockRequestFactory.UserLoginRequest buildUserLoginRequest(Context context, byte[] sRauthID, byte[] sPhone) {
        UserLoginArgs args = new UserLoginArgs();
        args.header = RequestHelper.buildRequest(context);
        args.type = 1;
        args.authId = sRauthID;
        args.phone = sPhone;
        return createService(context, null).createUserLogin(args);
    }

    /**
     * Sends client version 1 with the standard header, always through the default servant.
     */
    StockRequestFactory.SetCltInfoRequest buildInitRequest(Context context) {
        ClientInfo args = new ClientInfo();
        args.header = RequestHelper.buildRequest(context);
        args.clientVersion = 1;
        return createService(context, null).createSetCltInfo(args);
    }

    /**
     * The market ID travels inside the header built by buildRequestWithType rather than in a field
     * of its own.
     */
    StockRequestFactory.GetIntervalRequest buildNextIntervalRequest(Context context, int marketID) {
        SingleRef args = new SingleRef();
        args.ref = RequestHelper.buildRequestWithType(context, marketID);
        return createService(context, null).createGetInterval(args);
    }

    /**
     * Builds one StockKey per request entry, in the request's order.
     */
    StockRequestFactory.StockBaseInfoRequest buildStockCodesRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockBaseInfoRequest req = null;
        if (request != null) {
            StockBaseInfoArgs args = new StockBaseInfoArgs();
            args.header = RequestHelper.buildRequest(context);
            args.stocks = new StockKey[request.size()];
            for (int i = 0, n = request.size(); i < n; ++i) {
                args.stocks[i] = new StockKey();
                // Narrowing to short keeps only the low 16 bits, so a type of 70000 would arrive
                // as 4464.
                args.stocks[i].setCode = (short) request.typeAt(i);
                args.stocks[i].code = request.codeAt(i);
            }
            req = createService(context, request).createStockBaseInfo(args);
        }
        return req;
    }

    /**
     * Only the first entry's type goes into the header; the other entries are not read.
     */
    StockRequestFactory.Type2StockSimpleRequest buildStockPageRequest(Context context, QuoteRequest request) {
        StockRequestFactory.Type2StockSimpleRequest req = null;
        if (request != null) {
            Type2StockSimpleArgs args = new Type2StockSimpleArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            // A value of zero or below skips the optional field, leaving whatever default the args
            // object starts with.
            if (request.getSortField() > 0) {
                args.category = RequestHelper.toCategoryCode(request.getSortField());
            }
            if (request.getCount() > 0) {
                args.board = RequestHelper.toBoardCode(request.getCount());
                args.status = RequestHelper.toStatusCode(request.getFlags());
            }
            // getStart feeds args.count, not an offset; a start of 0 leaves count unset.
            if (request.getStart() > 0) {
                args.count = request.getStart();
            }
            // pageSize is always computed from the sort field and the reversed flag, even when the
            // sort field is 0.
            args.pageSize = RequestHelper.toPageSize(request.getSortField(), request.isReversed());
            req = createService(context, request).createType2StockSimple(args);
        }
        return req;
    }

    /**
     * Same layout as the page request, but sort type and order come from getCount and getFlags.
     */
    StockRequestFactory.Block2StockRequest buildStockBlockRequest(Context context, QuoteRequest request) {
        StockRequestFactory.Block2StockRequest req = null;
        if (request != null) {
            BlockStockRequest args = new BlockStockRequest();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            if (request.getCount() > 0) {
                args.sortType = RequestHelper.toBoardCode(request.getCount());
                args.sortOrder = RequestHelper.toStatusCode(request.getFlags());
            }
            if (request.getStart() > 0) {
                args.count = request.getStart();
            }
            args.limit = RequestHelper.toPageSize(request.getSortField(), request.isReversed());
            // symbols always holds exactly one entry, so any further codes in the request are
            // dropped.
            args.symbols = new String[1];
            args.symbols[0] = request.firstCode();
            req = createService(context, request).createBlock2Stock(args);
        }
        return req;
    }

    /**
     * Carries every request entry, as buildStockCodesRequest does, plus a size derived the same
     * way as pageSize.
     */
    StockRequestFactory.StockHqRequest buildStockQuoteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockHqRequest req = null;
        if (request != null) {
            StockHqArgs args = new StockHqArgs();
            args.header = RequestHelper.buildRequest(context);
            args.size = RequestHelper.toPageSize(request.getSortField(), request.isReversed());
            args.stocks = new StockKey[request.size()];
            for (int i = 0, n = request.size(); i < n; ++i) {
                args.stocks[i] = new StockKey();
                args.stocks[i].setCode = (short) request.typeAt(i);
                args.stocks[i].code = request.codeAt(i);
            }
            req = createService(context, request).createStockHq(args);
        }
        return req;
    }

    /**
     * Uses only the first type and code; getSortOrder becomes start through a short cast, so
     * values outside -32768..32767 wrap.
     */
    StockRequestFactory.TickDataRequest buildStockTickRequest(Context context, QuoteRequest request) {
        StockRequestFactory.TickDataRequest req = null;
        if (request != null) {
            TickDataArgs args = new TickDataArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.code = request.firstCode();
            args.start = (short) request.getSortOrder();
            // count is written only when getStart is positive, and the short cast turns 40000 into
            // -25536.
            if (request.getStart() > 0) {
                args.count = (short) request.getStart();
            }
            req = createService(context, request).createTickData(args);
        }
        return req;
    }

    /**
     * Shares the tick layout, but count stays an int, so no narrowing happens here.
     */
    StockRequestFactory.TransDataRequest buildStockTransactionRequest(Context context, QuoteRequest request) {
        StockRequestFactory.TransDataRequest req = null;
        if (request != null) {
            TransDataBody args = new TransDataBody();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.code = request.firstCode();
            // Start is always -1 here. request.getSortOrder() is ignored for transactions.
            args.start = -1;
            if (request.getStart() > 0) {
                args.count = request.getStart();
            }
            req = createService(context, request).createTransData(args);
        }
        return req;
    }

    /**
     * Real-time minute data needs only the first type and code in its args.
     */
    StockRequestFactory.RtMinDataRequest buildStockRtMinuteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.RtMinDataRequest req = null;
        if (request != null) {
            RtMinDataArgs args = new RtMinDataArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.code = request.firstCode();
            req = createService(context, request).createRtMinData(args);
        }
        return req;
    }

    /**
     * Puts the code in args.title and a positive start value in pageSize; enabled is set true on
     * every build.
     */
    StockRequestFactory.HisMinBatchRequest buildStockHisMinuteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.HisMinBatchRequest req = null;
        if (request != null) {
            ConfigEntry args = new ConfigEntry();
            args.head = RequestHelper.buildRequestWithType(context, request.firstType());
            args.title = request.firstCode();
            if (request.getStart() > 0) {
                args.pageSize = request.getStart();
            }
            args.enabled = true;
            req = createService(context, request).createHisMinBatch(args);
        }
        return req;
    }

    /**
     * The ReportRequest args take the code in message, the sort order in retry and a positive
     * start in pageLimit. They also take the sort field converted by toMarketCode in code, and
     * hasMore and cached are both forced true.
     */
    StockRequestFactory.KLineDataRequest buildStockKLineRequest(Context context, QuoteRequest request) {
        StockRequestFactory.KLineDataRequest req = null;
        if (request != null) {
            ReportRequest args = new ReportRequest();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.message = request.firstCode();
            args.retry = (short) request.getSortOrder();
            if (request.getStart() > 0) {
                args.pageLimit = (short) request.getStart();
            }
            args.code = RequestHelper.toMarketCode(request.getSortField());
            args.hasMore = true;
            args.cached = true;
            req = createService(context, request).createKLineData(args);
        }
        return req;
    }

    /**
     * Builds the same StockHqRequest type as buildStockQuoteRequest, but sends only the first
     * entry and takes size from toChartSize instead of toPageSize.
     */
    StockRequestFactory.StockHqRequest buildMoneyFlowRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockHqRequest req = null;
        if (request != null) {
            StockHqArgs args = new StockHqArgs();
            args.header = RequestHelper.buildRequest(context);
            args.size = RequestHelper.toChartSize(request.getSortField());
            args.stocks = new StockKey[1];
            args.stocks[0] = new StockKey();
            args.stocks[0].setCode = (short) request.firstType();
            args.stocks[0].code = request.firstCode();
            req = createService(context, request).createStockHq(args);
        }
        return req;
    }

    /**
     * The order queue request carries only a header with the first type and the first code as
     * name.
     */
    StockRequestFactory.OrderQueueRequest buildOrderQueueRequest(Context context, QuoteRequest request) {
        StockRequestFactory.OrderQueueRequest req = null;
        if (request != null) {
            NamedRef args = new NamedRef();
            args.ref = RequestHelper.buildRequestWithType(context, request.firstType());
            args.name = request.firstCode();
            req = createService(context, request).createOrderQueue(args);
        }
        return req;
    }

    /**
     * Same shape as the order queue request, built on NameTypeRef instead of NamedRef.
     */
    StockRequestFactory.PriceOrderRequest buildPriceOrderRequest(Context context, QuoteRequest request) {
        StockRequestFactory.PriceOrderRequest req = null;
        if (request != null) {
            NameTypeRef args = new NameTypeRef();
            args.ref = RequestHelper.buildRequestWithType(context, request.firstType());
            args.name = request.firstCode();
            req = createService(context, request).createPriceOrder(args);
        }
        return req;
    }

    /**
     * Sends only the header and a pool type converted from the sort field; no code is sent.
     */
    StockRequestFactory.L2SzfyComRequest buildL2PoolRequest(Context context, QuoteRequest request) {
        StockRequestFactory.L2SzfyComRequest req = null;
        if (request != null) {
            L2SzfyComArgs args = new L2SzfyComArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.poolType = RequestHelper.toPoolType(request.getSortField());
            req = createService(context, request).createL2SzfyCom(args);
        }
        return req;
    }

    /**
     * Mirrors tick data: sort order becomes a short start, a positive start becomes a short count,
     * and a sort type is converted from the sort field.
     */
    StockRequestFactory.StockDdzRequest buildDDERequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockDdzRequest req = null;
        if (request != null) {
            StockDdzArgs args = new StockDdzArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.firstType());
            args.code = request.firstCode();
            args.start = (short) request.getSortOrder();
            if (request.getStart() > 0) {
                args.count = (short) request.getStart();
            }
            args.sortType = RequestHelper.toSortType(request.getSortField());
            req = createService(context, request).createStockDdz(args);
        }
        return req;
    }
}
