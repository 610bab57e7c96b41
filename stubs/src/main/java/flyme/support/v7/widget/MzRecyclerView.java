/*
 * Stand-in for the vendor's fork of the support library: MzRecyclerView, a RecyclerView with item click and
 * long-click listeners, a list selector, header views and a multi-choice (action mode) mode like ListView's.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MzRecyclerView extends RecyclerView {

    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;
    public static final int CHOICE_MODE_MULTIPLE_MODAL = 3;
    public static final int CHOICE_MODE_MULTIPLE_MODAL_COUPLE = 4;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private MultiChoiceModeListener multiChoiceListener;
    private int choiceMode = CHOICE_MODE_NONE;
    private final SparseBooleanArray checkStates = new SparseBooleanArray();
    private ActionMode choiceActionMode;
    private boolean dragSelection;
    private Drawable selector;
    private final List<ViewHolder> headers = new ArrayList<>();
    private final SparseBooleanArray headerSelectable = new SparseBooleanArray();
    private Adapter userAdapter;
    private final GestureDetector gestureDetector;

    public MzRecyclerView(Context context) {
        this(context, null);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                return child != null && performItemClick(child, getChildLayoutPosition(child), getChildItemId(child));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    performItemLongClick(child, getChildLayoutPosition(child), getChildItemId(child));
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    /** Like AbsListView.performItemClick: in a choice mode the click toggles the item's check. */
    public boolean performItemClick(View view, int position, long id) {
        if (position < getHeaderViewsCount() && position >= 0 && !isHeaderSelectable(position)) {
            return false;
        }
        if (choiceActionMode != null || choiceMode == CHOICE_MODE_MULTIPLE) {
            setItemChecked(position, !isItemChecked(position));
            return true;
        }
        if (choiceMode == CHOICE_MODE_SINGLE) {
            checkStates.clear();
            checkStates.put(position, true);
            refreshCheckedViews();
        }
        if (itemClickListener != null) {
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
            itemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    /** A long press starts the multi-choice action mode, or goes to the long-click listener. */
    public boolean performItemLongClick(View view, int position, long id) {
        if ((choiceMode == CHOICE_MODE_MULTIPLE_MODAL || choiceMode == CHOICE_MODE_MULTIPLE_MODAL_COUPLE)
                && multiChoiceListener != null) {
            if (choiceActionMode == null) {
                choiceActionMode = startActionMode(new ModeWrapper());
                if (choiceActionMode != null) {
                    setItemChecked(position, true);
                    performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                }
            }
            return true;
        }
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(this, view, position, id);
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        if (choiceActionMode != null) {
            choiceActionMode.finish();
            choiceActionMode = null;
        }
        checkStates.clear();
        refreshCheckedViews();
    }

    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
        multiChoiceListener = listener;
    }

    public void setItemChecked(int position, boolean checked) {
        if (checkStates.get(position) == checked) {
            return;
        }
        checkStates.put(position, checked);
        refreshCheckedViews();
        if (choiceActionMode != null && multiChoiceListener != null) {
            Adapter adapter = getAdapter();
            long id = adapter != null && position < adapter.getItemCount() ? adapter.getItemId(position) : NO_ID;
            multiChoiceListener.onItemCheckedStateChanged(choiceActionMode, position, id, checked);
        }
    }

    public boolean isItemChecked(int position) {
        return checkStates.get(position);
    }

    public int getCheckedItemCount() {
        int count = 0;
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return checkStates;
    }

    public void checkedAll() {
        Adapter adapter = getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            checkStates.put(i, true);
        }
        refreshCheckedViews();
    }

    public void unCheckedAll() {
        checkStates.clear();
        refreshCheckedViews();
    }

    public void finishMultiChoice() {
        if (choiceActionMode != null) {
            choiceActionMode.finish();
        }
    }

    public void setEnableDragSelection(boolean enable) {
        dragSelection = enable;
    }

    /** A header view stands before the adapter's items; positions passed to the listeners count it. */
    public void addHeaderView(ViewHolder holder, boolean selectable) {
        headers.add(holder);
        headerSelectable.put(headers.size() - 1, selectable);
        if (userAdapter != null) {
            super.setAdapter(new HeaderAdapter(userAdapter));
        }
    }

    /** The adapter that the caller set, without the header views. */
    Adapter getWrappedAdapter() {
        return userAdapter;
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    private boolean isHeaderSelectable(int position) {
        return headerSelectable.get(position);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        userAdapter = adapter;
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (choiceMode != CHOICE_MODE_NONE) {
            child.setActivated(isItemChecked(getChildLayoutPosition(child)));
        }
    }

    private void refreshCheckedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setActivated(isItemChecked(getChildLayoutPosition(child)));
        }
    }

    private class ModeWrapper implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return multiChoiceListener.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return multiChoiceListener.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return multiChoiceListener.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            multiChoiceListener.onDestroyActionMode(mode);
            choiceActionMode = null;
            checkStates.clear();
            refreshCheckedViews();
        }
    }

    /** Shows the header holders first, then the caller's adapter. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
        }

        @Override
        public long getItemId(int position) {
            return position < headers.size() ? NO_ID : inner.getItemId(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                ViewHolder header = headers.get(viewType - HEADER_TYPE);
                header.setIsRecyclable(false);
                return header;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
