/*
 * Generic ListView adapter base that keeps a List of items and a LayoutInflater for subclasses,
 * treats a null list as empty, and redraws only when setItems receives a different list.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing for a null list or an index outside 0..count-1.
        if (items == null || position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<T> items) {
        // The check uses List.equals, so a list with equal contents does not trigger
        // notifyDataSetChanged.
        if (this.items == null || !this.items.equals(items)) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
