/*
 * Shows spending categories as a grid that ends with a "custom" item, can collapse behind a "more"
 * item at position 5, and has an edit mode where items shake and can be dragged. swapCursor copies
 * the cursor into an ordered categories list and an id-to-count map, and binding, ids and drags
 * all work on that list rather than the cursor. Drag callbacks reorder the list in memory, and
 * onItemDrop then writes the new order through WalletSaveService. Selection uses currentId from
 * CursorRecyclerAdapter; a change of selection sets animatePending so the next bind of the
 * selected item plays the highlight animation once.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.widget.ItemMoveListener;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class EditableCategoryAdapter extends CursorRecyclerAdapter implements View.OnLongClickListener, ItemMoveListener {

    private EditModeListener editModeListener;
    /**
     * Maps category id to an ItemData holding the count from column 3; entries are added on every
     * swap and not cleared, so ids from earlier cursors stay.
     */
    private HashMap<Long, ItemData> categoryMap;

    /**
     * When false, position 5 shows the "more" item instead of its category.
     */
    private boolean expanded;

    private boolean editing;

    private ArrayList<CategoryEntry> categories;

    private LongSparseArray<Boolean> checkedItems;

    /**
     * Set by onItemMove and cleared once onItemDrop has saved, so a drag that changes nothing
     * triggers no save.
     */
    private boolean orderChanged;

    /**
     * Set when the selection changes and cleared as soon as the selected item's animation starts,
     * so it plays once per change.
     */
    private boolean animatePending;

    private Animation iconShakeAnim;

    private Animation deleteShakeAnim;

    private Animation selectedAnim;

    public EditableCategoryAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        expanded = false;
        editing = false;
        categoryMap = new HashMap<Long, ItemData>();
        checkedItems = new LongSparseArray<Boolean>();
        orderChanged = false;
        animatePending = false;
        selectFirstId();
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        iconShakeAnim = AnimationUtils.loadAnimation(context, R.anim.bill_category_icon_shake);
        selectedAnim = AnimationUtils.loadAnimation(context, R.anim.bill_edit_cate_item_selected);
        deleteShakeAnim = AnimationUtils.loadAnimation(context, R.anim.bill_category_delete_shake);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Reads column 0 as the id and column 3 as the count for every row; the finally block
        // rewinds to before the first row so CategoryLoader.fromCursor reads from the start.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ItemData cat = new ItemData();
                    cat.id = cursor.getInt(0);
                    cat.count = cursor.getInt(3);
                    categoryMap.put(cat.id, cat);
                }
            } finally {
                cursor.moveToPosition(-1);
                categories = CategoryLoader.fromCursor(cursor);
            }
        }
        return super.swapCursor(cursor);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            long id = getItemId(position);
            // Collapsed, position 5 becomes "more"; e.g. 10 categories give 11 items: 0-4
            // categories, 5 more, 10 custom.
            if (!expanded && position == 5) { // more
                categoryHolder.icon.setImageResource(R.drawable.cate_more);
                categoryHolder.label.setText(R.string.more);
            } else {
                // The last position is the custom item, which never shakes.
                if (position == getItemCount() - 1) { // custom category
                    categoryHolder.icon.setImageResource(R.drawable.cate_custom);
                    categoryHolder.label.setText(R.string.custom);
                    stopShake(categoryHolder);
                } else {
                    CategoryEntry category = categories.get(position);
                    categoryHolder.icon.setImageResource(SysUtils.getCategoryIconId(category.iconUrl));
                    categoryHolder.label.setText(category.name);
                    // Positions 0 and 1 stay still in edit mode; onItemMove likewise refuses to
                    // drop anything onto them.
                    if (editing && position != 0 && position != 1) {
                        startShake(categoryHolder);
                    } else {
                        stopShake(categoryHolder);
                    }

                }
                // Hidden first because holders are recycled; only the selected item outside edit
                // mode shows the highlight.
                categoryHolder.animBox.setVisibility(View.GONE);
                if (id == currentId && !editing) {
                    if (animatePending) {
                        categoryHolder.animBox.setVisibility(View.VISIBLE);
                        categoryHolder.animBox.startAnimation(selectedAnim);
                        animatePending = false;
                    } else {
                        categoryHolder.animBox.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 with no list, an empty list or a position past its end, -1 for the "more"
        // slot, and -2 for the custom item at position size; otherwise the category's id.
        if (categories != null) {
            if (categories.size() == 0 || position > categories.size()) {
                return -1;
            }
        } else {
            return -1;
        }

        if (!expanded && position == 5) {
            return -1;
        }

        if (position == getItemCount() - 1) {
            return -2;
        }

        return Long.valueOf(categories.get(position).id).longValue();
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing custom entry.
        return categories == null ? 0 : categories.size() + 1;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener must be set beforehand, because notifyEditModeChanged calls it without a
        // check.
        notifyEditModeChanged(true);
        return true;
    }

    public void notifyEditModeChanged(boolean on) {
        editModeListener.onEditModeChanged(on);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only position 5 switches between "more" and a real category, so only it is redrawn.
        notifyItemChanged(5);
    }

    public void setEditing(boolean editing) {
        if (editing) {
            // Edit mode is granted only when expanded or when there are fewer than 6 items, so no
            // "more" slot exists; otherwise the request is ignored. Leaving edit mode always
            // applies.
            if (expanded || getItemCount() < 6) {
                this.editing = editing;
                notifyDataSetChanged();
            }

        } else {
            this.editing = editing;
            notifyDataSetChanged();
        }

    }

    public boolean isEditing() {
        return this.editing;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getPageCount() {
        // Pages of six items, e.g. 13 items give ceil(13 / 6) = 3 pages.
        return cursor == null ? 0 : (int) Math.ceil(getItemCount() / 6f);
    }

    public void setEditModeListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    @Override
    public void onItemMove(int position, int newPosition) {
        // Dropping onto positions 0, 1 or the custom item is refused.
        if (newPosition == 0 || newPosition == 1) {
            return;
        }
        if (newPosition == getItemCount() - 1) {
            return;
        }
        orderChanged = true;
        // Swaps neighbours one step at a time, so items in between shift by one; e.g. moving 2 to
        // 4 swaps (2,3) then (3,4), and the old items 3 and 4 end at 2 and 3.
        if (position < newPosition) { // moving down
            for (int i = position; i < newPosition; ++i) {
                Collections.swap(categories, i, i + 1);
            }
        } else { // moving up
            for (int i = position; i > newPosition; --i) {
                Collections.swap(categories, i, i - 1);
            }
        }
        notifyItemMoved(position, newPosition);
    }

    @Override
    public void onItemDrop(int oldPosition, int newPosition) {
        if (orderChanged) {
            // Every category's sortOrder is rewritten to its list index before the whole list goes
            // to the service.
            for (int i = 0; i < categories.size(); ++i) {
                categories.get(i).sortOrder = i;
            }

            Intent intent = WalletSaveService.createUpdateCategoryPositionIntent(context, categories);
            context.startService(intent);
            orderChanged = false;
        }
    }

    @Override
    public void selectFirstId() {
        super.selectFirstId();
        // The highlight animation is armed only when a positive id was selected.
        if (currentId > 0) {
            animatePending = true;
        }
    }

    @Override
    public void setCurrentId(long currentId) {
        // Re-selecting the current id does not replay the animation.
        if (this.currentId != currentId) {
            animatePending = true;
        }
        super.setCurrentId(currentId);
    }

    public ItemData getCategoryById(long id) {
        return categoryMap.get(id);
    }

    public CategoryEntry getCategoryEntry(int position) {
        if (!ListUtils.isEmpty(categories)) {
            // The last position is the custom item, so it returns null.
            if (position < getItemCount() - 1) {
                return categories.get(position);
            }
        }
        return null;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View animBox;

        private final ImageView icon;

        private final TextView label;

        private final ImageView deleteButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            animBox = itemView.findViewById(R.id.anim_box);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
            label = (TextView) itemView.findViewById(R.id.textView);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_del);
        }

    }

    public interface EditModeListener {
        void onEditModeChanged(boolean edit);
    }

    /**
     * Shows the delete button and shakes it together with the icon; stopShake reverses both.
     */
    private void startShake(CategoryViewHolder holder) {
        holder.icon.startAnimation(iconShakeAnim);
        holder.deleteButton.startAnimation(deleteShakeAnim);
        holder.deleteButton.setVisibility(View.VISIBLE);
    }

    private void stopShake(CategoryViewHolder holder) {
        holder.icon.clearAnimation();
        holder.deleteButton.clearAnimation();
        holder.deleteButton.setVisibility(View.GONE);
    }

}
