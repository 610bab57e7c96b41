/*
 * Lets the page obtain one image, either a new camera photo or a picked file, returned as base64
 * JPEG with its decoded width and height. A getImage call records the request options and asks for
 * permissions; onPermissionResult then launches a chooser, and onActivityResult decodes the image,
 * scaling it down, and answers the same callback id. The pending flag, captureUri, useCamera and
 * the requested size are shared across these three steps, so one request runs at a time and a
 * second call gets "already getting image" until the first ends.
 */
package com.velrodor.hybrid.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velrodor.hybrid.HybridService;
import com.velrodor.upstocksdk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端相机插件，主要用于获取照片
 */
public class MediaPlugin extends HybridService {

    /**
     * One request code serves both camera and gallery; onActivityResult ignores results carrying
     * any other code.
     */
    private static final int REQUEST_CODE_GET_PHOTO = 0;

    /**
     * Counter for capture file names, cycled through 0 to 9 by createCaptureUri.
     */
    private int captureCount = 0;

    /**
     * Where the camera is told to write its photo; reset to null at each getImage and used when
     * the result has no data Uri.
     */
    private Uri captureUri = null;
    private boolean useCamera;//用来确定是调用照相还是选择照片
    private int requestWidth;//图片的目标宽度
    private int requestHeight;//图片的目标高度

    /**
     * Set by getImage and cleared when permission is denied or the photo request returns; while it
     * is set, new getImage calls are rejected.
     */
    private boolean pending = false;

    public MediaPlugin() {
        super("Media");
    }

    /**
     * Second step, run after the requestPermissions call in execute. On denial it clears pending,
     * shows a toast naming the missing camera or storage permission, and replies "no permission".
     */
    @Override
    public void onPermissionResult(String callbackId, boolean granted) throws JSONException {
        if (granted) {
            Intent intent;
            if (useCamera) {
                // A fresh capture Uri per camera request lets onActivityResult read the photo back
                // even when the camera returns no data.
                captureUri = createCaptureUri();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);//文件存储位置
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            if (intent != null) {
                //通过createChooser调用系统的选择器，拍照和选图共用一个requestCode
                startActivityForResult(callbackId, Intent.createChooser(intent, null), REQUEST_CODE_GET_PHOTO);
            } else {
                pending = false;
                callbackError(callbackId, "can not create intent");
            }
        } else {
            pending = false;
            if (useCamera) {
                Toast.makeText(context, R.string.up_hybrid_media_camera_permission, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.up_hybrid_media_file_permission, Toast.LENGTH_SHORT).show();
            }
            callbackError(callbackId, "no permission");
        }
    }

    /**
     * Final step; pending is cleared before the outcome is checked, so success, failure and cancel
     * all let the page ask again.
     */
    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent intent) throws JSONException {
        if (requestCode == REQUEST_CODE_GET_PHOTO) {
            pending = false;
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                //返回的intent或其data为空时，使用拍照输出的Uri
                if (intent != null) {
                    uri = intent.getData();
                }
                // With no Uri in the result, the capture Uri from onPermissionResult is used;
                // after a gallery request it is still null, which ends in "get image failed".
                if (uri == null) {
                    uri = captureUri;
                }
                //对于图片很大的情况，使用BitmapFactory.Options的inSampleSize参数对需要加在入内存中的图片进行等比例缩放处理
                if (uri != null) {
                    Bitmap bitmap = decodeBitmap(uri, requestWidth, requestHeight);
                    if (bitmap != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Re-encodes at JPEG quality 80 whatever the source format, which is why
                        // type is always image/jpeg; NO_WRAP keeps the base64 free of line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        String base64 = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);

                        // width and height are those of the sampled bitmap, not of the original
                        // file.
                        JSONObject imageMap = new JSONObject();
                        imageMap.put("type", "image/jpeg");
                        imageMap.put("width", bitmap.getWidth());
                        imageMap.put("height", bitmap.getHeight());
                        imageMap.put("data", base64);
                        callback(callbackId, imageMap);
                        return;
                    }
                }
                // Reached when there is no Uri or decodeBitmap returned null.
                callbackError(callbackId, "get image failed");
            } else {
                callbackError(callbackId, "user cancel");
            }
        }
    }

    /**
     * Only getImage is handled; other actions still return true with no reply. capture chooses
     * camera over gallery, and width and height default to -1, which decodeBitmap treats as half
     * the screen size.
     */
    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getImage")) {
            if (!pending) {
                pending = true;
                captureUri = null;
                useCamera = args.optBoolean("capture");
                requestWidth = args.optInt("width", -1);
                requestHeight = args.optInt("height", -1);
                if (useCamera) {
                    // Camera requests also ask for storage permission, since the photo is written
                    // under the external cache directory.
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(callbackId, permissions);
                } else {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(callbackId, permissions);
                }
            } else {
                callbackError(callbackId, "already getting image");
            }
        }
        return true;
    }

    /**
     * Names capture files 0 to 9 in a subfolder of the external cache and wraps the counter, so
     * the eleventh capture overwrites file 0. Example: a counter of 9 yields index 9, then the
     * counter hits 10 and is reset to 0.
     */
    private Uri createCaptureUri() {
        int index = captureCount++;
        if (captureCount >= 10) captureCount = 0;
        File dir = new File(context.getExternalCacheDir(), "uphybrid_media_capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, index + ""));

    }

    /**
     * 核心参数：为Options设置inSampleSize的参数，按目标尺寸等比例缩小解码的图片
     */
    private Bitmap decodeBitmap(Uri uri, int width, int height) {
        // Reads the image twice: a bounds-only pass for its size, then a real decode with
        // inSampleSize. Each axis gets a scale of limit divided by size when it exceeds its limit
        // (the requested size, or half the screen when the request is 0 or less), and the smaller
        // scale wins. Example: a 4000x3000 photo on a 1080x1920 screen with no size requested
        // gives limits 540x960, scales 0.135 and 0.32, so inSampleSize = ceil(1/0.135) = 8. Any
        // exception yields null.
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            //获取屏幕分辨率作为待压缩大小 默认1/2
            int defaultWithScreen = context.getResources().getDisplayMetrics().widthPixels / 2;
            int defaultHeightScreen = context.getResources().getDisplayMetrics().heightPixels / 2;
            float defaultScaleWidth = 1;
            float defaultScaleHeight = 1;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass consumes the stream, so it is closed and the Uri reopened for the
            // real decode.
            in.close();
            if (width <= 0) {
                if (options.outWidth > defaultWithScreen) {
                    defaultScaleWidth = (float) defaultWithScreen / options.outWidth;
                }
            } else {
                if (options.outWidth > width) {
                    defaultScaleWidth = (float) width / options.outWidth;
                }
            }
            if (height <= 0) {
                if (options.outHeight > defaultHeightScreen) {
                    defaultScaleHeight = (float) defaultHeightScreen / options.outHeight;
                }
            } else {
                if (options.outHeight > height) {
                    defaultScaleHeight = (float) height / options.outHeight;
                }
            }
            // An image within both limits keeps both scales at 1 and decodes at full size with
            // inSampleSize 1.
            options.inSampleSize = (int) Math.ceil(1f / (defaultScaleWidth < defaultScaleHeight
                    ? defaultScaleWidth : defaultScaleHeight));
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever stream is still referenced; errors from close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }
        return bitmap;
    }
}
