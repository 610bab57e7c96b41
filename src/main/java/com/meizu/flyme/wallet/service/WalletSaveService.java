/*
 * Runs the wallet's database writes off the main thread. Callers build an Intent with one of the
 * static factory methods, start this IntentService with it, and onHandleIntent routes the action
 * string to a private handler. The handler inserts, updates or deletes rows in the bill, category,
 * plugin or card tables through the ContentResolver. A handler that finds a CALLBACK extra hands
 * it to dispatchCallback, which posts to the main thread; there deliverResult gives it to the most
 * recently registered activity whose launch component matches. Activities must call
 * registerCallback before the result arrives and unregisterCallback when done, because the
 * receiver list is static.
 */
package com.meizu.flyme.wallet.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.PhotoFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IntentService handles one intent at a time on a single worker thread, so the handlers below run
 * in arrival order and never overlap each other.
 */
public class WalletSaveService extends IntentService {

    /**
     * Also serves as the worker thread's name, passed to the IntentService constructor.
     */
    private static final String TAG = WalletSaveService.class.getSimpleName();

    //bill
    private static final String ACTION_ADD_BILL = "com.meizu.flyme.wallet.ACTION_ADD_BILL";
    /**
     * The three delete actions differ by payload: a single long id, a long array of ids, or no id
     * at all, in which case the handler's own selection decides which bills go.
     */
    private static final String ACTION_DELETE_BILL = "com.meizu.flyme.wallet.ACTION_DELETE_BILL";
    private static final String ACTION_DELETE_BILLS = "com.meizu.flyme.wallet.ACTION_DELETE_BILLS";
    private static final String ACTION_DELETE_AUTO_BILLS = "com.meizu.flyme.wallet.ACTION_DELETE_AUTO_BILLS";
    private static final String ACTION_EDIT_BILL = "com.meizu.flyme.wallet.ACTION_EDIT_BILL";
    private static final String ACTION_EDIT_BATCH_BILL = "com.meizu.flyme.wallet.ACTION_EDIT_BATCH_BILL";

    //category
    private static final String ACTION_ADD_CATEGORY = "com.meizu.flyme.wallet.ACTION_ADD_CATEGORY";
    private static final String ACTION_UPDATE_CATEGORY = "com.meizu.flyme.wallet.ACTION_UPDATE_CATEGORY";
    private static final String ACTION_DELETE_CATEGORY = "com.meizu.flyme.wallet.ACTION_DELETE_CATEGORY";
    /**
     * The factory for this action is the only category factory that attaches no CALLBACK intent.
     */
    private static final String ACTION_UPDATE_CATEGORY_POSITION = "com.meizu.flyme.wallet.ACTION_UPDATE_CATEGORY_POSITION";

    //plugins
    private static final String ACTION_ADD_PLUGIN = "com.meizu.flyme.wallet.ACTION_ADD_PLUGIN";
    /**
     * Plugin rows are addressed by an app id carried as a long extra, which updatePlugins appends
     * to the plugin content URI as the row id.
     */
    private static final String ACTION_UPDATE_PLUGINS = "com.meizu.flyme.wallet.ACTION_UPDATE_PLUGINS";

    //card
    private static final String ACTION_ADD_BANK_CARD = "com.meizu.flyme.wallet.ACTION_ADD_BANK_CARD";
    private static final String ACTION_ADD_BUS_CARD = "com.meizu.flyme.wallet.ACTION_ADD_BUS_CARD";
    /**
     * Card actions identify rows by their aid column, not by _id.
     */
    private static final String ACTION_DELETE_CARD= "com.meizu.flyme.wallet.ACTION_DELETE_CARD";
    private static final String ACTION_UPDATE_DEFAULT_CARD = "com.meizu.flyme.wallet.ACTION_UPDATE_DEFAULT_CARD";

    /**
     * Extra key for an optional explicit Intent whose component names the activity that should get
     * the result; its action is the caller's pendingAction.
     */
    private static final String CALLBACK = "callbackIntent";
    /**
     * One key for the main payload of several actions, with a different type per action: a
     * ContentValues, a list of ContentValues, a list of Integer ids, or a list of CategoryEntry.
     */
    private static final String EXTRA_DATA = "extra_data";

    //bill data
    private static final String EXTRA_BILL_ID = "extra_bill_id";

    //category data
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";

    //card data
    private static final String EXTRA_DEFAULT_CARD = "extra";

    //plugin data
    private static final String EXTRA_APP_ID = "extra_app_id";

    /**
     * Receivers, newest first. Copy-on-write lets the main thread iterate in deliverResult while
     * activities register or unregister, without a ConcurrentModificationException. Being static,
     * the list is shared by every instance of the service and outlives any one of them.
     */
    private static final CopyOnWriteArrayList<ResultCallback> callbacks =
            new CopyOnWriteArrayList<ResultCallback>();

    /**
     * Bound to the main looper, so results posted from the worker thread are handled on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The system creates the service through this no-argument constructor; TAG names the worker
     * thread.
     */
    public WalletSaveService() {
        super(TAG);
    }

    /**
     * Accepts only Activity instances because deliverResult casts every entry to Activity to read
     * its launch intent's component. The check makes a wrong type fail here at registration rather
     * than later on the main thread.
     */
    public static void registerCallback(ResultCallback callback) {
        if (!(callback instanceof Activity)) {
            throw new ClassCastException("Only activities can be registered to receive callback from "
                    + WalletSaveService.class.getName());
        }
        //新注册的放在最前面
        callbacks.add(0, callback);
    }

    /**
     * Removing a callback that was never registered changes nothing. Until an activity calls this,
     * the static list holds a strong reference to it.
     */
    public static void unregisterCallback(ResultCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An action that matches none of the constants falls through every branch, so nothing is
        // written and no result is sent.
        final String action = intent.getAction();
        if (ACTION_ADD_BILL.equals(action)) {
            addBill(intent);
        } else if (ACTION_EDIT_BILL.equals(action)) {
            editBill(intent);
        } else if (ACTION_EDIT_BATCH_BILL.equals(action)) {
            editBatchBill(intent);
        } else if (ACTION_DELETE_BILL.equals(action)) {
            deleteBill(intent);
        } else if (ACTION_DELETE_BILLS.equals(action)) {
            deleteBills(intent);
        } else if (ACTION_DELETE_AUTO_BILLS.equals(action)) {
            deleteAutoBills(intent);
        } else if (ACTION_UPDATE_CATEGORY.equals(action)) {
            updateCategory(intent);
        } else if (ACTION_DELETE_CATEGORY.equals(action)) {
            deleteCategory(intent);
        } else if (ACTION_ADD_CATEGORY.equals(action)) {
            addCategory(intent);
        } else if (ACTION_UPDATE_CATEGORY_POSITION.equals(action)) {
            updateCategoryPosition(intent);
        } else if (ACTION_ADD_PLUGIN.equals(action)) {
            addPlugin(intent);
        } else if (ACTION_UPDATE_PLUGINS.equals(action)) {
            updatePlugins(intent);
        } else if (ACTION_ADD_BANK_CARD.equals(action)) {
            addBankCard(intent);
        } else if (ACTION_ADD_BUS_CARD.equals(action)) {
            addBusCard(intent);
        } else if (ACTION_DELETE_CARD.equals(action)) {
            deleteCard(intent);
        } else if (ACTION_UPDATE_DEFAULT_CARD.equals(action)) {
            updateDefaultCard(intent);
        }
    }

    /**
     * Inserts one bill from the EXTRA_DATA ContentValues and reports the new row URI through the
     * callback's data. When photo_path is set, the photo is copied on an AsyncTask while the
     * insert goes on here. The row can therefore be written before the copy finishes, and it
     * stores only the copy's file name.
     */
    private void addBill(Intent intent) {
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);

        //保存Photo
        String photoPath = values.getAsString("photo_path");
        // Any non-null photo_path triggers the copy here, unlike editBill, which copies only paths
        // that begin with PhotoFiles.PHOTO_DIR.
        if (photoPath != null) {
            // The destination is computed once, before the task starts, so the same string is both
            // the copy target and the value written into the row.
            final String newPhotoPath = PhotoFiles.createFilePath(false);
            // doInBackground runs on a pool thread, and onPostExecute runs afterwards on the main
            // thread, so the broadcast and cleanup happen only once copyFile has returned.
            new AsyncTask<String, Void, Object>() {

                @Override
                protected Object doInBackground(String... params) {
                    final String photoNewPath = params[0];
                    PhotoFiles.copyFile(photoPath, photoNewPath);
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // This local broadcast is the only signal that the copy has finished, because
                    // the callback below may already have reported the inserted row.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                            new Intent("action_save_phota_image_successfully"));
                    // After the copy, every file in TEMP_DIR and then the directory itself are
                    // deleted. The directory delete only succeeds once it is empty.
                    File file = new File(PhotoFiles.TEMP_DIR);
                    if (file.isDirectory()) {
                        File[] subFiles = file.listFiles();
                        for (File subFile : subFiles) {
                            subFile.delete();
                        }
                    }
                    file.delete();
                }
            }.execute(newPhotoPath);

            // Keeps only the text after the last slash: for /a/b/123.jpg the column gets 123.jpg.
            // A path with no slash gives lastIndexOf -1, so substring(0) keeps the whole string.
            if (!TextUtils.isEmpty(newPhotoPath)) {
                values.put("photo_path",
                        newPhotoPath.substring(newPhotoPath.lastIndexOf("/") + 1));
            }
        }

        // Whatever URI the provider returns is passed on unchanged as the callback's data.
        final Uri uri = getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Follows the same insert-and-report steps as addBill, without photo handling; the callback's
     * data is the new category URI.
     */
    private void addCategory(Intent intent) {
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);
        final Uri uri = getContentResolver().insert(WalletContract.CategoryContract.CONTENT_URI, values);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Mirrors each card from getUnionPayCards into the card table. It queries by aid to choose an
     * insert or an update, collects the operations, then applies them in one batch. It only
     * inserts and updates, so rows for cards no longer returned are left as they are.
     */
    private void addBankCard(Intent intent) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        List<CardEntry> bankCardEntryList = CardWalletHelper.getCardOperations().getUnionPayCards();
        for (CardEntry item : bankCardEntryList) {
            final ContentValues values = new ContentValues();
            values.put("aid", item.appletId);
            values.put("number", item.cardNo);
            values.put("balance", item.balance);
            values.put("is_default", item.defaultCard ? 1 : 0);
            values.put("card_name", item.blankName);
            values.put("bankcard_type", item.bankcardType);
            // bankcard_number is written only when non-empty, so an update with an empty number
            // keeps the value already stored in the row.
            if (!TextUtils.isEmpty(item.bankcardNo)) {
                values.put("bankcard_number", item.bankcardNo);
            }
            // One query per card decides between insert and update. A null cursor is treated like
            // zero matches, so the card is inserted.
            Cursor cursor = getContentResolver().query(WalletContract.CardContract.CONTENT_URI,
                    new String[]{"_id"}, "aid=?", new String[]{item.appletId}, null);
            try {
                if (cursor == null || cursor.getCount() == 0) {
                    ops.add(ContentProviderOperation.newInsert(WalletContract.CardContract.CONTENT_URI)
                            .withValues(values)
                            .build());
                }else{
                    ops.add(ContentProviderOperation.newUpdate(WalletContract.CardContract.CONTENT_URI)
                            .withSelection("aid=?", new String[]{item.appletId})
                            .withValues(values)
                            .build());
                }
            } finally {
                // The finally block closes the cursor even if building the operation throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        try {
            // Operations are applied in list order. Either exception is only logged, and the
            // callback below is still dispatched.
            getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // No data URI is set, since the batch may have touched several rows.
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Runs the same insert-or-update mirroring as addBankCard for cards from getOtherCards. It
     * writes only aid, number, balance and is_default, so an update leaves an existing row's
     * card_name and bank-card columns unchanged.
     */
    private void addBusCard(Intent intent) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        List<CardEntry> busCardEntryList = CardWalletHelper.getCardOperations().getOtherCards();
        for (CardEntry item : busCardEntryList) {
            final ContentValues values = new ContentValues();
            values.put("aid", item.appletId);
            values.put("number", item.cardNo);
            values.put("balance", item.balance);
            values.put("is_default", item.defaultCard ? 1 : 0);
            Cursor cursor = getContentResolver().query(WalletContract.CardContract.CONTENT_URI,
                    new String[]{"_id"}, "aid=?", new String[]{item.appletId}, null);
            try {
                // When getOtherCards returns no cards, an empty operation list still reaches
                // applyBatch and the callback is still sent.
                if (cursor == null || cursor.getCount() == 0) {
                    ops.add(ContentProviderOperation.newInsert(WalletContract.CardContract.CONTENT_URI)
                            .withValues(values)
                            .build());
                }else {
                    ops.add(ContentProviderOperation.newUpdate(WalletContract.CardContract.CONTENT_URI)
                            .withSelection("aid=?", new String[]{item.appletId})
                            .withValues(values)
                            .build());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        try {
            getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Deletes one card row per aid in the EXTRA_DEFAULT_CARD string list, all in one batch. When
     * the list extra is absent, nothing is deleted and, unlike most handlers, no callback is sent.
     */
    private void deleteCard(Intent intent) {
        final ArrayList<String> aidList = intent.getStringArrayListExtra(EXTRA_DEFAULT_CARD);
        if (aidList != null) {
            final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // A duplicate aid just adds a second delete whose selection finds no rows left.
            for (String aid : aidList) {
                ops.add(ContentProviderOperation.newDelete(WalletContract.CardContract.CONTENT_URI)
                        .withSelection("aid=?", new String[]{aid})
                        .build());
            }
            try {
                getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
            final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
            if (callbackIntent != null) {
                dispatchCallback(callbackIntent);
            }
        }
    }

    /**
     * Makes the row whose aid equals the EXTRA_DEFAULT_CARD string the default within the set of
     * rows matched by the LIKE pattern. That row gets is_default 1 and every other matched row
     * gets 0; rows outside the pattern are not touched.
     */
    private void updateDefaultCard(Intent intent) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        String appletId = intent.getStringExtra(EXTRA_DEFAULT_CARD);
        // The trailing % makes LIKE match any aid that begins with the literal before it.
        Cursor cursor = getContentResolver().query(WalletContract.CardContract.CONTENT_URI,
                new String[]{"aid", "is_default"},
                "aid LIKE ?",
                new String[]{"A0000003330101%"}, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String appletIdFromDb = cursor.getString(cursor.getColumnIndex("aid"));
                    // equals is called on the stored aid, so a null or unknown appletId matches no
                    // row and every matched row ends at 0. Example: rows with aids X and Y and
                    // appletId Y give X 0 and Y 1.
                    if (appletIdFromDb.equals(appletId)) {
                        ops.add(ContentProviderOperation.newUpdate(WalletContract.CardContract.CONTENT_URI)
                                .withSelection("aid=?", new String[]{appletIdFromDb})
                                .withValue("is_default", 1)
                                .build());
                    } else {
                        ops.add(ContentProviderOperation.newUpdate(WalletContract.CardContract.CONTENT_URI)
                                .withSelection("aid=?", new String[]{appletIdFromDb})
                                .withValue("is_default", 0)
                                .build());
                    }
                }
            }
            cursor.close();
        }
        try {
            // Failures are only logged; the callback is dispatched regardless.
            getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    private void deleteBill(Intent intent) {
        // An absent extra gives -1, so the delete targets CONTENT_URI/-1.
        final long billId = intent.getLongExtra(EXTRA_BILL_ID, -1);
        final Uri uri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId);
        getContentResolver().delete(uri, null, null);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Deletes ids one call at a time rather than in a batch, so if a later delete throws, the
     * earlier ones stay done. An absent array skips every delete but still sends the callback.
     */
    private void deleteBills(Intent intent) {
        final long[] billIds = intent.getLongArrayExtra(EXTRA_BILL_ID);
        if (billIds != null) {
            for (long billId : billIds) {
                getContentResolver().delete(
                        ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId), null, null);
            }
        }
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Deletes the bills that the SMS import added (source_name "sms").
     */
    private void deleteAutoBills(Intent intent) {
        // The selection names the source table and its _id and source_name columns directly, so
        // these names must stay in step with the schema that WalletContract describes.
        getContentResolver().delete(WalletContract.BillContract.CONTENT_URI,
                "source_id IN (SELECT _id FROM source WHERE source_name=?)",
                new String[]{WalletContract.BillContract.BILL_SOURCE_SMS});
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Updates the bill at CONTENT_URI/<id> and reports that URI. A photo_path that begins with
     * PhotoFiles.PHOTO_DIR is copied to a fresh path, and the row then refers to the copy's file
     * name. A photo_path with any other prefix is written exactly as given.
     */
    private void editBill(Intent intent) {
        final long billId = intent.getLongExtra(EXTRA_BILL_ID, -1);
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);
        String photoPath = values.getAsString("photo_path");
        // A null photo_path skips the copy and leaves values untouched; the check is a plain
        // string-prefix test.
        if (photoPath != null && photoPath.startsWith(PhotoFiles.PHOTO_DIR)) {
            final String newPhotoPath = PhotoFiles.createFilePath(false);
            new AsyncTask<String, Void, Object>() {

                @Override
                protected Object doInBackground(String... params) {
                    final String photoNewPath = params[0];
                    PhotoFiles.copyFile(photoPath, photoNewPath);
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // Runs on the main thread after the copy. It is independent of the update
                    // below, which may already have finished.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                            new Intent("action_save_phota_image_successfully"));
                    File file = new File(PhotoFiles.TEMP_DIR);
                    if (file.isDirectory()) {
                        File[] subFiles = file.listFiles();
                        for (File subFile : subFiles) {
                            subFile.delete();
                        }
                    }
                    file.delete();
                }
            }.execute(newPhotoPath);

            if (!TextUtils.isEmpty(newPhotoPath)) {
                // Example: a new path /a/b/77.jpg is stored as 77.jpg.
                values.put("photo_path", newPhotoPath.substring(newPhotoPath.lastIndexOf("/") + 1));
            }
        }
        // With no id extra, billId is -1 and the update targets CONTENT_URI/-1.
        final Uri uri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId);
        getContentResolver().update(uri, values, null, null);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Applies values.get(i) to bill billIds[i], pairing the two lists by index. Example: ids [7,
     * 9] with values [v0, v1] give bill 7 v0 and bill 9 v1. If either extra is absent or the
     * lengths differ, no bill is updated and no callback is sent.
     */
    private void editBatchBill(Intent intent) {
        // The cast must match what createEditBatchBillIntent stores, a Long[] put as a
        // Serializable; any other array type would throw ClassCastException here.
        final Long[] billIds = (Long[]) intent.getSerializableExtra(EXTRA_BILL_ID);
        final ArrayList<ContentValues> values = intent.getParcelableArrayListExtra(EXTRA_DATA);
        if (billIds != null && values != null && billIds.length == values.size()) {
            for (int i = 0; i < billIds.length; i++) {
                long id = billIds[i];
                ContentValues value = values.get(i);
                final Uri uri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, id);
                // Each update is its own provider call rather than a batch, so earlier updates
                // remain if a later one throws.
                int count = getContentResolver().update(uri, value, null, null);
                if (count > 0) {

                }
            }

            final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
            if (callbackIntent != null) {
                dispatchCallback(callbackIntent);
            }
        }
    }

    private void updateCategory(Intent intent) {
        // An absent id gives -1, so the update targets CATEGORY CONTENT_URI/-1.
        final long categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, -1);
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);
        final Uri uri = ContentUris.withAppendedId(WalletContract.CategoryContract.CONTENT_URI, categoryId);
        getContentResolver().update(uri, values, null, null);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Hides categories in two passes. First a batch marks each chosen row invisible. Then the
     * still-visible rows are re-read in ascending position and renumbered 0, 1, 2 and so on.
     * Example: visible positions 0,1,2,3, with the one at 1 hidden, are rewritten as 0,1,2.
     */
    private void deleteCategory(Intent intent) {
        // The ids arrive as Integers because createDeleteCategoryIntent narrows each Long with an
        // int cast.
        final ArrayList<Integer> categoryIds = intent.getIntegerArrayListExtra(EXTRA_DATA);
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (int id: categoryIds) {
            final Uri uri = ContentUris.withAppendedId(WalletContract.CategoryContract.CONTENT_URI, id);
            final ContentValues values = new ContentValues();
            values.put("visibility", 0);
            //隐藏该分类，并将category列设为该分类的id
            values.put("category", String.valueOf(id));
            ops.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
        }

        try {
            // The final catch-all means any failure while hiding, including a runtime exception,
            // is logged and the renumbering pass still runs.
            getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //将Category中VISIBILITY为1的修改POSITION
        try (Cursor cursor = getApplicationContext().getContentResolver().query(
                WalletContract.CategoryContract.CONTENT_URI, CategoryLoader.PROJECTION,
                "visibility=?", new String[]{"1"},
                "position ASC")) {
            // A null resource is allowed in try-with-resources, and its close is then skipped; the
            // null check here also skips the renumbering.
            if (cursor != null) {
                final ArrayList<CategoryEntry> mCategories = CategoryLoader.fromCursor(cursor);
                int size = mCategories == null ? 0 : mCategories.size();
                if (size > 0) {
                    final ArrayList<ContentProviderOperation> posOps = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        CategoryEntry entry = mCategories.get(i);
                        // A null entry is skipped but still uses up its index, leaving a gap:
                        // entries A, null, B get positions 0 and 2.
                        if (entry != null) {
                            final Uri uri = ContentUris.withAppendedId(WalletContract.CategoryContract.CONTENT_URI,
                                    Long.valueOf(entry.id));
                            final ContentValues values = new ContentValues();
                            // The list index i, not the stored position, becomes the new position,
                            // so the new numbering follows the list's order.
                            values.put("position", i);
                            posOps.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
                        }
                    }

                    try {
                        if (posOps != null && posOps.size() > 0) {
                            // posOps is never null here, so only the size check matters.
                            getContentResolver().applyBatch("com.meizu.flyme.wallet", posOps);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The result is sent only after both passes, whether or not either batch succeeded.
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Writes each entry's sortOrder into its row's position column in one batch. Nothing is
     * renumbered, so callers must supply the final order themselves. Intents from
     * createUpdateCategoryPositionIntent carry no CALLBACK, so they produce no result.
     */
    private void updateCategoryPosition(Intent intent) {
        final ArrayList<CategoryEntry> entries = intent.getParcelableArrayListExtra(EXTRA_DATA);
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (CategoryEntry entry: entries) {
            final Uri uri = ContentUris.withAppendedId(WalletContract.CategoryContract.CONTENT_URI,
                    Long.valueOf(entry.id));
            final ContentValues values = new ContentValues();
            values.put("position", entry.sortOrder);
            ops.add(ContentProviderOperation.newUpdate(uri).withValues(values).build());
        }

        try {
            // Failures are only logged; positions that were not applied stay as they were in the
            // provider.
            getContentResolver().applyBatch("com.meizu.flyme.wallet", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Inserts one plugin row from EXTRA_DATA and reports the new URI through the callback's data.
     */
    private void addPlugin(Intent intent) {
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);
        final Uri uri = getContentResolver().insert(WalletContract.PluginContract.CONTENT_URI, values);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    private void updatePlugins(Intent intent) {
        // The app id is used as the row id in the plugin URI and defaults to -1 when the extra is
        // absent.
        final long appId = intent.getLongExtra(EXTRA_APP_ID, -1);
        final ContentValues values = intent.getParcelableExtra(EXTRA_DATA);
        final Uri uri = ContentUris.withAppendedId(WalletContract.PluginContract.CONTENT_URI, appId);
        getContentResolver().update(uri, values, null, null);
        final Intent callbackIntent = intent.getParcelableExtra(CALLBACK);
        if (callbackIntent != null) {
            callbackIntent.setData(uri);
            dispatchCallback(callbackIntent);
        }
    }

    /**
     * Builds the service intent for adding one bill; the caller still has to pass it to
     * startService. When pendingClass is given, an explicit intent for that activity carrying
     * pendingAction is nested under CALLBACK. deliverResult later matches that intent's component
     * against registered activities.
     */
    public static Intent createAddBillIntent(Context context, ContentValues values,
                                             Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_ADD_BILL);
        intent.putExtra(EXTRA_DATA, values);
        // With a null pendingClass, no callback is attached and the handler dispatches nothing.
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }

        return intent;
    }

    public static Intent createDeleteBillIntent(Context context, long id,
                                                Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_DELETE_BILL);
        // Stored as a primitive long, which deleteBill reads back with -1 as its default.
        intent.putExtra(EXTRA_BILL_ID, id);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    /**
     * Unboxes the Long[] into a long[] because deleteBills reads the extra with getLongArrayExtra.
     * A null element in ids throws NullPointerException during unboxing. Example: {3L, 8L} becomes
     * long[]{3, 8}.
     */
    public static Intent deleteBillsIntent(Context context, Long[] ids,
                                           Class<? extends Activity> pendingClass, String pendingAction) {
        final long[] billIds = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            billIds[i] = ids[i];
        }
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_DELETE_BILLS);
        intent.putExtra(EXTRA_BILL_ID, billIds);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent deleteAutoBillsIntent(Context context,
                                               Class<? extends Activity> pendingClass, String pendingAction) {
        // No payload is attached; deleteAutoBills picks the bills through its own selection.
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_DELETE_AUTO_BILLS);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent createEditBillIntent(Context context, long id, ContentValues values,
                                              Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_EDIT_BILL);
        // Bill id and values travel together; editBill decides from values' photo_path whether to
        // copy a photo.
        intent.putExtra(EXTRA_BILL_ID, id);
        intent.putExtra(EXTRA_DATA, values);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent createEditBatchBillIntent(Context context, ArrayList<Long> ids,
                                                   ArrayList<ContentValues> values,
                                                   Class<? extends Activity> pendingClass,
                                                   String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_EDIT_BATCH_BILL);
        // Stored as a Long[] Serializable, which editBatchBill casts back. ids and values must
        // have the same length and matching order, or the handler does nothing.
        intent.putExtra(EXTRA_BILL_ID, ids.toArray(new Long[ids.size()]));
        intent.putParcelableArrayListExtra(EXTRA_DATA, values);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent createAddCategoryIntent(Context context, ContentValues values,
                                                 Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_ADD_CATEGORY);
        // The ContentValues are inserted as given; addCategory adds no columns of its own.
        intent.putExtra(EXTRA_DATA, values);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent createUpdateCategoryIntent(Context context, long id, ContentValues values,
                                                    Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_UPDATE_CATEGORY);
        // The id goes under EXTRA_CATEGORY_ID, separate from the ContentValues payload.
        intent.putExtra(EXTRA_CATEGORY_ID, id);
        intent.putExtra(EXTRA_DATA, values);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    public static Intent createDeleteCategoryIntent(Context context, ArrayList<Long> ids,
                                                    Class<? extends Activity> pendingClass, String pendingAction) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_DELETE_CATEGORY);
        // Each Long is narrowed to int by a cast, so ids outside int range wrap around. Example:
        // 4294967297L becomes 1.
        final ArrayList<Integer> data = new ArrayList<>(ids.size());
        for (Long id: ids) {
            data.add((int)id.longValue());
        }
        intent.putIntegerArrayListExtra(EXTRA_DATA, data);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    /**
     * Takes no callback class. Each entry's sortOrder is the position that updateCategoryPosition
     * writes for its row.
     */
    public static Intent createUpdateCategoryPositionIntent(Context context,
                                                            ArrayList<CategoryEntry> entries) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_UPDATE_CATEGORY_POSITION);
        intent.putParcelableArrayListExtra(EXTRA_DATA, entries);
        return intent;
    }

    /**
     * 增加银行卡
     */
    public static Intent createAddBankCardIntent(Context context, Class<? extends Activity> pendingClass,
                                                 String pendingAction) {
        // Carries no card data. addBankCard reads the cards from CardWalletHelper when the intent
        // is handled, so the list current at that moment is what gets stored.
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_ADD_BANK_CARD);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    /**
     * 增加公交卡
     */
    public static Intent createAddbusCardIntent(Context context, Class<? extends Activity> pendingClass,
                                                String pendingAction) {
        // Also carries no card data; addBusCard fetches the list from getOtherCards when the
        // intent is handled.
        final Intent intent = new Intent(context, WalletSaveService.class);
        intent.setAction(ACTION_ADD_BUS_CARD);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    /**
     * 删除卡
     */
    public static Intent createDeleteCardIntent(Context context, Class<? extends Activity> pendingClass,
                                                String pendingAction, ArrayList<String> aidList) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        // The aid list uses the EXTRA_DEFAULT_CARD key, which updateDefaultCard also uses for a
        // single String. The two handlers read it with different getters.
        intent.putStringArrayListExtra(EXTRA_DEFAULT_CARD, aidList);
        intent.setAction(ACTION_DELETE_CARD);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    /**
     * 修改默认卡
     */
    public static Intent createUpdateDefaultCardIntent(Context context, Class<? extends Activity> pendingClass,
                                                       String pendingAction, String appletId) {
        final Intent intent = new Intent(context, WalletSaveService.class);
        // appletId may be null; the handler then sets is_default to 0 on every row the LIKE
        // pattern matches.
        intent.putExtra(EXTRA_DEFAULT_CARD, appletId);
        intent.setAction(ACTION_UPDATE_DEFAULT_CARD);
        if (pendingClass != null) {
            final Intent pendingIntent = new Intent(context, pendingClass);
            pendingIntent.setAction(pendingAction);
            intent.putExtra(CALLBACK, pendingIntent);
        }
        return intent;
    }

    private void dispatchCallback(final Intent callbackIntent) {
        // The worker thread does not wait for delivery, so the next queued intent may start before
        // this callback runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(callbackIntent);
            }
        });
    }

    /**
     * Walks the callbacks newest first and stops at the first activity whose own launch intent has
     * the same component as the callback intent. At most one activity receives each result, and a
     * result that matches no registered activity is dropped.
     */
    void deliverResult(Intent callbackIntent) {
        for (ResultCallback callback : callbacks) {
            // Only components are compared, not the pendingAction set on the callback, so a
            // receiver must branch on intent.getAction() itself.
            if (callbackIntent.getComponent().equals(((Activity) callback).getIntent().getComponent())) {
                callback.onResult(callbackIntent);
                return;
            }
        }
    }

    /**
     * Implemented by registered activities. onResult runs on the main thread, and the intent's
     * data holds the row URI only for addBill, addCategory, addPlugin, editBill, updateCategory
     * and updatePlugins.
     */
    public interface ResultCallback {
        void onResult(final Intent intent);
    }
}
