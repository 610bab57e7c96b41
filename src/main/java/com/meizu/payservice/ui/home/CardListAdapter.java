/*
 * Binds rows of a card cursor to list item views. Each row is turned into a CardInfo, cached by
 * its _id in a ten-entry LRU cache, and its name, balance, number and status label are written
 * into the item. Because the adapter is built with FLAG_REGISTER_CONTENT_OBSERVER, it watches the
 * cursor it holds for content changes.
 */
package com.meizu.payservice.ui.home;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.a.CardInfo;
import com.meizu.payservice.b.CommonUtil;

public class CardListAdapter extends CursorAdapter {

    protected LayoutInflater inflater;
    /**
     * Keyed by the row's _id and holding at most 10 entries. getCardInfo replaces an entry every
     * time the cursor sits on a valid row, so a cached entry is only returned when the cursor is
     * closed or off the rows.
     */
    private LruCache<Long, CardInfo> cardCache;

    public CardListAdapter(Context context, Cursor c) {
        super(context, c, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cardCache = new LruCache<Long, CardInfo>(10);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with a null parent, so layout parameters declared on the item's root are not
        // resolved against the ListView.
        return inflater.inflate(R.layout.home_card_list_item_opened, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CardInfo card = getCardInfo(cursor);
        if (card != null) {
            TextView cardNameView = (TextView) view.findViewById(R.id.card_name);
            TextView cardBalanceView = (TextView) view.findViewById(R.id.card_balance);

            // Name fallback: an empty or null name shows a dedicated string for one specific AID
            // constant, and the generic unknown-card string for any other AID.
            if ( TextUtils.isEmpty(card.name) ) {
                if ( "535A542E57414C4C45542E454E56".equals(card.aid) ) {
                    cardNameView.setText(context.getString(R.string.szt_card_name));
                } else {
                    cardNameView.setText(context.getString(R.string.unknown_card));
                }
            } else {
                cardNameView.setText(card.name);
            }
            // A negative balance gives empty text and hides the unit label with INVISIBLE, which
            // keeps its space in the row. For example, -1 shows "" with no unit, while 0 is passed
            // to formatAmount and shows the unit.
            cardBalanceView.setText(card.balance < 0 ? "" : CommonUtil.formatAmount(card.balance));
            if (card.balance < 0) {
                view.findViewById(R.id.balance_unit).setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.balance_unit).setVisibility(View.VISIBLE);
            }

            TextView cardNoView = (TextView) view.findViewById(R.id.card_number);
            TextView defaultCardView = (TextView) view.findViewById(R.id.card_status);

            // Status 0 shows the card number, plus the default-card label when activateStatus is
            // 1. For any other status the number is hidden and the label is shown, and statuses 3
            // and 4 each set their own label text.
            if (card.status == 0) {
                cardNoView.setText(context.getString(R.string.card_number, card.number));
                cardNoView.setVisibility(View.VISIBLE);
                if (card.activateStatus == 1) {
                    defaultCardView.setText(context.getString(R.string.default_card_name));
                    defaultCardView.setVisibility(View.VISIBLE);
                } else {
                    defaultCardView.setVisibility(View.GONE);
                }
            } else {
                cardNoView.setVisibility(View.GONE);
                defaultCardView.setVisibility(View.VISIBLE);
                if ( card.status == 3 ) {
                    defaultCardView.setText(context.getString(R.string.card_status_open_fail));
                } else if ( card.status == 4 ) {
                    defaultCardView.setText(context.getString(R.string.card_status_refunding));
                }
            }
        }
    }

    public CardInfo getCardInfo(Cursor cursor) {
        // The _id column is read as an int and widened to the long used as the cache key.
        long id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        CardInfo cardInfo = cardCache.get(id);

        // When the cursor is closed or positioned before the first row or after the last, the
        // cached object for this id is returned, which may be null.
        if (cursor == null || !isCursorValid(cursor)) {
            return cardInfo;
        }
        // A fresh CardInfo is built from the current row on every valid call, so the cache always
        // holds the most recently bound state.
        cardInfo = new CardInfo(cursor);
        cardCache.put(id, cardInfo);
        return cardInfo;
    }

    private boolean isCursorValid(Cursor cursor) {
        // Valid means open and positioned on an actual row. The before-first and after-last
        // positions have no column data to read.
        if (cursor == null || cursor.isClosed() || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            return false;
        }
        return true;
    }

}
