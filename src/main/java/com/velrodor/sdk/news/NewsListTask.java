/*
 * execute() returns the reply directly rather than through a callback, so run stays on the pool
 * thread until it has the reply. NewsListResultTask gets this task so it can reach the callback,
 * along with the converted result, which is null when the reply is null.
 */
package com.velrodor.sdk.news;

import com.tormetra.network.Response2;
import com.tormetra.proto.news.NewsBrokerProxy;
import com.velrodor.sdk.news.callback.NewsCallback;
import com.velrodor.sdk.news.model.NewsResponse;

/**
 * Same flow as NewsFetchTask, but for list queries through the "news_broker" client. label carries
 * the market argument.
 */
class NewsListTask implements Runnable {

    final NewsBroker broker;
    final String key;
    final int kind;
    final String label;
    final NewsCallback callback;

    NewsListTask( NewsBroker broker, String key, int kind, String label, NewsCallback callback) {
        this.broker = broker;
        this.key = key;
        this.kind = kind;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void run() {
        // queryNewsList fixes the page at 20 items from index 0, so this task has no start or
        // count fields.
        Response2<NewsBrokerProxy.NewsResult> resp = broker.newsBroker.queryNewsList(key, kind, label).execute();
        NewsResponse result = NewsResponseConverter.toResponse(resp);
        broker.mainHandler.post(new NewsListResultTask(this, result));
    }

}
