/*
 * Shows bid and ask depth for the current quote as two stacks of rows, each row holding a title, a
 * price and a volume. initView builds the rows once, one per title from the string arrays, and
 * fillRows writes each later quote into those same rows. Quotes arrive either through
 * setMarketData once the layout exists or through onMarketDataBound. loadData and unloadData are
 * empty, so this fragment makes no request.
 */
package com.velrodor.market.stock.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

public class FiveLevelFragment extends MarketFragment {

    private LinearLayout buyContainer;
    private LinearLayout sellContainer;

    @Override
    public void setMarketData(StockQuote data) {
        super.setMarketData(data);

        // Before the layout exists, contentView is null and initView has not added the rows yet,
        // so binding is skipped.
        if (data != null && contentView != null) {
            bindQuote(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_five_fragment;
    }

    @Override
    public void initView(View view) {
        sellContainer = (LinearLayout) view.findViewById(R.id.stock_trade_sell);
        buyContainer = (LinearLayout) view.findViewById(R.id.stock_trade_buy);
        addRows(sellContainer);
        addRows(buyContainer);
    }

    private void addRows(ViewGroup group) {
        String[] titles;
        // The title array is chosen by identity with sellContainer, so initView must assign both
        // containers before it calls addRows.
        if (group == sellContainer) {
            titles = getResources().getStringArray(R.array.market_stock_five_sell_titles);
        } else {
            titles = getResources().getStringArray(R.array.market_stock_five_buy_titles);
        }
        for (String title : titles) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_five_item, group, false);
            TextView titleView = (TextView) itemView.findViewById(R.id.stock_trade_title);
            titleView.setText(title);
            group.addView(itemView);
        }
    }

    @Override
    public void onMarketDataBound(View view, StockQuote data) {
        bindQuote(data);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void unloadData() {
    }

    private void bindQuote(StockQuote quote) {
        // Without depth data, the rows keep whatever text they last showed.
        if (quote.depth != null) {
            fillRows(sellContainer, quote);
            fillRows(buyContainer, quote);
        }
    }

    private void fillRows(ViewGroup group, StockQuote data) {
        double[] prices;
        long[] volumes;
        if (group == sellContainer) {
            prices = data.depth.askPrices;
            volumes = data.depth.askVolumes;
        } else {
            prices = data.depth.prices;
            volumes = data.depth.volumes;
        }

        // The row count comes from the title arrays, not the depth arrays; when a depth array is
        // shorter than the rows, the extra rows show '--'.
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = group.getChildAt(i);
            TextView price = (TextView) itemView.findViewById(R.id.stock_trade_price);
            TextView volume = (TextView) itemView.findViewById(R.id.stock_trade_vol);

            // Sell rows are listed from the highest level down.
            int index = (group == sellContainer) ? (count - 1 - i) : i;
            // For example, with five sell rows the first row reads index 4 and the last reads
            // index 0, while buy rows read index i directly. A price of exactly 0.0 is treated as
            // missing.
            if (prices != null && index < prices.length && prices[index] != .0d) {
                price.setText(DateFormatter.formatPrice(prices[index], data.status));
                // The colour reference switches from amplitude to turnoverRate when market is 8 or
                // decimals is 13.
                if (data.market != 8 && data.decimals != 13) {
                    price.setTextColor(MarketFormatter.getColor(getContext(), prices[index], data.amplitude));
                } else {
                    price.setTextColor(MarketFormatter.getColor(getContext(), prices[index], data.turnoverRate));
                }
            } else {
                price.setText("--");
                price.setTextColor(MarketFormatter.getEqualColor(getContext()));
            }

            // A zero volume shows '--', the same rule as for a zero price.
            if (volumes != null && index < volumes.length && volumes[index] != 0) {
                volume.setText(DateFormatter.formatAmount((double) volumes[index]));
            } else {
                volume.setText("--");
            }
        }
    }
}
