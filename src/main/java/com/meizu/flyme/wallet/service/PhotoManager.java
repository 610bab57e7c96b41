/*
 * Static helpers that keep photo files on disk and photo rows behind the photo content URI in
 * step. saveImage copies a picked image to a path from ImageUtils, sends a local success
 * broadcast, empties the temp directory and returns just the file name. That name is what
 * insertPhoto and updatePhotoPath store as photo_path, and the file-deleting methods rebuild the
 * full path as ImageUtils.appDir plus "/" plus that name. Every database call goes through the
 * ContentResolver the caller passes in; update and delete failures are only logged, and
 * insertPhoto reports failure through its return value.
 */
package com.meizu.flyme.wallet.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.database.WalletContract.BillContract;
import com.meizu.flyme.wallet.database.WalletContract.PhotoContract;
import com.meizu.flyme.wallet.utils.FileUtils;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.io.File;

public class PhotoManager {
    /**
     * The copy runs before the temp directory is cleared, so if imagePath lies inside
     * ImageUtils.tempDir it is read before it is deleted; the broadcast is sent without checking
     * the copy's outcome.
     */
    protected static String saveImage(String imagePath) {
        String newImagePath = ImageUtils.newImagePath(false);

        //将图片复制到新地址
        ImageUtils.copyFile(imagePath, newImagePath);
        //保存图片成功
        LocalBroadcastManager.getInstance(WalletApplication.getInstance()
                .getApplicationContext()).sendBroadcast(new Intent("action_save_phota_image_successfully"));
        //删除临时图片
        File tempDir = new File(ImageUtils.tempDir);
        // Children are deleted one by one first because File.delete on a directory fails while it
        // still holds entries; only direct children are removed.
        if (tempDir.isDirectory()) {
            File[] files = tempDir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        tempDir.delete();
        // Returns only the part after the last '/', e.g. a path ending in /img/abc.jpg yields
        // abc.jpg; with no '/' at all, lastIndexOf gives -1 and the whole string comes back.
        return newImagePath.substring(newImagePath.lastIndexOf("/") + 1);
    }

    /**
     * 插入图片信息
     */
    protected static boolean insertPhoto(ContentResolver cr, String uuid, String billUuid, String path) {
        ContentValues values = new ContentValues();
        values.put("photo_path", path);
        values.put("uuid", uuid);
        values.put("bill_uuid", billUuid);
        // insert returns the new row's Uri, so a null result means no row was created and the
        // method reports false.
        return cr.insert(PhotoContract.CONTENT_URI, values) != null;
    }

    /**
     * 删除账单对应的图片信息
     */
    protected static void deletePhotosByBill(ContentResolver cr, long billId) {
        // The photo columns are requested from the bill's item URI, not the photo table; only the
        // first row is read, so at most one photo is removed per call.
        try (Cursor cursor = cr.query(ContentUris.withAppendedId(BillContract.CONTENT_URI, billId), new String[]{
                "photo_id", "photo_uid", "photo_path"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long photoId = cursor.getLong(0);
                String photoUuid = cursor.getString(1);
                String photoPath = cursor.getString(2);
                // Rows without a photo uuid are skipped entirely, even if a path or id is present;
                // the file goes first, then the row.
                if (!TextUtils.isEmpty(photoUuid)) {
                    LogUtils.logError("delete photo by bill:" + photoUuid);
                    if (!TextUtils.isEmpty(photoPath)) {
                        FileUtils.deleteFile(ImageUtils.appDir + "/" + photoPath);
                    }
                    // The row is deleted by its numeric id appended to the photo URI; a zero count
                    // is logged, not retried.
                    if (cr.delete(ContentUris.withAppendedId(PhotoContract.CONTENT_URI, photoId), null, null) <= 0) {
                        LogUtils.logError("delete photo by id failed:" + photoId);
                    }
                }
            }
        }
    }

    /**
     * 删除图片数据库信息
     */
    protected static void deletePhoto(ContentResolver cr, String photoUuid) {
        // Short-circuit: a null or empty uuid skips both the delete and the log; otherwise every
        // row matching the uuid is removed.
        if (!TextUtils.isEmpty(photoUuid) && cr.delete(PhotoContract.CONTENT_URI, "uuid=?", new String[]{photoUuid}) <= 0) {
            LogUtils.logError("delete photo failed:" + photoUuid);
        }
    }

    /**
     * 更新图片信息
     */
    protected static void updatePhotoPath(ContentResolver cr, String photoUuid, String path) {
        // Both values must be non-empty; a zero update count, e.g. for an unknown uuid, is only
        // logged.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(photoUuid)) {
            ContentValues values = new ContentValues();
            values.put("photo_path", path);
            if (cr.update(PhotoContract.CONTENT_URI, values, "uuid=?", new String[]{photoUuid}) <= 0) {
                LogUtils.logError("update photo failed:" + path + "," + photoUuid);
            }
        }
    }

    /**
     * 删除数据库中记录的所有图片文件
     */
    public static void deleteAllPhotoFiles(ContentResolver cr) {
        // Deletes files only; the rows in the photo table are left in place. Any exception,
        // including one from the query, is caught and printed, so a failure ends the walk quietly.
        try (Cursor cursor = cr.query(PhotoContract.CONTENT_URI, new String[]{
                "photo_path"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String photoPath = cursor.getString(0);
                    if (!TextUtils.isEmpty(photoPath)) {
                        FileUtils.deleteFile(ImageUtils.appDir + "/" + photoPath);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
