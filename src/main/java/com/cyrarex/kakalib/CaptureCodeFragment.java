/*
 * Drives the camera side of a scan screen and serves as the ScanCallback its controller calls.
 * onResume makes a CameraManager and either starts preview at once or adds a new SurfaceView and
 * waits for surfaceCreated. A worker thread then opens the camera, dismisses the status dialog or
 * shows an error, and, while scanning is on, asks for one preview frame delivered to the
 * controller. The controller calls back to request frames, beep, pause scanning or mark a detected
 * target, and an album pick hands a file path to the controller. onPause hides the scan view and
 * closes the camera under cameraLock.
 */
package com.cyrarex.kakalib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.scan.ScanCallback;
import com.cyrarex.kakalib.camera.CameraManager;
import com.cyrarex.kakalib.util.CameraConfig;
import com.cyrarex.kakalib.util.ClipboardUtils;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.dialog.CameraDialogHelper;
import com.cyrarex.kakalib.views.CameraLocateView;
import com.cyrarex.kakalib.views.KakaLibBarCodeScanView;
import com.meizu.flyme.wallet.R;

import java.io.File;
import java.io.IOException;

public class CaptureCodeFragment extends Fragment implements ScanCallback {

    /**
     * The view displaying the camera preview.
     */
    private SurfaceView surfaceView;

    /**
     * True from surfaceCreated until surfaceDestroyed. openCamera uses it to decide whether
     * preview can start now or must wait for the surface callback.
     */
    private boolean hasSurface;

    /**
     * Manager for the camera.
     */
    private CameraManager cameraManager;

    private View rootView;

    private SoundPool soundPool;

    private View topTipView;

    private View poweredByView;

    private CameraDialogHelper statusNotifier;

    private KakaLibBarCodeScanView barCodeScanView;

    private CameraLocateView cameraLocateView;

    /**
     * Copied from CameraConfig in onCreate and passed through to openDriver to choose the front
     * camera.
     */
    protected boolean frontPrecedence;

    private ImageButton torchButton;

    /**
     * Told the preview outcome on the UI thread; notifyCameraStarted skips it while it is null.
     */
    private CameraStartCallback startCallback;

    /**
     * Serializes opening in initCamera, which runs on a worker thread, with closing in stopCamera,
     * which runs from onPause.
     */
    private final Object cameraLock = new Object();

    /**
     * Set in onResume and cleared in onPause. It is checked both before a preview worker starts
     * and again under cameraLock, so work that begins after a pause does not open the camera.
     */
    private boolean resumed;

    /**
     * 开始扫描标记
     */
    private boolean inScanning;

    /**
     * Set by the hosting activity before the fragment is added. onCreate passes it to the dialog
     * helper, preview frames are delivered to it, and picked image paths go to it for decoding.
     */
    private ScanController scanPresenter;

    private View albumButton;

    public void setInScanning(boolean inScanning) {
        this.inScanning = inScanning;
    }

    public void setScanPresenter(ScanController scanPresenter) {
        this.scanPresenter = scanPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CameraConfig has to be initialized here, before frontPrecedence is read from it a few
        // lines below.
        CameraConfig.init(getActivity());
        statusNotifier = new CameraDialogHelper(getActivity(),scanPresenter);
        initSoundPool();
        frontPrecedence = CameraConfig.frontPrecedence;
        Logger.d("ScanFragment", "frontPrecedence " + frontPrecedence);
        // Scanning starts enabled, so the first successful preview requests a frame right away.
        setInScanning(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("ScanFragment", "&&&&&&onCreateView");
        rootView = inflater.inflate(ResourceHelper.getLayoutId(getActivity(), "kakalib_capture_fragment", R.layout.kakalib_capture_fragment),
                container, false);
        Logger.i("ScanFragment", "&&&&&&onCreateView inflate end");
        initViews(rootView);
        Logger.i("ScanFragment", "&&&&&&onCreateView initViews end");
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 不保存状态
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Logger.i("ScanFragment", "&&&&&&Resume");
        // The worker started through openCamera dismisses this dialog when preview succeeds, or
        // shows the camera error when it fails.
        CameraDialogHelper.showCameraOpening(getFragmentManager());
        openCamera();
        Logger.i("ScanFragment", "&&&&&&Resume end");
    }

    private void openCamera() {
        Logger.i("ScanFragment", "&&&&&&showOpenCameraDialog end,hasSurface" + hasSurface);
        // A new manager is made on every resume, because onPause closed the previous one's driver.
        cameraManager = new CameraManager(getActivity().getApplicationContext());
        if (hasSurface) {
            startCameraPreview(frontPrecedence);
        } else {
            Logger.i("ScanFragment", "------addCallback");
            // With no live surface, a new SurfaceView is inserted at index 0, behind the other
            // children, and preview waits for surfaceCallback.surfaceCreated.
            addSurfaceView();
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            // Camera preview on older platform versions needs the push-buffer surface type.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void addSurfaceView() {
        ViewGroup scanContainer = (ViewGroup) rootView;
        // Any earlier SurfaceView is removed first, so repeated resumes leave a single preview
        // surface in the container.
        if (surfaceView != null) {
            scanContainer.removeView(surfaceView);
        }
        surfaceView = new SurfaceView(getActivity());
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scanContainer.addView(surfaceView, 0);
    }

    @Override
    public void onPause() {
        // Clearing resumed before the camera is released makes a preview worker that has not yet
        // opened the camera return early in initCamera.
        resumed = false;
        Logger.i("ScanFragment", "------onPause");
        hideScanView();
        releaseCamera();
        Logger.i("ScanFragment", "------onPause end");
        super.onPause();
    }

    private void releaseCamera() {
        CameraDialogHelper.showCameraOpening(getFragmentManager());
        stopCamera();
        Logger.i("ScanFragment", "------cameraManager.closeDriver end");
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(surfaceCallback);
            hasSurface = false;
        }
    }

    @Override
    public void onDestroy() {
        // soundPool is created in onCreate, so it is released here and not in onPause.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        Logger.i("ScanFragment", "------onStop");
        CameraDialogHelper.dismissCameraDialogWithoutAnimation(getFragmentManager());
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the album pick started by pickImageFromAlbum.
        if (requestCode != 1) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String path = getPickedImagePath(data);
            // With a usable path the controller takes over decoding and scanning stays paused. A
            // cancel, an error or a path that cannot be resolved turns scanning back on and shows
            // the no-image message.
            if (!TextUtils.isEmpty(path)) {
                scanPresenter.decodeText(path);
                return;
            }
        }
        setInScanning(true);
        ClipboardUtils.showMessage(getActivity(), ResourceHelper.getStringId(getActivity(), "kakalib_no_image_obtain", R.string.kakalib_no_image_obtain));
    }

    private void initViews(View container) {
        albumButton = container.findViewById(ResourceHelper.getId(getActivity(), "buttonQRDecodeGetPhotoFromAlbum", R.id.buttonQRDecodeGetPhotoFromAlbum));
        albumButton.setOnClickListener(clickListener);
        topTipView = container.findViewById(ResourceHelper.getId(getActivity(), "textViewTopTip", R.id.textViewTopTip));
        poweredByView = container.findViewById(ResourceHelper.getId(getActivity(), "poweredby", R.id.poweredby));
        barCodeScanView = (KakaLibBarCodeScanView) container.findViewById(ResourceHelper.getId(getActivity(), "barCodeScanView", R.id.barCodeScanView));
        setScanViewVisibility(View.VISIBLE);
        cameraLocateView = (CameraLocateView) container.findViewById(ResourceHelper.getId(getActivity(), "imageViewLock", R.id.imageViewLock));
        cameraLocateView.setBoxView(barCodeScanView);

        torchButton = (ImageButton) container.findViewById(ResourceHelper.getId(getActivity(), "imageButtonScanTorch", R.id.imageButtonScanTorch));
        // Without a flash the torch button is hidden. Otherwise its tag holds the torch state as a
        // Boolean, starting at false, and toggleFlashlight reads and updates that tag.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            torchButton.setVisibility(View.GONE);
        } else {
            torchButton.setTag(false);
            torchButton.setImageResource(ResourceHelper.getDrawableId(getActivity(), "kakalib_scan_flashlight_normal", R.drawable.kakalib_scan_flashlight_normal));
            torchButton.setOnClickListener(clickListener);
        }
        container.findViewById(ResourceHelper.getId(getActivity(), "imageButtonInfo", R.id.imageButtonInfo)).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicked ids are compared with ids resolved the same way as in initViews, so both
            // sides use the same lookup.
            int id = v.getId();
            if (id == ResourceHelper.getId(getActivity(), "imageButtonScanTorch", R.id.imageButtonScanTorch)) {
                toggleFlashlight(v);
            } else if (id == ResourceHelper.getId(getActivity(), "buttonQRDecodeGetPhotoFromAlbum", R.id.buttonQRDecodeGetPhotoFromAlbum)) {
                pickImageFromAlbum();
            }
        }
    };

    public void pickImageFromAlbum() {
        // Scanning is paused before the picker opens. onActivityResult then either hands off the
        // picked path or turns scanning back on.
        pauseScanning();
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, 1);
    }

    private void toggleFlashlight(final View view) {
        // The button stays disabled while the torch is switched on a worker thread. Only after
        // setTorch returns are the tag, the icon and the enabled state updated on the UI thread,
        // so quick taps cannot overlap.
        final Boolean flashOn = !(Boolean) view.getTag();
        view.setEnabled(false);
        new Thread(new Runnable() {
            public void run() {
                if (cameraManager != null) {
                    Logger.d("TAG", "start set flashLight");
                    if (cameraManager != null) {
                        cameraManager.setTorch(flashOn);
                        Logger.d("TAG", "end set flashLight");
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                view.setTag(flashOn);
                                if (flashOn) {
                                    torchButton.setImageResource(ResourceHelper.getDrawableId(activity, "kakalib_scan_flashlight_effect",
                                            R.drawable.kakalib_scan_flashlight_effect));
                                } else {
                                    torchButton.setImageResource(ResourceHelper.getDrawableId(activity, "kakalib_scan_flashlight_normal",
                                            R.drawable.kakalib_scan_flashlight_normal));
                                }
                                view.setEnabled(true);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Opens the camera and starts the preview on a background thread.
     * 
     * @param frontPrecedence
     *            true if front precedence camera should be opened
     */
    private void startCameraPreview(final boolean frontPrecedence) {
        Logger.d("ScanFragment", "initCameraAndStartPreview frontPrecedence=" + frontPrecedence);
        // Nothing starts while paused; the next resume comes back here through openCamera or
        // surfaceCreated.
        if (!resumed) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Opening the driver and starting preview run off the UI thread, and the status
                // dialog calls below are made from this worker.
                initCamera(surfaceView.getHolder(), frontPrecedence);
                boolean success = false;
                if (cameraManager != null && cameraManager.isOpen()) {
                    try {
                        cameraManager.startPreview();
                        success = true;
                    } catch (Exception e) {
                        Logger.e("ScanFragment", e.getLocalizedMessage());
                    }

                }
                // Only a started preview dismisses the dialog and, when scanning is on, requests
                // the first frame. For example, if openDriver throws, the camera is not open,
                // success stays false and the error is shown instead.
                if (success) {
                    statusNotifier.dismissCameraDialog();
                    if (inScanning) {
                        restartPreviewAndRequestFrame();
                    }
                } else {
                    statusNotifier.showCameraError();
                }
                notifyCameraStarted(success);
                Logger.d("ScanFragment", "inScanning=" + inScanning);
            }
        }).start();
    }

    private void notifyCameraStarted(final boolean success) {
        Logger.d("ScanFragment", "startNewCameraFinish=" + success);
        Logger.d("ScanFragment", "startNewCameraFinish changeCameraFacingCallback=" + getStartCallback());
        Logger.d("ScanFragment", "startNewCameraFinish getActivity() != null =" + (getActivity() != null));
        if (getStartCallback() == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getStartCallback().onCameraStarted(success);
            }
        });
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     * 
     * @param holder
     *            The surface object which the camera will draw preview frames
     *            into.
     * @param frontSpecified
     *            true if the front camera should be opened
     */
    private void initCamera(SurfaceHolder holder, boolean frontSpecified) {
        Log.w("ScanFragment", "------initCamera() called");
        // A missing holder throws here instead of being reported through the camera error dialog.
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager == null) {
            cameraManager = new CameraManager(getActivity());
        }
        // A second surfaceCreated that arrives after preview has started ends here, so the driver
        // is not opened twice.
        if (cameraManager.isOpen()) {
            Log.w("ScanFragment", "------initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        synchronized (cameraLock) {
            // resumed is checked again under the lock because onPause can run after the worker
            // starts. An open that begins after onPause cleared the flag is skipped, and an open
            // already in progress finishes before stopCamera can take the lock and close it.
            if (!resumed) {
                return;
            }

            try {
                cameraManager.openDriver(holder, frontSpecified);
            } catch (IOException ioe) {
                Log.w("ScanFragment", ioe);
                statusNotifier.showCameraError();
            } catch (RuntimeException e) {
                Log.w("ScanFragment", "Unexpected error initializing camera", e);
                statusNotifier.showCameraError();
            }
        }
    }

    private void stopCamera() {
        synchronized (cameraLock) {
            // Closing does nothing when no camera is open, so onPause after a failed start needs
            // no extra check.
            if (cameraManager == null || !cameraManager.isOpen()) {
                return;
            }
            Logger.i("ScanFragment", "--->?call stopCurrentMode");
            cameraManager.stopPreview();
            Logger.i("ScanFragment", "--->?call stopPreview");
            cameraManager.closeDriver();
            Logger.i("ScanFragment", "--->?call closeDriver");
        }
    }

    /**
     * Requests the one frame preview after
     * {@link #restartPreviewAndRequestFrame()} are called.
     * 
     * @return requesting was successful
     */
    private boolean requestOneFramePreview() {
        Logger.d("ScanFragment", "requestOneFramePreviewCallback...inScanning=" + inScanning + ",cameraManager==null"
                + (cameraManager == null));
        // Frames are requested only while scanning. After pauseScanning no frames flow until
        // enableScanning or restartPreviewAndRequestFrame turns scanning on again.
        if (cameraManager == null || !inScanning) {
            return false;
        }
        try {
            // The preview display is set again before each request, and each request asks for a
            // single frame delivered to the controller. If the scan box was hidden, it is shown
            // again.
            cameraManager.setPreviewDisplay(surfaceView.getHolder());
            cameraManager.requestPreviewFrame(scanPresenter);
            if (barCodeScanView != null && barCodeScanView.getVisibility() != View.VISIBLE) {
                showScanView();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops scanning and hides the scan view.
     */
    @Override
    public boolean pauseScanning() {
        stopScanning();
        return false;
    }

    private void stopScanning() {
        setInScanning(false);
        hideScanView();
    }

    private void hideScanView() {
        // Returns when detached. The visibility change is posted to the UI thread so this method
        // can be called from any thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setScanViewVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Initializes the sound functionality.
     */
    private void initSoundPool() {
        // create our Audio Pool
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // load the scan sound
        soundPool.load(getActivity(), ResourceHelper.getRawId(getActivity(), "kakalib_scan", R.anim.abc_fade_in), 1);
    }

    private void playBeep() {
        // Plays sample id 1, the id the first load into a new SoundPool returns, once at full
        // volume with no looping.
        soundPool.play(1, 1, 1, 0, 0, 1);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.i("ScanFragment", "------ WARNING *** surfaceCreated() ");
            if (holder == null) {
                Logger.e("ScanFragment", "----- WARNING *** surfaceCreated() gave us a null surface!");
            }
            if (!hasSurface) {
                hasSurface = true;
            }

            // Every surface creation tries to start preview; initCamera returns early if the
            // camera is already open.
            startCameraPreview(frontPrecedence);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag makes the next resume add a new SurfaceView and wait for its
            // creation.
            hasSurface = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.i("ScanFragment", "------ WARNING *** surfaceChanged() ");
        }
    };

    @Override
    public boolean onTargetDetected(DecodeResult locationInfo) {
        lockTargetArea(locationInfo);
        return false;
    }

    public void lockTargetArea(final DecodeResult result) {
        Logger.d("ScanFragment", "lockTargetArea start");
        // Nothing is drawn while target locking is off or the result has zero width or height. The
        // box is built from the result as given: x 100, y 50, width 200 and height 80 give left
        // 100, top 50, right 300 and bottom 130. It is passed to CameraLocateView together with
        // the camera resolution.
        if (!targetLockEnabled || result.width == 0 || result.height == 0) {
            return;
        }
        final Rect rect = new Rect();
        rect.left = result.x;
        rect.right = result.x + result.width;
        rect.top = result.y;
        rect.bottom = result.y + result.height;
        Logger.d("ScanFragment", "lockTargetArea to rect " + rect);
        cameraLocateView.setCameraResolution(cameraManager.getCameraResolution());
        cameraLocateView.setRects(rect);
        Logger.d("ScanFragment", "lockTargetArea end");
    }

    public static interface CameraStartCallback {
        public void onCameraStarted(boolean success);
    }

    private String getPickedImagePath(Intent data) {
        String imagePath = null;
        try {
            // A file URI is used directly; any other URI is looked up in MediaStore's DATA column.
            // The path is kept only if that file exists, so a missing file or any exception gives
            // null.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                if ("file".equals(uri.getScheme())) {
                    Uri selectedImageUri = data.getData();
                    imagePath = selectedImageUri.getPath();
                } else {
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getActivity().managedQuery(uri, filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(columnIndex);
                }
                File file = new File(imagePath);
                if (file != null && file.exists()) {
                    Logger.i("ScanFragment", "pick image file exists:" + file.exists());
                    imagePath = file.getAbsolutePath();
                } else {
                    imagePath = null;
                }
                Logger.i("ScanFragment", "pick image:" + imagePath);
            }
        } catch (Exception e) {
            Logger.e("TAG", "get image error:" + e.getLocalizedMessage());
        }
        return imagePath;
    }

    @Override
    public boolean enableScanning() {
        setInScanning(true);
        return true;
    }

    @Override
    public boolean restartPreviewAndRequestFrame() {
        boolean result = false;
        // enableScanning always returns true, so scanning is switched on here even when the camera
        // turns out to be closed below.
        if (!enableScanning()) {
            return result;
        }
        Logger.d("ScanFragment", "restartPreviewModeAndRequestOneFrame...");
        if (cameraManager == null || !cameraManager.isOpen()) {
            return result;
        }
        showScanView();
        // The result reports whether a frame request was actually made.
        result = requestOneFramePreview();
        return result;
    }

    private void showScanView() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setScanViewVisibility(View.VISIBLE);
                barCodeScanView.requestLayout();
            }
        });
    }

    @Override
    public boolean requestFrame() {
        // Asks for one more frame; the outcome of the request is not passed on and false is always
        // returned.
        requestOneFramePreview();
        return false;
    }

    /**
     * While false, the scan box stays invisible whatever visibility is asked for, and
     * lockTargetArea draws nothing.
     */
    private boolean targetLockEnabled = true;

    @Override
    public boolean beep() {
        playBeep();
        return false;
    }

    public void setFlashlightVisible(boolean visible) {
        if (torchButton != null) {
            // The torch shows only when it is asked for and the device has a flash. Otherwise it
            // is made INVISIBLE, which keeps its layout space.
            if (visible && getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                torchButton.setVisibility(View.VISIBLE);
            } else {
                torchButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setAlbumButtonVisible(boolean visible) {
        if (albumButton != null) {
            if (visible) {
                albumButton.setVisibility(View.VISIBLE);
            } else {
                albumButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean setScanViewVisibility(int visibility) {
        if (barCodeScanView == null) {
            return false;
        }
        // When locking is off, every request is turned into INVISIBLE.
        if (targetLockEnabled) {
            barCodeScanView.setVisibility(visibility);
        } else {
            barCodeScanView.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    public boolean setTargetLockEnabled(boolean enabled) {
        targetLockEnabled = enabled;
        if (barCodeScanView == null) {
            return false;
        }
        // Reapplies the current visibility, so turning locking off hides the box at once. Turning
        // it back on leaves the box invisible until showScanView runs again.
        return setScanViewVisibility(barCodeScanView.getVisibility());
    }

    public CameraStartCallback getStartCallback() {
        return startCallback;
    }

}
