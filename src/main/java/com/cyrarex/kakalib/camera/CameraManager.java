package com.cyrarex.kakalib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera, runs its preview and hands single preview frames to a callback.
 */
public final class CameraManager {

    private Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder, boolean front) throws IOException {
        if (camera != null) {
            return;
        }
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        Camera theCamera = id >= 0 ? Camera.open(id) : Camera.open();
        if (theCamera == null) {
            throw new IOException("camera not opened");
        }
        try {
            theCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            theCamera.release();
            throw e;
        }
        camera = theCamera;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public synchronized Point getCameraResolution() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }
}
