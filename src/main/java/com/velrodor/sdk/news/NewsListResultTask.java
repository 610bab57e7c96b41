/*
 * Delivers a stored response to the callback of its NewsListTask, doing nothing when that callback
 * is null.
 */
package com.velrodor.sdk.news;

import com.velrodor.sdk.news.model.NewsResponse;

class NewsListResultTask implements Runnable {

    final NewsListTask listTask;
    final NewsResponse response;

    NewsListResultTask(NewsListTask listTask, NewsResponse response) {
        this.listTask = listTask;
        this.response = response;
    }

    @Override
    public void run() {
        if (listTask.callback != null) {
            listTask.callback.onResponse(response);
        }
    }
}
