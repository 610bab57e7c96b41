/*
 * Adds drag-to-reorder to a RecyclerView through ItemTouchHelper, with swiping and long-press
 * dragging both off, so something else must start each drag on the helper. During a drag, onMove
 * passes each step to the adapter when it implements ItemMoveListener and records the start and
 * latest target positions. clearView, which runs when the drag ends, reports the whole move once
 * through onItemDrop and then clears both positions.
 */
package com.meizu.flyme.wallet.widget;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class ItemTouchCallback extends flyme.support.v7.widget.helper.ItemTouchHelper.Callback {
    /**
     * Null between drags; set by the first accepted onMove and cleared in clearView.
     */
    private Integer fromPosition = null;
    private Integer toPosition = null;

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                     RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // swipeFlags stays 0, so no swipe direction is ever allowed.
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // grid layouts get the wider set of drag flags
        if(layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
            dragFlags = 15;
        else
            dragFlags = 3;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Holders whose getItemViewType() values differ are refused. fromPosition is kept from the first accepted
     * step of a drag, while toPosition follows every step. The adapter hears each step through
     * onItemMove.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (fromPosition == null) {
            fromPosition = viewHolder.getAdapterPosition();
        }
        toPosition = target.getAdapterPosition();
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ItemMoveListener moveListener =
                    (ItemMoveListener) recyclerView.getAdapter();
            // Passes the holder's current position, not fromPosition. If the adapter moves its
            // data on each step, dragging item 0 down two rows gives onItemMove(0,1) and then
            // (1,2), while the drop reports (0,2).
            moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder,
                                   int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ItemMoveListener moveListener = (ItemMoveListener) recyclerView.getAdapter();
            // Both are null when no onMove was accepted, such as an item picked up and released in
            // place, so no drop is reported.
            if (fromPosition != null && toPosition != null) {
                moveListener.onItemDrop(fromPosition, toPosition);
            }
        }
        // Cleared even when the adapter is not a listener, so the next drag records its own start.
        toPosition = null;
        fromPosition = null;
        super.clearView(recyclerView, viewHolder);
    }
}
