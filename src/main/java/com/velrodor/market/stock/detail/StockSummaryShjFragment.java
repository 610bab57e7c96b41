/*
 * Fills a fixed table of fourteen title and value pairs for three contracts matched by exact name.
 * The titles come from one string array. The values come from one of three arrays picked by the
 * quote name, with the first value replaced by the quote's code. Any other name gets the titles
 * but leaves the value views unchanged. Nothing is loaded, so loadData and unloadData are empty.
 */
package com.velrodor.market.stock.detail;

import android.view.View;
import android.widget.TextView;

import com.velrodor.market.MarketFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

/**
 * 摘要视图
 * 
 */
public class StockSummaryShjFragment extends MarketFragment {
    /**
     * Fourteen views each; title i pairs with value i.
     */
    private TextView[] titleViews;
    private TextView[] valueViews;

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_summary_shj_fragment;
    }

    @Override
    public void initView(View view) {
        this.titleViews = new TextView[] {
                (TextView) view.findViewById(R.id.title_1),
                (TextView) view.findViewById(R.id.title_2),
                (TextView) view.findViewById(R.id.title_3),
                (TextView) view.findViewById(R.id.title_4),
                (TextView) view.findViewById(R.id.title_5),
                (TextView) view.findViewById(R.id.title_6),
                (TextView) view.findViewById(R.id.title_7),
                (TextView) view.findViewById(R.id.title_8),
                (TextView) view.findViewById(R.id.title_9),
                (TextView) view.findViewById(R.id.title_10),
                (TextView) view.findViewById(R.id.title_11),
                (TextView) view.findViewById(R.id.title_12),
                (TextView) view.findViewById(R.id.title_13),
                (TextView) view.findViewById(R.id.title_14)
        };
        this.valueViews = new TextView[] {
                (TextView) view.findViewById(R.id.value_1),
                (TextView) view.findViewById(R.id.value_2),
                (TextView) view.findViewById(R.id.value_3),
                (TextView) view.findViewById(R.id.value_4),
                (TextView) view.findViewById(R.id.value_5),
                (TextView) view.findViewById(R.id.value_6),
                (TextView) view.findViewById(R.id.value_7),
                (TextView) view.findViewById(R.id.value_8),
                (TextView) view.findViewById(R.id.value_9),
                (TextView) view.findViewById(R.id.value_10),
                (TextView) view.findViewById(R.id.value_11),
                (TextView) view.findViewById(R.id.value_12),
                (TextView) view.findViewById(R.id.value_13),
                (TextView) view.findViewById(R.id.value_14)
        };
    }

    @Override
    public void onMarketDataBound(View headerView, StockQuote data) {
        // Titles are set before the name check, so unmatched quotes still get them. The array
        // needs at least fourteen entries.
        String[] titles = getResources().getStringArray(R.array.market_stock_summary_shj_titles);
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setText(titles[i]);
        }
        String[] values;
        // Matching is exact and case-sensitive on the quote name.
        if ("Au(T+D)".equals(data.name)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_1);
        } else if ("mAu(T+D)".equals(data.name)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_2);
        } else if ("Ag(T+D)".equals(data.name)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_3);
        } else {
            // Leaves the value views with their layout text or whatever was set earlier.
            return;
        }
        for (int i = 0; i < valueViews.length; i++) {
            // Slot 0 shows the quote's code in place of values[0]. Each values array needs at
            // least fourteen entries.
            if (i == 0) {
                valueViews[0].setText(data.code);
            } else {
                valueViews[i].setText(values[i]);
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void unloadData() {

    }
}
