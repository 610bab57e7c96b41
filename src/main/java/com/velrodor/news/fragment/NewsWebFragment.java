/*
 * A web page tab whose URL is chosen by newsType and loaded when the tab becomes visible; exitPage
 * does nothing.
 */
package com.velrodor.news.fragment;

import android.os.Bundle;
import android.view.View;

import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.third.config.ApiConfig;

/**
 * 消息中心的web页面的fragment.
 */

public class NewsWebFragment extends LazyWebFragment {
    private int newsType = 0; // 新闻的类型

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setHasOptionsMenu(true);
        // Restores the type saved by onSaveInstanceState; a missing key gives 0, which maps to no
        // URL.
        if (savedInstanceState != null) {
            newsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void checkCreated() {
        // && binds tighter than ||, so this loads when the page state is 0, or when it is 3 and a
        // network is available.
        if (getPageState() == 0 || getPageState() == 3 && NetworkUtil.isNetworkAvailable(getContext())) {
            final String url = getNewsUrl();
            // Types other than 15, 7 and 100 have no URL, so nothing is loaded for them.
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void exitPage() {

    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        if (savedInstanceState != null) {
            newsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", newsType);
    }

    /**
     * 根据消息类型返回对应的web页面的地址.
     */
    private String getNewsUrl() {
        if (newsType == 15) {
            // Only type 15 takes its address from ApiConfig; types 7 and 100 use fixed addresses.
            return ApiConfig.liveUrl;
        }
        if (newsType == 7) {
            return "https://news.example/kb/rebuild/index.html";
        }
        if (newsType == 100) {
            return "https://news.example/tzrl/rebuild/index.html";
        }
        return null;
    }
}
