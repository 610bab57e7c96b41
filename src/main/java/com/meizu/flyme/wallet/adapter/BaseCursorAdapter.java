/*
 * Abstract RecyclerView adapter base that holds a Context and a Cursor, and tracks a selected item
 * id. Callers replace the cursor through swapCursor, or through changeCursor when they also want
 * the old cursor closed. The first time a cursor is set while no id is selected, the id is taken
 * from column 0 of the cursor's first row.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.database.Cursor;

import flyme.support.v7.widget.RecyclerView;

public abstract class BaseCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected Cursor cursor;
    /**
     * -1 means no item is selected yet, and initItemId treats it that way.
     */
    protected long itemId = -1;

    public BaseCursorAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    public void changeCursor(Cursor cursor) {
        // swapCursor returns null for the same cursor, so the current cursor is never closed here.
        final Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        this.cursor = newCursor;
        // A null cursor does not trigger a redraw, so the rows already shown stay until another
        // change.
        if (newCursor != null) {
            notifyDataSetChanged();
        }

        // Only an unset id is filled in, so a selection made with setItemId survives cursor swaps.
        if (itemId == -1) {
            initItemId();
        }

        return oldCursor;
    }

    public void closeCursor() {
        if (cursor != null) {
            cursor.close();
        }
    }

    public void setItemId(long id) {
        itemId = id;
    }

    public long getItemId2() {
        return itemId;
    }

    public void initItemId() {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // An empty cursor fails moveToFirst and leaves itemId unchanged.
        if (cursor.moveToFirst()) {
            itemId = cursor.getLong(0);
        }
    }

    public interface OnItemClickListener {
        void onClick(long id);
    }

    public static class CursorRecord {
        public long id = -1;
        public String title;
        public String subtitle;
        public int count;
    }
}
