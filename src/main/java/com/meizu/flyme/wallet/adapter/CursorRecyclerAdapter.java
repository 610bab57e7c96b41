/*
 * Base adapter that holds a Cursor and a selected row id for subclasses. swapCursor replaces the
 * cursor and, while no id is selected, takes the first row's id. changeCursor does the same and
 * also closes the cursor that was replaced.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.database.Cursor;

import flyme.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected Cursor cursor;
    protected long currentId = -1;

    public CursorRecyclerAdapter(Context context, Cursor c) {
        this.context = context;
        cursor = c;
    }

    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Do nothing if the new cursor equals the old one.
        if (newCursor == cursor) {
            // Returning null here means changeCursor closes nothing when it is given the cursor
            // already held.
            return null;
        }

        Cursor oldCursor = cursor;

        cursor = newCursor;
        // A null cursor is stored without a refresh.
        if (newCursor != null) {
            notifyDataSetChanged();
        }
        // -1 means nothing is selected, and only then is the first row chosen.
        if (currentId == -1) {
            selectFirstId();
        }

        return oldCursor;
    }

    public void setCurrentId(long id) {
        currentId = id;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void selectFirstId() {
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is read as the row id. moveToFirst also leaves the cursor on its first row.
            currentId = cursor.getLong(0);
        }
    }

    public static class ItemData {
        public long id = -1;
        public String label;
        public String detail;
        public int count;
    }

    public interface ItemClickListener {
        public void onClick(long id);
    }
}
