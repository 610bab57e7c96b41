/*
 * Handles the result of a news list request for NewsListFragment. On success it fills the banner
 * and list adapters, caches the top items and up to twenty list items through UserDataManager, and
 * reports how many new items arrived. On failure it shows the error view and a network toast.
 * Either way it ends any pull-to-refresh in progress. The constructor's values choose the path:
 * keyword "-1" replaces the list and any other keyword appends with addNewsItems, while mode 0
 * alone caches the list and shows the new count.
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

class NewsListLoadCallback implements NewsCallback {
    final NewsListFragment fragment;
    final int mode;
    final String keyword;

    NewsListLoadCallback(final NewsListFragment fragment, final int mode, final String keyword) {
        this.fragment = fragment;
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(NewsResponse newsResponse) {
        if (newsResponse != null && newsResponse.isSuccess()) {
            int diffCount = 0;
            fragment.ready = false;
            // && binds tighter than ||, so the list is shown when either the news list or the top
            // list has items; a response carrying only top items still counts as data.
            if (newsResponse.getNewsList() != null && !newsResponse.getNewsList().isEmpty() || newsResponse.getTopList() != null && !newsResponse.getTopList().isEmpty()) {
                fragment.showList();
                fragment.extraParam = newsResponse.getExtraParam();

                if (newsResponse.getTopList() != null) {
                    fragment.adapter.setBannerItems(newsResponse.getTopList());
                    UserDataManager.getInstance(fragment.getActivity()).cacheNews(fragment.newsType, newsResponse.getTopList(), true);
                }
                List<NewsInfo> newsList = newsResponse.getNewsList();
                // Starts as the full received count, so if the old first item is not found in the
                // new list, every received item counts as new.
                diffCount = newsList == null ? 0 : newsList.size();
                if (TextUtils.equals(keyword, "-1")) {
                    // count the received items that come before the previous first item
                    List<NewsInfo> oldInfoList = fragment.adapter.getNewsItems();
                    if (oldInfoList != null && !oldInfoList.isEmpty()) {
                        String oldId = oldInfoList.get(0).id;
                        if (newsList != null && !newsList.isEmpty()) {
                            // Example: an old first id X and received ids A, B, X, C give
                            // diffCount 2; an empty received list gives 0.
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
                    fragment.adapter.setNewsItems(newsList);
                } else {
                    fragment.adapter.addNewsItems(newsList, mode);
                }

                if (mode == 0) {
                    List<NewsInfo> infos = fragment.adapter.getNewsItems();
                    if (infos != null && !infos.isEmpty()) {
                        // Caches at most the first twenty items of the adapter's whole list, not
                        // just the received page: 35 items cache 20, and 7 items cache 7.
                        List<NewsInfo> cacheList = new ArrayList<>(infos.size() >= 20 ? 20 : infos.size());
                        for (int i = 0, count = infos.size() >= 20 ? 20 : infos.size(); i < count; i++) {
                            cacheList.add(infos.get(i));
                        }
                        UserDataManager.getInstance(fragment.getActivity()).cacheNews(fragment.newsType, cacheList, false);
                    }
                }
            } else {
                // Only a mode 1 request that returns nothing gets a toast, and only while the
                // fragment has an activity.
                if (mode == 1 && fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.news_none_data_tip), Toast.LENGTH_SHORT).show();
                }
                // Keeps the current content when refreshView is already visible, instead of
                // replacing it with the empty view.
                if (fragment.refreshView.getVisibility() != View.VISIBLE) {
                    fragment.showEmpty();
                }
            }
            if (mode == 0) {
                fragment.showNewCount(diffCount);
            }
        } else {
            // ready is set to true only on failure; every successful response clears it above.
            fragment.ready = true;
            fragment.showErrorView();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.up_base_network_error_toast, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both success and failure, so the refresh indicator does not keep spinning.
        if (fragment.refreshView.isRefreshing()) {
            fragment.refreshView.onRefreshComplete();
        }
    }
}
