/*
 * Decodes camera preview frames one at a time. onPreviewFrame clears shouldDecode, wraps the
 * frame, and runs the current preview flow's decode on the TaskExecutor; the success and error
 * handlers set the flag back to true. Flow groups are registered by name with addDecodeFlow, and
 * one becomes current through selectPreviewFlow or setCurrentPreviewFlow. decodeText instead runs
 * text through the separately set decodeFlow. On the main thread, each result or error goes to the
 * group's DecodeFlow, which decides whether to restart preview, report a target, pause scanning or
 * request another frame.
 */
package com.cyrarex.kakalib;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.scan.ImageWrapper;
import com.cyrarex.kakalib.scan.ScanCallback;
import com.cyrarex.kakalib.scan.flow.DecodeFlowGroup;
import com.cyrarex.kakalib.scan.flow.ProductDecodeFlow;
import com.cyrarex.kakalib.scan.item.DecodeFlow;
import com.cyrarex.kakalib.task.executor.TaskExecutor;
import com.cyrarex.kakalib.task.executor.TaskExecutorBuilder;
import com.cyrarex.kakalib.util.ActivityTracker;
import com.cyrarex.kakalib.util.ClipboardUtils;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.PackageUtils;

import java.util.HashMap;

public final class ScanController implements Camera.PreviewCallback, ScanCallback {

    /**
     * 当前预览的解码流程
     */
    private DecodeFlowGroup currentPreviewFlow;

    /**
     * decode类型的解码流程
     */
    private ProductDecodeFlow decodeFlow;

    /**
     * 是否可以解码下一帧，解码进行中为false
     */
    private volatile boolean shouldDecode = true;

    /**
     * 异步任务执行
     */
    private TaskExecutor taskExecutor = new TaskExecutorBuilder().build();

    /**
     * 所有解码流程的映射
     */
    private HashMap<String, DecodeFlowGroup> decodeFlows = new HashMap<>();

    /**
     * 扫描回调
     */
    private ScanCallback listener;

    /**
     * 依赖的activity
     */
    private FragmentActivity activity;

    /**
     * Both arguments are stored as given; with a null listener, every ScanCallback method here
     * becomes a no-op that returns false.
     */
    public ScanController(ScanCallback listener, FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
        this.shouldDecode = true;
    }

    public ProductDecodeFlow getDecodeFlow() {
        return decodeFlow;
    }

    public void setDecodeFlow(ProductDecodeFlow decodeFlow) {
        this.decodeFlow = decodeFlow;
    }

    /**
     * 获得扫描解码流程映射集合
     */
    private HashMap<String, DecodeFlowGroup> getDecodeFlows() {
        return decodeFlows;
    }

    /**
     * 获得当前的预览解码流程
     */
    public DecodeFlowGroup getCurrentPreviewFlow() {
        return currentPreviewFlow;
    }

    /**
     * 添加一个新的解码流程
     * 
     * <p>
     * 增加一个新的解码流程，同key的后一个复写前一个.
     * 
     * 
     * @param decodeFlowGroup 要添加的解码流程
     * @return true 加入成功， false 加入失败
     */
    public synchronized boolean addDecodeFlow(DecodeFlowGroup decodeFlowGroup) {
        // 1. 检查解码流程
        if (decodeFlowGroup == null || TextUtils.isEmpty(decodeFlowGroup.getName())) {
            // A null group or a group with an empty name is rejected, so the map never holds a
            // null or empty key.
            return false;
        }
        // 2. 加入一个新的解码流程
        getDecodeFlows().put(decodeFlowGroup.getName(), decodeFlowGroup);
        return true;
    }

    /**
     * 设置当前的预览解码流程
     * 
     * <p>
     * 设置当前预览时需要进行的解码流程，注意解码流程必须是已经被注册
     * 添加过的解码流程{@link ScanController#addDecodeFlow}
     * 
     * 
     * @param decodeFlowGroup
     * @return true 设置成功， false 设置失败
     */
    public synchronized boolean setCurrentPreviewFlow(DecodeFlowGroup decodeFlowGroup) {
        // 1. 检查解码流程
        if (decodeFlowGroup == null || TextUtils.isEmpty(decodeFlowGroup.getName())) {
            return false;
        }
        // 2. 检查是否注册
        if (!getDecodeFlows().containsKey(decodeFlowGroup.getName())) {
            // Only the name is checked, so a different group object that shares a registered name
            // is still accepted as current.
            return false;
        }
        this.currentPreviewFlow = decodeFlowGroup;
        return true;
    }

    /**
     * 选择当前的预览解码流程
     * 
     * <p>
     * 设置当前预览时需要进行的解码流程，注意解码流程必须是已经被注册
     * 添加过的解码流程{@link ScanController#addDecodeFlow}
     * 
     * @param decodeFlowGroupKey
     */
    public synchronized boolean selectPreviewFlow(String decodeFlowGroupKey) {
        // A null or unknown key finds nothing, because addDecodeFlow never stores an empty name,
        // and the current flow stays unchanged.
        DecodeFlowGroup decodeFlowGroup = getDecodeFlows().get(decodeFlowGroupKey);
        if (decodeFlowGroup == null) {
            return false;
        }
        setCurrentPreviewFlow(decodeFlowGroup);
        return true;
    }

    /**
     * Called as preview frames are displayed.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Logger.debug("ScanController", "onPreviewFrame ..." + shouldDecode);
        try {
            // Frames that arrive while a decode is pending are dropped here, so only one frame is
            // decoded at a time.
            if (shouldDecode) {
                shouldDecode = false;
                // The preview size and format are read from the camera's current parameters, so
                // the wrapper's width, height and format describe this frame's bytes.
                Camera.Size size = camera.getParameters().getPreviewSize();
                final ImageWrapper imageWrapper = new ImageWrapper(data, size.width, size.height,
                        camera.getParameters().getPreviewFormat());
                decodeFrame(imageWrapper);
            }

        } catch (Exception e) {
            // Any exception while reading the parameters or starting the decode re-enables
            // decoding, so later frames are still tried.
            shouldDecode = true;
            Logger.error("ScanController", "onPreviewFrame e:" + e.getLocalizedMessage());
        }
    }

    /**
     * 解码过程
     * 
     * @param imageWrapper
     */
    private void decodeFrame(final ImageWrapper imageWrapper) {
        Logger.debug("ScanController", "performDecodeDecode ...");
        // With no flow selected, the frame is skipped and the flag is reset at once, so the very
        // next frame is accepted.
        if (getCurrentPreviewFlow() == null) {
            Logger.debug("ScanController", "performDecodeDecode  getCurrentPreviewDecodeFlow() == null...");
            shouldDecode = true;
            return;
        }
        // 1. 获取当前预览的解码流程
        DecodeFlow mDecodeFlowItem = getCurrentPreviewFlow().getDecodeFlow();
        // 2. 解码前先重置解码流程
        if (mDecodeFlowItem != null) {
            mDecodeFlowItem.reset();
        }
        // The progress type is used to carry an Exception from the worker thread to the main
        // thread, where onProgressUpdate passes it to onDecodeError.
        AsyncTask<Void, Exception, Object> task = new AsyncTask<Void, Exception, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                return decodeInBackground(params);
            }

            @Override
            protected void onProgressUpdate(Exception... values) {
                reportError(values);
            }

            protected Object decodeInBackground(Void... params) {
                Object decodeResult = null;
                try {
                    Logger.debug("ScanController",
                            "performDecodeDecode   getCurrentPreviewDecodeFlow().decode(imageWrapper)...");
                    // The current flow is read again here and in the callbacks below, so if the
                    // flow is switched after the frame was accepted, the newer flow decodes and
                    // handles it.
                    decodeResult = getCurrentPreviewFlow().decode(imageWrapper);
                } catch (Exception e) {
                    Logger.error("ScanController", "currentDecodeFlow:"
                            + getCurrentPreviewFlow().getName() + ",decode error:"
                            + e.getLocalizedMessage());
                    publishProgress(e);
                    return null;
                }
                // A null result is reported as an error through a NullPointerException, and
                // onPostExecute then ignores the null, so only the error path resets shouldDecode
                // for this frame.
                if (decodeResult == null) {
                    publishProgress(new NullPointerException("decode result is null"));
                }
                return decodeResult;
            }

            protected void reportError(Exception... e) {
                super.onProgressUpdate(e);
                // 处理错误的回调
                onDecodeError(this, getCurrentPreviewFlow(), e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result != null) {
                    Logger.debug("ScanController", "onPostExecute ....");
                    onDecodeSuccess(this, getCurrentPreviewFlow(), result, imageWrapper);
                }
            }
        };

        // 3. 后台运行解码获得结果回调
        taskExecutor.execute(task, new Void[0]);
    }

    /**
     * 文本解码
     * 
     * @param text
     */
    public void decodeText(final String text) {
        // Returns without doing anything when no decodeFlow has been set; this path never clears
        // shouldDecode, yet its success and error handlers set it to true.
        if (getDecodeFlow() == null) {
            return;
        }
        // 1. 获取当前解码流程
        DecodeFlow mDecodeFlowItem = getDecodeFlow().getDecodeFlow();
        // 2. 解码前先重置解码流程
        if (mDecodeFlowItem != null) {
            mDecodeFlowItem.reset();
        }
        AsyncTask<Void, Exception, Object> task = new AsyncTask<Void, Exception, Object>() {
            // Assigned on the worker thread in decodeInBackground and read in onPostExecute;
            // AsyncTask makes the value set in the background visible to onPostExecute.
            ImageWrapper imageWrapper;

            @Override
            protected Object doInBackground(Void... params) {
                return decodeInBackground(params);
            }

            @Override
            protected void onProgressUpdate(Exception... values) {
                reportError(values);
            }

            protected Object decodeInBackground(Void... params) {
                Object decodeResult = null;
                // Text is wrapped in the same ImageWrapper type that frames use, but it is decoded
                // with decodeText rather than decode.
                imageWrapper = new ImageWrapper(text);
                try {
                    decodeResult = getDecodeFlow().decodeText(imageWrapper);
                } catch (Exception e) {
                    Logger.error("ScanController", "currentDecodeFlow:"
                            + getDecodeFlow().getName() + ",decode error:"
                            + e.getLocalizedMessage());
                    publishProgress(e);
                    return null;
                }
                if (decodeResult == null) {
                    publishProgress(new NullPointerException("decode result is null"));
                }
                return decodeResult;
            }

            protected void reportError(Exception... e) {
                super.onProgressUpdate(e);
                // 处理错误的回调
                onDecodeError(this, getDecodeFlow(), e);
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result != null) {
                    onDecodeSuccess(this, getDecodeFlow(), result, imageWrapper);
                }
            }
        };
        // 3. 后台运行解码获得结果回调
        taskExecutor.execute(task, new Void[0]);
    }

    /**
     * 处理异常的解码
     * 
     * @param task
     * @param decodeFlowGroup
     * @param error
     */
    private void onDecodeError(final AsyncTask<Void, Exception, Object> task,
            final DecodeFlowGroup decodeFlowGroup, final Exception... error) {
        // 继续解码
        shouldDecode = true;
        // Only the first exception is passed on; a null or empty array gives the flow a null
        // error.
        Exception mError = null;
        if (error != null && error.length > 0) {
            mError = error[0];
        }
        // For a cancelled task, decoding is re-enabled but the error is not given to the flow.
        if (task != null && !task.isCancelled()) {
            // 处理错误, 包括是否需要回复预览
            if (decodeFlowGroup != null && decodeFlowGroup.getDecodeFlow() != null) {
                // When the flow's handleError returns false, another frame is requested; when it
                // returns true, no frame is requested here.
                if (!decodeFlowGroup.getDecodeFlow().handleError(mError)) {
                    // restart
                    requestFrame();
                }
            }
        }
    }

    /**
     * 处理成功的解码
     * 
     * @param task
     * @param decodeFlowGroup
     * @param result
     * @param imageWrapper
     */
    private <T> void onDecodeSuccess(final AsyncTask<Void, Exception, Object> task,
            final DecodeFlowGroup decodeFlowGroup, T result,
            final ImageWrapper imageWrapper) {
        Logger.debug("ScanController", "handleDecodeSuccess....");
        // 1. 继续解码
        shouldDecode = true;
        // A cancelled task's result is dropped after shouldDecode has already been set back to
        // true.
        if (task != null && !task.isCancelled()) {
            if (decodeFlowGroup != null && result != null) {
                // 2.1 清除结果
                beep();
                // 2. 执行回调
                DecodeFlow decodeFlow = decodeFlowGroup.getDecodeFlow();
                if (decodeFlow != null) {
                    if (decodeFlow.needRestartPreview()) {
                        // 是否需要重新扫描
                        restartPreviewAndRequestFrame();
                    }
                    // Only a DecodeResult reaches onTargetDetected, and only when the flow accepts
                    // such results.
                    if (decodeFlow.acceptDecodeResult() && result instanceof DecodeResult) {
                        // 是否需要接受DecodeResult结果
                        onTargetDetected((DecodeResult) result);
                    }
                    // handleResult runs after any preview restart, so a true return pauses
                    // scanning even though a frame may already have been requested.
                    if (decodeFlow.handleResult(result, imageWrapper)) {
                        // 如果需要禁止扫描过程
                        pauseScanning();
                    }
                }
                if (result instanceof DecodeResult) {
                    DecodeResult decodeResult = (DecodeResult) result;
                    // Type 1 results are tracked together with their text; results of any other
                    // type skip this tracking and the marker check.
                    if (decodeResult.type == 1) {
                        ActivityTracker.trackEvent("huoyansdk_qr", "Text=",
                                decodeResult.strCode);
                        try {
                            // When the decoded text exactly equals this marker, the app version
                            // and a fixed string are copied to the clipboard; the surrounding
                            // catch keeps a failure there from reaching the scan flow.
                            if ("[TELL_ME_HUOYAN_KAKA_GOGOGO_102]".equals(decodeResult.strCode)) {
                                String version = PackageUtils.getAppVersion(activity);
                                ClipboardUtils
                                        .copyText(activity,
                                                "AppVersion=" + version + ",\nSO=tbdecode_1.0.1_0807");
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }
        }
    }

    /**
     * Like the other ScanCallback methods below, this forwards to the listener and returns the
     * listener's answer, or false when no listener is set.
     */
    @Override
    public boolean pauseScanning() {
        if (listener != null) {
            return listener.pauseScanning();
        }
        return false;
    }

    @Override
    public boolean enableScanning() {
        if (listener != null) {
            return listener.enableScanning();
        }
        return false;
    }

    @Override
    public boolean requestFrame() {
        if (listener != null) {
            return listener.requestFrame();
        }
        return false;
    }

    @Override
    public boolean beep() {
        if (listener != null) {
            return listener.beep();
        }
        return false;
    }

    @Override
    public boolean onTargetDetected(DecodeResult decodeResult) {
        if (listener != null) {
            return listener.onTargetDetected(decodeResult);
        }
        return false;
    }

    @Override
    public boolean restartPreviewAndRequestFrame() {
        if (listener != null) {
            return listener.restartPreviewAndRequestFrame();
        }
        return false;
    }

}
