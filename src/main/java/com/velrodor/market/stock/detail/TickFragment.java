/*
 * Shows a live list of tick entries for the current stock. initView creates the monitor agent,
 * views and StockTickAdapter. loadData registers monitor id 0 for stock ticks with a
 * BulkFragmentCallback, and unloadData cancels that id. renderTicks fills or empties the list and
 * showError reveals the error view, which also acts as a retry button.
 */
package com.velrodor.market.stock.detail;

import android.view.View;
import android.widget.ListView;

import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.StockTickAdapter;
import com.velrodor.market.stock.StockFragment;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.model2.IndexData;
import com.velrodor.upstocksdk.R;

import java.util.List;

/**
 * 分笔页面
 */
public class TickFragment extends MarketFragment implements View.OnClickListener {
    private UPMarketMonitorAgent mMonitorAgent;

    private ListView mListView;
    private View mEmptyView;
    View mErrorView;
    View mLoadingView;

    private StockTickAdapter mAdapter;

    @Override
    public void setMarketData(StockQuote quote) {
        super.setMarketData(quote);
        // The adapter receives a quote only while it lacks a valid one, so later quote updates
        // don't replace it.
        if (mAdapter != null && !mAdapter.hasValidQuote()) {
            mAdapter.setQuote(quote);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_tick_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitorAgent = new UPMarketMonitorAgent(getContext());
        mListView = view.findViewById(R.id.tick_list);
        mEmptyView = view.findViewById(R.id.empty_view);
        mErrorView = view.findViewById(R.id.error_view);
        mLoadingView = view.findViewById(R.id.loading_view);
        mErrorView.setOnClickListener(this);

        mAdapter = new StockTickAdapter(getContext());
        mListView.setAdapter(mAdapter);
        StockFragment.attachTouchInterceptor(this, mListView);
    }

    @Override
    public void loadData() {
        if (mMonitorAgent != null && marketData != null) {
            mMonitorAgent.monitorStockTicks(0, new QuoteRequest(marketData.market, marketData.name), new BulkFragmentCallback(this));
        }
    }

    @Override
    public void unloadData() {
        // Cancels the same id 0 that loadData registered. It must run after initView, because
        // mMonitorAgent is created there and isn't null-checked here.
        mMonitorAgent.cancelMonitor(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    final void showError() {
        // The error view appears only when neither the list nor the empty view is showing, so a
        // failure after content was displayed leaves that content in place.
        if (mListView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    void renderTicks(List<IndexData> ticks) {
        if (ticks != null && !ticks.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // Emptiness is read before setData so that only the first non-empty batch jumps to the
            // last row. For example, an adapter with 0 rows that receives 50 selects position 49;
            // later batches don't call setSelection.
            boolean isNoData = mAdapter.isEmpty();
            mAdapter.setData(marketData, ticks);
            if (isNoData) {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        } else {
            // A null or empty batch hides the list even if earlier ticks were showing.
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
