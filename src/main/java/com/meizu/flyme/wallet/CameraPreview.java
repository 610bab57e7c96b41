/*
 * Shows the back camera's preview on a TextureView, with a preview size chosen to match the
 * screen's aspect ratio. Preview starts once both the camera is open and the surface texture
 * exists: openCamera starts it if the texture is already there, and onSurfaceTextureAvailable
 * starts it if the camera is already open, so the two may happen in either order. releaseCamera
 * stops and frees the camera and is the counterpart of openCamera.
 */
package com.meizu.flyme.wallet;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.TextureView;

import com.meizu.flyme.wallet.utils.LogUtils;

import java.io.IOException;
import java.util.List;

public class CameraPreview implements TextureView.SurfaceTextureListener {
    private Context context;
    private TextureView textureView;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int previewWidth;
    private int previewHeight;
    private CameraCallback callback;

    public CameraPreview(Context context, TextureView textureView, CameraCallback callback) {
        this.context = context;
        this.textureView = textureView;
        this.textureView.setSurfaceTextureListener(this);
        this.callback = callback;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // The screen size in pixels, read once here, is the target shape passed to
        // chooseOptimalSize.
        previewWidth = displayMetrics.widthPixels;
        previewHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        LogUtils.logDebug("width:"+width+"   height:"+height);
        try {
            if (camera != null){
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void releaseCamera() {
        if(camera != null) {
            LogUtils.logDebug("releaseCamera");
            camera.stopPreview();
            camera.release();
            // Clearing the field makes repeat calls no-ops and keeps onSurfaceTextureAvailable
            // from using a released camera.
            camera = null;
        }
    }

    public void openCamera() throws RuntimeException {
        // Camera.open throws RuntimeException when the camera is busy or unavailable, and the
        // exception reaches the caller.
        camera = Camera.open();
        // Rotates the preview 90 degrees for a portrait screen.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = chooseOptimalSize(parameters, previewWidth, previewHeight);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        if (surfaceTexture != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Picks the preview size whose rotated aspect ratio is closest to the screen's; on a tie the smaller width wins
    private Camera.Size chooseOptimalSize(Camera.Parameters parameters, int screenWidth, int screenHeight) {
        float ASPECT_TOLERANCE = 100;
        float targetRatio=(float)screenWidth / screenHeight;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size optimalSize = null;
        // Starting the bound at 100 lets the first size qualify for any ratio gap up to 100; after
        // that only equal or closer ratios replace it.
        float minDiff = ASPECT_TOLERANCE;

        for (Camera.Size size : sizes) {
            // Height over width compares the size as it looks after the 90-degree rotation; e.g. a
            // 1080x1920 screen gives 0.5625, matched exactly by 1920x1080, while 1280x960 gives
            // 0.75, a gap of 0.1875.
            float ratio = (float) size.height / size.width;
            if (Math.abs(ratio - targetRatio) <= minDiff){
                if (Math.abs(ratio - targetRatio) != minDiff || optimalSize == null || optimalSize.width >= size.width) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }
        return optimalSize;
    }

    public interface CameraCallback{
    }
}
