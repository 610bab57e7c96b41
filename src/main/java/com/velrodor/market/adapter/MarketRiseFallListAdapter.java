/*
 * Shows a rise/fall list of StockQuote rows in a RecyclerView. setItems copies the quotes into a
 * private list and refreshes, onBindViewHolder writes name, code, price and change into four text
 * views coloured by the sign of the change, and a row click hands the whole list and the clicked
 * position to the listener inherited from MarketListBaseAdapter.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌列表适配器
 *
 */
public class MarketRiseFallListAdapter extends MarketListBaseAdapter {

    private final Context context;
    private final ArrayList<StockQuote> items;


    public MarketRiseFallListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 设置列表数据
     */
    public void setItems(List<StockQuote> quoteItems) {
        // Clearing first means a null argument leaves an empty list.
        items.clear();
        if (quoteItems != null) {
            items.addAll(quoteItems);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取指定位置的数据
     *
     * @param position 位置
     * @return 数据
     */
    public StockQuote getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to size - 1, as ArrayList.get does.
        return items.get(position);
    }

    @Override
    public ArrayList<StockQuote> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.market_rise_fall_list_item, parent, false);
        RiseFallViewHolder viewHolder = new RiseFallViewHolder(view);
        // The holder doubles as the row's click listener, so no extra listener object is made per
        // row.
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RiseFallViewHolder riseFallViewHolder = (RiseFallViewHolder) holder;
        StockQuote bankerQuoteList = getItem(position);
        if (null != bankerQuoteList) {
            // Name and code are set as given, without MarketFormatter.orDash.
            riseFallViewHolder.nameText.setText(bankerQuoteList.name);
            riseFallViewHolder.codeText.setText(bankerQuoteList.code);
            riseFallViewHolder.priceText.setText(MarketFormatter.formatNumber(bankerQuoteList.close, bankerQuoteList.status));

            // Status 3 shows the trade-status text from MarketFormatter.getTradeStatus instead of
            // the signed percent change.
            if (bankerQuoteList.status == 3) {
                riseFallViewHolder.changeText.setText(MarketFormatter.getTradeStatus(context, bankerQuoteList.status));
            } else {
                riseFallViewHolder.changeText.setText(MarketFormatter.formatSignedPercent(bankerQuoteList.changeRate, bankerQuoteList.change, bankerQuoteList.close));
            }

            // One colour, taken from the sign of change, is used for both the price and the change
            // text.
            int color = MarketFormatter.getColor(context, bankerQuoteList.change);
            riseFallViewHolder.priceText.setTextColor(color);
            riseFallViewHolder.changeText.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    private class RiseFallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameText;
        final TextView codeText;
        final TextView priceText;
        final TextView changeText;

        RiseFallViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv1);
            codeText = (TextView) itemView.findViewById(R.id.tv2);
            priceText = (TextView) itemView.findViewById(R.id.tv3);
            changeText = (TextView) itemView.findViewById(R.id.tv4);
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) while the list is being laid out;
            // it is passed on unchecked together with the live list.
            int pos = getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(items, pos);
            }

        }
    }
}
