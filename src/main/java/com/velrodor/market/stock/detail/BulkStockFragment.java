/*
 * Shows a stock's money flow by order size: a pie with buy and sell amounts for the super-large
 * tier, and a bar chart over all four size tiers. initView must run before loadData, because it
 * creates the monitor agent that loadData subscribes through under id 0, the same id unloadData
 * cancels. A result reaches the screen through renderData and a failure through showError. Tapping
 * the error view retries by calling loadData again.
 */
package com.velrodor.market.stock.detail;

import android.view.View;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stock.StockFragment;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketStockBulkPieView;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.upstocksdk.R;

public class BulkStockFragment extends MarketFragment implements View.OnClickListener {

    View errorView;
    View loadingView;
    private View contentPanel;
    private View emptyView;

    private View superContent;
    private View superEmptyView;
    private MarketStockBulkPieView pieView;
    private TextView buyValue;
    private TextView sellValue;

    private View flowContent;
    private View flowEmptyView;
    private MarketStockMoneyBarView barView;

    private UPMarketMonitorAgent monitorAgent;

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_bulk_fragment;
    }

    @Override
    public void initView(View view) {
        monitorAgent = new UPMarketMonitorAgent(getContext());

        contentPanel = view.findViewById(R.id.content_view);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);
        loadingView = view.findViewById(R.id.loading_view);

        superContent = view.findViewById(R.id.super_content);
        superEmptyView = view.findViewById(R.id.super_empty_view);
        pieView = (MarketStockBulkPieView) view.findViewById(R.id.pie_view);
        buyValue = (TextView) view.findViewById(R.id.buy_value);
        sellValue = (TextView) view.findViewById(R.id.sell_value);

        flowContent = view.findViewById(R.id.flow_content);
        flowEmptyView = view.findViewById(R.id.flow_empty_view);
        barView = (MarketStockMoneyBarView) view.findViewById(R.id.bar_view);

        errorView.setOnClickListener(this);

        barView.applyResources(true);
        StockFragment.attachTouchInterceptor(this, view);
    }

    @Override
    public void onClick(View view) {
        // The error view is swapped for the loading view before the request goes out again, so a
        // second failure can bring the error back through showError.
        if (view.getId() == R.id.error_view) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    @Override
    public void loadData() {
        // monitorAgent stays null until initView runs, and marketData until a quote is set; if
        // either is missing the call does nothing.
        if (monitorAgent != null && marketData != null) {
            monitorAgent.monitorMoneyFlow(0, new QuoteRequest(marketData.market, marketData.name), new BulkStockCallback(this));
        }
    }

    @Override
    public void unloadData() {
        // Cancels the same id 0 that loadData registered; unlike loadData, it assumes initView has
        // already created the agent.
        monitorAgent.cancelMonitor(0);
    }

    final void showError() {
        // The error view only appears while neither the content panel nor the empty view is
        // visible, so a failed refresh after a successful render leaves the old data on screen.
        if (contentPanel.getVisibility() != View.VISIBLE && emptyView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    void renderData(BulkSnapshot bulkSnapshot) {
        if (bulkSnapshot == null) {
            contentPanel.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // The pie section counts as present unless both super-large amounts are exactly 0.0;
            // this compares directly and does not go through NumberUtils.
            boolean hasSuper = true;
            if (bulkSnapshot.superLargeIn == .0d && bulkSnapshot.superLargeOut == .0d) {
                hasSuper = false;
            }
            boolean hasFlow = true;
            // The bar section is absent only when all four in/out pairs pass NumberUtils.isZero;
            // one tier with flow keeps it.
            if (NumberUtils.isZero(bulkSnapshot.superLargeIn, bulkSnapshot.superLargeOut) && NumberUtils.isZero(bulkSnapshot.largeIn, bulkSnapshot.largeOut) && NumberUtils.isZero(bulkSnapshot.mediumIn, bulkSnapshot.mediumOut) && NumberUtils.isZero(bulkSnapshot.smallIn, bulkSnapshot.smallOut)) {
                hasFlow = false;
            }

            // With both sections absent, the whole panel shows the same empty view as a null
            // snapshot. Otherwise each section toggles on its own: zero super-large amounts with a
            // large tier that isZero does not treat as zero show the super empty view beside the
            // bar chart.
            if (!hasSuper && !hasFlow) {
                contentPanel.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contentPanel.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                if (hasSuper) {
                    superContent.setVisibility(View.VISIBLE);
                    superEmptyView.setVisibility(View.GONE);

                    // The pie takes floats, so the double amounts are narrowed here, while the
                    // text labels below format the original doubles.
                    pieView.setValues((float) bulkSnapshot.superLargeIn, (float) bulkSnapshot.superLargeOut);

                    buyValue.setText(DateFormatter.formatAmount(bulkSnapshot.superLargeIn));
                    sellValue.setText(DateFormatter.formatAmount(bulkSnapshot.superLargeOut));
                } else {
                    superContent.setVisibility(View.GONE);
                    superEmptyView.setVisibility(View.VISIBLE);
                }

                if (hasFlow) {
                    flowContent.setVisibility(View.VISIBLE);
                    flowEmptyView.setVisibility(View.GONE);

                    barView.setData(bulkSnapshot);
                } else {
                    flowContent.setVisibility(View.GONE);
                    flowEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
