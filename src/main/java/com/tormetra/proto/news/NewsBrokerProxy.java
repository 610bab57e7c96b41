package com.tormetra.proto.news;

import android.content.Context;

import com.tormetra.network.Request2;
import com.tormetra.protocol.Packet;

/**
 * Proxy of a news servant (queryNews). newQuery only builds the call; execute() sends it.
 */
public final class NewsBrokerProxy {

    private final Context context;
    private final String serviceName;

    public NewsBrokerProxy(Context context, String serviceName) {
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public NewsCall newQuery(NewsQuery query) {
        return new NewsCall(context, serviceName, query);
    }

    public static final class NewsCall extends Request2<NewsResult> {

        private final NewsQuery query;

        public NewsCall(Context context, String serviceName, NewsQuery query) {
            super(context, serviceName, "queryNews");
            this.query = query;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", query);
        }

        @Override
        public NewsResult readResponse(Packet packet) {
            return new NewsResult(packet.getInt("", 0), packet.get("stRsp", new NewsReply()));
        }
    }

    public static final class NewsResult {
        public final int code;
        public final NewsReply reply;

        public NewsResult(int code, NewsReply reply) {
            this.code = code;
            this.reply = reply;
        }
    }
}
