package com.velrodor.base.ui.recyclerview.drag;

import android.support.v7.widget.RecyclerView;

/**
 * Asks the owner of the ItemTouchHelper to start dragging a row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder holder);
}
