package com.meizu.hybrid.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    public static boolean compress(Context context, ImageCompressConfig config) {
        boolean result = false;
        String filePath;
        if (!TextUtils.isEmpty(config.path)) {
            filePath = config.path;
        } else {
            filePath = getFilePathFromUri(context, config.uri);
        }
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;

            int desiredWidth = calculateTargetSize(config.maxWidth, config.maxHeight, actualWidth, actualHeight);
            int desiredHeight = calculateTargetSize(config.maxHeight, config.maxWidth, actualHeight, actualWidth);

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, options);
            if (tempBitmap == null) {
                return false;
            }

            if (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
            if (config.file != null) {
                result = saveBitmap(config, bitmap);
            }
        }
        return result;
    }

    private static boolean saveBitmap(ImageCompressConfig config, Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(config.file);
        } catch (FileNotFoundException e) {
            Log.e("ImageCompress", e.getMessage());
            return false;
        }
        try {
            return bitmap.compress(config.format, config.quality, outputStream);
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                Log.e("ImageCompress", "Failed to close output stream", e);
            }
        }
    }

    private static int calculateSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double widthRatio = (double) actualWidth / desiredWidth;
        double heightRatio = (double) actualHeight / desiredHeight;
        float sampleSize = 1;
        double maxRatio = Math.min(widthRatio, heightRatio);
        while (sampleSize * 2 <= maxRatio) {
            sampleSize *= 2;
        }
        return (int) sampleSize;
    }

    private static int calculateTargetSize(int desiredWidth, int maxOtherSide, int actualWidth, int actualHeight) {
        int result;
        if (desiredWidth == 0 && maxOtherSide == 0) {
            result = actualWidth;
        } else if (desiredWidth == 0) {
            result = (int) (maxOtherSide / (double) actualHeight * actualWidth);
        } else if (maxOtherSide == 0) {
            result = desiredWidth;
        } else {
            double ratio = actualHeight / (double) actualWidth;
            if (desiredWidth * ratio > maxOtherSide) {
                result = (int) (maxOtherSide / ratio);
            } else {
                result = desiredWidth;
            }
        }
        return result;
    }

    private static String getFilePathFromUri(Context context, Uri selectedVideoUri) {
        String video_path = null;
        if ("content".equalsIgnoreCase(selectedVideoUri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
            if (cursor == null) {
                return video_path;
            }
            try {
                if (cursor.moveToNext()) {
                    video_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        if ("file".equalsIgnoreCase(selectedVideoUri.getScheme())) {
            video_path = selectedVideoUri.getPath();
        }
        return video_path;
    }
}
