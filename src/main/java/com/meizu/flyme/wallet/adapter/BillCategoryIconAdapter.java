/*
 * Shows the category icons a user can pick when editing a bill, backed by the icon list loaded
 * from CategoryIconUtils in the constructor. setCursor loads the existing categories and drops
 * every icon one of them already uses. addRecentCategory puts an icon back at the front.
 * setSelectedPosition marks one index, bindHolder shows and animates the selection box only on
 * that row, and getSelectedEntry returns the icon at that index. Each change calls
 * notifyDataSetChanged, so all visible rows bind again.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.entry.CategoryIconEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.CategoryIconUtils;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillCategoryIconAdapter extends RecyclerView.Adapter {
    private Cursor cursor;
    private List<CategoryEntry> categories = new ArrayList<>();

    private List<CategoryIconEntry> iconEntries;
    private Animation selectAnimation;
    /**
     * Starts at 0, so the first icon counts as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds the holder through createHolder.
        bindHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BillCategoryIconAdapter(Context context) {
        selectAnimation = AnimationUtils.loadAnimation(context, R.anim.bill_edit_cate_item_selected);

        iconEntries = CategoryIconUtils.getIconEntries(context);
    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        categoryViewHolder.icon = (ImageView) view.findViewById(R.id.imageView);
        categoryViewHolder.label = (TextView) view.findViewById(R.id.textView);
        // The label is hidden, so each cell shows only its icon.
        categoryViewHolder.label.setVisibility(View.GONE);
        categoryViewHolder.animBox = view.findViewById(R.id.anim_box);
        return categoryViewHolder;
    }

    // 去除与cursor中分类图标相同的图标
    public void setCursor(Cursor cursor) {
        // A null cursor, or the cursor already held, is ignored, so the filtering below runs once
        // for each new cursor.
        if (cursor != null && !cursor.equals(this.cursor)) {
            this.cursor = cursor;
            categories = CategoryLoader.fromCursor(this.cursor);
            // With no categories nothing is removed and no refresh is sent.
            if (!ListUtils.isEmpty(categories)) {
                // Walking from the end means remove(i) only shifts entries already visited; with 5
                // icons, removing index 3 leaves indexes 0 to 2 in place.
                for (int i = iconEntries.size() - 1; i >= 0; i--) {
                    CategoryIconEntry iconEntry = iconEntries.get(i);
                    for (CategoryEntry entry : categories) {
                        if (iconEntry.getIconName().equals(entry.iconUrl)) {
                            iconEntries.remove(i);
                            break;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setSelectedPosition(int i) {
        // The range is checked against the icon count, and an index outside it leaves the
        // selection unchanged.
        if (i < 0 || (categories != null && i >= getItemCount())) {
            return;
        }
        selectedPosition = i;
        notifyDataSetChanged();
    }

    public void addRecentCategory(CategoryEntry entry) {
        if (entry != null) {
            // Inserting at index 0 moves every other icon down by one, while selectedPosition
            // keeps its number.
            iconEntries.add(0, new CategoryIconEntry(entry.iconUrl));
            notifyDataSetChanged();
        }
    }

    public List<CategoryEntry> getCategories() {
        return categories;
    }

    public void bindHolder(CategoryViewHolder holder, int position) {
        CategoryIconEntry entry = iconEntries.get(position);
        if (entry != null) {
            holder.icon.setImageResource(SysUtils.getCategoryIconId(entry.getIconName()));
        }

        // The box is reset first because holders are reused; a recycled view could otherwise keep
        // the box from its earlier row.
        holder.animBox.setVisibility(View.GONE);
        if (selectedPosition == position) {
            holder.animBox.setVisibility(View.VISIBLE);
            holder.animBox.startAnimation(selectAnimation);
        }
    }

    @Override
    public int getItemCount() {
        return iconEntries == null ? 0 : iconEntries.size();
    }

    public CategoryIconEntry getSelectedEntry() {
        // The index is bounds-checked only in setSelectedPosition; an empty icon list makes this
        // get throw.
        return iconEntries.get(selectedPosition);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;
        View animBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

}
