/*
 * Passes each UserDataManager response to the fragment's handler as message 1 carrying the
 * response, so it is handled on that handler's thread.
 */
package com.velrodor.news.fragment;

import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsResponse;

class NewsResultForwarder implements UserDataManager.ResponseCallback {
    final NoticeListFragment fragment;

    NewsResultForwarder(final NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NewsResponse newsResponse) {
        fragment.handler.obtainMessage(1, newsResponse).sendToTarget();
    }
}
