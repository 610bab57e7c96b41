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

/**
 * Builds the TAF request object for each quote query from a QuoteRequest. Every builder that takes
 * a QuoteRequest returns null when it is null, and then sends nothing.
 */
final class RequestFactory {

    private StockRequestFactory createService(Context context, QuoteRequest request) {
        // Requests flagged force-HTTP use the servant named by MarketConfig. Everything else,
        // including a null request, uses "hq_basichq". PendingRequest.isValid tests the same
        // condition.
        return ((request != null) && request.isForceHttp()) ? new StockRequestFactory(context, MarketConfig.getForceHttpServant(context)) : new StockRequestFactory(context, "hq_basichq");
    }

    /**
     * Login always goes to the default servant. Type is fixed at 1, and both byte arrays are
     * passed through as given, null included.
     */
    StockRequestFactory.UserLoginRequest buildRawRequest(Context context, byte[] sRauthID, byte[] sPhone) {
        UserLoginArgs args = new UserLoginArgs();
        args.header = RequestHelper.buildRequest(context);
        args.type = 1;
        args.authId = sRauthID;
        args.phone = sPhone;
        return createService(context, null).createUserLogin(args);
    }

    StockRequestFactory.SetCltInfoRequest buildInitRequest(Context context) {
        ClientInfo args = new ClientInfo();
        args.header = RequestHelper.buildRequest(context);
        args.type = 1;
        return createService(context, null).createSetCltInfo(args);
    }

    /**
     * The market ID goes into the header type, so one builder serves every market.
     */
    StockRequestFactory.GetIntervalRequest buildNextIntervalRequest(Context context, int marketID) {
        SingleRef args = new SingleRef();
        args.header = RequestHelper.buildRequestWithType(context, marketID);
        return createService(context, null).createGetInterval(args);
    }

    StockRequestFactory.StockBaseInfoRequest buildStockCodesRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockBaseInfoRequest req = null;
        if (request != null) {
            StockBaseInfoArgs args = new StockBaseInfoArgs();
            args.header = RequestHelper.buildRequest(context);
            // The array length equals getCodeCount(), so a request with no codes sends an empty
            // stock array rather than null.
            args.stocks = new StockKey[request.getCodeCount()];
            for (int i = 0, n = request.getCodeCount(); i < n; ++i) {
                args.stocks[i] = new StockKey();
                // setCode is narrowed to short. Values outside -32768..32767 wrap instead of
                // failing.
                args.stocks[i].setCode = (short) request.getSetCode(i);
                args.stocks[i].code = request.getCode(i);
            }
            req = createService(context, request).createStockBaseInfo(args);
        }
        return req;
    }

    StockRequestFactory.Type2StockSimpleRequest buildStockPageRequest(Context context, QuoteRequest request) {
        StockRequestFactory.Type2StockSimpleRequest req = null;
        if (request != null) {
            Type2StockSimpleArgs args = new Type2StockSimpleArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            // Category, board, status and count are set only for positive inputs. Otherwise they
            // keep the defaults of a fresh args object.
            if (request.getType() > 0) {
                args.category = RequestHelper.toCategoryCode(request.getType());
            }
            if (request.getBoard() > 0) {
                args.board = RequestHelper.toBoardCode(request.getBoard());
                args.status = RequestHelper.toStatusCode(request.getStatus());
            }
            if (request.getCount() > 0) {
                args.count = request.getCount();
            }
            // Page size is always sent. It is derived from both the request type and its requested
            // page size.
            args.pageSize = RequestHelper.toPageSize(request.getType(), request.getPageSize());
            req = createService(context, request).createType2StockSimple(args);
        }
        return req;
    }

    StockRequestFactory.Block2StockRequest buildStockNamesRequest(Context context, QuoteRequest request) {
        StockRequestFactory.Block2StockRequest req = null;
        if (request != null) {
            BlockStockRequest args = new BlockStockRequest();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            if (request.getBoard() > 0) {
                args.board = RequestHelper.toBoardCode(request.getBoard());
                args.status = RequestHelper.toStatusCode(request.getStatus());
            }
            if (request.getCount() > 0) {
                args.count = request.getCount();
            }
            args.pageSize = RequestHelper.toPageSize(request.getType(), request.getPageSize());
            // Exactly one block code is sent, taken from the request's own code.
            // MarketRequestClient.onStockByBlock looks the answer up by that same code.
            args.blockCodes = new String[1];
            args.blockCodes[0] = request.getCode();
            req = createService(context, request).createBlock2Stock(args);
        }
        return req;
    }

    StockRequestFactory.StockHqRequest buildStockQuoteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockHqRequest req = null;
        if (request != null) {
            StockHqArgs args = new StockHqArgs();
            args.header = RequestHelper.buildRequest(context);
            // The quote size tier comes from type and page size, as for the paged stock list.
            args.size = RequestHelper.toPageSize(request.getType(), request.getPageSize());
            args.stocks = new StockKey[request.getCodeCount()];
            for (int i = 0, n = request.getCodeCount(); i < n; ++i) {
                args.stocks[i] = new StockKey();
                args.stocks[i].setCode = (short) request.getSetCode(i);
                args.stocks[i].code = request.getCode(i);
            }
            req = createService(context, request).createStockHq(args);
        }
        return req;
    }

    StockRequestFactory.TickDataRequest buildStockTickRequest(Context context, QuoteRequest request) {
        StockRequestFactory.TickDataRequest req = null;
        if (request != null) {
            TickDataArgs args = new TickDataArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            // Start and count are narrowed to short. For example, a count of 40000 becomes 40000 -
            // 65536 = -25536. Count is set only when positive.
            args.start = (short) request.getStart();
            if (request.getCount() > 0) {
                args.count = (short) request.getCount();
            }
            req = createService(context, request).createTickData(args);
        }
        return req;
    }

    StockRequestFactory.TransDataRequest buildStockTransactionRequest(Context context, QuoteRequest request) {
        StockRequestFactory.TransDataRequest req = null;
        if (request != null) {
            TransDataBody args = new TransDataBody();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            // Start is always -1 here. request.getStart() is ignored for transactions.
            args.start = -1;
            if (request.getCount() > 0) {
                args.count = request.getCount();
            }
            req = createService(context, request).createTransData(args);
        }
        return req;
    }

    StockRequestFactory.RtMinDataRequest buildStockBaseRequest(Context context, QuoteRequest request) {
        StockRequestFactory.RtMinDataRequest req = null;
        if (request != null) {
            RtMinDataArgs args = new RtMinDataArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            req = createService(context, request).createRtMinData(args);
        }
        return req;
    }

    /**
     * The historical minute request carries a count and is the multi-day path. MarketRequestClient
     * picks it only when count > 1.
     */
    StockRequestFactory.HisMinBatchRequest buildStockMinuteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.HisMinBatchRequest req = null;
        if (request != null) {
            ConfigEntry args = new ConfigEntry();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            if (request.getCount() > 0) {
                args.count = request.getCount();
            }
            args.enabled = true;
            req = createService(context, request).createHisMinBatch(args);
        }
        return req;
    }

    StockRequestFactory.KLineDataRequest buildStockKLineRequest(Context context, QuoteRequest request) {
        StockRequestFactory.KLineDataRequest req = null;
        if (request != null) {
            ReportRequest args = new ReportRequest();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            args.start = (short) request.getStart();
            if (request.getCount() > 0) {
                args.count = (short) request.getCount();
            }
            // The market code is derived from the request type. enabled and extended are always
            // sent true.
            args.marketCode = RequestHelper.toMarketCode(request.getType());
            args.enabled = true;
            args.extended = true;
            req = createService(context, request).createKLineData(args);
        }
        return req;
    }

    StockRequestFactory.StockHqRequest buildStockSingleQuoteRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockHqRequest req = null;
        if (request != null) {
            StockHqArgs args = new StockHqArgs();
            args.header = RequestHelper.buildRequest(context);
            // Only the request's single code is queried, and the size tier comes from toChartSize
            // rather than the page size. This is the request used for money flow.
            args.size = RequestHelper.toChartSize(request.getType());
            args.stocks = new StockKey[1];
            args.stocks[0] = new StockKey();
            args.stocks[0].setCode = (short) request.getSetCode();
            args.stocks[0].code = request.getCode();
            req = createService(context, request).createStockHq(args);
        }
        return req;
    }

    StockRequestFactory.OrderQueueRequest buildStockTickDataRequest(Context context, QuoteRequest request) {
        StockRequestFactory.OrderQueueRequest req = null;
        if (request != null) {
            NamedRef args = new NamedRef();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            req = createService(context, request).createOrderQueue(args);
        }
        return req;
    }

    StockRequestFactory.PriceOrderRequest buildStockOrderRequest(Context context, QuoteRequest request) {
        StockRequestFactory.PriceOrderRequest req = null;
        if (request != null) {
            NameTypeRef args = new NameTypeRef();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            req = createService(context, request).createPriceOrder(args);
        }
        return req;
    }

    StockRequestFactory.L2SzfyComRequest buildStockTypeRequest(Context context, QuoteRequest request) {
        StockRequestFactory.L2SzfyComRequest req = null;
        if (request != null) {
            L2SzfyComArgs args = new L2SzfyComArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            // The pool type is derived from the request type. No stock code is sent.
            args.poolType = RequestHelper.toPoolType(request.getType());
            req = createService(context, request).createL2SzfyCom(args);
        }
        return req;
    }

    StockRequestFactory.StockDdzRequest buildStockMoneyFlowRequest(Context context, QuoteRequest request) {
        StockRequestFactory.StockDdzRequest req = null;
        if (request != null) {
            StockDdzArgs args = new StockDdzArgs();
            args.header = RequestHelper.buildRequestWithType(context, request.getSetCode());
            args.code = request.getCode();
            args.start = (short) request.getStart();
            if (request.getCount() > 0) {
                args.count = (short) request.getCount();
            }
            // Sort type is derived from the request type. Start and count get the same short
            // narrowing as the tick request.
            args.sortType = RequestHelper.toSortType(request.getType());
            req = createService(context, request).createStockDdz(args);
        }
        return req;
    }
}
