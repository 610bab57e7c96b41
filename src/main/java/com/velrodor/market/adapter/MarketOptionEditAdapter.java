/*
 * Backs an editable RecyclerView of watch-list entries, where rows can be checked for deletion,
 * dragged, or jumped to the top to reorder. Selection lives in selectedItems and is rebuilt into
 * the check boxes on every bind. Reorders go through moveItem, which computes a fresh position key
 * for the moved entry with UPUniquePositionJNI and records the entry in changedItems. Moves are
 * sent only when the owner calls saveChanges, while deleteSelected calls UserSdk at once.
 * OnChangeListener fires after selection changes.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base.ui.recyclerview.drag.ItemTouchAdapter;
import com.velrodor.base.ui.recyclerview.drag.ItemTouchViewHolder;
import com.velrodor.base.ui.recyclerview.drag.OnStartDragListener;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.sdk.user.util.RecordFormatter;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场行情自选列表编辑页面的Adapter
 *
 */
public class MarketOptionEditAdapter extends RecyclerView.Adapter implements ItemTouchAdapter{
    /**
     * Notified after the selection changes, including after deletes; may stay null, and every call
     * site checks for that.
     */
    private OnChangeListener changeListener;
    private OnStartDragListener dragListener;
    private Context context;
    /**
     * Rows in display order; an index here equals the adapter position.
     */
    private List<OptionalItem> items;
    /**
     * Checked entries; membership is tested with List.contains, so it follows OptionalItem
     * equality.
     */
    private List<OptionalItem> selectedItems;
    /**
     * Entries whose position key was recomputed by moveItem, each held once; created on the first
     * move, so null means nothing has been reordered.
     */
    private List<OptionalItem> changedItems;
    /**
     * True while bindHolder sets the check box, so the resulting onCheckedChanged callback is
     * ignored instead of being taken as a user toggle.
     */
    private boolean suppressCheck;


    public MarketOptionEditAdapter(Context context, OnStartDragListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    public void setChangeListener(OnChangeListener l) {
        changeListener = l;
    }

    /**
     * Copies data's elements into the rows (null gives an empty list); the selection and
     * changedItems are left untouched.
     */
    public void setItems(List<OptionalItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects every current row when all is true and otherwise clears the selection, then rebinds
     * all rows and notifies the listener.
     */
    public void selectAll(boolean all) {
        selectedItems.clear();
        if (all) {
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * Sends a copy of the selection to UserSdk.saveOptionals, then removes those entries from the
     * rows and from changedItems so a later saveChanges does not send them, and empties the
     * selection.
     */
    public void deleteSelected() {
        UserSdk.saveOptionals(context, new ArrayList<>(selectedItems));
        items.removeAll(selectedItems);
        if (changedItems != null) {
            changedItems.removeAll(selectedItems);
        }
        selectedItems.clear();
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * Calls UserSdk only when at least one move has been recorded.
     */
    public void saveChanges() {
        if (changedItems != null && !changedItems.isEmpty()) {
            UserSdk.replaceOptionals(context, changedItems);
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public OptionEditViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.market_option_edit_item_view, parent, false);
        return new OptionEditViewHolder(view);
    }

    public void bindHolder(OptionEditViewHolder holder, int position) {
        // Raised for the whole bind; without it, setChecked would fire onCheckedChanged and add or
        // remove the entry as if the user had tapped it.
        suppressCheck = true;
        OptionalItem item = items.get(position);
        if (item != null) {
            holder.nameView.setText(item.name);
            holder.codeView.setText(item.code);
            holder.checkBox.setChecked(selectedItems.contains(item));
        }
        suppressCheck = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called by the drag helper for each step of a drag; the move is applied at once and true
     * reports it as accepted.
     */
    @Override

    public boolean onItemMove(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override

    public boolean canDropOver(RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OptionEditViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Gives the moved entry a key between its new neighbours, so its order can be stored without
     * renumbering the others. The entry is removed first, so neighbour indices refer to the
     * shortened list: moving index 1 to 4 in five rows leaves four rows, toPosition 4 equals their
     * size, and sliceAfter uses the last row's key. Moving index 3 to 1 slices between the keys
     * now at 0 and 1.
     */
    private void moveItem(int fromPosition, int toPosition) {
        // Also covers a one-row list, where the removal below would leave no neighbour to slice
        // against.
        if (fromPosition == toPosition) {
            return;
        }
        OptionalStock stock = UserApi.getUserProfile(context);
        String uid = stock != null ? stock.getAccountId() : "";
        OptionalItem item = items.remove(fromPosition);
        // Row key built from the entry's set code, category, code and the account id, passed to
        // whichever slice call applies.
        String rowKey = RecordFormatter.format(String.valueOf(item.setCode), String.valueOf(item.category), item.code, uid);
        item.position = toPosition == 0 ? UPUniquePositionJNI.sliceBefore(items.get(0).position, rowKey) : (toPosition == items.size() ? UPUniquePositionJNI.sliceAfter(items.get(items.size() - 1).position, rowKey) : UPUniquePositionJNI.sliceBetween(items.get(toPosition - 1).position, items.get(toPosition).position, rowKey));
        if (changedItems == null) {
            changedItems = new ArrayList<>();
        }
        // A drag across several rows calls this once per step, so the check keeps the entry listed
        // once, carrying its latest key.
        if (!changedItems.contains(item)) {
            changedItems.add(item);
        }
        items.add(toPosition, item);
        // Reports only this move rather than rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * One row: tapping the row toggles its check box, the top button moves the row to index 0, and
     * pressing the drag handle starts a drag through dragListener.
     */
    public class OptionEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ItemTouchViewHolder {
        final CheckBox checkBox;
        final TextView nameView;
        final TextView codeView;
        final ImageView warningButton;
        final ImageView topButton;
        final ImageView dragButton;

        public OptionEditViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nameView = (TextView) view.findViewById(R.id.stock_name);
            codeView = (TextView) view.findViewById(R.id.stock_code);
            warningButton = (ImageView) view.findViewById(R.id.warning_btn);
            topButton = (ImageView) view.findViewById(R.id.top_btn);
            dragButton = (ImageView) view.findViewById(R.id.drag_btn);
            view.setOnClickListener(this);
            warningButton.setOnClickListener(this);
            topButton.setOnClickListener(this);
            dragButton.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A row tap goes through the check box, so selection is updated in one place,
            // onCheckedChanged.
            if (v == itemView) {
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == R.id.top_btn) {
                moveItem(getAdapterPosition(), 0);
            } else if (id == R.id.warning_btn) {

            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Acts only on user toggles; the notifyDataSetChanged below rebinds rows under
            // suppressCheck, so those setChecked calls are ignored.
            if (!suppressCheck) {
                try {
                    // The position is read at callback time, so it reflects moves made after this
                    // holder was bound.
                    OptionalItem item = items.get(getAdapterPosition());
                    if (item != null) {
                        if (isChecked) {
                            selectedItems.add(item);
                        } else {
                            selectedItems.remove(item);
                        }
                        notifyDataSetChanged();
                    }
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onItemClear() {

        }

        @Override

        public boolean onTouch(View v, MotionEvent event) {
            // Only the initial press starts a drag; returning true keeps the whole gesture on the
            // handle.
            if (dragListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }
            return true;
        }
    }


    /**
     * Implemented by the owning screen to refresh whatever depends on getSelectedCount.
     */
    public interface OnChangeListener{
        public void onChanged();
    }
}
