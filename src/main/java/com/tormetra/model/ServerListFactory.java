/*
 * Builds serverList calls. The factory keeps an application Context and a service name, and
 * createServerList wraps a ServerListArgs in a ServerListRequest. That request places the
 * arguments in the Packet under "stReq". On reply, readResponse returns a ServerListResponse
 * holding the integer code and the ServerListResult read from "stRsp".
 */
package com.tormetra.model;

import android.content.Context;
import com.tormetra.network.TafRequest;
import com.tormetra.protocol.Packet;

/**
 * 服务器列表请求工厂
 */
public final class ServerListFactory {

    private final Context appContext;
    private final String serviceName;

    public ServerListFactory(Context context, String serviceName) {
        // Stores the application context, so every ServerListRequest made here gets it instead of
        // the caller's possibly shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public ServerListRequest createServerList(ServerListArgs request) {
        return new ServerListRequest(appContext, serviceName, request);
    }

    public static final class ServerListRequest extends TafRequest {

        private final ServerListArgs request;

        public ServerListRequest(Context context, String serviceName, ServerListArgs request) {
            super(context, serviceName, "serverList");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        /**
         * getInt with key "" and default 0 supplies the code. A new ServerListResult is built on
         * each call and passed to get for "stRsp".
         */
        public ServerListResponse parseResponse(Packet packet) {
            return new ServerListResponse(
                    packet.getInt("", 0),
                    packet.get("stRsp", new ServerListResult())
            );
        }

        @Override
        public Object readResponse(Packet packet) {
            // Only forwards to parseResponse; the Object return type comes from the TafRequest
            // override.
            return parseResponse(packet);
        }
    }

    public static final class ServerListResponse {
        public final int code;
        public final ServerListResult data;

        public ServerListResponse(int code, ServerListResult data) {
            this.code = code;
            this.data = data;
        }
    }
}
