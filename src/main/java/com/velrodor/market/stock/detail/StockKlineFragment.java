/*
 * Shows a candlestick chart for one quote, with a kline layer on top and one lower pane chosen by
 * chartType. Two subscriptions share one monitor agent: id 0 carries kline data and id 1 carries
 * DDE indicator data, which only chart types 2, 3 and 4 request. initView must run first, because
 * it creates the agent and the view; until then the requests are skipped and layer changes are
 * only stored. setMarketData redraws the detail data only when the total value changes.
 * setAdjustType restarts both requests, while setChartType rebuilds the layers and starts or stops
 * the indicator stream.
 */
package com.velrodor.market.stock.detail;

import android.view.View;

import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketStockTrendView;
import com.velrodor.market.view.indicator.DdxView;
import com.velrodor.market.view.indicator.DdyView;
import com.velrodor.market.view.indicator.DdzView;
import com.velrodor.market.view.indicator.KLineIndicator;
import com.velrodor.market.view.indicator.MacdIndicator;
import com.velrodor.market.view.indicator.VolumeMaChart;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.upstocksdk.R;

import java.util.List;

/**
 * K线视图
 * 
 */
public class StockKlineFragment extends MarketFragment {
    /**
     * Created in initView. Monitor id 0 is the kline stream and id 1 is the indicator stream, and
     * cancelMonitor with the same id stops each one.
     */
    private UPMarketMonitorAgent monitorAgent;

    MarketStockTrendView klineView;

    private MarketStockTrendView.TrendCallback callback;
    /**
     * Sent as the sort field of both requests, so any change reloads both streams.
     */
    int adjustType = 1;
    /**
     * refreshChart maps 1 to MACD, 2 to DDX, 3 to DDY and 4 to DDZ. The default 0, or any other
     * value, gives the volume pane.
     */
    private int chartType = 0;

    /**
     * Both lists are handed to the view on every refreshChart, so a rebuilt chart shows the last
     * data it received without a new request.
     */
    List<QuoteGroup> indicatorList;
    List<QuoteSnapshot> klineList;

    @Override
    public void setMarketData(StockQuote item) {
        // Read before super replaces marketData, with 0.0 when there is no earlier quote. For
        // example, an old value of 0.0 and a new one of 1.2e9 differ, so the detail data is
        // redrawn. An equal value only updates the precision.
        double oldValue = marketData != null ? marketData.totalValue : 0.0;
        super.setMarketData(item);
        if (klineView != null && item != null) {
            if (!NumberUtils.isEqual(item.totalValue, oldValue)) {
                klineView.setDetailData(item, indicatorList);
            }
            klineView.setPrecise(item.status);
        }
    }

    /**
     * 设置复权类型
     */
    public void setAdjustType(int type) {
        boolean change = adjustType != type;
        adjustType = type;
        if (change) {
            loadData();
        }
    }

    /**
     * Kept so that initView can hand it to a view created later.
     */
    public void setCallback(MarketStockTrendView.TrendCallback callback) {
        this.callback = callback;
        if (klineView != null) {
            klineView.setCallback(callback);
        }
    }

    public void setChartType(int chartType) {
        boolean change = this.chartType != chartType;
        this.chartType = chartType;
        if (change) {
            // The layers are rebuilt first. For types outside 2 to 4, requestIndicatorData then
            // cancels stream 1.
            refreshChart(chartType);
            requestIndicatorData(this.chartType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_kline_fragment;
    }

    @Override
    public void initView(View view) {
        this.monitorAgent = new UPMarketMonitorAgent(getContext());
        this.klineView = (MarketStockTrendView) view.findViewById(R.id.stock_kline_view);
        this.klineView.setCallback(callback);
        // Builds the layers for whatever chartType was set before the view existed.
        refreshChart(chartType);

    }

    private void refreshChart(int type) {
        if (klineView != null) {
            // Cleared first so layers never pile up; the chart always ends up with the kline layer
            // plus exactly one lower pane.
            klineView.clearLayers();
            klineView.addLayer(new KLineIndicator(getContext(), klineView, 159));
            if (type == 1) {
                klineView.addLayer(new MacdIndicator(getContext(), klineView, 9));
            } else if(type == 2) {
                klineView.addLayer(new DdxView(getContext(), klineView, 9));
            } else if (type == 3) {
                klineView.addLayer(new DdyView(getContext(), klineView, 9));
            } else if (type == 4) {
                klineView.addLayer(new DdzView(getContext(), klineView, 9));
            } else {
                klineView.addLayer(new VolumeMaChart(getContext(), klineView, 137));
            }
            // Hands the cached lists back to the fresh layers.
            klineView.setTickData(marketData, adjustType, klineList);
            klineView.setDetailData(marketData, indicatorList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (klineView != null) {
            klineView.releaseBitmap();
        }
    }

    @Override
    public void loadData() {
        requestKlineData();
        requestIndicatorData(chartType);
    }

    @Override
    public void unloadData() {
        stopMonitor();
        stopIndicatorMonitor();
    }

    private void requestKlineData() {
        if (monitorAgent != null && marketData != null) {
            QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
            request.setSortField(adjustType);
            request.setSortOrder(0);
            request.setStart(180);
            // The adjust type is sent as the sort field, with order 0 and start 180, on stream id
            // 0.
            monitorAgent.monitorStockKLines(0, request, new KlineDataCallback(this));
        }
    }

    private void stopMonitor() {
        monitorAgent.cancelMonitor(0);
    }

    private void stopIndicatorMonitor() {
        monitorAgent.cancelMonitor(1);
    }

    private void requestIndicatorData(int type) {
        if (monitorAgent != null && marketData != null) {
            // Only these three types subscribe to the DDE stream. Any other type cancels stream 1,
            // so an old DDE subscription does not outlive its pane.
            if (type == 2 || type == 3 || type == 4) {
                QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
                request.setSortField(adjustType);
                request.setSortOrder(0);
                request.setStart(180);
                monitorAgent.monitorDDE(1, request, new KlineIndicatorCallback(this));
            } else {
                stopIndicatorMonitor();
            }
        }
    }
}
