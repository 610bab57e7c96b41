/*
 * Receives read-story ids from UserDataManager, stores them on the adapter, and posts message 0 so
 * it refreshes on its handler thread.
 */
package com.velrodor.market.adapter;

import com.velrodor.sdk.news.manager.UserDataManager;

import java.util.List;

class NewsListCallback implements UserDataManager.ReadIdsCallback{
    final NewsAdapter owner;

    NewsListCallback(NewsAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onReadIdsLoaded(List<String> list) {
        owner.readIds = list;
        owner.handler.sendEmptyMessage(0);
    }
}
