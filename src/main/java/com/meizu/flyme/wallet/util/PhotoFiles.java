/*
 * Manages wallet photo files on external storage. It loads images with an optional center-square
 * crop and downscaling, saves bitmaps as PNG, copies files, and builds timestamped .jpg paths in a
 * photo directory or its temp subfolder. loadScaledBitmap always passes its result through
 * compressBitmap, which sends the image through a JPEG at quality 25. saveToTemp combines
 * createFilePath and saveBitmap.
 */
package com.meizu.flyme.wallet.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class PhotoFiles {
    /**
     * Both paths are read once when the class loads; TEMP_DIR is a subfolder of PHOTO_DIR.
     */
    public static String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet";
    public static String TEMP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet/temp";

    /**
     * Returns null if the file cannot be decoded. With setSquare, the longer side is
     * center-cropped to match the shorter one. The image is then scaled so its longer side equals
     * maxSize, but only when that shrinks it, never to enlarge it.
     */
    public static Bitmap loadScaledBitmap(String path, final int maxSize, boolean setSquare) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        Bitmap result = null;
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int cropHeight, cropWidth, x = 0, y = 0;
        if (setSquare && h != w) {
            if (h > w) {
                cropHeight = cropWidth = w;
                // For example, 3000 wide by 4000 high becomes a 3000 square starting at y = (4000
                // - 3000) / 2 = 500.
                y = (h - w) / 2;
            } else {
                cropHeight = cropWidth = h;
                x = (w - h) / 2;
            }
        } else {
            cropHeight = h;
            cropWidth = w;
        }
        float scale;
        // With maxSize 1000, a 3000 crop gives a scale of about 0.333; a 500 crop gives 2, which
        // is not applied.
        scale = (float) maxSize / Math.max(cropWidth, cropHeight);
        // A new bitmap is made only when it must be cropped or shrunk; otherwise the decoded
        // bitmap is reused.
        if (scale < 1 || x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            // When no shrink is needed the matrix stays at identity, so createBitmap only crops.
            if (scale < 1) {
                matrix.setScale(scale, scale);
            }
            result = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight, matrix, true);
        } else {
            result = bitmap;
        }
        result = compressBitmap(result);
        return result;
    }

    /**
     * Writes lossless PNG, where the quality value has no effect. If the file cannot be opened,
     * the stack trace is printed and nothing is written.
     */
    public static void saveBitmap(String path, Bitmap bm) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks and overwrites toPath. A read or write error stops the copy and can
     * leave a partial target. Each stream is closed in its own try, so a failed close does not
     * skip the other.
     */
    public static void copyFile(String path, String toPath){
        FileInputStream is = null;
        FileOutputStream fos = null;
        File sf = new File(path);
        File df = new File(toPath);
        try {
            is = new FileInputStream(sf);
            fos = new FileOutputStream(df);
            byte[] buf = new byte[1024];
            int length = -1;
            while((length = is.read(buf)) != -1){
                fos.write(buf, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the folder and its parents when missing. The mkdirs result is not checked, so the
     * returned File may still not exist.
     */
    public static File getDirectory(boolean temp){
        File file;
        if(!temp){
            file = new File(PHOTO_DIR);
        }else{
            file = new File(TEMP_DIR);
        }
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static String createFilePath(boolean temp) {
        // File names have one-second resolution, so two calls in the same second give the same
        // path and the later save overwrites the earlier file.
        String timeStamp = DateFormat.format("yyyyMMdd_kkmmss", Calendar
                .getInstance(Locale.CHINA)).toString();
        String fileName = timeStamp + ".jpg";
        return getDirectory(temp).getAbsolutePath() + "/" + fileName;
    }

    public static String saveToTemp(Bitmap bitmap) {
        String path = createFilePath(true);
        saveBitmap(path, bitmap);
        return path;
    }

    public static Bitmap compressBitmap(Bitmap bitmap){
        // Encodes at JPEG quality 25 and decodes the bytes back. The returned bitmap keeps its
        // size but loses detail, and any transparency is dropped by the JPEG step.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        try {
            baos.close();
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }



}
