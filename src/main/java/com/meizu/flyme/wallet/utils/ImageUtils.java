/*
 * Loads, crops, shrinks and re-encodes images and writes them as JPEG files under a hidden
 * .MzWallet directory on external storage. loadScaledBitmap decodes a file, can center-crop it to
 * a square, shrinks its long side and then runs compressBitmap. saveBitmap gets a timestamped temp
 * path from newImagePath, which creates the directory through getStorageDir, and writes the bitmap
 * there.
 */
package com.meizu.flyme.wallet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public class ImageUtils {

    /**
     * Both paths are computed once when the class loads, and tempDir is the temp subdirectory of
     * appDir.
     */
    public static String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet";
    public static String tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet" + "/temp";

    /**
     * 读取一个本地（或者应用sd空间中）的图片，将图片的长边缩小到不超过specifiedSize
     *
     * @param path          图片路径
     * @param specifiedSize 缩放后目标大小
     * @param isClip        是否居中裁剪为正方形
     * @return 成功返回压缩后的图片，解码失败返回null
     */
    public static Bitmap loadScaledBitmap(String path, int specifiedSize, boolean isClip) {
        int width, height;
        int offsetY = 0;
        int offsetX = 0;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // The crop keeps the centered square: for 4000x3000, offsetX = (4000-3000)/2 = 500 and
        // width becomes 3000.
        if (isClip && width != height) {
            if (height > width) {
                offsetY = (height - width) / 2;
                height = width;
            } else {
                offsetX = (width - height) / 2;
                width = height;
            }
        }

        // Scale uses the cropped size, so specifiedSize 1000 over 3000 gives 0.333 and a 1000x1000
        // result. Without cropping, 4000x3000 gives 0.25 and 1000x750. Images already within size
        // are not enlarged, and only a crop or shrink creates a new bitmap.
        float scale = (float) specifiedSize / Math.max(width, height);
        if (scale < 1 || offsetX!=0 || offsetY!=0) {
            Matrix matrix = new Matrix();
            if (scale < 1) {
                matrix.setScale(scale, scale);
            }
            bitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height, matrix, true);
        }
        // Every path ends with a JPEG round trip at quality 25, so even an unscaled image loses
        // detail and any alpha.
        bitmap = compressBitmap(bitmap);
        return bitmap;
    }

    public static void saveBitmapToFile(String path, Bitmap bitmap) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 30. If the file cannot be opened, the error is only logged and nothing is
            // written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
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

    public static void copyFile(String srcPath, String destPath) {
        FileInputStream in = null;
        File inFile = new File(srcPath);
        File outFile = new File(destPath);
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inFile);
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int i = 0;
            // Copies in 1 KB chunks until read returns -1. The destination is overwritten, and an
            // IO error leaves whatever was written so far.
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure closing the input still lets the
            // output close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static File getStorageDir(boolean temp) {
        final File dir;
        if (!temp) {
            dir = new File(appDir);
        } else {
            dir = new File(tempDir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String newImagePath(boolean temp) {
        // Names have one-second resolution, so two images made within the same second share a path
        // and the later write replaces the earlier one.
        CharSequence dateText = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA));
        String timeText = dateText + ".jpg";
        final File storageDir = getStorageDir(temp);
        return storageDir.getAbsolutePath() + "/" + timeText;
    }

    public static String saveBitmap(Bitmap bitmap) {
        String imagePath = newImagePath(true);
        ImageUtils.saveBitmapToFile(imagePath, bitmap);
        // The path is returned even when saveBitmapToFile could not write the file.
        return imagePath;
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, out);
        ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        try {
            out.close();
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Bitmap-backed drawables return their own bitmap, not a copy. A BitmapDrawable without a
        // bitmap falls through to drawing.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }else if(drawable instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable){
            return ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable.class.cast(drawable)).getBitmap();
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
        // 1x1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // 单个像素
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Rendering also changes the drawable's own bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
