/*
 * Shows a pull-to-refresh list of notices backed by NewsNoticeAdapter, switching between loading,
 * list, empty and error views. initViews builds the views and adapter, shows the loading view and
 * asks UserDataManager for the cached news of newsType. Message 1 runs handleLoaded, which shows a
 * non-empty cached list and then always requests the latest page from NewsBroker. Pull-down and
 * pull-up requests use the first or last item id as pivot, with forward 0 or 1. newsType has to be
 * set through arguments or saved state before initViews, because the adapter copies it there.
 */
package com.velrodor.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.news.adapter.NewsNoticeAdapter;
import com.velrodor.sdk.news.NewsBroker;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsResponse;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

import java.util.List;

/**
 * 消息列表的fragment.
 */
public class NoticeListFragment extends LazyInflateFragment implements Handler.Callback, View.OnClickListener, UPPullToRefreshBase.OnRefreshListener {

    UPPullToRefreshRecyclerView refreshView;
    NewsNoticeAdapter adapter;
    private TextView floatText;
    private View progressBar;
    private View errorView;
    private View emptyView;
    Handler handler;
    /**
     * retry sends a network request only while this is true. Otherwise it only switches the error
     * view back to loading.
     */
    boolean ready;

    /**
     * The adapter keeps the type it was built with in initViews.
     */
    int newsType = 0; //新闻类型
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // onCreate runs after setArguments, so a saved value overrides the argument value when
            // both are present.
            newsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, R.layout.news_common_list_fragment, container);
    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the same "news_type" key as the saved state. A Bundle without that key yields
            // 0.
            newsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", newsType);
    }

    @Override
    public void initViews(View view) {
        refreshView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_view);
        floatText = (TextView) view.findViewById(R.id.float_text_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        errorView = view.findViewById(R.id.error_view);
        emptyView = view.findViewById(R.id.empty_view);
        // A tap on the error view goes through onClick to retry.
        errorView.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        adapter = new NewsNoticeAdapter(getContext(), newsType);
        refreshView.setMode(UPPullToRefreshBase.Mode.BOTH);
        final RecyclerView recyclerView = (RecyclerView) refreshView.getRefreshableView();
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.up_base_divider_color));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);
        // The handler is bound to the Looper of the thread running initViews. It is created before
        // loadReadIds starts the cached load, so it already exists when a result comes back.
        handler = new Handler(this);

        // The loading view stays until a cached or network result switches it.
        showLoading();
        loadReadIds();
    }

    /**
     * Loading starts in initViews, not here, so visibility changes trigger nothing for this list.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * 重新加载
     */
    public void retry() {
        // The loading view replaces the error view only. A visible list or empty view is left as
        // it is.
        if (errorView.getVisibility() == View.VISIBLE) {
            showLoading();
        }
        if (ready) {
            requestNews(newsType, "-1", 0, 20, "-1");
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshBase) {
        List<NewsInfo> items = adapter.getItems();
        // The first item's id is the pivot for newer items, with forward 0. "-1" is used when the
        // list is empty.
        String pivot = (items == null || items.isEmpty()) ? "-1" : items.get(0).id;
        // For example, with items whose ids are "9" and "5", the request asks from pivot "9" with
        // forward 0.
        requestNews(newsType, pivot, 0, 20, "-1");
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshBase) {
        List<NewsInfo> items = adapter.getItems();
        // The last item's id is the pivot for older items, with forward 1.
        String pivot = (items == null || items.isEmpty()) ? "-1" : items.get(items.size() - 1).id;
        // With the same items, pull-up asks from pivot "5" with forward 1. An empty list falls
        // back to "-1".
        requestNews(newsType, pivot, 1, 20, "-1");
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Posted by showNewCount 1500 ms after the float text is shown.
            case 0: //浮动条隐藏
                floatText.setVisibility(View.GONE);
                break;

            case 1: //加载成功
                // The message obj may be null, and handleLoaded still requests fresh news in that
                // case.
                handleLoaded(message);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == errorView) {
            retry();
        }
    }

    private void loadReadIds() {
        // Loads the cached news for newsType, not read ids.
        UserDataManager.getInstance(getContext()).loadCachedNews(newsType, new NewsResultForwarder(this));
    }

    /**
     * 根据参数来获取消息列表，加载前和加载后的平移
     */
    private void requestNews(int newsType, String pivot, int forward, int offset, String extra) {
        OptionalStock request = UserApi.getUserProfile(getContext());
        // Without a user profile, the request goes out with an empty user id.
        String userCode = request != null ? request.getUid() : "";
        // The callback receives forward and pivot along with this fragment, so it can tell a
        // newer-items result from an older-items one.
        NewsBroker.getInstance(getContext()).requestNews(userCode, newsType, pivot, forward, offset, extra, new NewsListRefreshCallback(this, forward, pivot));
    }

    /**
     * 显示新增消息的条数
     */
    void showNewCount(int count) {
        // An async result can arrive after the fragment is detached. getString would then throw,
        // so nothing is shown.
        if (isAdded()) {
            if (count > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.news_float_text_front))
                        .append(count)
                        .append(getString(R.string.news_float_text_behind));
                floatText.setText(sb);
            } else {
                floatText.setText(getString(R.string.news_float_text_none));
            }
            floatText.setVisibility(View.VISIBLE);
            // Message 0 hides the text after 1500 ms. Calls that come close together each queue
            // their own hide, so the first one can hide a later text early.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * Only a non-empty news list replaces the adapter items. Latest news is requested afterwards
     * whatever the cached result was.
     */
    private void handleLoaded(Message msg) {
        if (msg.obj != null) {
            NewsResponse response = (NewsResponse) msg.obj;
            // A cached response with only banners is ignored here, so the loading view stays until
            // the network result arrives.
            if ((response.getNewsList() != null && !response.getNewsList().isEmpty())) {
                showList();
                adapter.setItems(response.getNewsList());
            }
        }
        //加载最新的消息列表
        requestNews(newsType, "-1", 0, 20, "-1");
    }

    /**
     * 加载失败.
     */
    final void showErrorView() {
        // 前提是空布局和列表没有显示
        if ((emptyView.getVisibility() != View.VISIBLE) && (refreshView.getVisibility() != View.VISIBLE)) {
            // A failed refresh leaves a visible list or empty view in place. The error view only
            // replaces the loading view.
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    final void showEmpty() {
        errorView.setVisibility(View.GONE);
        // The error view is hidden here, while the visibility of the refresh view decides whether
        // showErrorView can show later.
        emptyView.setVisibility(View.VISIBLE);
        // Unlike NewsListFragment, the refresh view is hidden here while empty.
        refreshView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void showList() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
