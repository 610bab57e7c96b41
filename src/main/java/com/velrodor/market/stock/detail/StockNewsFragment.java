/*
 * Lists news of one type for the quote's name in a RecyclerView with dividers. The type comes from
 * newInstance and is kept across recreation through the saved state bundle. loadData sends the
 * user token, or an empty one without a profile, to the news request. StockNewsCallback receives
 * the result, and the error view's retry listener is set up in initView.
 */
package com.velrodor.market.stock.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.NewsAdapter;
import com.velrodor.sdk.news.NewsBroker;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

/**
 * 新闻视图
 * 
 */
public class StockNewsFragment extends MarketFragment {
    /**
     * Set only by newInstance or restored in onCreate. There are no arguments, so the saved state
     * bundle is what carries it across recreation.
     */
    private int newsType;

    UPEmptyView errorView;
    View emptyView;
    View loadingView;
    RecyclerView listView;
    NewsAdapter adapter;

    public static StockNewsFragment newInstance(int type) {
        StockNewsFragment tabView = new StockNewsFragment();
        tabView.newsType = type;
        return tabView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before initView, which builds the adapter with this type.
            this.newsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_news_fragment;
    }

    @Override
    public void initView(View view) {
        this.listView = (RecyclerView) view.findViewById(R.id.list_view);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.errorView = (UPEmptyView) view.findViewById(R.id.error_view);
        this.loadingView = view.findViewById(R.id.loading_view);
        // The adapter gets the type once, at creation.
        this.adapter = new NewsAdapter(getContext(), newsType);
        this.listView.setAdapter(adapter);
        this.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.listView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        errorView.setSubTitleClickListener(new NewsRetryListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", newsType);
    }

    @Override
    public void loadData() {
        if (marketData != null) {
            OptionalStock info = UserApi.getUserProfile(getContext());
            // Without a profile, an empty token is sent and the request still goes out.
            String token = info != null ? info.token : "";
            NewsBroker.getInstance(getContext()).requestNewsList(token, newsType, marketData.name, new StockNewsCallback(this));
        }
    }

    @Override
    public void unloadData() {

    }

    final void showError() {
        // Shown only when neither the list nor the empty view is visible; the loading view is also
        // hidden.
        if (emptyView.getVisibility() != View.VISIBLE && listView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
