/*
 * Lists trade-by-trade records for a ListView whose rows are not clickable. setData turns each
 * ExtraData into a TransItem with a time label, price, volume and large-trade mark. It also keeps
 * the quote, whose status and turnoverRate steer price formatting and coloring. bindView renders
 * volume in hundreds with an underlined remainder and colors it by flag. Rows are drawn only once
 * a non-null quote has been supplied.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.ExtraData;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘分时成交的Adapter
 *
 */
public class TransactionAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<TransItem> items;
    private StockQuote quote;

    /**
     * Pixel sizes are resolved once and applied with COMPLEX_UNIT_PX, so they are not scaled a
     * second time.
     */
    private final int textSize;
    private final int smallTextSize;
    public TransactionAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.textSize= context.getResources().getDimensionPixelSize(R.dimen.market_stock_trans_text_size);
        this.smallTextSize= context.getResources().getDimensionPixelSize(R.dimen.market_stock_trans_small_text_size);
    }

    /**
     * False before any quote arrives and whenever turnoverRate is zero.
     */
    public boolean hasValidQuote() {
        return (quote != null) && !NumberUtils.isZero(quote.turnoverRate);
    }

    /**
     * A null quote is ignored, and the previous one is kept.
     */
    public void setQuote(StockQuote quote) {
        if (quote != null) {
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    /**
     * A null quote makes the whole call a no-op and keeps the old rows; null data with a quote
     * clears the rows.
     */
    public void setData(StockQuote quote, List<ExtraData> data) {
        if (quote != null) {
            items.clear();
            if (data != null) {
                int index = 0;
                // Consecutive entries of the same type share one label: the first shows
                // formatTime(type), and the following ones show their running count. Types a,a,a,b
                // are labelled formatTime(a), 2, 3, formatTime(b). Because lastType starts at 0, a
                // leading entry of type 0 is labelled 1.
                int lastType = 0;
                for (int i = 0; i < data.size(); i++) {
                    ExtraData item = data.get(i);
                    TransItem tranItem = new TransItem();
                    tranItem.price = item.value;
                    tranItem.volume = item.time;
                    tranItem.flag = item.flag;
                    // Price times volume at or above 200000 marks the row large, which shows the
                    // flag view in bindView.
                    tranItem.large = (item.value * item.time) >= 2e5;
                    if (lastType == item.type) {
                        index++;
                        tranItem.time = String.valueOf(index);
                    } else {
                        tranItem.time = MarketFormatter.formatTime(item.type);
                        index = 1;
                        lastType = item.type;
                    }
                    items.add(tranItem);
                }
            }
            this.quote = quote;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTrans(position);
    }

    public TransItem getTrans(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView and its tagged holder when the list supplies one, and inflates only for
     * new rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransViewHolder holder;
        if (convertView == null) {
            holder = createView(parent);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (TransViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    private class TransViewHolder {
        final View root;
        final TextView timeView;
        final TextView priceView;
        final TextView volumeView;
        final View flagView;

        TransViewHolder(View view) {
            root = view;
            timeView = (TextView) view.findViewById(R.id.stock_trans_time);
            priceView = (TextView) view.findViewById(R.id.stock_trans_price);
            volumeView = (TextView) view.findViewById(R.id.stock_trans_vol);
            flagView = view.findViewById(R.id.stock_trans_flag);
        }
    }

    private TransViewHolder createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.market_stock_trans_item, parent, false);
        return new TransViewHolder(view);
    }

    private void bindView(TransViewHolder holder, int position) {
        TransItem item = getTrans(position);
        if (quote != null && item != null) {
            holder.timeView.setText(item.time);
            holder.priceView.setText(DateFormatter.formatPrice(item.price, quote.status));
            // Volume is split into hundreds bv and remainder sv. An exact multiple of 100, or bv
            // of 10000 or more, shows formatVolume(bv) alone. Otherwise sv is underlined and
            // padded to two digits after bv: 1205 gives 12 and 05 at normal size, while 12345
            // gives 123 and 45 in the small size because bv exceeds 99.
            long tradeVolume = item.volume;
            long bv = tradeVolume / 100;
            long sv = tradeVolume % 100;
            if (sv == 0 || bv >= 10000) {
                holder.volumeView.setText(DateFormatter.formatVolume((double) bv));
                holder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            }else{
                holder.volumeView.setText(Html.fromHtml(bv + "<u>" + (sv < 10 ? ('0' + "" + sv) : sv) + "</u>"));
                if(bv>99){
                    holder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
                }else{
                    holder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                }
            }

            // flag 1 selects the sell badge and other values the buy badge; visibility is set in
            // both branches because rows are recycled.
            if (item.large) {
                holder.flagView.setVisibility(View.VISIBLE);
                holder.flagView.setBackgroundResource(item.flag == 1 ? R.drawable.market_stock_trans_big_sell_shape : R.drawable.market_stock_trans_big_buy_shape);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
            // The price color is derived by MarketFormatter from the price and quote.turnoverRate.
            holder.priceView.setTextColor(MarketFormatter.getColor(context, item.price, quote.turnoverRate));
            // flag 1 colors the volume with the fall color, and any other flag uses the rise
            // color.
            if (item.flag == 1) {
                holder.volumeView.setTextColor(MarketFormatter.getFallColor(context));
            } else {
                holder.volumeView.setTextColor(MarketFormatter.getRiseColor(context));
            }
        }
    }

    /**
     * One rendered trade: time is the label built in setData, large shows the badge, and flag
     * picks sell (1) or buy styling.
     */
    private class TransItem {
        String time;
        double price;
        long volume;
        boolean large;
        byte flag;
    }

}
