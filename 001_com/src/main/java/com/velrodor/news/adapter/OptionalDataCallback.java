package com.velrodor.news.adapter;

import com.velrodor.sdk.news.data.UserDataManager;

import java.util.List;

/**
 * Stores the read ids in NewsOptionalAdapter and posts message 0 to that adapter's handler.
 */
class OptionalDataCallback implements UserDataManager.ListCallback {
    final NewsOptionalAdapter adapter;

    OptionalDataCallback(NewsOptionalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListLoaded(List<String> list) {
        adapter.readNewsIds = list;
        adapter.handler.sendEmptyMessage(0);
    }
}
