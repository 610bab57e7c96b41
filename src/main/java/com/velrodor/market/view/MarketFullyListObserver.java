/*
 * Keeps the non-scrolling list view in step with its adapter: on each data change it rebuilds
 * every row if the counts differ, then rebinds all rows.
 */
package com.velrodor.market.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @ignore
 */
class MarketFullyListObserver extends RecyclerView.AdapterDataObserver {
    final MarketVFullyListView listView;

    MarketFullyListObserver(MarketVFullyListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        int viewCount = listView.viewHolders.size();
        int adapterCount = listView.adapter.getItemCount();
        // Rows are recreated only when the count changes, so same-count changes reuse existing
        // holders. Each new row gets view type 0, the list's click listener, its position as tag
        // and a following divider.
        if (viewCount != adapterCount) {
            listView.removeAllViews();
            listView.viewHolders.clear();
            for (int i = 0; i < adapterCount; i++) {
                RecyclerView.ViewHolder holder = listView.adapter.createViewHolder(listView, 0);
                holder.itemView.setOnClickListener(listView);
                holder.itemView.setTag(i);
                listView.addView(holder.itemView);
                listView.viewHolders.put(holder.itemView, holder);
                listView.addDivider();
            }
        }
        // viewHolders keeps insertion order, and the tag set above supplies each row's adapter
        // position for binding.
        for (View view : listView.viewHolders.keySet()) {
            int pos = (Integer) view.getTag();
            listView.adapter.bindViewHolder(listView.viewHolders.get(view), pos);
        }
    }
}
