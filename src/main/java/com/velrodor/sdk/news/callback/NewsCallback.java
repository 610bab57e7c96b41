package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.model.NewsResponse;

/**
 * Receives a news query result on the main thread; null when the query failed.
 */
public interface NewsCallback {

    void onResponse(NewsResponse response);
}
