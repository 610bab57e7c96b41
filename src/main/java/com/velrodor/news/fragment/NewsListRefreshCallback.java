/*
 * Follows the same flow as the news list callback, but for NoticeListFragment and for the news
 * list only. Top items are ignored, a failure shows the error view without a toast, and the toast
 * for an empty mode 1 result depends on isAdded. Success clears ready, replaces or appends items,
 * and in mode 0 caches up to twenty items and reports a new count. The refresh indicator is
 * stopped at the end in every case.
 */
package com.velrodor.news.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velrodor.sdk.news.callback.NewsCallback;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsResponse;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

class NewsListRefreshCallback implements NewsCallback {
    final NoticeListFragment fragment;
    final int mode;
    final String keyword;

    NewsListRefreshCallback(final NoticeListFragment fragment, final int mode, final String keyword) {
        this.fragment = fragment;
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(NewsResponse newsResponse) {
        if (newsResponse != null && newsResponse.isSuccess()) {
            int diffCount = 0;
            fragment.ready = false;
            if (newsResponse.getNewsList() != null && !newsResponse.getNewsList().isEmpty()) {
                fragment.showList();
                List<NewsInfo> newsList = newsResponse.getNewsList();
                // In this branch diffCount starts at 0, so it stays 0 if the old first id is not
                // in the received list; with an old first X, receiving A, B, X gives 2.
                if (TextUtils.equals(keyword, "-1")) {
                    // count the received items that come before the previous first item
                    List<NewsInfo> oldInfoList = fragment.adapter.getItems();
                    if (oldInfoList != null && !oldInfoList.isEmpty()) {
                        String oldId = oldInfoList.get(0).id;
                        if (newsList != null && !newsList.isEmpty()) {
                            for (int i = 0; i < newsList.size(); i++) {
                                if (TextUtils.equals(newsList.get(i).id, oldId)) {
                                    diffCount = i;
                                    break;
                                }
                            }
                        } else {
                            diffCount = 0;
                        }
                    }
                    fragment.adapter.setItems(newsList);
                } else {
                    // Appended results count every received item as new.
                    diffCount = newsList == null ? 0 : newsList.size();
                    fragment.adapter.addItems(newsList, mode);
                }
                if (mode == 0) {
                    List<NewsInfo> infos = fragment.adapter.getItems();
                    if (infos != null && !infos.isEmpty()) {
                        // Caps the cache at the first twenty adapter items: 35 items cache 20, and
                        // 7 items cache 7.
                        List<NewsInfo> cacheList = new ArrayList<>(infos.size() >= 20 ? 20 : infos.size());
                        for (int i = 0, count = infos.size() >= 20 ? 20 : infos.size(); i < count; i++) {
                            cacheList.add(infos.get(i));
                        }
                        UserDataManager.getInstance(fragment.getActivity()).cacheNews(fragment.newsType, cacheList, false);
                    }
                }
            } else {
                // isAdded guards getString and getActivity, which need the fragment attached.
                if (mode == 1 && fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.news_none_data_tip), Toast.LENGTH_SHORT).show();
                }
                // Leaves the current content in place when refreshView is already visible.
                if (fragment.refreshView.getVisibility() != View.VISIBLE) {
                    fragment.showEmpty();
                }
            }
            if (mode == 0) {
                fragment.showNewCount(diffCount);
            }
        } else {
            // Unlike the news list callback, a failure here shows no network toast.
            fragment.ready = true;
            fragment.showErrorView();
        }
        if (fragment.refreshView.isRefreshing()) {
            fragment.refreshView.onRefreshComplete();
        }
    }
}
