package com.velrodor.market.adapter;

import android.support.v7.widget.RecyclerView;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * MarketListBaseAdapter为RecyclerView基类
 **/
abstract public class MarketListBaseAdapter extends RecyclerView.Adapter  {
    /**
     * 列表Item点击事件
     */
    public OnItemClickListener listener;

    /**
     * 设置Item点击事件监听
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The field is public so subclasses' click handlers can read it. Null means clicks are
        // ignored.
        this.listener = listener;
    }

    /**
     * 获取当前列表的数据
     *
     * @return 数据
     */
    abstract public ArrayList<StockQuote> getItems();

    public interface OnItemClickListener {
        /**
         * 列表项点击回调
         * @param items 列表数据
         * @param position 点击第几项
         */
        void onItemClick(ArrayList<StockQuote> items, int position);
    }
}
