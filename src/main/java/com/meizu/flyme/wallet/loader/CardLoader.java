/*
 * Cursor loader over the card table that selects bus cards by a configured group of applet ids or
 * bank cards by an aid prefix, with default cards first. The one-argument constructor sets no URI,
 * projection or selection.
 */
package com.meizu.flyme.wallet.loader;

import android.content.Context;
import android.content.CursorLoader;

import com.meizu.flyme.wallet.database.WalletContract.CardContract;
import com.meizu.flyme.wallet.util.AidConfig;

public class CardLoader extends CursorLoader {
    public static final String[] PROJECTION = {
            "_id",
            "aid",
            "number",
            "balance",
            "is_default",
            "card_name",
            "bankcard_type",
            "bankcard_number",
    };

    public CardLoader(Context context) {
        super(context);
    }

    public enum CardType {
        BUS,
        BANK
    }

    public CardLoader(Context context, CardType type) {
        super(context);
        setUri(CardContract.CONTENT_URI);
        setProjection(PROJECTION);

        String selection = null;
        String[] selectionAgrs = null;
        if (type == CardType.BUS) {
            selectionAgrs = AidConfig.AppletIdGroups.AppletIds.FIRST_GROUP;
            // If FIRST_GROUP is empty, selection stays null while the empty argument array is
            // still set.
            if (selectionAgrs.length == 1) {
                selection = "aid=?";
            } else if (selectionAgrs.length > 1) {
                // one "?" placeholder per applet id
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("aid IN(");
                for (String s : selectionAgrs) {
                    stringBuilder.append("?,");
                }
                // Drops the trailing comma, so three ids give "aid IN(?,?,?)" with one argument
                // for each placeholder.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                stringBuilder.append(")");
                selection = stringBuilder.toString();
            }
        } else if (type == CardType.BANK) {
            // The trailing % makes LIKE match any aid that begins with this prefix.
            selectionAgrs = new String[] { "A0000003330101%" };
            selection = "aid LIKE ?";
        }

        // A null type leaves both the selection and its arguments null.
        setSelection(selection);
        setSelectionArgs(selectionAgrs);

        setSortOrder("is_default DESC");
    }

}
