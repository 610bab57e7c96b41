/*
 * Drives two actions on the category given at construction. A list dialog, once confirmed, asks
 * WalletSaveService to delete that category. The loader callbacks load its records with
 * RecordLoader and send them back to the service as one batch edit with the category id rewritten.
 * Every method uses the stored activity and category, so one handler serves one category. A static
 * lookup maps a category name to its stored uuid.
 */
package com.meizu.flyme.wallet.utils;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.dialog.DialogUtils;
import com.meizu.flyme.wallet.entry.Bill;
import com.meizu.flyme.wallet.entry.Category;
import com.meizu.flyme.wallet.loader.RecordLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;

import java.util.ArrayList;

public class CategoryActionHandler implements LoaderManager.LoaderCallbacks {
    private Activity activity;
    private Category category;

    public CategoryActionHandler(Activity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * Returns the uuid of the first tag row whose category column equals categoryName. It returns
     * null when nothing matches, when the resolver gives no cursor, or when the query throws, and
     * the cursor is closed in every case.
     */
    public static String findCategoryUuid(Context context, String categoryName) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(WalletContract.TagContract.CONTENT_URI, new String[]{"uuid"}, "category =?",
                    new String[]{categoryName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Index 0 of the list is the delete item and index 1 is cancel, so which == 0 is the only
     * confirming choice. The callback, if given, hears the outcome after the delete request has
     * been started.
     */
    public void showDeleteCategoryDialog(final ConfirmCallback callback) {
        String tip = activity.getString(R.string.category_delete_dialog_tip,activity.getString(DeviceInfo.getCategoryNameResId(category.categoryId,true)));
        CharSequence[] items = new CharSequence[]{activity.getString(R.string.delete_category), activity.getString(android.R.string.cancel)};
        DialogUtils.showListDialog(activity, tip, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    ArrayList<Long> ids = new ArrayList<>(1);
                    ids.add(category.id);
                    Intent intent = WalletSaveService.deleteCategoriesIntent(activity, ids, activity.getClass(), "com.meizu.flyme.wallet.ACTION_DELETE_CATEGORY");
                    activity.startService(intent);
                }
                if (callback != null) {
                    callback.onConfirm(which == 0);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // RecordLoader receives the row id category.id, while updateBills writes the separate
        // field category.categoryId into each bill.
        return new RecordLoader(activity, category.id);
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        updateBills(loader, (Cursor) object);
    }

    /**
     * Each parsed bill becomes one ContentValues row holding its own date, amount, description and
     * type plus this handler's categoryId. The ids list keeps the matching billId at the same
     * index, so the two lists stay aligned for the batch edit. A null cursor or an empty result
     * sends nothing.
     */
    public void updateBills(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            ArrayList<Bill> bills = RecordLoader.parseRecords(data, false);
            ArrayList<Long> ids = new ArrayList<>();
            ArrayList<ContentValues> dataList = new ArrayList<>();
            if (!bills.isEmpty()) {
                for (Bill bill : bills) {
                    ContentValues values = new ContentValues();
                    values.put("category_id", category.categoryId);

                    values.put("date", bill.dateText);
                    values.put("amount", bill.amountText);
                    values.put("description", bill.descriptionText);
                    values.put("type", bill.typeCode);
                    ids.add(bill.billId);
                    dataList.add(values);
                }
                Intent intent = WalletSaveService.editBillsIntent(activity, ids, dataList, activity.getClass(), "com.meizu.flyme.wallet.ACTION_EDIT_BATCH_BILL");
                activity.startService(intent);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public interface ConfirmCallback {
        public void onConfirm(boolean isConfirm);
    }

}
