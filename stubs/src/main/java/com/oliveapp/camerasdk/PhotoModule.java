/* Stand-in for the face SDK's (com.oliveapp) camera module: opens the camera the intent names and hands preview frames on. */
package com.oliveapp.camerasdk;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

import com.oliveapp.camerasdk.utils.CameraUtil;
import com.oliveapp.face.livenessdetectionviewsdk.verification_controller.VerificationControllerIf;

import java.io.IOException;

public class PhotoModule {

    private Activity mActivity;
    private View mPreviewView;
    private Camera mCamera;
    private int mCameraId;
    private VerificationControllerIf mController;
    private Handler mFrameHandler;

    public void init(Activity activity, View previewView) {
        mActivity = activity;
        mPreviewView = previewView;
        CameraUtil.sContext = activity;
        mCameraId = activity.getIntent().getIntExtra("android.intent.extras.CAMERA_FACING", 0);
    }

    public void setPlaneMode(boolean plane, boolean flash) {
    }

    public void onStart() {
    }

    public void onResume() {
        if (mCamera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        mCamera = Camera.open(mCameraId);
        if (mPreviewView instanceof SurfaceView) {
            try {
                mCamera.setPreviewDisplay(((SurfaceView) mPreviewView).getHolder());
            } catch (IOException e) {
                // preview without a display still delivers frames
            }
        }
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                final VerificationControllerIf controller = mController;
                if (controller == null) {
                    return;
                }
                Camera.Size size = camera.getParameters().getPreviewSize();
                final int width = size.width;
                final int height = size.height;
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        controller.onPreviewFrame(data, width, height);
                    }
                };
                if (mFrameHandler != null) {
                    mFrameHandler.post(r);
                } else {
                    r.run();
                }
            }
        });
        mCamera.startPreview();
    }

    public void setPreviewDataCallback(VerificationControllerIf controller, Handler handler) {
        mController = controller;
        mFrameHandler = handler;
    }

    public void onPause() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void onStop() {
        onPause();
        mController = null;
    }
}
