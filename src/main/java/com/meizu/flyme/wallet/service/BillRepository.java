/*
 * Writes bill rows through a ContentResolver, rewriting the caller's ContentValues into stored
 * form before each insert or update. A photo path is replaced by a photo uid, and the image is
 * copied and recorded through PhotoManager. A category row id is replaced by that category's uuid,
 * looked up through CategoryRepository; on insert, a missing or unresolved one falls back to the
 * "other" category. New bills get a date-derived uuid and a sort_order timestamp, and a changed
 * date on update refreshes sort_order. The private query helpers read a single bill row and catch
 * query exceptions, returning null or false.
 */
package com.meizu.flyme.wallet.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

public class BillRepository {
    /**
     * Mutates the passed ContentValues in place. Returns null when no category uuid can be found
     * or uuid generation fails; otherwise it returns whatever the provider's insert returns. The
     * image is copied only after the row insert succeeds. Photo failures are only logged, and the
     * bill uri is still returned.
     */
    public static Uri insertBill(ContentResolver resolver, ContentValues values) {
        String photoUid = null;
        String photoPath = values.getAsString("photo_path");
        if(!TextUtils.isEmpty(photoPath)) {
            photoUid = WalletContract.PhotoContract.generateId();
        }
        // photo_path is removed in every case, so it never reaches the provider insert; the image
        // is handled separately after the row exists.
        values.remove("photo_path");
        if(!TextUtils.isEmpty(photoUid))
            values.put("photo_uid", photoUid);

        // An explicit category_uid wins. Otherwise category_id is resolved to a uuid and removed.
        // An absent or unresolvable id falls back to the "other" category, and if that is also
        // missing, the insert is abandoned.
        if(!values.containsKey("category_uid")) {
            String categoryUuid = null;
            if(values.containsKey("category_id")) {
                long categoryId = values.getAsLong("category_id");
                values.remove("category_id");
                categoryUuid = CategoryRepository.queryCategoryUuid(resolver, String.valueOf(categoryId));
            }
            if(TextUtils.isEmpty(categoryUuid)) {
                categoryUuid = CategoryRepository.queryOtherCategoryUuid(resolver);
            }
            if(TextUtils.isEmpty(categoryUuid)) {
                LogUtils.logError("insert while no category uuid!");
                return null;
            }
            values.put("category_uid", categoryUuid);
        }

        // A caller-supplied uuid is kept as is. Generation may also add a date key to values.
        String uuid = values.getAsString("uuid");
        if(TextUtils.isEmpty(uuid)) {
            uuid = generateBillUuid(resolver, values);
            if (TextUtils.isEmpty(uuid)) {
                LogUtils.logError("generate bill uuid failed!");
                return null;
            }
            values.put("uuid", uuid);
        }

        // Defaults to the insert time in milliseconds unless the caller already set one.
        if(!values.containsKey("sort_order")) {
            values.put("sort_order", System.currentTimeMillis());
        }

        Uri newUri = resolver.insert(WalletContract.BillContract.CONTENT_URI,values);
        // The photo row is linked to the bill's uuid. photoPath still holds the original path
        // because photo_path was removed from values, not from this local.
        if(newUri != null && !TextUtils.isEmpty(photoUid)) {
            String photoName = PhotoManager.saveImage(photoPath);
            if (!TextUtils.isEmpty(photoName)) {
                if (!PhotoManager.insertPhoto(resolver, photoUid, uuid, photoName))
                    LogUtils.logError("insert photo failed:"+photoName);
            } else {
                LogUtils.logError("copy photo failed:"+photoPath);
            }
        }
        return newUri;
    }

    /**
     * Photos belonging to the bill are deleted before the row delete is attempted, even if that
     * delete then affects nothing. A negative id returns false without touching anything. The
     * result is true only when at least one row was removed.
     */
    public static boolean deleteBill(ContentResolver resolver, long billId) {
        boolean delete = false;
        if(billId >= 0) {
            PhotoManager.deletePhotosByBill(resolver, billId);
            int deletedRow = resolver.delete(
                    ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId),
                    null, null);
            if (deletedRow > 0) {
                delete = true;
            }

            if(!delete) {
                LogUtils.logError("delete bill failed:"+billId);
            }
        }

        return delete;
    }

    /**
     * Photo handling runs only when the photo_path key is present. An empty path deletes the
     * current photo and stores an empty photo_uid. A path under ImageUtils.tempDir is first
     * copied, and the returned name is used instead. An existing photo row gets its path updated;
     * otherwise a new photo row is inserted. The bill uri is returned whatever the update count.
     */
    public static Uri updateBill(ContentResolver resolver, long billId, ContentValues values) {
        if(values.containsKey("photo_path")) {
            String photoPath = values.getAsString("photo_path");

            String uuid = null;
            String curPhotoUid = null;
            // billPhoto holds {uuid, photo_uid}. When the bill is not found, both stay null and
            // processing continues anyway.
            String[] billPhoto = queryBillPhoto(resolver, "_id=?", new String[]{String.valueOf(billId)});
            if (billPhoto != null) {
                uuid = billPhoto[0];
                curPhotoUid = billPhoto[1];
            }else {
                LogUtils.logError("cant find bill by id:"+billId);
            }

            String photoUid = null;
            if(TextUtils.isEmpty(photoPath)) { // delete current photo
                if(!TextUtils.isEmpty(curPhotoUid)) {
                    PhotoManager.deletePhoto(resolver, curPhotoUid);
                }
            }else {
                if (photoPath.startsWith(ImageUtils.tempDir)) { // save photo path
                    photoPath = PhotoManager.saveImage(photoPath);
                }
                if (!TextUtils.isEmpty(curPhotoUid)) {
                    PhotoManager.updatePhotoPath(resolver, curPhotoUid, photoPath);
                    photoUid = curPhotoUid;
                } else { // add new photo
                    photoUid = WalletContract.PhotoContract.generateId();
                    if (!PhotoManager.insertPhoto(resolver, photoUid, uuid, photoPath)) {
                        LogUtils.logError("insert photo failed:" + photoPath);
                        photoUid = null;
                    }
                }
            }

            values.remove("photo_path");
            // photo_uid is always written when photo_path was given, as empty when there is no
            // photo, so an update clears a previous link.
            if (photoUid == null) photoUid = "";
            values.put("photo_uid", photoUid);
        }
        // Unlike insertBill, an unresolvable category id is dropped without fallback, leaving the
        // bill's category unchanged.
        if(values.containsKey("category_id")) {
            long categoryId = values.getAsLong("category_id");
            values.remove("category_id");
            String categoryUuid = CategoryRepository.queryCategoryUuid(resolver, String.valueOf(categoryId));
            if(!TextUtils.isEmpty(categoryUuid))
                values.put("category_uid", categoryUuid);
        }
        // sort_order is refreshed only when the caller sets date without sort_order and the stored
        // date differs or is missing. For example, a stored date "100" and a new date "200" set
        // sort_order to now; an equal date leaves it alone.
        if(values.containsKey("date")
                && !values.containsKey("sort_order")) {
            String oldDate = queryBillDate(resolver, String.valueOf(billId));
            String newDate = values.getAsString("date");
            // if date change, update the sort_order with current system time
            if(TextUtils.isEmpty(oldDate) || !oldDate.equals(newDate))
                values.put("sort_order", System.currentTimeMillis());
        }

        Uri billUri = ContentUris.withAppendedId(WalletContract.BillContract.CONTENT_URI, billId);
        resolver.update(billUri, values, null, null);

        return billUri;
    }

    /**
     * Moves every bill whose category_uid equals categoryUuid to the category with row id
     * categoryId, or to the "other" category when that id has no uuid. Nothing is updated if
     * neither resolves.
     */
    public static void updateBillCategory(ContentResolver resolver, String categoryUuid, String categoryId) {
        String uuid = CategoryRepository.queryCategoryUuid(resolver, categoryId);
        if(TextUtils.isEmpty(uuid)) {
            LogUtils.logError("cant get category uuid by id:"+categoryId);
            uuid = CategoryRepository.queryOtherCategoryUuid(resolver);
        }
        if(!TextUtils.isEmpty(uuid)) {
            ContentValues values = new ContentValues();
            values.put("category_uid", uuid);
            int count = resolver.update(WalletContract.BillContract.CONTENT_URI, values,
                    "category_uid=?", new String[]{categoryUuid});
            LogUtils.logError("update billCategory count:"+count);
        }else {
            LogUtils.logError("update billCategory no uuid:"+categoryUuid+","+categoryId);
        }
    }

    /**
     * Uses the date value as the timestamp; when date is absent, it adds date = now to values.
     * deviceUuid builds the uuid from it. Null is returned when that uuid already exists, which
     * makes insertBill give up.
     */
    private static String generateBillUuid(ContentResolver resolver, ContentValues values) {
        String timestamp;
        if (values.containsKey("date")) {
            timestamp = values.getAsString("date");
        } else {
            timestamp = String.valueOf(System.currentTimeMillis());
            values.put("date", timestamp);
        }
        String uuid =
                WalletContract.BillContract.deviceUuid(WalletApplication.getInstance().getApplicationContext(), timestamp);
        if(billUuidExists(resolver, uuid)) {
            LogUtils.logError("generateBillUuid while uuid exit:"+uuid);
            uuid = null;
        }
        return uuid;
    }

    /**
     * Checks against SYNC_URI rather than CONTENT_URI. A query error is printed and treated as
     * "does not exist".
     */
    private static boolean billUuidExists(ContentResolver resolver, String uuid) {
        boolean exist = false;
        try(Cursor cur = resolver.query(WalletContract.BillContract.SYNC_URI, new String[]{"uuid"},
                "uuid=?",
                new String[]{uuid}, null)) {
            if (cur != null && cur.getCount() > 0) {
                exist = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Returns {uuid, photo_uid} of the first matching row, or null when nothing matches or the
     * query throws.
     */
    private static String[] queryBillPhoto(ContentResolver resolver, String selection, String[] selectionArgs) {
        try(Cursor cursor = resolver.query(WalletContract.BillContract.CONTENT_URI,
                new String[]{
                        "uuid",
                        "photo_uid"
                },selection, selectionArgs, null, null)) {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return new String[]{cursor.getString(0), cursor.getString(1)};
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the stored date of the bill with that _id as a string, or null when there is no row
     * or the query fails.
     */
    private static String queryBillDate(ContentResolver resolver, String id) {
        try(Cursor cursor = resolver.query(WalletContract.BillContract.CONTENT_URI,
                new String[]{"date"},"_id=?", new String[]{id}
                , null, null)) {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return cursor.getString(0);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
