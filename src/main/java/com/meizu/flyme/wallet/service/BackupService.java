/*
 * Runs backup, recovery and deletion of the wallet's bill and category data as queued intent work.
 * Backup reads every bill and category row through the content resolver and copies the referenced
 * .jpg photos into a working directory. It serializes the two lists into files named "data" and
 * "category", zips the directory to "<dir>.zip", then removes the directory. Recovery unzips that
 * archive and deserializes the lists through a stream that only resolves a fixed set of JDK
 * classes plus classes from this service's package. It then restores photos and inserts or updates
 * rows by _id. Static factories build the request intents, and the result string reaches a
 * registered activity on the main thread.
 */
package com.meizu.flyme.wallet.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.flyme.wallet.activity.BackupActivity;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.util.FileUtils;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.PhotoFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.meizu.traffic.util.FileHelper;

public class BackupService extends IntentService {

    final private static String TAG = BackupService.class.getSimpleName();

    /**
     * Static, so registrations outlive any one service instance; the copy-on-write list lets the
     * main thread iterate it while activities register or unregister.
     */
    final private static CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

    public interface Callback {
        void onResult(String result);
    }

    public static void registerCallback(Callback callback) {
        // Any callback that is not also an Activity is rejected with a ClassCastException before
        // it reaches the list.
        if (!(callback instanceof Activity)) {
            throw new ClassCastException("Only activities can be registered to receive callback from " + BackupService.class.getName());
        }
        // Inserted at index 0 so the newest registration comes first; notifyCallbacks only calls
        // the first element, so the most recently registered activity is the one that gets the
        // result.
        callbacks.add(0, callback);
    }

    public static void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public BackupService() {
        // The name labels the IntentService worker thread; intents are handled one at a time on
        // it, so a backup and a recovery sent to this service never run at the same time.
        super(TAG);
    }

    /**
     * The order here must match the index constants below, because queryBills reads columns by
     * position.
     */
    private final String[] billColumns = {
            "_id",
            "date",
            "amount",
            "description",
            "type",
            "category_id",
            "photo_id",
            "source_name",
            "photo_path",
            "uuid"
    };

    /**
     * Each constant is a position in billColumns, e.g. uuidColumn 9 is the tenth entry "uuid";
     * reordering the array means renumbering these.
     */
    private final int idColumn = 0;
    private final int dateColumn = 1;
    private final int amountColumn = 2;
    private final int descriptionColumn = 3;
    private final int typeColumn = 4;
    private final int categoryIdColumn = 5;
    private final int photoIdColumn = 6;
    private final int sourceNameColumn = 7;
    private final int photoPathColumn = 8;
    private final int uuidColumn = 9;

    /**
     * queryCategories looks columns up by name, so the order of this array does not matter to it.
     */
    private final String[] categoryColumns = {
            "_id",
            "category",
            "icon",
            "label",
            "type",
            "read_only",
            "visibility",
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        // Actions other than the three below are ignored without a result callback.
        String action = intent.getAction();
        if (action.equals("com.meizu.flyme.wallet.ACTION_BILL_BACKUP")) {
            backup(intent);
        } else if (action.equals("com.meizu.flyme.wallet.ACTION_BILL_RECOVERY")) {
            recover(intent);
        } else if (action.equals("com.meizu.flyme.wallet.ACTION_BILL_BACKUP_DELETE")) {
            deleteBackup(intent);
        }
    }

    private final static String DATA = "data";
    private final static String CATEGORY = "category";
    /**
     * Both backup files sit directly inside the working directory, e.g. "/x/bk" gives "/x/bk/data"
     * and "/x/bk/category".
     */
    private File dataFile(String dirPath) {
        return new File(dirPath + File.separator + DATA);
    }
    private File categoryFile(String dirPath) {
        return new File(dirPath + File.separator + CATEGORY);
    }

    private ArrayList<BillRecord2> queryBills() {
        ArrayList<BillRecord2> records = new ArrayList<BillRecord2>();

        try (Cursor cursor = this.getApplicationContext().getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                billColumns, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BillRecord2 record = new BillRecord2();
                    // Numeric columns are read as strings and parsed, so _id, category_id,
                    // photo_id and type must each hold a number for parsing to succeed.
                    record.id = Long.parseLong(cursor.getString(idColumn));
                    record.categoryId = Long.parseLong(cursor.getString(categoryIdColumn));
                    record.photoId = Long.parseLong(cursor.getString(photoIdColumn));
                    record.date = cursor.getString(dateColumn);
                    record.amount = cursor.getString(amountColumn);
                    record.description = cursor.getString(descriptionColumn);
                    record.type = Integer.parseInt(cursor.getString(typeColumn));
                    record.sourceName = cursor.getString(sourceNameColumn);
                    record.photoPath = cursor.getString(photoPathColumn);
                    record.uuid = cursor.getString(uuidColumn);
                    records.add(record);
                }
            }
        }
        return records;
    }

    private ArrayList<BillRecord> queryCategories() {
        ArrayList<BillRecord> categories = new ArrayList<BillRecord>();
        try (Cursor cursor = this.getApplicationContext().getContentResolver().query(WalletContract.CategoryContract.CONTENT_URI,
                categoryColumns, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BillRecord category = new BillRecord();
                    // Columns are found by name here, unlike queryBills.
                    category.category = cursor.getString(cursor.getColumnIndex("category"));
                    category.id = cursor.getLong(cursor.getColumnIndex("_id"));
                    category.icon = cursor.getString(cursor.getColumnIndex("icon"));
                    category.label = cursor.getString(cursor.getColumnIndex("label"));
                    category.type = cursor.getInt(cursor.getColumnIndex("type"));
                    // Only a stored value of exactly 1 becomes true; 0 or any other number becomes
                    // false.
                    category.readOnly = cursor.getInt(cursor.getColumnIndex("read_only")) == 1;
                    category.visibility = cursor.getString(cursor.getColumnIndex("visibility"));
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * For each record, the bill's row URI is queried; an existing row is updated in place,
     * otherwise a new row is inserted carrying the backed-up _id, so restored bills keep their
     * original ids.
     */
    private void saveBills(ArrayList<BillRecord2> records) {
        if (records != null) {
            for (BillRecord2 record : records) {
                ContentValues values = new ContentValues();
                values.put("date", record.date);
                values.put("amount", record.amount);
                values.put("description", record.description);
                values.put("type", record.type);
                values.put("category_id", record.categoryId);
                values.put("photo_path", record.photoPath);
                values.put("photo_id", record.photoId);
                values.put("uuid", record.uuid);
                // Written on both the update and the insert path.
                values.put("deleted", 0);

                long id = record.id;
                Uri uri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, id);
                Cursor cursor = getContentResolver().query(uri,
                        new String[] { "amount"},
                        null,
                        null,
                        null);
                try {
                    if (cursor != null && cursor.moveToNext()) {
                        // 存在相同的数据，更新数据
                        getContentResolver().update(
                                uri,
                                values,
                                null,
                                null);
                    } else {
                        // insert
                        values.put("_id", record.id);
                        // source_name is only set on insert, so an existing row keeps its current
                        // source_name on update.
                        values.put("source_name", record.sourceName);
                        getContentResolver().insert(
                                WalletContract.BillContract.CONTENT_URI, values);
                    }
                } finally {
                    // The cursor is closed by hand because it is opened outside a
                    // try-with-resources block.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * A null or empty list does nothing; each category is matched by an "_id=?" query and updated
     * or inserted, and an exception for one category is printed so the loop continues with the
     * rest.
     */
    private void saveCategories(ArrayList<BillRecord> categories) {
        if (!ListUtils.isEmpty(categories)) {
            for (final BillRecord category : categories) {
                ContentValues values = new ContentValues();
                values.put("_id", category.id);
                values.put("visibility", category.visibility);
                values.put("type", category.type);
                // The boolean is stored as-is; queryCategories reads it back as an int compared
                // with 1.
                values.put("read_only", category.readOnly);
                values.put("label", category.label);
                values.put("category", category.category);
                values.put("icon", category.icon);
                try (Cursor cursor = this.getApplicationContext().getContentResolver().query(WalletContract.CategoryContract.CONTENT_URI,
                        categoryColumns,
                        "_id=?",
                        new String[]{String.valueOf(category.id)},
                        null)) {
                    if (cursor != null && cursor.moveToNext()) {
                        // 存在相同 id 的分类，更新数据
                        Uri uri = ContentUris.withAppendedId(WalletContract.CategoryContract.CONTENT_URI, category.id);
                        getContentResolver().update(
                                uri,
                                values,
                                null,
                                null);
                    } else {
                        getContentResolver().insert(
                                WalletContract.CategoryContract.CONTENT_URI, values);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty list writes nothing, so no data file appears; backup relies on this when it
     * treats zero bills as success.
     */
    private void writeBills(ArrayList<BillRecord2> records, File file) {
        if (file != null && records != null && !records.isEmpty()) {
            try (
                    FileOutputStream fo = new FileOutputStream(file, false);
                    ObjectOutputStream out = new ObjectOutputStream(fo)
            ) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                out.writeObject(records);
            } catch (IOException e) {
                e.printStackTrace();
                // Removing a partly written file makes the exists() check in backup report the
                // failure.
                file.delete();
            }
        }
    }

    /**
     * Same as writeBills, except a failed write leaves the file in place and the outcome does not
     * affect whether backup zips.
     */
    private void writeCategories(ArrayList<BillRecord> records, File file) {
        if (file != null && records != null && !records.isEmpty()) {
            try (
                    FileOutputStream fo = new FileOutputStream(file, false);
                    ObjectOutputStream out = new ObjectOutputStream(fo)
            ) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                out.writeObject(records);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fully qualified class names the deserializer may resolve, besides classes from this
     * service's package.
     */
    private static final List<String> BACKUP_CLASSES = Arrays.asList(
            "java.util.ArrayList",
            "java.lang.String",
            "java.lang.Number",
            "java.lang.Long",
            "java.lang.Integer",
            "java.lang.Boolean",
            "java.lang.Float",
            "java.lang.Double"
    );

    private static ObjectInputStream openBackupStream(InputStream stream) throws IOException {
        // The prefix keeps the trailing dot, e.g. "com.meizu.flyme.wallet.service.", so nested
        // classes of that package also match.
        final String packagePrefix = BackupService.class.getName()
                .substring(0, BackupService.class.getName().lastIndexOf('.') + 1);
        return new ObjectInputStream(stream) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Any other class name raises InvalidClassException, an IOException that the read
                // methods catch, leaving their result null.
                if (!BACKUP_CLASSES.contains(name) && !name.startsWith(packagePrefix)) {
                    throw new InvalidClassException(name, "Unexpected class in backup data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Returns null when the file is missing or any read step fails; callers pass that null on to
     * importPhotos and saveBills, which both skip it.
     */
    private ArrayList<BillRecord2> readBills(File file) {
        ArrayList<BillRecord2> records = null;
        if (file != null && file.exists()) {
            try (FileInputStream fi = new FileInputStream(file);
                 ObjectInputStream in = openBackupStream(fi)
            ) {
                records = (ArrayList<BillRecord2>) in.readObject();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return records;
    }

    private ArrayList<BillRecord> readCategories(File file) {
        ArrayList<BillRecord> records = null;
        if (file != null && file.exists()) {
            try (FileInputStream fi = new FileInputStream(file);
                 ObjectInputStream in = openBackupStream(fi)
            ) {
                records = (ArrayList<BillRecord>) in.readObject();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return records;
    }

    private void backup(Intent intent) {
        long startTime = System.currentTimeMillis();
        String dir = intent.getStringExtra("dir_name");
        // Stays true unless there were bills to write and no data file exists afterwards.
        boolean written = true;
        if (dir != null && !dir.isEmpty()) {
            ArrayList<BillRecord2> tobeBackuped = queryBills();
            ArrayList<BillRecord> categories = queryCategories();
            // Exporting photos first also creates the working directory through mkdirs.
            exportPhotos(tobeBackuped, new File(dir));
            writeBills(tobeBackuped, dataFile(dir));
            // Worked cases: 0 bills gives true with no data file; 5 bills with a failed write
            // (file deleted) gives false and no zip is made.
            written = tobeBackuped.isEmpty() || dataFile(dir).exists();
            writeCategories(categories, categoryFile(dir));
        }
        if (written) {
            FileUtils.zipDirectory(new File(dir), dir + ".zip");
        }
        // The working directory is removed whether or not the zip was produced.
        FileHelper.deleteDirectory(dir);
        String callback = intent.getStringExtra("callback_action");
        // 保证回调至少在开始一秒后才分发
        if (System.currentTimeMillis() - startTime <= 1000L) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) dispatchResult(callback);
                }
            }, 1000L);
        } else {
            if (callback != null) dispatchResult(callback);
        }
    }

    /**
     * Bound to the main looper so callbacks and the BackupActivity state change run on the UI
     * thread, not the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void dispatchResult(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The activity's static state is reset to IDLE before any callback runs, so a
                // callback sees the idle state.
                BackupActivity.backupState = BackupActivity.State.IDLE;
                notifyCallbacks(callback);
            }
        });
    }

    void notifyCallbacks(String callback) {
        // The loop breaks after its first pass, so only element 0 (the newest registration) is
        // notified; with no registrations nothing happens.
        for (Callback callback1 : callbacks) {
            callback1.onResult(callback);
            break;
        }
    }

    /**
     * An IOException from unzipping skips the whole restore and leaves the directory, but the
     * callback is still dispatched, with no one-second delay.
     */
    private void recover(Intent intent) {
        String dir = intent.getStringExtra("dir_name");
        if (dir != null && !dir.isEmpty()) {

            try {
                FileUtils.unzipFile(new File(dir + ".zip"), dir);
                ArrayList<BillRecord2> tobeRecovered = readBills(dataFile(dir));
                ArrayList<BillRecord> categories = readCategories(categoryFile(dir));

                // Photos are imported before bills are saved, so photo rows exist when bills
                // referencing photo_id are written.
                importPhotos(tobeRecovered, new File(dir));
                saveBills(tobeRecovered);
                // A null list from a failed read makes saveBills or saveCategories do nothing.
                saveCategories(categories);
                FileHelper.deleteDirectory(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String callback = intent.getStringExtra("callback_action");
        if (callback != null) dispatchResult(callback);
    }

    /**
     * Removes both the archive and any leftover working directory; no callback is sent.
     */
    private void deleteBackup(Intent intent) {
        String dir = intent.getStringExtra("dir_name");
        FileHelper.deleteFile(dir + ".zip");
        FileHelper.deleteDirectory(dir);
    }

    // 将图片导出到指定的目录
    private void exportPhotos(ArrayList<BillRecord2> bills, File dir) {
        // Only paths ending in ".jpg" are copied, keeping their relative path under dir; if dir is
        // missing and cannot be created, nothing is copied.
        if (bills != null &&
                dir != null) {
            if (dir.exists() && dir.isDirectory() || dir.mkdirs()) {
                for (BillRecord2 bill : bills) {
                    if (bill.photoPath != null && bill.photoPath.endsWith(".jpg")) {
                        File file = new File(dir, bill.photoPath);
                        FileUtils.copyFile(new File(PhotoFiles.PHOTO_DIR, bill.photoPath), file);
                    }
                }
            }
        }
    }

    /**
     * For each bill with a photo, an existing photo row has its current file deleted so the
     * backed-up copy replaces it; a missing row is inserted with the backed-up id and path.
     */
    private void importPhotos(ArrayList<BillRecord2> bills, File dir) {
        if (bills != null &&
                dir != null) {
            if (dir.exists() && dir.isDirectory() || dir.mkdirs()) {
                for (BillRecord2 bill : bills) {
                    // A negative photoId means the bill has no photo, so the lookup, insert and
                    // copy are all skipped.
                    if (bill.photoId >= 0) {
                        // 检查照片记录是否已存在
                        Uri uri = ContentUris.withAppendedId(WalletContract.PhotoContract.CONTENT_URI, bill.photoId);
                        Cursor cursor = this.getApplicationContext().getContentResolver().query(uri,
                                new String[]{"photo_path"},
                                null,
                                null,
                                null);

                        if (cursor != null && cursor.moveToNext()) {
                            String path = cursor.getString(cursor.getColumnIndex("photo_path"));
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(PhotoFiles.PHOTO_DIR, path);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                        } else {
                            // insert
                            if (bill.photoId != -1 && bill.photoPath != null) {
                                ContentValues values = new ContentValues();
                                values.put("_id", bill.photoId);
                                values.put("photo_path", bill.photoPath);
                                getContentResolver().insert(
                                        WalletContract.PhotoContract.CONTENT_URI, values);
                            }
                        }

                        // Besides the .jpg check, paths with a ".." segment are not copied, so the
                        // destination stays under PHOTO_DIR for that form of path.
                        if (bill.photoPath != null && bill.photoPath.endsWith(".jpg")
                                && !Arrays.asList(bill.photoPath.split("/")).contains("..")) {
                            FileUtils.copyFile(new File(dir, bill.photoPath), new File(PhotoFiles.PHOTO_DIR, bill.photoPath));
                        }
                        // Closed only after the copy, so the cursor is held across the file
                        // operations.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    // 通过dir指定备份文件所在目录，交由BackupService使用
    public static Intent newBackupIntent(Context context, String dir, String callback) {
        // backup and recover read the "dir_name" and "callback_action" extras; the callback string
        // is passed unchanged to Callback.onResult.
        Intent intent = new Intent(context, BackupService.class);
        intent.setAction("com.meizu.flyme.wallet.ACTION_BILL_BACKUP");
        intent.putExtra("dir_name", dir);
        intent.putExtra("callback_action", callback);
        return intent;
    }

    // 从dir指定的位置恢复数据
    public static Intent newRecoveryIntent(Context context, String dir, String callback) {
        // The same dir used for backup must be passed, because recovery expects "<dir>.zip" beside
        // it.
        Intent intent = new Intent(context, BackupService.class);
        intent.setAction("com.meizu.flyme.wallet.ACTION_BILL_RECOVERY");
        intent.putExtra("dir_name", dir);
        intent.putExtra("callback_action", callback);
        return intent;
    }

    // 删除本地已有的备份
    public static Intent newDeleteIntent(Context context, String dir) {
        // No callback extra is set, matching deleteBackup, which reports nothing.
        Intent intent = new Intent(context, BackupService.class);
        intent.setAction("com.meizu.flyme.wallet.ACTION_BILL_BACKUP_DELETE");
        intent.putExtra("dir_name", dir);
        return intent;
    }
}
