package com.tormetra.proto.etag;

import android.content.Context;

import com.tormetra.network.Request2;
import com.tormetra.protocol.Packet;

/**
 * Proxy of the watchlist servant: the limits (getETag), fetching the list (getOptional) and
 * uploading changes (uploadOptional). newRequest only builds a call; execute() sends it.
 */
public final class TafETagRequest {

    private final Context context;
    private final String serviceName;

    public TafETagRequest(Context context, String serviceName) {
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public ETagCall newRequest(TafSyncRequest request) {
        return new ETagCall(context, serviceName, request);
    }

    public OptionalCall newRequest(TafGetRequest request) {
        return new OptionalCall(context, serviceName, "getOptional", request);
    }

    public OptionalCall newRequest(TafUploadRequest request) {
        return new OptionalCall(context, serviceName, "uploadOptional", request);
    }

    public static final class ETagCall extends Request2<TafETagResponse> {

        private final TafSyncRequest request;

        public ETagCall(Context context, String serviceName, TafSyncRequest request) {
            super(context, serviceName, "getETag");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        @Override
        public TafETagResponse readResponse(Packet packet) {
            return new TafETagResponse(packet.getInt("", 0), packet.get("stRsp", new TafETagData()));
        }
    }

    public static final class TafETagResponse {
        public final int code;
        public final TafETagData result;

        public TafETagResponse(int code, TafETagData result) {
            this.code = code;
            this.result = result;
        }
    }

    /**
     * Fetch and upload share the reply struct.
     */
    public static final class OptionalCall extends Request2<TafOptionalResponse> {

        private final Object request;

        public OptionalCall(Context context, String serviceName, String functionName, Object request) {
            super(context, serviceName, functionName);
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        @Override
        public TafOptionalResponse readResponse(Packet packet) {
            return new TafOptionalResponse(packet.getInt("", 0), packet.get("stRsp", new TafOptionalReply()));
        }
    }

    public static final class TafOptionalResponse {
        public final int code;
        public final TafOptionalReply data;

        public TafOptionalResponse(int code, TafOptionalReply data) {
            this.code = code;
            this.data = data;
        }
    }
}
