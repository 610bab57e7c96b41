/*
 * Turns a stock quote and a list of IndexData ticks into list rows showing a time, a price, a
 * volume and a flag. setData replaces the ticks and the quote together, and setQuote swaps only
 * the quote. Both ignore a null quote and otherwise end with one notifyDataSetChanged. getView
 * reuses a recycled row through the TickViewHolder stored in its tag and then calls bindView.
 * bindView picks colours and flag text from the quote's market and decimals, and writes nothing
 * while the quote or the tick is null.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.IndexData;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘分时成交的Adapter
 *
 */
public class StockTickAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to resolve the strings and colours in bindView.
     */
    private final Context context;
    /**
     * The list object never changes; only its contents are replaced. getTick indexes it directly,
     * so a position outside 0 to size minus 1 makes ArrayList throw IndexOutOfBoundsException.
     */
    private final ArrayList<IndexData> ticks;
    /**
     * Stays null until the first non-null setQuote or setData. Until then hasValidQuote returns
     * false and bindView leaves rows untouched.
     */
    private StockQuote quote;

    public StockTickAdapter(Context context) {
        this.context = context;
        this.ticks = new ArrayList<>();
    }

    /**
     * Null quote means invalid. Otherwise turnoverRate or amplitude must be non-zero.
     */
    public boolean hasValidQuote() {
        return (quote != null) && (!NumberUtils.isZero(quote.turnoverRate) || !NumberUtils.isZero(quote.amplitude));
    }

    public void setQuote(StockQuote quote) {
        // A null quote is ignored and the previous quote is kept.
        if (quote != null) {
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    /**
     * A null quote ignores the whole call and leaves ticks untouched. A null data list with a
     * quote clears the ticks.
     */
    public void setData(StockQuote quote, List<IndexData> data) {
        if (quote != null) {
            ticks.clear();
            if (data != null) {
                ticks.addAll(data);
            }
            // The quote is stored after the ticks are refilled, so the single notify below shows
            // both changes together.
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are display only and cannot be clicked.
        return false;
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same IndexData object as getTick, so both share the same range rule.
        return getTick(position);
    }

    public IndexData getTick(int position) {
        return ticks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. BaseAdapter's default hasStableIds is false, so the list does
        // not rely on these ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TickViewHolder holder;
        // A null convertView means a new row. The holder is put in its tag here, and later calls
        // with the recycled view read it back from there.
        if (convertView == null) {
            holder = createView(parent);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (TickViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Caches the four findViewById lookups, so binding a recycled row does not search the view
     * tree again.
     */
    private class TickViewHolder {
        final View root;
        final TextView timeView;
        final TextView priceView;
        final TextView volumeView;
        final TextView flagView;

        TickViewHolder(View view) {
            root = view;
            timeView = (TextView) view.findViewById(R.id.stock_tick_time);
            priceView = (TextView) view.findViewById(R.id.stock_tick_price);
            volumeView = (TextView) view.findViewById(R.id.stock_tick_vol);
            flagView = (TextView) view.findViewById(R.id.stock_tick_flag);
        }
    }

    private TickViewHolder createView(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply while
        // the list adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.market_stock_tick_item, parent, false);
        return new TickViewHolder(view);
    }

    private void bindView(TickViewHolder holder, int position) {
        IndexData item = getTick(position);
        if (quote != null && item != null) {
            // Fields are used like this: type gives the time text, value the price, time the
            // volume and status the flag.
            holder.timeView.setText(MarketFormatter.formatMinutes(item.type));
            // The price is formatted with quote.status. The volume comes from the long time field,
            // widened to double for formatVolume.
            holder.priceView.setText(DateFormatter.formatPrice(item.value, quote.status));
            holder.volumeView.setText(DateFormatter.formatVolume((double) item.time));
            // This branch labels status codes 0 to 7. Any other value gets the same label as 7.
            // Codes 0, 1, 2 and 6 use the buy colour, and the rest use the sell colour.
            holder.flagView.setVisibility(View.VISIBLE);
            // The flag is made visible on every bind before this choice, because a recycled row
            // may still be invisible from an earlier decimals 14 quote. Market 8 or decimals 13
            // takes the eight-label branch. Any other quote uses B and S or hides the flag.
            if (quote.market == 8 || quote.decimals == 13) {
                // The price colour here is judged against amplitude. In the other branch it is
                // judged against turnoverRate.
                holder.priceView.setTextColor(MarketFormatter.getColor(context, item.value, quote.amplitude));
                // Padding is zeroed only in this branch.
                holder.priceView.setPadding(0, 0, 0, 0);
                // Each case sets both the text and the colour, so a recycled row never keeps the
                // label or colour of the tick it showed before.
                if (item.status == 0) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_sk));
                    holder.flagView.setTextColor(MarketFormatter.getRiseColor(context));
                } else if (item.status == 1) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dk));
                    holder.flagView.setTextColor(MarketFormatter.getRiseColor(context));
                } else if (item.status == 2) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kk));
                    holder.flagView.setTextColor(MarketFormatter.getRiseColor(context));
                } else if (item.status == 3) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_sp));
                    holder.flagView.setTextColor(MarketFormatter.getFallColor(context));
                } else if (item.status == 4) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dp));
                    holder.flagView.setTextColor(MarketFormatter.getFallColor(context));
                } else if (item.status == 5) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kp));
                    holder.flagView.setTextColor(MarketFormatter.getFallColor(context));
                } else if (item.status == 6) {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_dh));
                    holder.flagView.setTextColor(MarketFormatter.getRiseColor(context));
                } else {
                    holder.flagView.setText(context.getResources().getText(R.string.market_stock_inout_flag_kh));
                    holder.flagView.setTextColor(MarketFormatter.getFallColor(context));
                }
            } else {
                // The colour comes from getColor with the tick value and turnoverRate. For
                // example, two rows with different values can get different colours against the
                // same turnoverRate.
                holder.priceView.setTextColor(MarketFormatter.getColor(context, item.value, quote.turnoverRate));
                if (quote.decimals == 14) {
                    // INVISIBLE keeps the flag's space in the row, unlike GONE.
                    holder.flagView.setVisibility(View.INVISIBLE);
                } else {
                    // Status 0 shows "B". Every other status shows "S".
                    if (item.status == 0) {
                        holder.flagView.setText("B");
                        holder.flagView.setTextColor(MarketFormatter.getRiseColor(context));
                    } else {
                        holder.flagView.setText("S");
                        holder.flagView.setTextColor(MarketFormatter.getFallColor(context));
                    }
                }
            }

        }
    }
}
