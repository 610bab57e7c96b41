/*
 * Exposes the nfc_trade table, stored in the same database as nfc_card, through four URI shapes.
 * The plain trades URI covers the whole table. trades/<cardAid> and trade/<orderNo> restrict
 * query, update and delete to one card AID or one order number, ANDed with any caller selection.
 * nfc_trade/nfc_card is a query-only comma join whose join condition must come from the caller's
 * selection. Inserts are accepted only on trades and return a trade/<orderNo> URI.
 */
package com.meizu.payservice.logic.data.db.provider;

import static com.meizu.payservice.logic.data.db.provider.UriConstants.CARD_SQL_TABLE_NAME;
import static com.meizu.payservice.logic.data.db.provider.UriConstants.TRADE_SQL_TABLE_NAME;
import static com.meizu.payservice.logic.data.db.provider.UriConstants.TradeColumns.TRADE_URI;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.payservice.logic.data.db.provider.UriConstants.TradeColumns;

public class TradeContentProvider extends ContentProvider {
	private static final String TAG = TradeContentProvider.class.getSimpleName();
    private static final UriMatcher URI_MATCHER;

    private CardDatabaseHelper dbHelper;

    private static final int TRADES = 1;
    private static final int TRADE_CARD_ID = 2;
    private static final int TRADE_ID = 3;
    /**
     * Codes returned by the matcher; NFC_TRADE is handled only in query.
     */
    private static final int NFC_TRADE = 4;

    //Uri匹配
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(UriConstants.TRADES_AUTHORITY, "trades", TRADES);
        // trades/<x> takes x as a card AID, while trade/<x> on the next line takes x as an order
        // number; the two prefixes differ by one letter.
        URI_MATCHER.addURI(UriConstants.TRADES_AUTHORITY, "trades/*", TRADE_CARD_ID);
        URI_MATCHER.addURI(UriConstants.TRADES_AUTHORITY, "trade/*", TRADE_ID);
        URI_MATCHER.addURI(UriConstants.TRADES_AUTHORITY, "nfc_trade/*", NFC_TRADE);
    }

    @Override
    public boolean onCreate() {
        dbHelper = CardDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    	Log.i(TAG, "query begin.  uri:"+uri + "    selection:"+selection);	
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();


        switch (URI_MATCHER.match(uri)) {
            case TRADES:
                sqLiteQueryBuilder.setTables(TRADE_SQL_TABLE_NAME);
                break;
            case TRADE_CARD_ID:
                sqLiteQueryBuilder.setTables(TRADE_SQL_TABLE_NAME);
                sqLiteQueryBuilder.appendWhere(TradeColumns.COLUMN_NAME_CARD_AID + "=");
                // For trades/A1 this adds WHERE card_aid='A1' before the caller's selection.
                sqLiteQueryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
            case TRADE_ID:
            	sqLiteQueryBuilder.setTables(TRADE_SQL_TABLE_NAME);
            	sqLiteQueryBuilder.appendWhere(TradeColumns.COLUMN_NAME_ORDER_NO + "=");
            	sqLiteQueryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
            case NFC_TRADE:
            	// joins the two tables named in the path
            	if (!CARD_SQL_TABLE_NAME.equals(uri.getPathSegments().get(1))) {
            		throw new IllegalArgumentException("Unknown URI " + uri);
            	}
            	// A comma join with no ON clause produces every trade-card pairing, so the
            	// caller's selection must supply nfc_card.card_aid = nfc_trade.card_aid; columns
            	// in both tables such as card_aid need a table prefix.
            	sqLiteQueryBuilder.setTables(TRADE_SQL_TABLE_NAME + "," + CARD_SQL_TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }


        String orderBy;
        if (TextUtils.isEmpty(sortOrder)) {
            // The default sort is trade_time desc; trade_time exists only in nfc_trade, so it
            // stays unambiguous in the join.
            orderBy = TradeColumns.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, orderBy);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The join URI has no MIME type here and throws like an unknown URI.
        switch (URI_MATCHER.match(uri)) {
            case TRADES:
            case TRADE_CARD_ID:
                return TradeColumns.CONTENT_TYPE;
            case TRADE_ID:
                return TradeColumns.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	Log.i(TAG, "insert begin.  uri:"+uri);	
    	// Only the collection URI accepts inserts.
    	if (URI_MATCHER.match(uri) != TRADES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues tradeValues;
        if (values != null) {
            tradeValues = new ContentValues(values);
        } else {
            tradeValues = new ContentValues();
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long ret = db.insert(TRADE_SQL_TABLE_NAME,null, tradeValues);
        if (ret > 0) {
            // The appended segment is the order number the trade/<orderNo> path matches.
            Uri tradeUri = Uri.withAppendedPath(TRADE_URI, tradeValues.getAsString(TradeColumns.COLUMN_NAME_ORDER_NO));
            getContext().getContentResolver().notifyChange(uri, null);
            return tradeUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case TRADES:
                // A null selection on the plain URI deletes every trade row.
                count = db.delete(TRADE_SQL_TABLE_NAME, selection, selectionArgs);
                break;
            case TRADE_CARD_ID:
                String cardAid = uri.getPathSegments().get(1);
                count = db.delete(TRADE_SQL_TABLE_NAME, TradeColumns.COLUMN_NAME_CARD_AID + "=" + DatabaseUtils.sqlEscapeString(cardAid) +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case TRADE_ID:
            	String orderNo = uri.getPathSegments().get(1);
            	// For trade/A7 with selection trade_category=? the clause becomes order_no='A7'
            	// AND (trade_category=?), keeping the caller's selection inside the order
            	// restriction.
            	count = db.delete(TRADE_SQL_TABLE_NAME, TradeColumns.COLUMN_NAME_ORDER_NO + "=" + DatabaseUtils.sqlEscapeString(orderNo) +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.i(TAG, "update begin.  uri:"+uri + " where:"+selection);
        int matchId = URI_MATCHER.match(uri);
        Log.i(TAG, "update begin.  matchId:"+matchId);
        switch (matchId) {
            case TRADES:
                count = db.update(TRADE_SQL_TABLE_NAME, values, selection, selectionArgs);
                break;
            case TRADE_CARD_ID:
                String cardAid = uri.getPathSegments().get(1);
                count = db.update(TRADE_SQL_TABLE_NAME, values, TradeColumns.COLUMN_NAME_CARD_AID + "=" + DatabaseUtils.sqlEscapeString(cardAid) +
                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case TRADE_ID:
            	String orderNo = uri.getPathSegments().get(1);
                // For trade/A7 with selection trade_category=? and argument 1, only rows with
                // order_no 'A7' and category 1 are updated.
                count = db.update(TRADE_SQL_TABLE_NAME, values, TradeColumns.COLUMN_NAME_ORDER_NO + "=" + DatabaseUtils.sqlEscapeString(orderNo) +
                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
}
