/*
 * Runs a camera-based face liveness check, uploads the captured face image, and reports an integer
 * result code to the static BioDetectorHelper.mBioDetectorCallback before finishing. onCreate
 * reads intent extras, builds the views, opens the front camera through PhotoModule on a
 * background handler thread, and creates a verification controller; onResume then connects the
 * preview frames to that controller. After the initial countdown, the controller runs a prestart
 * phase and then liveness detection. On success the JPEG is saved when a path was given,
 * connectivity is checked and a BioDetectorRequest is sent; cancel, back key and failures finish
 * with a code. mHandler drives the audio prompts and is cleared on liveness success and in onStop.
 */
package com.obverix.muna.biodetector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverix.biodetector.R;
import com.obverix.muna.biodetector.widget.LiveDetectScanView;
import com.obverix.muna.loading.ILoadingDialog;
import com.obverix.muna.loading.LoadingDialog;
import com.oliveapp.camerasdk.PhotoModule;
import com.oliveapp.camerasdk.utils.CameraUtil;
import com.oliveapp.face.livenessdetectionviewsdk.event_interface.ViewUpdateEventHandlerIf;
import com.oliveapp.face.livenessdetectionviewsdk.verification_controller.VerificationControllerFactory;
import com.oliveapp.face.livenessdetectionviewsdk.verification_controller.VerificationControllerIf;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.IIndependentLivenessStatusListener;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.FacialActionType;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.ImageProcessParameter;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectorConfig;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;
import com.oliveapp.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;
import com.oliveapp.libcommon.utility.LogUtil;
import com.oliveapp.libcommon.utility.PackageNameManager;
import com.oliveapp.liveness.sample.utils.AudioModule;

import java.util.ArrayList;

import junit.framework.Assert;

public class BioDetectorActivity
    extends Activity
    implements ViewUpdateEventHandlerIf, IIndependentLivenessStatusListener
{
    /**
     * Internal failure codes passed to handleFailedResult, which distinguishes only
     * FAILED_CODE_USER_CANCEL (reported as 5); every other code is reported as 1.
     */
    public static final int FAILED_CODE_USER_CANCEL = 1;
    public static final int FAILED_CODE_IMAGE_SAVE_FAILED = 3;
    public static final int FAILED_CODE_DETECT_FAILED = 4;
    public static final int FAILED_CODE_TIMEOUT = 5;
    /**
     * Message codes the save thread in onLivenessSuccess(faceInfo) sends to `handler`, so that the
     * outcome is handled on the thread that owns `handler`.
     */
    private static final int MSG_SAVE_IMAGE_SUCCESS = 0;
    private static final int MSG_SAVE_IMAGE_FAIL = 1;
    public static final String TAG = BioDetectorActivity.class
        .getSimpleName();
    // Face location as fractions of the preview
    private static float mXPercent = 0.271f;
    private static float mYPercent = 0.274f;
    private static float mWidthPercent = 0.735f;
    private static float mHeightPercent = 0.414f;
    /**
     * Count of live instances: increased in onCreate and decreased in finalize, both under the
     * class lock, and checked to stay below 10 by increaseClassObjectCount.
     */
    private static int classObjectCount = 0;
    /**
     * Handler on mCameraHandlerThread's looper; onResume passes it with the controller to
     * setPreviewDataCallback.
     */
    private Handler mCameraHandler;
    private HandlerThread mCameraHandlerThread;

    private TextView mFrameRateText;
    private TextView mOliveappDetectedHintText;
    private LiveDetectScanView mLiveDetectScanView;
    private PhotoModule mPhotoModule;
    // Manager
    private ImageProcessParameter mImageProcessParameter;
    private VerificationControllerIf mVerificationController;
    private LivenessDetectorConfig mLivenessDetectorConfig;
    // Audio
    private AudioModule mAudioModule;
    /**
     * Handler for the audio runnables, built during instance initialisation; pending callbacks are
     * removed and it is set to null on liveness success and in onStop.
     */
    private Handler mHandler = new Handler();
    private String mPackageName;
    /**
     * When null or empty, no image is written, and handleSuccessResult still receives this value
     * as the image path.
     */
    private String mSaveImagePath;//人脸照存放地址
    private String mMerchantId;
    private String mSecondMerchantId;
    private String mBusinessId;
    private String mOpenId;
    private String mUserName;
    private String mUserCardId;
    private String mSceneId;
    private String mAppId;
    private String mVerifyMessage;

    /**
     * Set from currentStep in onActionChanged and read by mActionAnimationTask to choose the audio
     * clip name.
     */
    private int mCurrentActionType;
    private long mLastTimestamp = System.currentTimeMillis();
    private int mFrameRate = 0;
    private ImageView title;
    /**
     * Taken from BioDetectorHelper or created in showLoading; onStop hides and clears it only
     * while it is showing.
     */
    ILoadingDialog loadingDialog;
    /**
     * Plays the audio for mCurrentActionType once; onActionChanged posts it after clearing every
     * pending callback on mHandler.
     */
    private Runnable mActionAnimationTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (mAudioModule != null)
            {
                mAudioModule.playAudio(
                    BioDetectorActivity.this,
                    FacialActionType
                        .getStringResourceName(mCurrentActionType));
            }
        }
    };
    /**
     * Plays the prompt for action type 50 and re-posts itself every 4000 ms while mAudioModule
     * exists; DismissCallback starts it, and onPrestartSuccess removes it.
     */
    private Runnable mPreHintAnimation = new Runnable()
    {
        @Override
        public void run()
        {
            if (mAudioModule != null)
            {
                mAudioModule.playAudio(
                    BioDetectorActivity.this,
                    FacialActionType.getStringResourceName(50));
                // Re-posting makes this a loop that stops only through removeCallbacks or
                // removeCallbacksAndMessages on mHandler, or when mAudioModule is released.
                mHandler.postDelayed(this, 4000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        LogUtil.i(TAG, "[BEGIN] BioDetectorActivity::onCreate()");
        if (!PackageNameManager.isPackageNameSet())
        {
            // Set the default package name, if this is not set.
            PackageNameManager.setPackageName(getPackageName());
        }
        PackageNameManager.setPackageName(PackageNameManager
            .getPackageName());

        // The count is raised before super.onCreate, so a failed assertion at ten live instances
        // aborts creation before any view or camera setup.
        increaseClassObjectCount();

        super.onCreate(savedInstanceState);

        // mPackageName must be set first because every layout and view id below is resolved by
        // name in that package; initViews must run before initCamera, which looks up the preview
        // view in the inflated layout.
        mPackageName = PackageNameManager.getPackageName();
        getIntentData();
        initViews();
        initCamera();
        initControllers();

        LogUtil.i(TAG, "[END] BioDetectorActivity::onCreate()");
    }

    private void getIntentData()
    {
        // Missing extras leave these fields null; they are later copied unchanged into the request
        // built in sendRequest.
        mSaveImagePath = getIntent().getStringExtra("queryImagePackage");
        mMerchantId = getIntent().getStringExtra("merchantId");
        mSecondMerchantId = getIntent().getStringExtra("subMerchantId");
        mBusinessId = getIntent().getStringExtra("businessId");
        mOpenId = getIntent().getStringExtra("openId");
        mUserName = getIntent().getStringExtra("userName");
        mUserCardId = getIntent().getStringExtra("idNo");
        mSceneId = getIntent().getStringExtra("scene");
        mAppId = getIntent().getStringExtra("appId");
        mVerifyMessage = getIntent().getStringExtra("verifyMessage");
    }

    @Override
    protected void onResume()
    {
        LogUtil.i(TAG, "[BEGIN] BioDetectorActivity::onResume()");
        super.onResume();

        // mPhotoModule is created only in onCreate and nulled in onStop, so resuming after a stop
        // reports a detection failure and finishes.
        if (mPhotoModule != null)
            mPhotoModule.onResume();
        else
        {
            handleFailedResult(FAILED_CODE_DETECT_FAILED, "未完成指定动作");
        }

        // With mPhotoModule null, this call throws NullPointerException, which is caught and only
        // logged because handleFailedResult has already called finish.
        try
        {
            mPhotoModule.setPreviewDataCallback(mVerificationController,
                mCameraHandler);
        }
        catch (java.lang.NullPointerException e)
        {
            LogUtil.e(TAG, "PhotoModule set callback failed", e);
        }
        LogUtil.i(TAG, "[END] BioDetectorActivity::onResume()");
    }

    @Override
    protected void onPause()
    {
        LogUtil.i(TAG, "[BEGIN] BioDetectorActivity::onPause()");
        super.onPause();

        if (mPhotoModule != null)
            mPhotoModule.onPause();

        LogUtil.i(TAG, "[END] BioDetectorActivity::onPause()");
    }

    @Override
    protected void onStop()
    {
        LogUtil.i(TAG, "[BEGIN] BioDetectorActivity::onStop()");
        super.onStop();

        if (mPhotoModule != null)
            mPhotoModule.onStop();
        // Teardown happens here rather than in onDestroy, so a stopped instance cannot restart
        // detection (see onResume).
        CameraUtil.sContext = null;
        mPhotoModule = null;

        mLiveDetectScanView.stop();

        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAudioModule != null)
        {
            mAudioModule.release();
            mAudioModule = null;
        }
        // quit followed by join waits for the camera thread to end before the controller that
        // receives its frames is uninitialised.
        if (mCameraHandlerThread != null)
        {
            try
            {
                mCameraHandlerThread.quit();
                mCameraHandlerThread.join();
            }
            catch (InterruptedException e)
            {
                LogUtil.e(TAG, "Fail to join CameraHandlerThread", e);
            }
        }
        mCameraHandlerThread = null;
        if (mVerificationController != null)
        {
            mVerificationController.uninit();
            mVerificationController = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.hideDialog();
            loadingDialog = null;
        }

        LogUtil.i(TAG, "[END] BioDetectorActivity::onStop()");
    }

    /**
     * Initialize camera
     */
    private void initCamera()
    {
        LogUtil.i(TAG, "[BEGIN] initCamera");

        // Find the front camera
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++)
        {
            Camera.getCameraInfo(i, info);
            LogUtil.i(TAG, "camera id: " + i + ", facing: "
                + info.facing + ", expect facing: "
                + Camera.CameraInfo.CAMERA_FACING_FRONT);

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                getIntent().putExtra(
                    "android.intent.extras.CAMERA_FACING",
                    i);
                getIntent().putExtra(
                    "target-preview-ratio",
                    1.77f);
            }
        }

        mPhotoModule = new PhotoModule();

        // The preview view is looked up by name in mPackageName's resources, so the layout set in
        // initViews must contain oliveapp_cameraPreviewView.
        mPhotoModule.init(this, findViewById(this.getResources()
            .getIdentifier("oliveapp_cameraPreviewView", "id",
                mPackageName)));
        mPhotoModule.setPlaneMode(false, false);
        mPhotoModule.onStart();

        // The handler thread is started here, and its looper exists only after start(), which is
        // why the Handler is built afterwards.
        mCameraHandlerThread = new HandlerThread("CameraHandlerThread");
        mCameraHandlerThread.start();
        mCameraHandler = new Handler(mCameraHandlerThread.getLooper());

        LogUtil.i(TAG, "[END] initCamera");
    }

    /**
     * Initialize views
     */
    private void initViews()
    {
        // Android requires requestWindowFeature to be called before content is added, so it must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(this.getResources().getIdentifier(
            "oliveapp_activity_liveness_detection_main", "layout",
            mPackageName));

        mAudioModule = new AudioModule();
        mFrameRateText = (TextView) findViewById(this.getResources()
            .getIdentifier("oliveapp_frame_rate_text", "id",
                mPackageName));
        mOliveappDetectedHintText = (TextView) findViewById(this
            .getResources().getIdentifier("oliveapp_detected_hint_text",
                "id", mPackageName));
        mOliveappDetectedHintText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mOliveappDetectedHintText.getPaint().setFakeBoldText(true);
        // The bold hint text starts hidden; nothing in this class shows it again.
        mOliveappDetectedHintText.setVisibility(View.GONE);

        mLiveDetectScanView = (LiveDetectScanView) findViewById(this
            .getResources().getIdentifier("oliveapp_scan_view", "id",
                mPackageName));

        title = (ImageView) findViewById(this
            .getResources().getIdentifier("locker_title_left_image", "id",
                mPackageName));
        // Tapping the title image is treated as a user cancel and reports 5.
        title.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleFailedResult(FAILED_CODE_USER_CANCEL, "您取消了检测!");
            }
        });
    }

    private void setDetectionParameter() throws Exception
    {
        mImageProcessParameter = new ImageProcessParameter(false,
            1.0f, 0, 90);

        mLivenessDetectorConfig = new LivenessDetectorConfig();
        // validate may throw; initControllers catches that and logs it.
        mLivenessDetectorConfig.usePredefinedConfig(0);
        if (mLivenessDetectorConfig != null)
        {
            mLivenessDetectorConfig.validate();
        }
    }

    /**
     * Initialize Controllers
     */
    private void initControllers()
    {
        // Initialize configure
        try
        {
            // If this throws, the controller below is still built, with whatever parameters had
            // been assigned before the exception.
            setDetectionParameter();
        }
        catch (Exception e)
        {
            LogUtil.e(TAG, "初始化参数失败", e);
        }

        // VerificationController
        mVerificationController = VerificationControllerFactory
            .createVerificationController(
                VerificationControllerFactory.VCType.WITH_PRESTART,
                this, mImageProcessParameter, mLivenessDetectorConfig,
                this, new Handler(Looper.getMainLooper()));
        // Passes the static face-location fractions so the controller knows where the face is
        // expected in the preview.
        mVerificationController.SetFaceLocation(mXPercent, mYPercent,
            mWidthPercent, mHeightPercent);
    }

    /**
     * Moves to the next verification step if still at the first one
     */
    public void startVerification()
    {
        try
        {
            // The controller advances only from step 0, so repeated calls, such as a second
            // countdown completion, cannot skip steps.
            int currentStep = mVerificationController.getCurrentStep();
            if (currentStep == 0)
                mVerificationController.nextVerificationStep();
        }
        catch (final Exception e)
        {
            LogUtil.e(TAG, "无法开始活体检测...", e);
        }
    }

    @Override
    public void onFrameDetected(int errorType, int recommendAction, int trackingStatus, int currentStep, OliveappFaceInfo faceInfo, ArrayList<Integer> actionBlend)
    {
        LogUtil.i(TAG, "[BEGIN] onFrameDetected " + currentStep);
        LogUtil.i(TAG, "[END] onFrameDetected");
    }

    @Override
    public void onLivenessSuccess(
        final LivenessDetectionFrames images,
        final OliveappFaceInfo faceInfo)
    {
        // Free the resource
        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAudioModule != null)
        {
            mAudioModule.release();
            mAudioModule = null;
        }
        boolean isSaveSuccess = true;
        // With no save path, isSaveSuccess stays true and the flow continues to upload without
        // writing a file.
        if (!TextUtils.isEmpty(mSaveImagePath))
        {
            // The save runs on whichever thread delivered this callback; only the result handling
            // moves to the UI thread.
            isSaveSuccess = Util.saveJpegToFile(images.verificationData, mSaveImagePath);
        }

        if (isSaveSuccess)
        {
            runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    handleSuccessResult(mSaveImagePath);
                }
            });
        }
        else
        {
            runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    handleFailedResult(FAILED_CODE_IMAGE_SAVE_FAILED, "人脸照片保存失败!");
                }
            });
        }
    }

    @Override
    public void onLivenessFail(int errorType, final LivenessDetectionFrames images)
    {
        // Every liveness failure, whatever errorType is, reports 1 to the callback and finishes.
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                handleFailedResult(FAILED_CODE_DETECT_FAILED, "未完成指定的动作!");
            }
        });
    }

    @Override
    public void onActionChanged(int actionType, int totalSteps, int currentStep, int trackingStatus, OliveappFaceInfo faceInfo)
    {
        String hintText;
        // The hint is chosen from currentStep, not actionType: 3, 53 and 1 map to the eye-close,
        // head-up and mouth-open strings, and any other step falls back to the focus hint.
        switch (currentStep)
        {
            case 3:
                hintText = getString(R.string.oliveapp_step_hint_eyeclose);
                break;
            case 53:
                hintText = getString(R.string.oliveapp_step_hint_headup);
                break;
            case 1:
                hintText = getString(R.string.oliveapp_step_hint_mouthopen);
                break;
            default:
                hintText = getString(R.string.oliveapp_step_hint_focus);
                break;
        }

        mCurrentActionType = currentStep;
        mLiveDetectScanView.setHintText(hintText);
        // Restarts a countdown of 10 with no completion listener, so when it runs out nothing
        // happens here.
        mLiveDetectScanView.showCountDown(null, 10);
        // Clearing everything also stops the repeating pre-hint loop before the new action's clip
        // is queued.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(mActionAnimationTask);
    }

    /**
     * 处理活体检测成功后的结果
     *
     * @param resultPath
     */
    private void handleSuccessResult(final String resultPath)
    {
        // The dialog is updated only if one exists; when it is null, only the scan view's hint
        // shows progress.
        if (loadingDialog != null)
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.setText("正在验证，请稍等");
            }
            else
            {
                loadingDialog.showDialog(BioDetectorActivity.this, "正在验证，请稍等");
            }

        }
        mLiveDetectScanView.setHintText("正在验证，请稍等");
        mLiveDetectScanView.finishCountDown();
        // The result carries only the image path; the version and platform come from
        // LiveDetectionResult itself.
        LiveDetectionResult livenessDetectionResult = new LiveDetectionResult();
        livenessDetectionResult.setImagePath(resultPath);
        sendRequest(livenessDetectionResult);
    }

    private void handleFailedResult(final int failedCode, final String msg)
    {
        // msg is not read; for example, FAILED_CODE_TIMEOUT from onPrestartFail reaches the
        // default branch and reports 1.
        switch (failedCode)
        {
            case FAILED_CODE_USER_CANCEL:
                if (BioDetectorHelper.mBioDetectorCallback != null)
                {
                    BioDetectorHelper.mBioDetectorCallback.onResult(5);
                }
                finish();
                break;

            default:
                if (BioDetectorHelper.mBioDetectorCallback != null)
                {
                    BioDetectorHelper.mBioDetectorCallback.onResult(1);
                }
                finish();
                break;
        }
    }

    @Override
    public void onLivenessSuccess(final OliveappFaceInfo faceInfo)
    {
        // Free the resource
        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAudioModule != null)
        {
            mAudioModule.release();
            mAudioModule = null;
        }

        showLoading(true, "正在保存验证结果");
        mLiveDetectScanView.setHintText("正在保存验证结果");
        mLiveDetectScanView.finishCountDown();
        // The JPEG write runs off the calling thread, so the dialog and scan view can update while
        // it runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSaveSuccess = true;

                // A save is attempted only when a save path is set.
                if (!TextUtils.isEmpty(mSaveImagePath))
                {
                    // Reads the package from mVerificationController on the worker thread, so the
                    // controller must still be initialised; onStop uninitialises it and sets it to
                    // null.
                    isSaveSuccess = Util.saveJpegToFile(
                        mVerificationController.getLivenessDetectionPackage().verificationData,
                        mSaveImagePath);
                }
                if (isSaveSuccess)
                {
                    handler.sendEmptyMessage(MSG_SAVE_IMAGE_SUCCESS);
                }
                else
                {
                    handler.sendEmptyMessage(MSG_SAVE_IMAGE_FAIL);
                }

            }
        }).start();
    }

    private void sendRequest(LiveDetectionResult result)
    {
        // A network that is connected or still connecting counts as available; with no active
        // network, the result is 4 and nothing is sent.
        boolean isNetworkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
            .getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isNetworkAvailable = true;
        }
        if (!isNetworkAvailable) {
            BioDetectorHelper.mBioDetectorCallback.onResult(4);
            finish();
        } else {
            // The saved image is read back from the path and Base64-encoded for the request body.
            String imageBase64Data = Util.getImageBase64(result
                .getImagePath());
            // Combines the intent extras with the SDK platform and version and a fixed service id.
            BioDetectorRequest request = new BioDetectorRequest.Builder()
                .setUrl(Constant.getUrl())
                .setSdkPlatform(
                    LiveDetectionResult.getPlatform())
                .setSdkVersion(result.getVersion())
                .setImageString(imageBase64Data)
                .setMerchantId(mMerchantId)
                .setSecondMerchantId(mSecondMerchantId)
                .setBusinessId(mBusinessId)
                .setOpenId(mOpenId)
                .setUserName(mUserName)
                .setUserCardId(mUserCardId)
                .setSceneId(mSceneId)
                .setAppId(mAppId)
                .setReqServiceId("api.obverix.coop.user.faceDetection")
                .setVerifyMessage(mVerifyMessage).build();
            // The server's result code is passed to the callback unchanged, on the UI thread, and
            // the activity then finishes.
            request.execute(new ResultCallback()
            {

                @Override
                public void onResult(final int resultCode)
                {
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (BioDetectorHelper.mBioDetectorCallback != null)
                            {
                                BioDetectorHelper.mBioDetectorCallback.onResult(resultCode);
                            }
                            finish();
                        }
                    });

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back is reported as a user cancel (5) and consumed by returning true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            handleFailedResult(FAILED_CODE_USER_CANCEL, "您取消了检测!");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrestartFrameDetected(PrestartDetectionFrame detectionDataPackageBase,
                                        int errorType,
                                        OliveappFaceInfo faceInfo,
                                        ArrayList<Integer> co_ord)
    {
        LogUtil.i(TAG, "[BEGIN] onPrestartFrameDetected");
        // Counts prestart frames only; nothing in this class reads or resets the count.
        mFrameRate++;
        LogUtil.i(TAG, "[END] onPrestartFrameDetected");
    }

    @Override
    public void onPrestartSuccess(LivenessDetectionFrames livenessDetectionFrames, OliveappFaceInfo faceInfo)
    {
        LogUtil.e(TAG, "[BEGIN] onPrestartSuccess");
        // Stops the repeating pre-hint prompt, then moves the controller from prestart into
        // liveness detection.
        mHandler.removeCallbacks(mPreHintAnimation);

        mVerificationController.enterLivenessDetection();

        LogUtil.e(TAG, "[END] onPrestartSuccess");
    }

    @Override
    public void onPrestartFail(int errorType)
    {
        LogUtil.wtf(TAG, "[END] onPrestartFail");
        // Reaches the default branch of handleFailedResult, so the callback receives 1.
        handleFailedResult(FAILED_CODE_TIMEOUT, "未检测到人脸");
    }

    private void increaseClassObjectCount()
    {
        synchronized (BioDetectorActivity.class)
        {
        classObjectCount++;
        LogUtil.i(TAG, "BioDetectorActivity classObjectCount onCreate: "
            + classObjectCount);
        }
        // At the tenth instance, finished instances are collected and finalized before the
        // assertion, outside the lock that finalize takes, so only instances still alive count.
        // For example, 9 live instances pass and a tenth live one throws AssertionFailedError.
        if (classObjectCount == 10)
        {
            System.gc();
            System.runFinalization();
        }
        Assert.assertTrue(classObjectCount < 10);
    }

    @Override
    public void finalize()
    {
        try
        {
            super.finalize();
        }
        catch (Throwable e)
        {
            LogUtil.e(TAG, "无法完成finalize...", e);
        }
        synchronized (BioDetectorActivity.class)
        {
            classObjectCount--;
        }
        LogUtil.i(TAG, "BioDetectorActivity classObjectCount finalize: "
            + classObjectCount);
    }

    @Override
    public void onInitializeSucc()
    {
        mLiveDetectScanView.setHintText("正对手机开始人脸认证");
        mLiveDetectScanView.showCountDown(
            new DismissCallback(), 3);
    }

    @Override
    public void onInitializeFail(Throwable throwable)
    {

    }

    /**
     * With flag true, it always fetches the helper's dialog or creates a LoadingDialog, shows msg
     * and makes it non-cancelable; with flag false, it only hides a dialog that is showing.
     */
    protected void showLoading(boolean flag, String msg)
    {
        if (flag)
        {
            if (!flag && loadingDialog != null
                && loadingDialog.isShowing())
            {

            }
            else
            {
                loadingDialog = BioDetectorHelper
                    .getLoadingDialog();
                if (loadingDialog == null)
                {
                    loadingDialog = new LoadingDialog(this,
                        mPackageName);
                }
                loadingDialog.showDialog(BioDetectorActivity.this, msg);
                loadingDialog.setCancelable(false);
            }
        }
        else
        {
            if (loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.hideDialog();
            }
        }
    }

    /**
     * Runs when the initial countdown ends: it advances from step 0, starts the repeating pre-hint
     * prompt if mHandler still exists, and starts the scan animation.
     */
    private class DismissCallback
        implements
        LiveDetectScanView.CountDownCompleteListener
    {
        @Override
        public void onComplete()
        {
            startVerification();
            if (mHandler != null)
            {
                mHandler.post(mPreHintAnimation);
            }
            mLiveDetectScanView.setHintText(getString(R.string.oliveapp_step_hint_focus));
            mLiveDetectScanView.startScan();
        }
    }

    /**
     * Built during instance initialisation, so it handles the save thread's messages on the thread
     * that created the activity.
     */
    Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
                case MSG_SAVE_IMAGE_SUCCESS:
                    handleSuccessResult(mSaveImagePath);
                    break;
                case MSG_SAVE_IMAGE_FAIL:
                    handleFailedResult(FAILED_CODE_IMAGE_SAVE_FAILED, "人脸照片保存失败!");
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * BioDetectorRequest.execute delivers the server's result code through this interface,
     * possibly off the UI thread, which is why sendRequest switches back with runOnUiThread.
     */
    interface ResultCallback
    {
        void onResult(int resultCode);
    }
}
