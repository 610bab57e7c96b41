package com.tormetra.protocol.stat;

import android.content.Context;

import com.tormetra.network.Request2;
import com.tormetra.protocol.Packet;

/**
 * Proxy of the statistics servant. newCall() only builds the upload; execute() sends it.
 */
public final class StatUploader {

    private final Context context;
    private final String serviceName;

    public StatUploader(Context context, String serviceName) {
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public UploadCall newCall(StatRequest request) {
        return new UploadCall(context, serviceName, request);
    }

    /**
     * Calls report with the request under "stReq"; the reply holds the return code under "".
     */
    public static final class UploadCall extends Request2<Result> {

        private final StatRequest request;

        public UploadCall(Context context, String serviceName, StatRequest request) {
            super(context, serviceName, "report");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        @Override
        public Result readResponse(Packet packet) {
            return new Result(packet.getInt("", 0));
        }
    }

    public static final class Result {
        public final int code;

        public Result(int code) {
            this.code = code;
        }
    }

}
