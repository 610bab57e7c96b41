/*
 * Supports drag-to-reorder in a RecyclerView with swipe off and long-press dragging off. Each step
 * of a drag goes to an adapter that implements ItemMoveListener, and so does the final drop.
 * onMove records the start position once and updates the end position on every step. clearView
 * runs when the drag ends: it reports the drop from those two positions and clears them for the
 * next drag.
 */
package com.meizu.flyme.wallet.widget;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;
import flyme.support.v7.widget.helper.ItemTouchHelper;

public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Both positions are null while no drag has moved. fromPosition is set by the first successful
     * onMove only, and toPosition is updated by every successful onMove.
     */
    private Integer fromPosition = null;
    private Integer toPosition = null;

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag begins only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        // Grid layouts allow dragging in all four directions; any other layout manager allows only
        // vertical dragging.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so no swipe direction is allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never swap. Returning false leaves both items where they
        // are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        } else {
            // Only the first step records the origin: a drag from 2 to 3 to 4 ends with
            // fromPosition 2 and toPosition 4, so the drop is reported as (2, 4).
            if (fromPosition == null) {
                fromPosition = source.getAdapterPosition();
            }
            toPosition = target.getAdapterPosition();
            // The adapter hears about every step with the current positions, so it can move its
            // data and views as the drag goes on.
            if (recyclerView.getAdapter() instanceof ItemMoveListener) {
                ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            // A drop is reported only if at least one onMove succeeded. A drag that never crossed
            // a compatible item reports nothing.
            if (fromPosition != null && toPosition != null)
                ((ItemMoveListener) recyclerView.getAdapter()).onItemDrop(fromPosition, toPosition);
        }
        // The positions are cleared before super so that the next drag records a fresh origin.
        fromPosition = toPosition = null;
        super.clearView(recyclerView, viewHolder);
    }

}
