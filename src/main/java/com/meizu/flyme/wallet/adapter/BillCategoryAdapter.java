/*
 * Shows a list of Category entries in a RecyclerView, one row per category with its icon, display
 * name, type title and a delete button. The adapter keeps its own list, which setCategories
 * refills and removeCategory shrinks one row at a time with a removal animation. A tap on a row's
 * delete button only reports the row's current adapter position to the OnCategoryDeleteListener.
 * Taking the row out is left to the caller, through removeCategory.
 */
package com.meizu.flyme.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.ListUtils;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list owned by the adapter; setCategories copies elements into it rather
     * than keeping the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<Category> categories;
    private OnCategoryDeleteListener deleteListener;

    public void setDeleteListener(OnCategoryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The view fields are filled by createCategoryHolder, not by this constructor, so a holder
     * built elsewhere would have null views.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView typeView;
        ImageView deleteView;
        View divider;

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BillCategoryAdapter() {
        categories = new ArrayList<>();
    }

    /**
     * Looks up the child views once per holder, so binding only sets their contents.
     */
    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_bill_category, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(itemView);
        viewHolder.iconView = (ImageView) itemView.findViewById(R.id.iv_category);
        viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
        viewHolder.typeView = (TextView) itemView.findViewById(R.id.tv_category_type);
        viewHolder.deleteView = (ImageView) itemView.findViewById(R.id.btn_category_del);
        viewHolder.divider = itemView.findViewById(R.id.divider);
        return viewHolder;
    }

    public void bindCategoryHolder(final CategoryViewHolder categoryViewHolder, final int position) {
        // With no categories there is nothing to show, and getItemCount is 0 in that case anyway.
        if (ListUtils.isEmpty(categories)) {
            return;
        }

        Category category = categories.get(position);
        if (category != null) {
            categoryViewHolder.nameView.setText(category.getDisplayName());
            categoryViewHolder.iconView.setImageResource(DeviceInfo.getCategoryDrawableId(category.icon));
            categoryViewHolder.typeView.setText(DeviceInfo.getTypeTitleId(category.type, false));
            // INVISIBLE rather than GONE keeps the button's space, so default and custom rows line
            // up.
            categoryViewHolder.deleteView.setVisibility(category.isDefault()? View.INVISIBLE:View.VISIBLE);
            categoryViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time,
                    // because removals shift rows without rebinding them; NO_POSITION appears
                    // while the holder is being removed or a layout is pending, and such clicks
                    // are ignored.
                    int adapterPosition = categoryViewHolder.getAdapterPosition();
                    if (deleteListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        deleteListener.onCategoryDelete(adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategoryHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(categories)?0:categories.size();
    }

    /**
     * A null or empty list returns without any change, so passing an empty list leaves the old
     * categories on screen.
     */
    public void setCategories(List<Category> categories) {
        if (ListUtils.isEmpty(categories)) {
            return;
        }
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void removeCategory(int position) {
        if (ListUtils.isEmpty(categories)) {
            return;
        }
        // Out-of-range positions are ignored; notifyItemRemoved animates only that row and shifts
        // the rows below it up by one.
        if (ListUtils.isValidIndex(categories, position)) {
            categories.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns null for any index outside the list instead of throwing.
     */
    public Category getCategory(int position) {
        if (!ListUtils.isValidIndex(categories, position)) {
            return null;
        }
        return categories.get(position);
    }

    /**
     * Receives the adapter position of the row whose delete button was tapped.
     */
    public interface OnCategoryDeleteListener {
        void onCategoryDelete(int position);
    }
}
