package com.velrodor.base.ui.recyclerview.drag;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchAdapter {

    /**
     * Returns true when the row was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);
}
