/*
 * Shows each cursor row as a category icon and lets a tap select one, marking the selected item
 * with a blue background. Column 0 is the id, column 1 the icon key and label, and column 2 the
 * detail. Binding tags each item view with an ItemData that the click listener reads to update
 * currentId before redrawing every item.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.SysUtils;

import flyme.support.v7.widget.RecyclerView;

public class IconCategoryAdapter extends CursorRecyclerAdapter {

    public IconCategoryAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.icon_only_category_item, parent, false);
        v.setOnClickListener(clickListener);
        return new IconViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cursor != null && holder instanceof IconViewHolder) {
            IconViewHolder iconHolder = (IconViewHolder) holder;

            // Cleared first because holders are recycled; only the selected item gets the blue
            // background.
            iconHolder.itemView.setBackground(null);
            cursor.moveToPosition(position);
            iconHolder.icon.setImageResource(SysUtils.getCategoryIconId(cursor.getString(1)));

            if (getItemId(position) == currentId) {
                iconHolder.itemView.setBackgroundColor(Color.BLUE);
            }

            // Rebuilt on each bind and stored as a tag so the click listener knows which row was
            // tapped.
            ItemData data = new ItemData();
            data.id = getItemId(position);
            data.label =cursor.getString(1);
            data.detail = cursor.getString(2);
            iconHolder.itemView.setTag(R.id.category_item_click_key, data);
        }
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    private static class IconViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemData data = (ItemData) v.getTag(R.id.category_item_click_key);
            // Tapping the already-selected item does nothing; otherwise every item is redrawn so
            // the highlight moves.
            if (currentId != data.id) {
                currentId = data.id;
                notifyDataSetChanged();
            }
        }

    };

    @Override
    public long getItemId(int position) {
        if (cursor == null) {
            return -1;
        }
        // Moves the shared cursor; bind reads other columns afterwards and stays on the same row
        // only because it passes the same position.
        cursor.moveToPosition(position);
        return cursor.getLong(0);
    }

}
