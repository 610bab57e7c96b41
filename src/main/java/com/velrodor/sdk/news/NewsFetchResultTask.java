/*
 * Runs on the main thread via NewsBroker.mainHandler and hands the converted response, which may
 * be null, to the fetch task's callback, skipping a null callback.
 */
package com.velrodor.sdk.news;

import com.velrodor.sdk.news.model.NewsResponse;

class NewsFetchResultTask implements Runnable {

    final NewsFetchTask fetchTask;
    final NewsResponse response;

    NewsFetchResultTask(NewsFetchTask fetchTask, NewsResponse response) {
        this.fetchTask = fetchTask;
        this.response = response;
    }

    @Override
    public void run() {
        if (fetchTask.callback != null) {
            fetchTask.callback.onResponse(response);
        }
    }
}
