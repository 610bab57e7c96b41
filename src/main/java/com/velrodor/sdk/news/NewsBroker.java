/*
 * Process-wide entry point for news queries: getInstance lazily creates one broker bound to the
 * application context, holding a three-thread pool, a main-thread Handler and two NewsBrokerClient
 * instances. Each request method wraps its arguments in a task and queues it on the pool, so the
 * network work runs off the main thread; NewsFetchTask then posts its result back through
 * mainHandler.
 */
package com.velrodor.sdk.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.news.callback.NewsCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewsBroker {

    private final Context context;
    private final ExecutorService executor;
    final Handler mainHandler;

    /**
     * NewsFetchTask sends its queries through this client.
     */
    final NewsBrokerClient oemBroker;
    final NewsBrokerClient newsBroker;

    private static NewsBroker instance = null;

    private NewsBroker(Context context) {
        this.context = context;
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.newsBroker = new NewsBrokerClient(context, "news_broker");
        this.oemBroker = new NewsBrokerClient(context, "news_oem_broker");
    }

    public static NewsBroker getInstance(Context context) {
        if (instance == null) {
            // Once the instance exists, later calls ignore their context argument.
            instance = new NewsBroker(context.getApplicationContext());
        }
        return instance;
    }

    public void requestNews(String token, int style, String tab, int startIndex, int size,
                            String filter, NewsCallback callback) {
        executor.execute(new NewsFetchTask(this, token, style, tab, startIndex, size, filter,
                callback));
    }

    public void requestNewsList(String token, int style, String market, NewsCallback callback) {
        executor.execute(new NewsListTask(this, token, style, market, callback));
    }

}
