package com.cyrarex.kakalib.util;

import android.content.Context;
import android.hardware.Camera;

/**
 * frontPrecedence: open the front camera first. init sets it when the device has no back camera.
 */
public class CameraConfig {

    public static boolean frontPrecedence = false;

    public static void init(Context context) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return;
            }
        }
        frontPrecedence = true;
    }
}
