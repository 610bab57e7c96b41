package com.velrodor.news.adapter;

import com.velrodor.sdk.news.data.UserDataManager;

import java.util.List;

/**
 * Feeds NewsListAdapter its read ids through that adapter's handler.
 */
class NewsListDataCallback implements UserDataManager.ListCallback {
    final NewsListAdapter adapter;

    NewsListDataCallback(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListLoaded(List<String> list) {
        // The field is written here. Message 2 makes the handler thread act on the new list.
        adapter.readNewsIds = list;
        adapter.handler.sendEmptyMessage(2);
    }
}
