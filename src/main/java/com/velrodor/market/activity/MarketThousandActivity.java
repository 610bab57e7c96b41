/*
 * Shows the order-book depth of one stock passed in the launching intent under "data", and closes
 * at once when none is present. While the screen is started it monitors price orders under id 0,
 * cancelling that monitor on stop, and each successful update reaches DepthAdapter.setData through
 * ThousandDataListener. The adapter pairs the buy and sell entries of each depth into one row, and
 * OrderRowHolder formats each half, hiding a side that has no entry at that depth.
 */
package com.velrodor.market.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.base.ui.UPBaseActivity;
import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.model2.OrderBook;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;

public class MarketThousandActivity extends UPBaseActivity implements View.OnClickListener {

    private StockQuote stock;

    private UPMarketMonitorAgent monitorAgent;
    private ListView listView;
    DepthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            stock = (StockQuote) getIntent().getParcelableExtra("data");
        }
        // Calling finish() inside onCreate skips onStart and onStop, so monitorAgent, created only
        // in initViews, is not touched when no stock arrived.
        if (stock == null) {
            finish();
        } else {
            setContentView(R.layout.market_thousand_activity);
            initViews();
        }
    }

    private void initViews() {

        monitorAgent = new UPMarketMonitorAgent(this);

        listView = (ListView) findViewById(R.id.stock_list);
        findViewById(R.id.back_btn).setOnClickListener(this);
        adapter = new DepthAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Id 0 pairs this request with cancelMonitor(0) in onStop, so updates arrive only between
        // onStart and onStop.
        monitorAgent.monitorPriceOrders(0, new QuoteRequest(stock.market, stock.name), new ThousandDataListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        monitorAgent.cancelMonitor(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Holds one DepthLevel per depth index, rebuilt in full on each setData call.
     */
    class DepthAdapter extends BaseAdapter {

        final ArrayList<DepthLevel> levels = new ArrayList<>();
        final Context context;

        @Override
        public Object getItem(int position) {
            return getLevel(position);
        }

        DepthAdapter(Context context) {
            this.context = context;
        }

        /**
         * A null book clears the list. Example: 5 bids and 3 asks give 5 rows numbered 1 to 5,
         * where rows 4 and 5 carry only a buy side.
         */
        void setData(OrderBook book) {
            levels.clear();
            if (book != null) {
                int count = Math.max(book.bids.length, book.asks.length);
                for (int i = 0; i < count; i++) {
                    DepthLevel level = new DepthLevel(i + 1);
                    if (i < book.bids.length) {
                        level.buyLevel = book.bids[i];
                    }
                    if (i < book.asks.length) {
                        level.sellLevel = book.asks[i];
                    }
                    levels.add(level);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so rows neither respond to clicks nor show a selection.
            return false;
        }

        @Override
        public int getCount() {
            return levels.size();
        }

        public DepthLevel getLevel(int position) {
            return levels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderRowHolder holder;
            // Recycled rows reuse the holder stored in their tag, so the views of each inflated
            // row are looked up only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.market_thousand_list_item, parent, false);
                holder = new OrderRowHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (OrderRowHolder) convertView.getTag();
            }
            holder.bind(getLevel(position));
            return convertView;
        }
    }

    private class OrderRowHolder {
        final int textSize = getResources().getDimensionPixelSize(R.dimen.market_thousand_text_size);
        final int smallTextSize = getResources().getDimensionPixelSize(R.dimen.market_thousand_small_text_size);
        /**
         * bindRow writes the label, price, volume and order count to indexes 0 to 3 of each array,
         * in the same order on both sides.
         */
        final TextView[] buyViews, sellViews;

        OrderRowHolder(View itemView) {
            buyViews = new TextView[] {
                    (TextView) itemView.findViewById(R.id.buy_order),
                    (TextView) itemView.findViewById(R.id.buy_price),
                    (TextView) itemView.findViewById(R.id.buy_vol),
                    (TextView) itemView.findViewById(R.id.buy_big)
            };
            sellViews = new TextView[] {
                    (TextView) itemView.findViewById(R.id.sell_order),
                    (TextView) itemView.findViewById(R.id.sell_price),
                    (TextView) itemView.findViewById(R.id.sell_vol),
                    (TextView) itemView.findViewById(R.id.sell_big)
            };
        }

        void bind(DepthLevel level) {
            // A side without an entry is hidden but keeps its space, since setRowVisible uses
            // INVISIBLE rather than GONE; a null level leaves the row as it was.
            if (level != null) {
                if (level.buyLevel == null) {
                    setRowVisible(true, false);
                } else {
                    setRowVisible(true, true);
                    bindRow(true, level.position, level.buyLevel);
                }
                if (level.sellLevel == null) {
                    setRowVisible(false, false);
                } else {
                    setRowVisible(false, true);
                    bindRow(false, level.position, level.sellLevel);
                }
            }
        }

        private void setRowVisible(boolean isBuy, boolean visible) {
            TextView[] views = isBuy ? buyViews : sellViews;
            for (TextView view : views) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private void bindRow(boolean isBuy, int position, OrderBook.OrderLevel level) {
            TextView[] views = isBuy ? buyViews : sellViews;
            // The 1-based level number is the format argument of the buy or sell label string.
            views[0].setText(getResources().getString(isBuy ? R.string.market_stock_thousand_buy_order : R.string.market_stock_thousand_sell_order, position));

            views[1].setText(DateFormatter.formatPrice(level.price, stock.status));

            // Volume is divided by 100 before formatting, so 123456 becomes 1234; a formatted
            // string longer than five characters switches to the smaller text size.
            String volStr = DateFormatter.formatVolume(level.volume / 100);
            if (volStr.length() > 5) {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            views[2].setText(volStr);
            // The order count gets the same division by 100 and the same size rule.
            String orderStr = DateFormatter.formatVolume(level.orderCount / 100);
            if (orderStr.length() > 5) {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            views[3].setText(orderStr);

            views[1].setTextColor(MarketFormatter.getColor(getActivityContext(), level.price, stock.turnoverRate));
            // A zero order count uses the neutral color; otherwise buy counts use the rise color
            // and sell counts the fall color.
            if (level.orderCount == 0L) {
                views[3].setTextColor(MarketFormatter.getEqualColor(getActivityContext()));
            } else {
                views[3].setTextColor(isBuy ? MarketFormatter.getRiseColor(getActivityContext()) : MarketFormatter.getFallColor(getActivityContext()));
            }
        }
    }

    private class DepthLevel {
        OrderBook.OrderLevel buyLevel;
        OrderBook.OrderLevel sellLevel;
        /**
         * 1-based depth index, set in setData from the loop index plus one.
         */
        final int position;

        DepthLevel(int position) {
            this.position = position;
        }

    }
    /**
     * Returns the activity itself for use inside the inner holder class.
     */
    private Context getActivityContext() {
        return this;
    }

}
