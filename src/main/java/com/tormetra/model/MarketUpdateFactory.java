/*
 * Builds getMarketUpdate calls. The factory holds an application Context and a service name, and
 * createGetMarketUpdate wraps a MarketUpdateRequest in a GetMarketUpdateRequest. That request
 * stores the argument struct in the outgoing Packet under "stReq". On reply, readResponse builds a
 * GetMarketUpdateResponse from the packet's integer code and the MarketUpdateData under "stRsp".
 */
package com.tormetra.model;

import android.content.Context;
import com.tormetra.network.TafRequest;
import com.tormetra.protocol.Packet;

/**
 * 行情更新请求工厂
 */
public final class MarketUpdateFactory {

    private final Context appContext;
    private final String serviceName;

    public MarketUpdateFactory(Context context, String serviceName) {
        // Keeps the application context rather than the one passed in, so requests built by this
        // factory do not hold a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public GetMarketUpdateRequest createGetMarketUpdate(MarketUpdateRequest request) {
        return new GetMarketUpdateRequest(appContext, serviceName, request);
    }

    public static final class GetMarketUpdateRequest extends TafRequest {

        private final MarketUpdateRequest request;

        public GetMarketUpdateRequest(Context context, String serviceName, MarketUpdateRequest request) {
            super(context, serviceName, "getMarketUpdate");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * The code comes from getInt with key "" and default 0. The data is read from "stRsp" with
         * a newly built MarketUpdateData passed as the second argument on each call.
         */
        public GetMarketUpdateResponse parseResponse(Packet packet) {
            return new GetMarketUpdateResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new MarketUpdateData())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            // Returns the typed holder as Object to fit the TafRequest override; callers holding a
            // GetMarketUpdateRequest can call parseResponse directly to keep the type.
            return parseResponse(packet);
        }
    }

    public static final class GetMarketUpdateResponse {
        public final int code;
        public final MarketUpdateData data;

        public GetMarketUpdateResponse(int code, MarketUpdateData data) {
            this.code = code;
            this.data = data;
        }
    }
}
