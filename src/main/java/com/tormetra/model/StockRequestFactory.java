/*
 * Builds one typed TafRequest for each remote function of the stock quote service, all sharing the
 * application Context and service name given to the factory. Each create method wraps its argument
 * struct in a nested request class. That class passes a fixed function name to TafRequest, puts
 * the struct into the outgoing Packet under "stReq", and on reply turns the Packet into a small
 * response holder. Each holder pairs the integer from getInt("", 0) with the result struct read
 * from "stRsp".
 */
package com.tormetra.model;

import android.content.Context;
import com.tormetra.network.TafRequest;
import com.tormetra.protocol.Packet;

/**
 * 证券行情请求工厂
 */
public final class StockRequestFactory {

    private final Context appContext;
    private final String serviceName;

    public StockRequestFactory(Context context, String serviceName) {
        // Stores the application context, so every request built by this factory gets it instead
        // of the caller's possibly shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    /**
     * Returns a new HisMinBatchRequest on each call. The ConfigEntry is kept by reference, so
     * changes made to it before writeRequest runs are what gets put into the Packet.
     */
    public HisMinBatchRequest createHisMinBatch(ConfigEntry request) {
        return new HisMinBatchRequest(appContext, serviceName, request);
    }

    /**
     * Wraps RtMinDataArgs in a new RtMinDataRequest bound to the stored context and service name.
     */
    public RtMinDataRequest createRtMinData(RtMinDataArgs request) {
        return new RtMinDataRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a BlockStockRequest for the block2Stock call; its header is encoded only when set.
     */
    public Block2StockRequest createBlock2Stock(BlockStockRequest request) {
        return new Block2StockRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a SingleRef for the getInterval call.
     */
    public GetIntervalRequest createGetInterval(SingleRef request) {
        return new GetIntervalRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a ClientInfo for the setCltInfo call.
     */
    public SetCltInfoRequest createSetCltInfo(ClientInfo request) {
        return new SetCltInfoRequest(appContext, serviceName, request);
    }

    /**
     * Wraps StockDdzArgs for the stockDDZ call.
     */
    public StockDdzRequest createStockDdz(StockDdzArgs request) {
        return new StockDdzRequest(appContext, serviceName, request);
    }

    /**
     * Wraps L2SzfyComArgs for the l2SzfyCom call.
     */
    public L2SzfyComRequest createL2SzfyCom(L2SzfyComArgs request) {
        return new L2SzfyComRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a NameTypeRef for the priceOrder call.
     */
    public PriceOrderRequest createPriceOrder(NameTypeRef request) {
        return new PriceOrderRequest(appContext, serviceName, request);
    }

    /**
     * Wraps UserLoginArgs for the userLogin call.
     */
    public UserLoginRequest createUserLogin(UserLoginArgs request) {
        return new UserLoginRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a ReportRequest for the kLineData call.
     */
    public KLineDataRequest createKLineData(ReportRequest request) {
        return new KLineDataRequest(appContext, serviceName, request);
    }

    /**
     * Wraps StockBaseInfoArgs for the stockBaseInfo call.
     */
    public StockBaseInfoRequest createStockBaseInfo(StockBaseInfoArgs request) {
        return new StockBaseInfoRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a TransDataBody for the transData call.
     */
    public TransDataRequest createTransData(TransDataBody request) {
        return new TransDataRequest(appContext, serviceName, request);
    }

    /**
     * Wraps Type2StockSimpleArgs for the type2StockSimple call.
     */
    public Type2StockSimpleRequest createType2StockSimple(Type2StockSimpleArgs request) {
        return new Type2StockSimpleRequest(appContext, serviceName, request);
    }

    /**
     * Wraps TickDataArgs for the tickData call.
     */
    public TickDataRequest createTickData(TickDataArgs request) {
        return new TickDataRequest(appContext, serviceName, request);
    }

    /**
     * Wraps TradePeriodArgs for the getTradePeriod call.
     */
    public GetTradePeriodRequest createGetTradePeriod(TradePeriodArgs request) {
        return new GetTradePeriodRequest(appContext, serviceName, request);
    }

    /**
     * Wraps a NamedRef for the orderQueue call.
     */
    public OrderQueueRequest createOrderQueue(NamedRef request) {
        return new OrderQueueRequest(appContext, serviceName, request);
    }

    /**
     * Wraps StockHqArgs for the stockHq call.
     */
    public StockHqRequest createStockHq(StockHqArgs request) {
        return new StockHqRequest(appContext, serviceName, request);
    }

    /**
     * Calls block2Stock with a BlockStockRequest and decodes the reply into a BlockStockResponse,
     * whose map values are Type2StockSimpleResult structs.
     */
    public static final class Block2StockRequest extends TafRequest {

        private final BlockStockRequest request;

        public Block2StockRequest(Context context, String serviceName, BlockStockRequest request) {
            // The string given to TafRequest matches the func name noted on BlockStockRequest; it,
            // not the class name, identifies the call.
            super(context, serviceName, "block2Stock");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * Passes 0 as the default for getInt and a new BlockStockResponse as the sample for
         * "stRsp". That sample is built anew on every call, unlike the static templates the struct
         * classes keep.
         */
        public Block2StockResponse parseResponse(Packet packet) {
            return new Block2StockResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new BlockStockResponse())
            );
        }

        /**
         * Exposes the result as Object to satisfy TafRequest; callers holding a Block2StockRequest
         * can call parseResponse for the typed holder.
         */
        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    /**
     * Holds the reply code and data in final fields; the data object itself remains mutable
     * because its fields are public.
     */
    public static final class Block2StockResponse {
        public final int code;
        public final BlockStockResponse data;

        public Block2StockResponse(int code, BlockStockResponse data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls getInterval with a SingleRef; the reply data is decoded into a FlagWithTime.
     */
    public static final class GetIntervalRequest extends TafRequest {

        private final SingleRef request;

        public GetIntervalRequest(Context context, String serviceName, SingleRef request) {
            super(context, serviceName, "getInterval");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * Same shape as the other parsers: code from getInt("", 0), data from "stRsp" with a fresh
         * FlagWithTime as the sample.
         */
        public GetIntervalResponse parseResponse(Packet packet) {
            return new GetIntervalResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new FlagWithTime())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class GetIntervalResponse {
        public final int code;
        public final FlagWithTime data;

        public GetIntervalResponse(int code, FlagWithTime data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls getTradePeriod with TradePeriodArgs and reads a TradePeriodResult from the reply.
     */
    public static final class GetTradePeriodRequest extends TafRequest {

        private final TradePeriodArgs request;

        public GetTradePeriodRequest(Context context, String serviceName, TradePeriodArgs request) {
            super(context, serviceName, "getTradePeriod");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public GetTradePeriodResponse parseResponse(Packet packet) {
            return new GetTradePeriodResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new TradePeriodResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class GetTradePeriodResponse {
        public final int code;
        public final TradePeriodResult data;

        public GetTradePeriodResponse(int code, TradePeriodResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls userLogin with UserLoginArgs; parseResponse returns the code together with a
     * UserLoginResult.
     */
    public static final class UserLoginRequest extends TafRequest {

        private final UserLoginArgs request;

        public UserLoginRequest(Context context, String serviceName, UserLoginArgs request) {
            super(context, serviceName, "userLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public UserLoginResponse parseResponse(Packet packet) {
            return new UserLoginResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new UserLoginResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class UserLoginResponse {
        public final int code;
        public final UserLoginResult data;

        public UserLoginResponse(int code, UserLoginResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls priceOrder with a NameTypeRef and reads the reply as a StatBundle, so the result type
     * does not follow the function name.
     */
    public static final class PriceOrderRequest extends TafRequest {

        private final NameTypeRef request;

        public PriceOrderRequest(Context context, String serviceName, NameTypeRef request) {
            super(context, serviceName, "priceOrder");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public PriceOrderResponse parseResponse(Packet packet) {
            return new PriceOrderResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new StatBundle())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class PriceOrderResponse {
        public final int code;
        public final StatBundle data;

        public PriceOrderResponse(int code, StatBundle data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls hisMinBatch with a ConfigEntry and reads the reply as a ScoreTable.
     */
    public static final class HisMinBatchRequest extends TafRequest {

        private final ConfigEntry request;

        public HisMinBatchRequest(Context context, String serviceName, ConfigEntry request) {
            super(context, serviceName, "hisMinBatch");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public HisMinBatchResponse parseResponse(Packet packet) {
            return new HisMinBatchResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new ScoreTable())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class HisMinBatchResponse {
        public final int code;
        public final ScoreTable data;

        public HisMinBatchResponse(int code, ScoreTable data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls tickData with TickDataArgs; the reply data is a TickDataResult.
     */
    public static final class TickDataRequest extends TafRequest {

        private final TickDataArgs request;

        public TickDataRequest(Context context, String serviceName, TickDataArgs request) {
            super(context, serviceName, "tickData");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public TickDataResponse parseResponse(Packet packet) {
            return new TickDataResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new TickDataResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class TickDataResponse {
        public final int code;
        public final TickDataResult data;

        public TickDataResponse(int code, TickDataResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls l2SzfyCom with L2SzfyComArgs and reads an L2SzfyComResult.
     */
    public static final class L2SzfyComRequest extends TafRequest {

        private final L2SzfyComArgs request;

        public L2SzfyComRequest(Context context, String serviceName, L2SzfyComArgs request) {
            super(context, serviceName, "l2SzfyCom");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public L2SzfyComResponse parseResponse(Packet packet) {
            return new L2SzfyComResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new L2SzfyComResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class L2SzfyComResponse {
        public final int code;
        public final L2SzfyComResult data;

        public L2SzfyComResponse(int code, L2SzfyComResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls setCltInfo with a ClientInfo carrying a header and clientVersion; the reply data is
     * decoded into an IntHolder.
     */
    public static final class SetCltInfoRequest extends TafRequest {

        private final ClientInfo request;

        public SetCltInfoRequest(Context context, String serviceName, ClientInfo request) {
            super(context, serviceName, "setCltInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * A fresh IntHolder is passed as the "stRsp" sample on every parse, so one response's data
         * object is not given to the next call as its sample.
         */
        public SetCltInfoResponse parseResponse(Packet packet) {
            return new SetCltInfoResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new IntHolder())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class SetCltInfoResponse {
        public final int code;
        public final IntHolder data;

        public SetCltInfoResponse(int code, IntHolder data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls stockDDZ with StockDdzArgs and reads a StockDdzResult.
     */
    public static final class StockDdzRequest extends TafRequest {

        private final StockDdzArgs request;

        public StockDdzRequest(Context context, String serviceName, StockDdzArgs request) {
            // The function name is "stockDDZ", capitalized differently from the class; the two are
            // independent, so renaming the class leaves the call name unchanged.
            super(context, serviceName, "stockDDZ");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public StockDdzResponse parseResponse(Packet packet) {
            return new StockDdzResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new StockDdzResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class StockDdzResponse {
        public final int code;
        public final StockDdzResult data;

        public StockDdzResponse(int code, StockDdzResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls kLineData with a ReportRequest; the reply data is an ItemList.
     */
    public static final class KLineDataRequest extends TafRequest {

        private final ReportRequest request;

        public KLineDataRequest(Context context, String serviceName, ReportRequest request) {
            super(context, serviceName, "kLineData");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public KLineDataResponse parseResponse(Packet packet) {
            return new KLineDataResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new ItemList())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class KLineDataResponse {
        public final int code;
        public final ItemList data;

        public KLineDataResponse(int code, ItemList data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls rtMinData with RtMinDataArgs and reads an RtMinDataResult.
     */
    public static final class RtMinDataRequest extends TafRequest {

        private final RtMinDataArgs request;

        public RtMinDataRequest(Context context, String serviceName, RtMinDataArgs request) {
            super(context, serviceName, "rtMinData");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public RtMinDataResponse parseResponse(Packet packet) {
            return new RtMinDataResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new RtMinDataResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class RtMinDataResponse {
        public final int code;
        public final RtMinDataResult data;

        public RtMinDataResponse(int code, RtMinDataResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls type2StockSimple; its result type, Type2StockSimpleResult, is also the value type of
     * the map in BlockStockResponse.
     */
    public static final class Type2StockSimpleRequest extends TafRequest {

        private final Type2StockSimpleArgs request;

        public Type2StockSimpleRequest(Context context, String serviceName, Type2StockSimpleArgs request) {
            super(context, serviceName, "type2StockSimple");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public Type2StockSimpleResponse parseResponse(Packet packet) {
            return new Type2StockSimpleResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new Type2StockSimpleResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class Type2StockSimpleResponse {
        public final int code;
        public final Type2StockSimpleResult data;

        public Type2StockSimpleResponse(int code, Type2StockSimpleResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls orderQueue with a NamedRef and reads the reply as a RecordList.
     */
    public static final class OrderQueueRequest extends TafRequest {

        private final NamedRef request;

        public OrderQueueRequest(Context context, String serviceName, NamedRef request) {
            super(context, serviceName, "orderQueue");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public OrderQueueResponse parseResponse(Packet packet) {
            return new OrderQueueResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new RecordList())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class OrderQueueResponse {
        public final int code;
        public final RecordList data;

        public OrderQueueResponse(int code, RecordList data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls transData with a TransDataBody and reads a TransDataResult.
     */
    public static final class TransDataRequest extends TafRequest {

        private final TransDataBody request;

        public TransDataRequest(Context context, String serviceName, TransDataBody request) {
            super(context, serviceName, "transData");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public TransDataResponse parseResponse(Packet packet) {
            return new TransDataResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new TransDataResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class TransDataResponse {
        public final int code;
        public final TransDataResult data;

        public TransDataResponse(int code, TransDataResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls stockHq with StockHqArgs and reads a StockHqResult.
     */
    public static final class StockHqRequest extends TafRequest {
        private final StockHqArgs request;

        public StockHqRequest(Context context, String serviceName, StockHqArgs request) {
            super(context, serviceName, "stockHq");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * As in every parser here, getInt's default of 0 and the new StockHqResult are supplied by
         * this method, not stored in the request.
         */
        public StockHqResponse parseResponse(Packet packet) {
            return new StockHqResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new StockHqResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    public static final class StockHqResponse {
        public final int code;
        public final StockHqResult data;

        public StockHqResponse(int code, StockHqResult data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Calls stockBaseInfo with StockBaseInfoArgs and reads a StockBaseInfoResult.
     */
    public static final class StockBaseInfoRequest extends TafRequest {
        private final StockBaseInfoArgs request;

        public StockBaseInfoRequest(Context context, String serviceName, StockBaseInfoArgs request) {
            super(context, serviceName, "stockBaseInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        public StockBaseInfoResponse parseResponse(Packet packet) {
            return new StockBaseInfoResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new StockBaseInfoResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            return parseResponse(packet);
        }
    }

    /**
     * Holds the reply code and StockBaseInfoResult in final fields, like every response holder in
     * this factory.
     */
    public static final class StockBaseInfoResponse {
        public final int code;
        public final StockBaseInfoResult data;

        public StockBaseInfoResponse(int code, StockBaseInfoResult data) {
            this.code = code;
            this.data = data;
        }
    }
}
