/*
 * Receives the loaded read news ids, stores them on the list adapter, then posts message 2 to the
 * adapter's handler so the follow-up runs on that handler's thread.
 */
package com.velrodor.news.adapter;

import com.velrodor.sdk.news.manager.UserDataManager;

import java.util.List;

class NewsListDataCallback implements UserDataManager.ReadIdsCallback {
    final NewsListAdapter adapter;

    NewsListDataCallback(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReadIdsLoaded(List<String> list) {
        adapter.readNewsIds = list;
        adapter.handler.sendEmptyMessage(2);
    }
}
