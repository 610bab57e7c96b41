package com.meizu.hybrid.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class ImagePickerUtil {
    /**
     * 根据选择后的intent生成uri
     *
     * @param intent 系统图片选择后的intent
     * @return 选择的照片文件uri
     */
    public static Uri[] getImageUris(Context context, Intent intent) {
        Uri[] outUris = null;
        try {
            if (intent != null) {

                if (intent.getDataString() != null) {
                    Uri imageUri = Uri.parse(intent.getDataString());
                    Uri compressedUri = null;
                    try {
                        String realPath = getRealPathFromUri(context, imageUri);
                        String tempFilePath = createTempFilePath(context) + ".jpg";
                        compressedUri = compressImageUri(context, realPath, tempFilePath);
                    } catch (Exception e) {
                    }
                    // fall back to the original uri when no compressed copy was made
                    outUris = new Uri[]{compressedUri == null ? imageUri : compressedUri};
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (intent.getClipData() != null) {
                        outUris = new Uri[intent.getClipData().getItemCount()];
                        try {
                            for (int i = 0; i < outUris.length; i++) {
                                outUris[i] = intent.getClipData().getItemAt(i).getUri();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return outUris;
    }

    /**
     * 通过uri获取实际文件地址
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static Uri compressImageUri(Context context, String originPath, String outPath) {
        Uri imageUri = null;
        if (!TextUtils.isEmpty(originPath)) {
            File originFile = new File(originPath);
            if (originFile.isFile() && originFile.exists() && originFile.length() >= 1 * 1024 * 1024) {
                File outFile = new File(outPath);
                boolean result = ImageCompressor.compress(context, new ImageCompressConfig.Builder()
                        .setMaxWidth(2560)
                        .setMaxHeight(1440)
                        .setQuality(30)
                        .setPath(originPath)
                        .setFile(outFile)
                        .build());
                if (result) {
                    imageUri = Uri.fromFile(outFile);
                }
            }
        }
        return imageUri;
    }

    public static String createTempFilePath(Context context) {
        String fileExtension = String.valueOf(System.currentTimeMillis()).substring(5);
        return context.getCacheDir().getAbsolutePath() + File.separator + "temp" + fileExtension;
    }

}
