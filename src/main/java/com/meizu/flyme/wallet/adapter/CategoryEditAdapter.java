/*
 * Shows categories from a cursor as a grid for editing. swapCursor reads each row's id and count
 * into itemStates and builds the categories list through CategoryLoader before handing the cursor
 * to the base class. Binding draws one cell per category plus a trailing "custom" cell; while the
 * grid is not expanded, position 5 shows a "more" cell instead. Drag reordering arrives through
 * ItemMoveListener: onItemMove swaps entries in categories, and onItemDrop writes each category's
 * list index as its order and sends the list to WalletSaveService. The selected cell is the one
 * whose id equals the base class's itemId, and the dirty flag records changes to that selection.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.widget.ItemMoveListener;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CategoryEditAdapter extends BaseCursorAdapter implements View.OnLongClickListener, ItemMoveListener {

    private EditModeListener editModeListener;
    private boolean expanded = false;
    /**
     * Keyed by the id from column 0 and holding the count from column 3; entries are only added or
     * overwritten, so ids from earlier cursors stay in the map.
     */
    private HashMap<Long, CursorRecord> itemStates = new HashMap<Long, CursorRecord>();
    private LongSparseArray<Boolean> checkedStates = new LongSparseArray<Boolean>();
    /**
     * Null until a usable cursor arrives and reset to null when the cursor is null; a closed
     * non-null cursor leaves it unchanged.
     */
    private ArrayList<Category> categories;
    /**
     * Set by onItemMove and cleared once onItemDrop has sent the new order.
     */
    private boolean orderChanged = false;
    /**
     * Set when a positive id is loaded at start or when the selected id changes.
     */
    private boolean dirty = false;

    public CategoryEditAdapter(Context context, Cursor c) {
        super(context, c);
        initItemId();
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                // Reads from the cursor's current position onward, so a cursor that has already
                // been advanced skips its earlier rows.
                while (cursor.moveToNext()) {
                    CursorRecord cursorRecord = new CursorRecord();
                    cursorRecord.id = cursor.getInt(0);
                    cursorRecord.count = cursor.getInt(3);
                    itemStates.put(cursorRecord.id, cursorRecord);
                }
            } finally {
                // Runs even if reading throws: rewinding to before the first row lets
                // readCategories, and the base class after it, start from the first row.
                cursor.moveToPosition(-1);
                categories = CategoryLoader.readCategories(cursor);
            }
        } else if (cursor == null) {
            categories = null;
        }
        return super.swapCursor(cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createCategoryHolder(parent, i);
    }

    public CategoryItemHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bill_edit_category_item, parent, false);
        CategoryItemHolder itemHolder = new CategoryItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof CategoryItemHolder) {
            CategoryItemHolder holder = (CategoryItemHolder) viewHolder;
            long itemId = getItemId(position);

            // The "more" check comes first, so while collapsed position 5 shows "more" even when
            // it is also the last position.
            if (!expanded && position == 5) {
                holder.icon.setImageResource(R.drawable.cate_more);
                holder.label.setText(R.string.more);
            } else if (position == getItemCount() - 1) {
                holder.icon.setImageResource(R.drawable.cate_custom);
                holder.label.setText(R.string.custom);
            } else {
                // Any other position indexes categories directly.
                Category category = categories.get(position);
                holder.icon.setImageResource(DeviceInfo.getIconResId(category.icon));
                holder.label.setText(category.name);
            }

            // Only the cell whose id equals the selected itemId is activated; the "more" and
            // "custom" cells carry -1 and -2.
            holder.container.setActivated(this.itemId == itemId);
        }
    }

    public CursorRecord getItemState(long id) {
        return itemStates.get(id);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for an empty list, a position past the end or the collapsed "more" cell, and
        // -2 for the last cell. With 8 categories the count is 9, so position 8 gives -2 and
        // position 9 gives -1.
        if (categories == null || (categories != null && categories.size() == 0)) {
            return -1;
        }
        if (categories != null && position > categories.size()) {
            return -1;
        }
        if (!expanded && position == 5) {
            return -1;
        }
        if (position == getItemCount() - 1) {
            return -2;
        }
        return Long.valueOf(categories.get(position).id);
    }

    @Override
    public int getItemCount() {
        // One extra cell for "custom" after the categories.
        return categories == null ? 0 : categories.size() + 1;
    }

    /**
     * @return This callback should return {@code true} if the callback consumed the long click, {@code false} otherwise.
     */
    @Override
    public boolean onLongClick(View view) {
        // Always consumes the long click.
        setEditMode(true);
        return true;
    }

    public void setEditMode(boolean editMode) {
        // editModeListener must be set before any long click, or this call dereferences null.
        editModeListener.onEditModeChanged(editMode);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only position 5 depends on the expanded flag, so only that cell is rebound.
        notifyItemChanged(5);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public int pageCount() {
        // Six cells per page, using float division so the rounding up is not lost; 10 categories
        // give 11 cells and ceil(11 / 6.0) = 2 pages.
        return cursor == null ? 0 : (int) Math.ceil(getItemCount() / 6.0F);
    }

    public interface EditModeListener {
        public void onEditModeChanged(boolean editMode);
    }

    public void setEditModeListener(EditModeListener listener) {
        editModeListener = listener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Targets 0, 1 and the trailing "custom" cell are refused, so nothing can be dropped into
        // those places.
        if (toPosition == 0 || toPosition == 1 || toPosition == getItemCount() - 1) {
            return;
        }
        orderChanged = true;
        if (fromPosition < toPosition) {
            // Repeated neighbour swaps shift the cells in between; moving from 2 to 4 swaps 2 with
            // 3, then 3 with 4, so the moved item ends at 4 and the old 3 and 4 become 2 and 3,
            // matching notifyItemMoved.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(categories, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(categories, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDrop(int fromPos, int toPos) {
        // Nothing is saved unless a move happened; each category's order becomes its list index,
        // so the first one gets 0.
        if (orderChanged) {
            for (int idx = 0; idx < categories.size(); idx++) {
                categories.get(idx).order = idx;
            }
            Intent intent = WalletSaveService.updateCategoryPositionIntent(context, categories);
            context.startService(intent);
            orderChanged = false;
        }
    }

    @Override
    public void initItemId() {
        super.initItemId();
        // The base class fills itemId; a positive value counts as a selection already present.
        if (itemId > 0) {
            dirty = true;
        }
    }

    @Override
    public void setItemId(long itemId) {
        // Setting the same id again does not mark the adapter dirty.
        if (this.itemId != itemId) {
            dirty = true;
        }
        super.setItemId(itemId);
    }

    private class CategoryItemHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView icon;
        private TextView label;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cate_item_container);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
            label = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
