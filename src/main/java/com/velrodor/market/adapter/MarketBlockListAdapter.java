/*
 * Shows sector quotes in a RecyclerView, one inflated row per StockQuote held in a private list.
 * setBlocks replaces the list and refreshes, onBindViewHolder fills the name, the sector's signed
 * change, the leading stock's name and change, and a rise/fall/equal ratio view. A row click
 * passes the whole list and the clicked position to the listener inherited from
 * MarketListBaseAdapter.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块列表的适配器
 *
 */
public class MarketBlockListAdapter extends MarketListBaseAdapter {
    private final Context context;
    private final ArrayList<StockQuote> blocks;

    public MarketBlockListAdapter(Context context) {
        this.context = context;
        blocks = new ArrayList<>();
    }

    /**
     * 设置板块列表
     * @param stocks  板块列表
     */
    public void setBlocks(List<StockQuote> stocks) {
        // Cleared before copying, so a null argument empties the list.
        blocks.clear();
        if (stocks != null) {
            blocks.addAll(stocks);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取指定位置的板块
     * @param position  位置
     */
    public StockQuote getBlock(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list, as ArrayList.get does.
        return blocks.get(position);
    }

    @Override
    public ArrayList<StockQuote> getItems() {
        return blocks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.market_block_list_item, parent, false);
        BlockViewHolder viewHolder = new BlockViewHolder(view);
        // The holder is the row's click listener, so each row needs no separate listener object.
        view.setOnClickListener(viewHolder);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlockViewHolder h = (BlockViewHolder) holder;
        StockQuote quote = getBlock(position);
        if (quote != null) {
            h.nameText.setText(MarketFormatter.orDash(quote.name));
            // The priceText field shows the sector's signed percent change built from changeRate,
            // change and close, not a plain price.
            h.priceText.setText(MarketFormatter.formatSignedPercent(quote.changeRate, quote.change, quote.close));
            // volumeText is reused for the leading stock's name.
            h.volumeText.setText(MarketFormatter.orDash(quote.leadStockName));
            h.changeText.setText(MarketFormatter.formatSignedPercent(quote.leadStockChangeRatio, quote.leadStockChange, quote.leadStockPrice));

            h.rateView.setValues(quote.riseCount, quote.fallCount, quote.equalCount);

            // Each colour follows the sign of its own change: the sector's change for the price
            // column, the leading stock's change for the change column.
            int color = MarketFormatter.getColor(context, quote.change);
            h.priceText.setTextColor(color);
            h.changeText.setTextColor(MarketFormatter.getColor(context, quote.leadStockChange));
        }
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    private class BlockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** 名称 */
        final TextView nameText;
        final TextView priceText;
        final TextView volumeText;
        /** 涨跌 */
        final TextView changeText;
        /** 涨跌比例图 */
        final MarketRiseFallRateView rateView;

        BlockViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv1);
            priceText = (TextView) itemView.findViewById(R.id.tv2);
            volumeText = (TextView) itemView.findViewById(R.id.tv3);
            changeText = (TextView) itemView.findViewById(R.id.tv4);
            rateView = (MarketRiseFallRateView) itemView.findViewById(R.id.rate_view);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
            // pending; the position is passed on unchecked together with the live list.
            int pos = getAdapterPosition();
            if (listener != null) {
                listener.onItemClick(blocks, pos);
            }
        }
    }
}
