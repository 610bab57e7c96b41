package com.velrodor.news.fragment;

import com.velrodor.sdk.news.data.UserDataManager;
import com.velrodor.sdk.news.entity.NewsResponse;

class NewsResultForwarder implements UserDataManager.ResultListener {
    final NoticeListFragment fragment;

    NewsResultForwarder(final NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the result to the fragment's handler as message 1 instead of handling it here.
     */
    @Override
    public void onResult(NewsResponse newsResponse) {
        fragment.handler.obtainMessage(1, newsResponse).sendToTarget();
    }
}
