/*
 * Hosts four tabs, each showing a MoneySubFragment that gets a type from 1 to 4 through its
 * arguments. A tab switch runs a child fragment transaction: the previous page is detached, and
 * the new one is attached again or added for the first time. The current quote is then pushed into
 * the new page. Each page requests a money flow summary with its type as the sort field. bindData
 * chooses between the empty state and the content, which is the summary texts, the pie chart and
 * the bar chart, hidden when every inflow equals its outflow. The host's own loadData and
 * unloadData do nothing, because loading happens inside the pages.
 */
package com.velrodor.market.stock.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.market.view.MarketStockMoneyPieView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.upstocksdk.R;

/**
 * 资金Fragment
 * 
 */
public class StockMoneyFragment extends MarketFragment implements View.OnClickListener {
    private TextView[] tabs;

    /**
     * One instance per tab, reused on every switch. Index i matches tabs[i] and types[i].
     */
    private MarketFragment[] subFragments = {
            new MoneySubFragment(),
            new MoneySubFragment(),
            new MoneySubFragment(),
            new MoneySubFragment()
    };
    /**
     * types[i] becomes the "type" argument of subFragments[i], which reads it in onCreate.
     */
    private int[] types = {
            1,
            2,
            3,
            4
    };

    /**
     * -1 means no page is shown yet, so selectTab(0) in initView always proceeds and showFragment
     * has nothing to detach.
     */
    private int selectedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_money_fragment;
    }

    @Override
    public void initView(View view) {
        this.tabs = new TextView[]{
                (TextView) view.findViewById(R.id.tab_day1),
                (TextView) view.findViewById(R.id.tab_day3),
                (TextView) view.findViewById(R.id.tab_day5),
                (TextView) view.findViewById(R.id.tab_day10)
        };
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            Bundle args = new Bundle();
            args.putInt("type", types[i]);
            // Arguments are set here, and the first add happens through selectTab(0) below.
            subFragments[i].setArguments(args);
        }
        selectTab(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void unloadData() {

    }

    @Override
    public void setUserVisible(boolean userVisible) {
        // Forwards to all four pages, including those not on screen.
        for (MarketFragment fragment : subFragments) {
            fragment.setUserVisible(userVisible);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_day1) {
            selectTab(0);
        } else if (v.getId() == R.id.tab_day3) {
            selectTab(1);
        } else if (v.getId() == R.id.tab_day5) {
            selectTab(2);
        } else if (v.getId() == R.id.tab_day10) {
            selectTab(3);
        }
    }

    private void selectTab(int position) {
        // Tapping the tab already shown does nothing.
        if (selectedIndex != position) {
            for (int i = 0; i < tabs.length; i++) {
                if (i == position) {
                    tabs[i].setSelected(true);
                } else {
                    tabs[i].setSelected(false);
                }
            }
            showFragment(position);
        }
    }

    private void showFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment from = selectedIndex < 0 ? null : subFragments[selectedIndex];
        Fragment to = subFragments[position];
        // Detaching keeps the page in the manager, so a later attach rebuilds its view from the
        // same instance.
        if (from != null && from != to && from.isAdded()) {
            transaction.detach(from);
        }
        // A page that was shown and then detached is attached again. Only a page never added is
        // added to the container.
        if (to.isDetached()) {
            transaction.attach(to);
        } else if (!to.isAdded()) {
            transaction.add(R.id.fragment_container, to);
        }
        // Allowing state loss lets a tap made after state was saved still switch pages.
        transaction.commitAllowingStateLoss();
        selectedIndex = position;
        // Pushes the quote on every switch, so a reused page gets the current quote.
        subFragments[position].setMarketData(marketData);
    }

    public static class MoneySubFragment extends MarketFragment {
        UPEmptyView errorView;
        View loadingView;

        private View contentLayout;
        private View emptyView;
        private TextView mainIn;
        private TextView mainOut;
        private TextView mainNetIn;
        private TextView mainRatio;
        private MarketStockMoneyPieView pieView;
        private MarketStockMoneyBarView barView;

        /**
         * Stays 1 when no arguments were set.
         */
        private int type = 1;

        @Override
        public int getLayoutId() {
            return R.layout.market_stock_money_sub_fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                this.type = getArguments().getInt("type");
            }
        }

        @Override
        public void initView(View view) {
            this.contentLayout = view.findViewById(R.id.content_view);
            this.emptyView = view.findViewById(R.id.empty_view);
            this.errorView = (UPEmptyView) view.findViewById(R.id.error_view);
            this.loadingView = view.findViewById(R.id.loading_view);
            this.mainIn = (TextView) view.findViewById(R.id.main_in);
            this.mainOut = (TextView) view.findViewById(R.id.main_out);
            this.mainNetIn = (TextView) view.findViewById(R.id.main_net_in);
            this.mainRatio = (TextView) view.findViewById(R.id.main_ratio);
            this.pieView = (MarketStockMoneyPieView) view.findViewById(R.id.pie_view);
            this.barView = (MarketStockMoneyBarView) view.findViewById(R.id.bar_view);
            errorView.setSubTitleClickListener(new MoneyRetryListener(this));
            barView.applyResources(false);
        }

        @Override
        public void loadData() {
            if (marketData != null) {
                QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
                request.setSortField(type);
                MarketFacade.requestMoneyFlow(getContext(), request, new MoneySummaryCallback(this));
            }
        }

        @Override
        public void unloadData() {

        }

        /**
         * The error appears only when neither the content nor the empty view is showing, so a
         * failed refresh never hides data already on screen.
         */
        final void showError() {
            if (contentLayout.getVisibility() != View.VISIBLE && emptyView.getVisibility() != View.VISIBLE) {
                errorView.setVisibility(View.VISIBLE);
            }
        }

        void bindData(BulkSnapshot data) {
            // A null snapshot, or all eight in and out amounts at zero, shows the empty view
            // instead of the charts.
            if (data == null || NumberUtils.isZero(new double[]{data.superLargeIn, data.superLargeOut,
                    data.largeIn, data.largeOut, data.mediumIn, data.mediumOut, data.smallIn, data.smallOut})) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                bindSummary(data);
                pieView.setData(data);
                // The bar chart is hidden only when all four size classes have inflow equal to
                // outflow.
                if (NumberUtils.isEqual(data.superLargeIn, data.superLargeOut) && NumberUtils.isEqual(data.largeIn, data.largeOut)
                        && NumberUtils.isEqual(data.mediumIn, data.mediumOut) && NumberUtils.isEqual(data.smallIn, data.smallOut)) {
                    barView.setVisibility(View.GONE);
                } else {
                    barView.setVisibility(View.VISIBLE);
                    barView.setData(data);
                }
            }
        }

        private void bindSummary(BulkSnapshot data) {
            // Example: super-large in 30, large in 20, super-large out 10, large out 15, medium in
            // 5, small in 5, medium out 10, small out 5. Then main in is 50, main out is 25 and
            // net is 25. The total is 50 + 10 + 25 + 15 = 100, so the ratio is 2 × 25 / 100 = 0.5.
            // The total counts both directions, so the doubled net is measured against half of all
            // flow.
            double mainInTotal = data.superLargeIn + data.largeIn;
            double subIn = data.mediumIn + data.smallIn;
            double mainOutTotal = data.superLargeOut + data.largeOut;
            double subOut = data.mediumOut + data.smallOut;
            double totalNetIn = mainInTotal - mainOutTotal;
            double totalIn = mainInTotal + subIn + mainOutTotal + subOut;
            this.mainIn.setText(DateFormatter.formatAmount(mainInTotal));
            this.mainOut.setText(DateFormatter.formatAmount(mainOutTotal));
            this.mainNetIn.setText(DateFormatter.formatAmount(totalNetIn));
            this.mainRatio.setText(DateFormatter.formatPercent(2 * totalNetIn / totalIn));
            // The color is picked by MarketFormatter from the net value.
            this.mainNetIn.setTextColor(MarketFormatter.getColor(getContext(), totalNetIn));
        }
    }
}
