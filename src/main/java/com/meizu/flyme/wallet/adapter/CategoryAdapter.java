/*
 * Binds category rows from a list that CategoryLoader builds out of the current cursor, while the
 * item count comes from cursor.getCount(), so both are expected to have the same size. The delete
 * icon is hidden but keeps its layout space for essential categories, and a tap on it reports the
 * bound position to the registered listener. changeCursor is the only place where the cursor and
 * the list are replaced together.
 */
package com.meizu.flyme.wallet.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    OnCategoryDeleteListener listener;
    private Cursor cursor;
    private ArrayList<CategoryEntry> categories = new ArrayList<>();

    public void setListener(OnCategoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's view fields are filled here and not in its constructor.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.iv_category);
        holder.name = (TextView) view.findViewById(R.id.tv_category_name);
        holder.type = (TextView) view.findViewById(R.id.tv_category_type);
        holder.deleteButton = (ImageView) view.findViewById(R.id.btn_category_del);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        if (!ListUtils.isEmpty(categories)) {
            final CategoryEntry entry = categories.get(position);
            if (entry != null) {
                holder.name.setText(entry.getDisplayName());
                holder.icon.setImageResource(SysUtils.getCategoryIconId(entry.iconUrl));
                holder.type.setText(SysUtils.getTypeTitleId(entry.type));
                holder.deleteButton.setVisibility(entry.isEssential() ? View.INVISIBLE : View.VISIBLE);
                // A new listener is set on each bind and replaces the previous one on a recycled
                // view; the position it reports is the one at bind time.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onDeleteClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the cursor, not from the categories list.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * A null cursor, or one equal to the current cursor, is ignored. Any other cursor, even an
     * empty one, refreshes the list.
     */
    public void changeCursor(Cursor cur) {
        if (cur != null) {
            if (!cur.equals(cursor)) {
                cursor = cur;
                categories = CategoryLoader.fromCursor(cursor);
                notifyDataSetChanged();
            }
        }
    }

    public CategoryEntry getEntry(int pos) {
        return categories == null ? null : categories.get(pos);
    }

    public interface OnCategoryDeleteListener {
        public void onDeleteClick(int pos);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView type;
        ImageView deleteButton;

        public CategoryViewHolder(View view) {
            super(view);
        }
    }
}
