/*
 * Base adapter that holds one Cursor and maps one of its rows to a CardEntry by fixed column
 * indexes 1 to 7. swapCursor returns the previous cursor without closing it, and changeCursor
 * closes it.
 */
package com.meizu.flyme.wallet.adapter;

import android.database.Cursor;

import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;

import flyme.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Cursor cursor;

    public void changeCursor(Cursor cursor) {
        Cursor old = this.swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == this.cursor) {
            // Passing the cursor already held returns null, so changeCursor does not close a
            // cursor that is still in use.
            return null;
        } else {
            Cursor oldCursor = this.cursor;
            this.cursor = newCursor;
            if (newCursor != null) {
                // Clearing to null skips notifyDataSetChanged().
                notifyDataSetChanged();
            }

            return oldCursor;
        }
    }

    public CardEntry getEntry(int pos) {
        if (cursor == null) {
            return null;
        } else {
            // Reads by column index, so the query must keep this column order; defaultCard is true
            // only when column 4 holds 1, and cardType is derived from the applet id.
            cursor.moveToPosition(pos);
            CardEntry entry = new CardEntry();
            entry.appletId = cursor.getString(1);
            entry.cardNo = cursor.getString(2);
            entry.balance = cursor.getString(3);
            entry.defaultCard = cursor.getInt(4) == 1;
            entry.cardType = CardWalletHelper.getCardType(entry.appletId);
            entry.blankName = cursor.getString(5);
            entry.bankcardNo = cursor.getString(7);
            entry.bankcardType = cursor.getString(6);
            return entry;
        }
    }
}
