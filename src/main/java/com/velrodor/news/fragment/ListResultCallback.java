/*
 * Forwards a cached NewsResponse to the list fragment as message 1, so handleLoaded runs on the
 * fragment's handler thread.
 */
package com.velrodor.news.fragment;

import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsResponse;

class ListResultCallback implements UserDataManager.ResponseCallback {
    final NewsListFragment fragment;

    ListResultCallback(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NewsResponse response) {
        fragment.handler.obtainMessage(1, response).sendToTarget();
    }
}
