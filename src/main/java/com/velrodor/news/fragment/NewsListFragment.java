/*
 * Shows a pull-to-refresh news list for one newsType and loads it when the fragment first becomes
 * visible. onVisible shows the spinner and asks UserDataManager for cached news;
 * ListResultCallback posts that as message 1, and handleLoaded shows any cached banners and news,
 * then always requests fresh news from NewsBroker. Pull down asks for the newest page, pull up
 * asks for the page after the last shown id, and retry repeats the first request. The handler
 * hides the floating count bar 1.5 seconds after showNewCount shows it, and the show methods
 * switch between the spinner, error, empty and list views.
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
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.news.adapter.NewsListAdapter;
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
public class NewsListFragment extends LazyInflateFragment implements Handler.Callback, View.OnClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    UPPullToRefreshRecyclerView refreshView;
    NewsListAdapter adapter;
    private TextView floatText;
    private View progressBar;
    private UPEmptyView errorView;
    private UPEmptyView emptyView;
    Handler handler;
    /**
     * retry sends a request only while this is true.
     */
    boolean ready;

    int newsType = 0; //新闻类型
    /**
     * Sent by the pull requests; retry and the post-cache load send -1 instead.
     */
    String extraParam = "-1"; //额外参数

    /**
     * Set on the first onVisible, so the cached load and the spinner happen once per fragment
     * instance.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type written by onSaveInstanceState, overriding the value taken from the
        // arguments.
        if (savedInstanceState != null) {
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
        // Arguments use the same news_type key as the saved state, and a missing key gives 0.
        if (savedInstanceState != null) {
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
        errorView = (UPEmptyView) view.findViewById(R.id.error_view);
        errorView.setButtonClickListener(this);
        emptyView = (UPEmptyView) view.findViewById(R.id.empty_view);
        refreshView.setEmptyView(emptyView);
        refreshView.setOnRefreshListener(this);
        // The adapter is built with newsType as it stands at first inflation, so the arguments or
        // saved state must already have set it.
        adapter = new NewsListAdapter(getContext(), newsType);
        refreshView.setMode(UPPullToRefreshBase.Mode.BOTH);
        final RecyclerView recyclerView = refreshView.getRefreshableView();
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.up_base_divider_color));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);
        // Created here, before onVisible can start a load whose callback posts to it.
        handler = new Handler(this);
    }

    @Override
    public void onVisible() {
        // Only the first visible pass loads; the adapter footer and banner start on every visible
        // pass, and the banner stops in onInvisible.
        if (!dataLoaded) {
            showLoading();
            loadOptionalIds();
            dataLoaded = true;
        }
        if (adapter != null) {
            adapter.setFooterVisible(true);
            adapter.startBanner();
        }
    }

    @Override
    public void onInvisible() {
        if (adapter != null) {
            adapter.stopBanner();
        }
    }

    /**
     * 重新加载
     */
    public void retry() {
        // The spinner replaces only the error view, so a visible list stays up during the retry.
        if (errorView.getVisibility() == View.VISIBLE) {
            showLoading();
        }
        if (ready) {
            requestNews(newsType, "-1", 0, 20, "-1");
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        // Pull down uses pivot -1 and forward 0, like the first load, but keeps extraParam.
        requestNews(newsType, "-1", 0, 20, extraParam);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshBase) {
        List<NewsInfo> items = adapter.getNewsItems();
        // Pivot is the id of the last loaded item, with forward 1; e.g. a list ending in id a9
        // asks for the next 20 after it, and an empty list falls back to -1.
        String pivot = (items == null || items.isEmpty()) ? "-1" : items.get(items.size() - 1).id; //默认是固定参数
        requestNews(newsType, pivot, 1, 20, extraParam);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: //浮动条隐藏
                floatText.setVisibility(View.GONE);
                break;

            case 1: //加载成功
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

    private void loadOptionalIds() {
        UserDataManager.getInstance(getContext()).loadCachedNews(newsType, new ListResultCallback(this));
    }

    /**
     * 根据参数来获取消息列表，加载前和加载后的平移
     */
    private void requestNews(int newsType, String pivot, int forward, int offset, String extraParam) {
        OptionalStock optionalStock = UserApi.getUserProfile(getContext());
        String userId = optionalStock != null ? optionalStock.getUid() : "";
        // The profile uid, or an empty string when there is no profile, goes with each request;
        // the callback gets forward and pivot along with this fragment.
        NewsBroker.getInstance(getContext()).requestNews(userId, newsType, pivot, forward, offset, extraParam, new NewsListLoadCallback(this, forward, pivot));
    }

    /**
     * 显示新增消息的条数
     */
    void showNewCount(int count) {
        // isAdded guards getString, which needs an attached fragment; e.g. count 3 shows the front
        // text, 3, then the behind text, and 0 or less shows the none text.
        if (isAdded()) {
            if (count > 0) {
                StringBuilder messages = new StringBuilder();
                messages.append(getString(R.string.news_float_text_front))
                        .append(count)
                        .append(getString(R.string.news_float_text_behind));
                floatText.setText(messages);
            } else {
                floatText.setText(getString(R.string.news_float_text_none));
            }
            floatText.setVisibility(View.VISIBLE);
            // Message 0 hides the bar after 1500 ms, and each call schedules its own hide.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    private void handleLoaded(Message message) {
        // The list is shown only if the banners or the news are non-empty; otherwise the current
        // views stay as they are.
        if (message.obj != null) {
            NewsResponse response = (NewsResponse) message.obj;
            if ((response.getBannerList() != null && !response.getBannerList().isEmpty())
                    || (response.getNewsList() != null && !response.getNewsList().isEmpty())) {
                showList();
                adapter.setBannerItems(response.getBannerList());
                adapter.setNewsItems(response.getNewsList());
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
            // Reached only when neither the empty view nor the list is visible, so a failure after
            // content has loaded leaves that content up.
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    final void showEmpty() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // refreshView is made visible too, since initViews registered emptyView with it.
        refreshView.setVisibility(View.VISIBLE);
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
