/*
 * Shows an intraday trend chart with a deal-volume pane for one quote, fed by a minute-data
 * subscription on monitor id 0. The subscription uses the period given to newInstance. For period
 * 1 or less and certain quote decimals values, it also builds StockTradeTabs inside the content
 * view. initView restores the period and creates the agent and view, and onMarketDataBound then
 * builds the chart and the tabs. Later, setMarketData rebuilds the chart only when decimals
 * changes, and passes the quote to the tabs once resumed. Visibility changes are forwarded to the
 * tabs.
 */
package com.velrodor.market.stock.detail;

import android.os.Bundle;
import android.view.View;

import com.velrodor.market.MarketFragment;
import com.velrodor.market.stock.tabs.StockTradeTabs;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.view.MarketStockTrendView;
import com.velrodor.market.view.indicator.DealVolumeChart;
import com.velrodor.market.view.indicator.TrendIndicator;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.upstocksdk.R;

import java.util.List;

/**
 * 分时图视图
 * 
 */
public class StockMinuteFragment extends MarketFragment {
    private UPMarketMonitorAgent monitorAgent;

    MarketStockTrendView trendView;

    /**
     * Passed to setTrendData on every chart rebuild.
     */
    List<KlineData> dataList;

    private MarketStockTrendView.TrendCallback callback;

    /**
     * Created at most once, because initHelper returns when it already exists.
     */
    private StockTradeTabs dataHelper;
    /**
     * Sent as the request start and to setTrendData; the trade tabs only appear when it is 1 or
     * less.
     */
    int period = 1;

    public static StockMinuteFragment newInstance(int period) {
        StockMinuteFragment fragment = new StockMinuteFragment();
        // Also stored in the arguments, so a fragment rebuilt through its no-argument constructor
        // keeps its period.
        fragment.period = period;
        Bundle args = new Bundle();
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setMarketData(StockQuote quote) {
        // Read before super overwrites marketData, with 0 when there is no earlier quote. So a
        // first quote with decimals 3 and an existing view rebuilds the chart.
        int oldDecimals = marketData != null ? marketData.decimals : 0;
        super.setMarketData(quote);
        if (quote != null) {
            if (trendView != null) {
                if (quote.decimals != oldDecimals) {
                    updateChart(quote);
                }
                trendView.setPrecise(quote.status);
            }
            // The tabs are only created or updated while resumed; before that, onMarketDataBound
            // sets them up.
            if (resumed) {
                if (dataHelper == null) {
                    initHelper(quote);
                } else {
                    dataHelper.setStock(quote);
                }
            }
        }
    }

    public void setCallback(MarketStockTrendView.TrendCallback callback) {
        if (trendView != null) {
            trendView.setCallback(callback);
        }
        // Stored as well so that initView can hand it to a view created later.
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_minute_fragment;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // The argument wins, and the field's value is the fallback when the key is absent.
            period = args.getInt("period", period);
        }
        this.monitorAgent = new UPMarketMonitorAgent(getContext());
        trendView = (MarketStockTrendView) view.findViewById(R.id.stock_minute_view);
        trendView.setCallback(callback);
    }

    @Override
    public void onMarketDataBound(View contentView, StockQuote quote) {
        updateChart(quote);
        initHelper(quote);
    }

    private void updateChart(StockQuote quote) {
        if (trendView != null) {
            trendView.clearLayers();
            TrendIndicator chart = new TrendIndicator(getContext(), trendView, 63);
            // Flag 64 is added only when isBlock is false for the quote's decimals.
            if (!MarketFormatter.isBlock(quote.decimals)) {
                chart.addFlags(64);
            }
            trendView.addLayer(chart);
            trendView.addLayer(new DealVolumeChart(getContext(), trendView, 9));
            trendView.setTrendData(quote, period, dataList);
        }
    }

    private void initHelper(StockQuote quote) {
        // Needs no existing helper, a period of 1 or less, and decimals equal to one of the nine
        // listed values. Any other quote gets no tabs.
        if (dataHelper == null && period <= 1 &&
                (quote.decimals == 3 || quote.decimals == 4
                || quote.decimals == 1 || quote.decimals == 2
                || quote.decimals == 17 || quote.decimals == 9
                || quote.decimals == 13 || quote.decimals == 14
                || quote.decimals == 16)) {
            dataHelper = new StockTradeTabs(this);
            dataHelper.setupTabs(contentView, quote.market);
            // Starts in the current visibility state, which setUserVisible keeps in step
            // afterwards.
            dataHelper.setActive(userVisible);
            dataHelper.setStock(quote);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trendView != null) {
            trendView.releaseBitmap();
        }
    }

    @Override
    public void loadData() {
        if (monitorAgent != null && marketData != null) {
            QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
            request.setStart(period);
            // Subscribes on id 0, which unloadData cancels.
            monitorAgent.monitorStockMinutes(0, request, new MinuteDataCallback(this));
        }
    }

    @Override
    public void unloadData() {
        monitorAgent.cancelMonitor(0);
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        super.setUserVisible(userVisible);
        if (dataHelper != null) {
            dataHelper.setActive(userVisible);
        }
    }

    @Override
    public void onVisibleToUser() {
        if (dataHelper != null) {
            // Called each time the page becomes visible, but only once the tabs exist.
            dataHelper.restoreTab();
        }
    }
}
