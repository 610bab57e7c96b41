/*
 * Builds NewsQuery objects for the news proxy and returns NewsCall handles without running them;
 * callers such as NewsFetchTask run them with execute. Every query carries a header that
 * buildHeader fills with the xua and guid values TAFManager reports for the context plus the
 * caller's token.
 */
package com.velrodor.sdk.news;

import android.content.Context;

import com.tormetra.TAFManager;
import com.tormetra.proto.news.NewsBrokerProxy;
import com.tormetra.proto.news.NewsHeader;
import com.tormetra.proto.news.NewsQuery;

import java.util.HashMap;
import java.util.Map;

class NewsBrokerClient {

    private NewsBrokerProxy client;
    private Context context;

    private NewsBrokerProxy flashClient;

    NewsBrokerClient(Context context, String clientId) {
        this.context = context;
        this.client = new NewsBrokerProxy(context, clientId);
        this.flashClient = new NewsBrokerProxy(context, "news_flash");
    }

    NewsBrokerProxy.NewsCall queryNews(String token, int style, String tab, int startIndex, int size, String filter) {
        NewsHeader header = buildHeader(token);
        NewsQuery req = new NewsQuery(header, style, tab, startIndex, size, null, filter);
        return client.newQuery(req);
    }

    NewsBrokerProxy.NewsCall queryNewsList(String token, int style, String market) {
        NewsHeader header = buildHeader(token);

        Map<Integer, String> extra = new HashMap<>();
        // The style picks which extra key carries the market: styles 40, 41 and 42 use keys 5, 6
        // and 7, and any other style uses key 3.
        if (style == 40) {
            extra.put(5, market);
        } else if (style == 41) {
            extra.put(6, market);
        } else if (style == 42) {
            extra.put(7, market);
        } else {
            extra.put(3, market);
        }

        // List queries use fixed paging, start 0 and size 20, with "-1" passed for both tab and
        // filter.
        NewsQuery req = new NewsQuery(header, style, "-1", 0, 20, extra, "-1");

        return client.newQuery(req);
    }

    private NewsHeader buildHeader(String token) {
        NewsHeader header = new NewsHeader();
        header.xua = TAFManager.getXua(context);
        header.guid = TAFManager.getGuid(context);
        header.token = token;
        return header;
    }
}
