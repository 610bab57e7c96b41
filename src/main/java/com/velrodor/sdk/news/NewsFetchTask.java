/*
 * Worker-thread job for one paged news query: it runs the query synchronously through the broker's
 * oemBroker client, converts the raw reply, and posts the result to the main thread so the
 * callback never runs on a pool thread.
 */
package com.velrodor.sdk.news;

import com.tormetra.network.Response2;
import com.tormetra.proto.news.NewsBrokerProxy;
import com.velrodor.sdk.news.callback.NewsCallback;
import com.velrodor.sdk.news.model.NewsResponse;

class NewsFetchTask implements Runnable {

    final NewsBroker broker;
    final String key;
    final int kind;
    final String label;
    final int start;
    final int count;
    final String filter;
    final NewsCallback callback;

    NewsFetchTask(NewsBroker broker, String key, int kind, String label, int start, int count,
                  String filter, NewsCallback callback) {
        this.broker = broker;
        this.key = key;
        this.kind = kind;
        this.label = label;
        this.start = start;
        this.count = count;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void run() {
        Response2<NewsBrokerProxy.NewsResult> resp = broker.oemBroker.queryNews(key, kind, label, start, count, filter).execute();
        NewsResponse result =  NewsResponseConverter.toResponse(resp);
        // Posting is unconditional, so the callback fires even when conversion yields error code
        // -2 or null.
        broker.mainHandler.post(new NewsFetchResultTask(this, result));
    }

}
