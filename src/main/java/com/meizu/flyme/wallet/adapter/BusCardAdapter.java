/*
 * Binds bus cards from a cursor to card views, showing each card's name, balance and card number.
 * The cursor swapping and closing come from CursorRecyclerAdapter2, while this class reads each
 * row by moving the shared cursor in onBindViewHolder. Each view holder saves the layout's
 * original background and name when it is created, so a recycled view can be reset for cards
 * without the special look.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.UiUtils;

import flyme.support.v7.widget.RecyclerView;

/**
 * Expects cursor columns 0 = id, 1 = applet id, 2 = card number, 3 = balance.
 */
public class BusCardAdapter extends CursorRecyclerAdapter2 {
    private Context context;

    /**
     * The cursor may be null, which every method here treats as an empty list. It is assigned
     * directly without notifyDataSetChanged, so later replacements should go through changeCursor,
     * which also closes the old cursor.
     */
    public BusCardAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        return cursor == null ? -1 : cursor.getLong(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_card, parent, false);
        BusCardViewHolder holder = new BusCardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cursor != null) {
            // The cursor is shared, so it has to be moved to the row before any column is read.
            cursor.moveToPosition(position);
            BusCardViewHolder viewHolder = (BusCardViewHolder) holder;
            // The localized label and column 2 are joined with ": ", so a card number "1234" shows
            // as the label, a colon, a space and 1234.
            String cardNo = context.getResources().getString(R.string.card_no)
                    + ": " + cursor.getString(2);
            // Only this applet id gets a special background and name. Other cards get the
            // layout's default background and name back.
            if ("315041592E5359532E4444463031".equals(
                    cursor.getString(1))) {
                viewHolder.card.setBackgroundResource(R.drawable.card_bg_chongqin);
                viewHolder.cardName.setText(context.getResources().getText(R.string.bus_card_taizhou));
            } else {
                viewHolder.card.setBackgroundDrawable(viewHolder.defaultBackground);
                viewHolder.cardName.setText(viewHolder.defaultName);
            }
            viewHolder.balance.setTypeface(UiUtils.getDinTypeface());
            // Column 3 is shown as stored, with no amount formatting.
            viewHolder.balance.setText(cursor.getString(3));
            viewHolder.cardNo.setText(cardNo);
        }
    }

    protected class BusCardViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView cardName;
        public TextView balance;
        public TextView cardNo;
        public View defaultCardView;
        public Drawable defaultBackground;
        public CharSequence defaultName;

        public BusCardViewHolder(View view) {
            super(view);
            // The item layout's root view must be a CardView, or this cast throws
            // ClassCastException.
            card = (CardView) view;
            cardName = (TextView) view.findViewById(R.id.card_name);
            balance = (TextView) view.findViewById(R.id.balance);
            cardNo = (TextView) view.findViewById(R.id.card_no);
            defaultCardView = view.findViewById(R.id.default_card_view);
            // Read before any bind changes the view, so these hold the layout's own values that
            // the else branch of onBindViewHolder restores.
            defaultBackground = card.getBackground();
            defaultName = cardName.getText();
        }
    }
}
