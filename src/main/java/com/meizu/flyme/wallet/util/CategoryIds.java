/*
 * Looks up category ids and handles deleting one category and moving its bills. A static query
 * maps a category string to its row id. An instance is bound to an activity and a category. It
 * shows a confirm sheet that starts a delete-category service. It also acts as loader callbacks:
 * reload restarts loader 1000 with this object, onCreateLoader builds a BillLoader for the
 * category's id, and onLoadFinished sends one batch edit that rewrites each loaded bill. Both
 * changes run through WalletSaveService intents started from the activity.
 */
package com.meizu.flyme.wallet.util;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.dialog.BottomListDialog;
import com.meizu.flyme.wallet.entry.BillEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;

import java.util.ArrayList;

public class CategoryIds implements LoaderManager.LoaderCallbacks<Cursor> {
    private Activity activity;
    private CategoryEntry category;

    /**
     * Returns the first projected column of the first matching row as the id. It returns -1 when
     * no row matches, the cursor is null or the query throws. The cursor is closed on every path
     * through the finally block.
     */
    public static long queryCategoryId(Context context, String type){
        Cursor cursor = null;
        Uri uri = WalletContract.CategoryContract.CONTENT_URI;
        String where = "category =?";
        String[] whereArgs = new String[]{type};
        long result = -1;
        try {
            cursor = context.getContentResolver().query(uri,
                    CategoryLoader.PROJECTION, where, whereArgs, null);
            if(null != cursor && cursor.moveToFirst()){
                result =  cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(null != cursor){
                cursor.close();
            }
        }
        return result;
    }

    public CategoryIds(Activity activity, CategoryEntry category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * Builds a two-item bottom list where index 0 deletes and index 1 cancels. The listener, if
     * set, gets true only for index 0; any other index reports false. The delete service is
     * started before the listener is told.
     */
    public void showDeleteConfirm(final ConfirmListener listener) {
        String title = activity.getString(R.string.category_delete_dialog_tip,
                activity.getString(SysUtils.getTypeTitleId(category.type)));
        CharSequence[] items = new CharSequence[]{
                activity.getString(R.string.delete_category, category.getDisplayName()),
                activity.getString(android.R.string.cancel)
        };

        BottomListDialog.showBottomList(activity, title, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0) {
                    // 删除分类
                    ArrayList<Long> categoryIds = new ArrayList<>(1);
                    // The service takes a list of ids, so the single id is wrapped in a
                    // one-element list. The activity class and action string travel with the
                    // request.
                    categoryIds.add(Long.valueOf(category.id));
                    Intent service = WalletSaveService.createDeleteCategoryIntent(activity, categoryIds,
                            activity.getClass(), "com.meizu.flyme.wallet.ACTION_DELETE_CATEGORY");
                    activity.startService(service);
                }

                if(listener != null) {
                    listener.onConfirm(which == 0);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The loader id and bundle are ignored; every loader made here loads the bills of this
        // category's id.
        return new BillLoader(activity, category.id);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        updateBillCategories(cursorLoader, cursor);
    }

    /**
     * Left empty; this class stores no reference to the cursor, only the activity and the
     * category.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Builds one ContentValues per bill, copying date, amount, description and type. billIds and
     * values are filled in the same order, so position i in each list refers to the same bill. A
     * null cursor or an empty list starts no service.
     */
    public void updateBillCategories(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (null != cursor) {
            ArrayList<BillEntry> list = BillLoader
                    .fromCursor(cursor, false);
            // 更新账单的分类
            ArrayList<Long> billIds = new ArrayList<>();
            ArrayList<ContentValues> values = new ArrayList<>();
            if (!list.isEmpty()) {
                for (BillEntry mbillEntry : list) {
                    ContentValues value = new ContentValues();
                    // The category_id column is written from category.type, not from category.id.
                    value.put("category_id", category.type);
                    value.put("date", mbillEntry.date);
                    value.put("amount", mbillEntry.amount);
                    value.put("description", mbillEntry.description);
                    value.put("type", mbillEntry.type);
                    billIds.add(mbillEntry.billId);
                    values.add(value);
                }

                Intent service = WalletSaveService.createEditBatchBillIntent(activity, billIds,
                        values, activity.getClass(), "com.meizu.flyme.wallet.ACTION_EDIT_BATCH_BILL");
                activity.startService(service);
            }
        }
    }

    public void reload() {
        // restartLoader drops any running loader with id 1000 and builds a new one through
        // onCreateLoader, so results come back in onLoadFinished.
        activity.getLoaderManager().restartLoader(1000, null, this);
    }

    public interface ConfirmListener {
        void onConfirm(boolean result);
    }
}
