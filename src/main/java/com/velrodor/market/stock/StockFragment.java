/*
 * One pager page showing a single quote, in a portrait or landscape layout chosen when the
 * fragment is created. The quote goes into marketData, from saved state or from the arguments.
 * initView then builds the refresh view, a handicap child fragment, a detail panel and, under the
 * conditions in bindChartPanel, a chart panel. loadData starts monitor request 0, whose results
 * pass through MonitorCallback into applyStock. applyStock pushes the new quote into every panel
 * and the host activity. unloadData cancels request 0, and setUserVisible turns the panels on or
 * off with page visibility.
 */
package com.velrodor.market.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stock.detail.HandicapFragment;
import com.velrodor.market.stock.tabs.StockFactorTabs;
import com.velrodor.market.stock.tabs.StockTrendController;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.upstocksdk.R;

public class StockFragment extends MarketFragment implements View.OnClickListener {
    private UPMarketMonitorAgent monitorAgent;
    private HandicapFragment handicapFragment;
    private StockTrendController detailPanel;
    private StockFactorTabs chartPanel;
    private boolean isLandscape;

    // Walks up to the enclosing stock fragment so its pull-to-refresh view lets the given view keep its touches.
    public static void attachTouchInterceptor(Fragment fragment, View view) {
        while (!(fragment instanceof StockFragment)) {
            fragment = fragment.getParentFragment();
        }
        UPPullToRefreshBase refreshView = ((StockFragment) fragment).refreshView;
        if (refreshView != null) {
            view.setOnTouchListener(new TouchInterceptListener(refreshView));
        }
    }

    /**
     * Returns the latest quote, including live updates stored by applyStock.
     * MarketStockActivity.getStockAt prefers this over its launch list.
     */
    public StockQuote getStock() {
        return marketData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed at creation. It decides the layout, which controls are wired and
        // whether a chart panel is ever built.
        isLandscape = NumberUtils.isLandscape(getResources());
        // Saved state takes priority over the arguments, so a restored page keeps its last pushed
        // quote rather than the launch quote.
        if (savedInstanceState != null) {
            marketData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            marketData = getArguments().getParcelable("data");
        }
    }

    @Override
    public int getLayoutId() {
        return isLandscape ? R.layout.market_stock_fragment_land : R.layout.market_stock_fragment;
    }

    @Override
    public void initView(View view) {
        monitorAgent = new UPMarketMonitorAgent(getContext());
        // The two layouts use different ids for the pull-to-refresh view.
        refreshView = (UPPullToRefreshBase) view.findViewById(isLandscape ? R.id.pull_refresh_view : R.id.pull_refresh_nested_layout);
        if (isLandscape) {
            view.findViewById(R.id.close_btn).setOnClickListener(this);
            view.findViewById(R.id.left_btn).setOnClickListener(this);
            view.findViewById(R.id.right_btn).setOnClickListener(this);
        } else {
            // Only portrait pages report scrolling, since only MarketStockActivity has the
            // switching title bar.
            refreshView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
        }
        setRefreshView(refreshView);
        // All three builders read marketData, so onCreate must already have filled it.
        showHandicap(marketData);
        bindDetailPanel(view, marketData);
        bindChartPanel(view, marketData, false);
    }

    public void showHandicap(StockQuote stock) {
        handicapFragment = new HandicapFragment();
        handicapFragment.setMarketData(stock);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any earlier handicap fragment instead of stacking a new one on top.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        transaction.replace(R.id.stock_handicap, handicapFragment);
        transaction.commitAllowingStateLoss();
    }

    private void bindDetailPanel(View rootView, StockQuote stock) {
        detailPanel = new StockTrendController(this);
        detailPanel.bindView(rootView, stock);
        detailPanel.setPagesActive(userVisible);
    }

    private void bindChartPanel(View rootView, StockQuote stock, boolean refresh) {
        // Built at most once, in portrait only, and only for a non-null quote. initView's call
        // also needs a nonzero decimals field, while applyStock's call passes refresh=true and
        // skips that condition. A launch quote with decimals 0 therefore defers the chart until
        // the first successful monitor result.
        if (!isLandscape && chartPanel == null && stock != null && (stock.decimals != 0 || refresh)) {
            chartPanel = new StockFactorTabs(this);
            chartPanel.setupTabs(rootView, stock);
            chartPanel.setActive(userVisible);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", marketData);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_btn) {
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).closeWithResult();
            }
        } else if (view.getId() == R.id.left_btn) {
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).previousPage();
            }
        } else if (view.getId() == R.id.right_btn) {
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).nextPage();
            }
        }
    }

    @Override
    public void loadData() {
        if (monitorAgent != null && marketData != null) {
            // Request id 0 matches cancelMonitor(0) in unloadData. The detail panel reloads its
            // current page at the same time.
            monitorAgent.monitorStockQuote(0, new QuoteRequest(marketData.market, marketData.name), new MonitorCallback(this));
            if (detailPanel != null) {
                detailPanel.refreshCurrentPage();
            }
        }
    }

    @Override
    public void unloadData() {
        monitorAgent.cancelMonitor(0);
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        // Passes visibility on to both panels, so pages that are not shown keep their panels
        // inactive.
        super.setUserVisible(userVisible);
        if (detailPanel != null) {
            detailPanel.setPagesActive(userVisible);
        }
        if (chartPanel != null) {
            chartPanel.setActive(userVisible);
        }
    }

    @Override
    public void onVisibleToUser() {
        // Any exception raised while refreshing the title bar and panels is swallowed, so this
        // call never propagates a failure to the activity.
        try {
            if (getActivity() instanceof MarketStockActivity) {
                ((MarketStockActivity) getActivity()).updateTitleBar(refreshView.getRefreshableView().getScrollY());
            }
            if (detailPanel != null) {
                detailPanel.refreshTab();
            }
            if (chartPanel != null) {
                chartPanel.restoreTab();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * MonitorCallback calls this on success. The quote is stored first, then pushed to the
     * handicap and detail panels. The chart is built or updated next, and in portrait the host
     * header is offered the quote last; updateStock ignores it unless it is the selected stock.
     */
    void applyStock(StockQuote stock, boolean refresh) {
        marketData = stock;
        handicapFragment.setMarketData(stock);
        detailPanel.setQuote(stock);
        if (chartPanel == null) {
            bindChartPanel(contentView, stock, refresh);
        } else {
            chartPanel.setStock(stock);
        }
        if (!isLandscape && getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) getActivity()).updateStock(stock);
        }
    }
}
