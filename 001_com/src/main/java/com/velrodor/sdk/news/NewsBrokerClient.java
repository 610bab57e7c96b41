package com.velrodor.sdk.news;

import android.content.Context;

import com.tormetra.c.d.d;
import com.tormetra.c.d.j;
import com.tormetra.c.d.k;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance wraps a client built with its own id, and both query methods share one header
 * builder.
 */
class NewsBrokerClient {

    private k client;
    private Context context;

    private com.tormetra.c.b.a_2 flashClient;

    NewsBrokerClient(Context context, String clientId) {
        this.context = context;
        this.client = new k(context, clientId);
        this.flashClient = new com.tormetra.c.b.a_2(context, "news_flash");
    }

    k.a_2 queryNews(String token, int style, String tab, int startIndex, int size, String filter) {
        j header = buildHeader(token);
        d req = new d(header, style, tab, startIndex, size, null, filter);
        return client.a(req);
    }

    k.a_2 queryNewsList(String token, int style, String market) {
        j header = buildHeader(token);

        // Styles 40, 41 and 42 put the market under keys 5, 6 and 7; any other style uses key 3.
        Map<Integer, String> extra = new HashMap<>();
        if (style == 40) {
            extra.put(5, market);
        } else if (style == 41) {
            extra.put(6, market);
        } else if (style == 42) {
            extra.put(7, market);
        } else {
            extra.put(3, market);
        }

        // List queries always use "-1" for tab and filter, start at 0 and ask for 20 items.
        d req = new d(header, style, "-1", 0, 20, extra, "-1");

        return client.a(req);
    }

    /**
     * The header carries the caller's token plus two values read from the context.
     */
    private j buildHeader(String token) {
        j header = new j();
        header.b = com.tormetra.a_2.d(context);
        header.a = com.tormetra.a_2.c(context);
        header.e = token;
        return header;
    }
}
