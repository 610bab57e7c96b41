/*
 * Static front end to the native tbdecode library, which is loaded once at class initialisation.
 * decodeBitmap turns a bitmap into ARGB_8888 pixel bytes for codeDecodeWithQr, and decodeFile
 * loads a file into a bitmap first. YUV frames go from decodeYuv through decodeYuvData to
 * yuvcodeDecode. Every raw result passes through processResult, which turns the payload bytes into
 * text. Native decoding runs under the class lock.
 */
package com.cyrarex.kaka.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.util.Log;

import com.cyrarex.kakalib.util.BitmapUtil;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.device.DecodeUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KakaDecode {
    /**
     * decodeYuvData sets this before decoding a frame; a call that finds it set returns null
     * without reaching the native decoder.
     */
    private static boolean decoding = false;

    private static native DecodeResult codeDecodeWithQr(byte[] pixels, int width, int height, int rowBytes);

    private static native DecodeResult yuvcodeDecode(byte[] yuv, int width, int height, int rowLength, Rect rect, int index);

    static {
        // A missing library is only logged here, so the class still loads; each later native call
        // then throws UnsatisfiedLinkError, which the decode methods catch and log.
        try {
            System.loadLibrary("tbdecode");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("KakaDecode", "是不是忘记在libs/armeabi/目录下加入libtbdecode.so了？\n" + e.getLocalizedMessage());
        }
    }

    public static synchronized DecodeResult decodeFile(String filePath) {
        DecodeResult kakaResoult;
        kakaResoult = null;
        try {
            // This method and decodeBitmap both lock the class, and the nested call does not block
            // because Java monitors are reentrant.
            kakaResoult = decodeBitmap(BitmapUtil.loadBitmap(new File(filePath), 1024, 1024));
        } catch (Exception m) {
            // A file that cannot be loaded or decoded yields no result.
        }
        return kakaResoult;
    }

    public static synchronized DecodeResult decodeBitmap(Bitmap bitmap) {
        DecodeResult decodeResult;
        synchronized (KakaDecode.class) {
            Bitmap argbBitmap;
            // A bitmap in another config is copied to ARGB_8888 and the caller's original is
            // recycled, so the caller must not use it afterwards. An ARGB_8888 bitmap is used as
            // is and left alive.
            if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                argbBitmap = bitmap;
            } else {
                argbBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
            }

            // Sized as height times row bytes to hold every row including padding: a 100 by 50
            // ARGB_8888 bitmap with 400 row bytes needs 20000 bytes. Row bytes go to the native
            // call so it can step between rows.
            ByteBuffer pixbuf = ByteBuffer.allocate(argbBitmap.getHeight() * argbBitmap.getRowBytes());
            pixbuf.order(ByteOrder.BIG_ENDIAN);
            argbBitmap.copyPixelsToBuffer(pixbuf);
            byte[] dataByte = pixbuf.array();

            long start = System.currentTimeMillis();
            DecodeResult kakaResoult = null;
            try {
                kakaResoult = codeDecodeWithQr(dataByte, argbBitmap.getWidth(), argbBitmap.getHeight(), argbBitmap.getRowBytes());
            } catch (UnsatisfiedLinkError e) {
                Logger.error("KakaDecode", "是不是忘记在libs/armeabi/目录下加入libtbdecode.so了？\n" + e.getLocalizedMessage());
            } catch (Exception m) {
                Logger.error("KakaDecode", "codeDecodeWithQr jni方法" + m.getLocalizedMessage());
            }
            long usetime = System.currentTimeMillis() - start;
            Logger.info("KakaDecode", "codeDecodePictureWithQr条码解析用时：" + usetime);
            decodeResult = processResult(kakaResoult);
        }
        return decodeResult;
    }

    private static DecodeResult processResult(DecodeResult kakaResoult) {
        DecodeResult result = null;
        if (!(kakaResoult == null || kakaResoult.bytes == null || kakaResoult.bytes.length <= 0)) {
            try {
                // DecodeUtil picks the payload's charset, and when it returns an empty name the
                // bytes are read as UTF-8.
                String encode = DecodeUtil.decodeBytes(kakaResoult.bytes);
                if (TextUtils.isEmpty(encode)) {
                    kakaResoult.strCode = new String(kakaResoult.bytes, "utf-8");
                } else {
                    kakaResoult.strCode = new String(kakaResoult.bytes, encode);
                }
                // Once converted, the raw bytes are dropped. A result whose text is empty is
                // discarded and null is returned.
                kakaResoult.bytes = null;
                if (!TextUtils.isEmpty(kakaResoult.strCode)) {
                    result = kakaResoult;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One exact sentinel code makes the native library's version label get logged, and the
            // result is still returned.
            if (result != null && "[TELL_ME_HUOYAN_KAKA_GOGOGO_102]".equals(result.strCode)) {
                Log.i("KakaVersion", "so version is =tbdecode_1.0.1_0807");
            }
        }
        return result;
    }

    private static synchronized DecodeResult decodeYuvData(byte[] yuv, int width, int height, int rowLength, Rect rect, int index) {
        DecodeResult decodeResult;
        synchronized (KakaDecode.class) {
            if (decoding) {
                decodeResult = null;
            } else {
                decoding = true;
                if (yuv == null) {
                    Logger.info("KakaDecode", "codeDecode data == null");
                    decodeResult = null;
                } else {
                    DecodeResult raw = null;
                    try {
                        long start = System.currentTimeMillis();
                        try {
                            raw = yuvcodeDecode(yuv, width, height, rowLength, rect, index);
                            Logger.info("KakaDecode", "yuvcodeDecode raw 结果：" + raw);
                        } catch (UnsatisfiedLinkError e) {
                            Logger.error("KakaDecode", "是不是忘记在libs/armeabi/目录下加入libtbdecode.so了？\n" + e.getLocalizedMessage());
                        }
                        Logger.info("KakaDecode", "yuvcodeDecode条码解析用时：" + (System.currentTimeMillis() - start));
                    } catch (Exception e2) {
                        Logger.error("KakaDecode", e2.getLocalizedMessage());
                    }
                    decodeResult = processResult(raw);
                    Logger.info("KakaDecode", "yuvcodeDecode 结果：" + decodeResult);
                    decoding = false;
                }
            }
        }
        return decodeResult;
    }

    public static DecodeResult decodeYuv(YuvImage img, Rect mRect, int index) {
        // getStrides()[0] is the row stride of the first plane and is passed as rowLength, while
        // rect and index go to the native decoder unchanged.
        return decodeYuvData(img.getYuvData(), img.getWidth(), img.getHeight(), img.getStrides()[0], mRect, index);
    }
}
