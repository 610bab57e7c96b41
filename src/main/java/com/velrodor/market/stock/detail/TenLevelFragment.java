/*
 * Displays a ten-level order book. initView inflates fixed sell and buy rows, one per string-array
 * title. Each quote then rewrites the rows' prices and volumes from quote.depth, along with the
 * buy/sell counts, average prices and total volumes. Quotes arrive through setMarketData once
 * contentView exists, or through onMarketDataBound; both paths end in updateDetails. loadData and
 * unloadData do nothing, so this page only shows quotes pushed into it.
 */
package com.velrodor.market.stock.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stock.StockFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

/**
 * 十档盘口页面
 */
public class TenLevelFragment extends MarketFragment implements View.OnClickListener {
    private TextView mBuyNumView;
    private TextView mSellNumView;
    private TextView mBuyPriceView;
    private TextView mSellPriceView;
    private TextView mBuyVolView;
    private TextView mSellVolView;
    private LinearLayout mBuyContainer;
    private LinearLayout mSellContainer;

    @Override
    public void setMarketData(StockQuote quote) {
        super.setMarketData(quote);
        // updateDetails uses the views looked up in initView, so it runs only once contentView
        // exists. Before that, super just stores the quote.
        if (quote != null && contentView != null) {
            updateDetails(quote);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_ten_fragment;
    }

    @Override
    public void initView(View view) {
        mBuyNumView = view.findViewById(R.id.stock_buy_num);
        mSellNumView = view.findViewById(R.id.stock_sell_num);
        mBuyPriceView = view.findViewById(R.id.stock_buy_price);
        mSellPriceView = view.findViewById(R.id.stock_sell_price);
        mBuyVolView = view.findViewById(R.id.stock_buy_vol);
        mSellVolView = view.findViewById(R.id.stock_sell_vol);
        mSellContainer = view.findViewById(R.id.stock_trade_sell);
        mBuyContainer = view.findViewById(R.id.stock_trade_buy);

        view.findViewById(R.id.view_thousand).setOnClickListener(this);

        // Rows must exist before any quote arrives, because fillRows only walks the existing
        // children and writes nothing into empty containers.
        addRows(mSellContainer);
        addRows(mBuyContainer);

        StockFragment.attachTouchInterceptor(this, view.findViewById(R.id.scroll_view));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void unloadData() {
    }

    @Override
    public void onMarketDataBound(View contentView, StockQuote quote) {
        // Only market 0 reveals the thousand-level entry and its divider. Nothing here hides them
        // again for other markets.
        if (quote.market == 0) {
            contentView.findViewById(R.id.view_thousand).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.view_thousand_divider).setVisibility(View.VISIBLE);
        }
        updateDetails(quote);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_thousand) {
            MarketNavigator.openThousand(getContext(), marketData);
        }
    }

    private void updateDetails(StockQuote quote) {
        // When depth is null nothing is updated, so the views keep whatever the last quote with
        // depth wrote.
        if (quote.depth != null) {
            mBuyNumView.setText(DateFormatter.formatNumber(quote.depth.buyCount));
            mSellNumView.setText(DateFormatter.formatNumber(quote.depth.sellCount));
            mBuyPriceView.setText(MarketFormatter.formatNumber(quote.depth.buyAvgPrice, quote.status));
            mSellPriceView.setText(MarketFormatter.formatNumber(quote.depth.sellAvgPrice, quote.status));
            mBuyVolView.setText(DateFormatter.formatNumber(quote.depth.totalBuyVol));
            mSellVolView.setText(DateFormatter.formatNumber(quote.depth.totalSellVol));

            // Average prices are coloured against quote.turnoverRate with getColorOrEqual; the row
            // prices in fillRows use getColor against the same value.
            mBuyPriceView.setTextColor(MarketFormatter.getColorOrEqual(getContext(), quote.depth.buyAvgPrice, quote.turnoverRate));
            mSellPriceView.setTextColor(MarketFormatter.getColorOrEqual(getContext(), quote.depth.sellAvgPrice, quote.turnoverRate));

            fillRows(mSellContainer, quote);
            fillRows(mBuyContainer, quote);
        }
    }

    /**
     * The container reference decides which title array is used. Each side therefore gets exactly
     * as many rows as its array has titles.
     */
    private void addRows(ViewGroup viewGroup) {
        String[] tradeTitles;
        if (viewGroup == mSellContainer) {
            tradeTitles = getResources().getStringArray(R.array.market_stock_ten_sell_titles);
        } else {
            tradeTitles = getResources().getStringArray(R.array.market_stock_ten_buy_titles);
        }
        for (String tradeTitle : tradeTitles) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_ten_item, viewGroup, false);
            TextView titleView = view.findViewById(R.id.stock_trade_title);
            titleView.setText(tradeTitle);
            viewGroup.addView(view);
        }
    }

    /**
     * Sell rows read askPrices and askVolumes, and buy rows read prices and volumes, mapping each
     * row to an array index.
     */
    private void fillRows(ViewGroup viewGroup, StockQuote quote) {
        double[] prices;
        long[] vols;
        if (viewGroup == mSellContainer) {
            prices = quote.depth.askPrices;
            vols = quote.depth.askVolumes;
        } else {
            prices = quote.depth.prices;
            vols = quote.depth.volumes;
        }

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View item = viewGroup.getChildAt(i);
            TextView priceView = item.findViewById(R.id.stock_trade_price);
            TextView volView = item.findViewById(R.id.stock_trade_vol);

            // sell rows are listed from the highest level down
            int pos = i;
            if (viewGroup == mSellContainer) {
                // With 10 sell rows, row i = 0 reads index 9 and row i = 9 reads index 0, so index
                // 0 sits in the bottom sell row, next to the buy side.
                pos = childCount - 1 - i;
            }

            // A null array, fewer levels than rows (pos past the end) or a zero price all show
            // "--" in the neutral colour.
            if (prices != null && pos < prices.length && prices[pos] != 0) {
                priceView.setText(DateFormatter.formatDecimal(prices[pos], quote.status));
                priceView.setTextColor(MarketFormatter.getColor(getContext(), prices[pos], quote.turnoverRate));
            } else {
                priceView.setText("--");
                priceView.setTextColor(MarketFormatter.getEqualColor(getContext()));
            }

            // Volumes follow the same rule; the long is widened to double for formatNumber.
            if (vols != null && pos < vols.length && vols[pos] != 0) {
                volView.setText(DateFormatter.formatNumber((double) vols[pos]));
            } else {
                volView.setText("--");
            }
        }
    }
}
