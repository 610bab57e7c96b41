/*
 * Exposes the nfc_card table through two URI shapes: cards for the whole table and cards/<cardAid>
 * for rows with one card AID. For the single-AID shape, query, update and delete restrict by
 * card_aid taken from the last path segment, and any caller selection is ANDed onto that
 * restriction. Inserts are accepted only on the plain cards URI. The database comes from the
 * shared CardDatabaseHelper singleton, the same one the trade provider uses.
 */
package com.meizu.payservice.logic.data.db.provider;

import static com.meizu.payservice.logic.data.db.provider.UriConstants.CARD_SQL_TABLE_NAME;
import static com.meizu.payservice.logic.data.db.provider.UriConstants.CardColumns.CARDS_URI;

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

import com.meizu.payservice.logic.data.db.provider.UriConstants.CardColumns;

public class CardContentProvider extends ContentProvider {
	private static final String TAG = CardContentProvider.class.getSimpleName();
    private static final UriMatcher URI_MATCHER;

    private CardDatabaseHelper dbHelper;

    private static final int CARDS = 1;
    private static final int CARD_ID = 2;

    //Uri匹配
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(UriConstants.CARD_AUTHORITY, "cards", CARDS);
        URI_MATCHER.addURI(UriConstants.CARD_AUTHORITY, "cards/*", CARD_ID);
    }

    @Override
    public boolean onCreate() {
        // Shares the single helper, and so the same database file, with TradeContentProvider.
        dbHelper = CardDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    	Log.i(TAG, "query begin.  uri:"+uri + "  selection:"+selection);	
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(CARD_SQL_TABLE_NAME);

        switch (URI_MATCHER.match(uri)) {
            case CARDS:
                break;
            case CARD_ID:
                sqLiteQueryBuilder.appendWhere(CardColumns.COLUMN_NAME_CARD_AID + "=");
                // getPathSegments() for cards/A1 is [cards, A1], so index 1 is the AID; it is
                // quoted and escaped, producing WHERE card_aid='A1' plus any caller selection.
                sqLiteQueryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }


        String orderBy;
        // An empty or null sort order falls back to update_time desc.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = CardColumns.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Lets observers of this URI be told when notifyChange is called on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case CARDS:
                return CardColumns.CONTENT_TYPE;
            case CARD_ID:
                return CardColumns.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	// Only the collection URI accepts inserts; cards/<aid> is rejected.
    	if (URI_MATCHER.match(uri) != CARDS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    	Log.i(TAG, "insert begin.  uri:"+uri);	
        ContentValues cardValues;
        if (values != null) {
            // Copies the values so the caller's object is not the one handed to the database.
            cardValues = new ContentValues(values);
        } else {
            cardValues = new ContentValues();
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long ret = db.insert(CARD_SQL_TABLE_NAME,null, cardValues);
        // SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here. The
        // appended segment is the card_aid the cards/<aid> path matches.
        if (ret > 0) {
            Uri cardUri = Uri.withAppendedPath(CARDS_URI, cardValues.getAsString(CardColumns.COLUMN_NAME_CARD_AID));
            getContext().getContentResolver().notifyChange(uri, null);
            return cardUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes on the plain URI apply the caller's selection alone, so a null selection removes
        // every card row.
        switch (URI_MATCHER.match(uri)) {
            case CARDS:
                count = db.delete(CARD_SQL_TABLE_NAME, selection, selectionArgs);
                break;
            case CARD_ID:
                String cardAid = uri.getPathSegments().get(1);
                // For cards/A1 with selection card_status=? the clause becomes card_aid='A1' AND
                // (card_status=?); the parentheses keep an OR inside the caller's selection from
                // escaping the AID restriction.
                count = db.delete(CARD_SQL_TABLE_NAME, CardColumns.COLUMN_NAME_CARD_AID + "=" + DatabaseUtils.sqlEscapeString(cardAid) +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        Log.i("ProviderActivity", "Co Del");
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.i(TAG, "update begin.  uri:"+uri + " where:"+selection);
        switch (URI_MATCHER.match(uri)) {
            case CARDS:
                count = db.update(CARD_SQL_TABLE_NAME, values, selection, selectionArgs);
                break;
            case CARD_ID:
                String cardAid = uri.getPathSegments().get(1);
                // Same AID-plus-selection clause as delete; observers of the URI are notified
                // afterwards whatever the count.
                count = db.update(CARD_SQL_TABLE_NAME, values, CardColumns.COLUMN_NAME_CARD_AID + "=" + DatabaseUtils.sqlEscapeString(cardAid) +
                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
}
