/*
 * Hands the loaded read news ids to the optional-news adapter and posts message 0 to its handler,
 * so the follow-up runs on that handler's thread.
 */
package com.velrodor.news.adapter;

import com.velrodor.sdk.news.manager.UserDataManager;

import java.util.List;

class OptionalDataCallback implements UserDataManager.ReadIdsCallback {
    final NewsOptionalAdapter adapter;

    OptionalDataCallback(NewsOptionalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReadIdsLoaded(List<String> list) {
        adapter.readNewsIds = list;
        adapter.handler.sendEmptyMessage(0);
    }
}
