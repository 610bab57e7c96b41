/*
 * Stand-in for the face SDK's (com.oliveapp) verification controller: step 0 idle, step 1 pre-start (waits for a face),
 * step 2 the actions (from enterLivenessDetection on; each needs a face in a frame), step 3 done. Faces come from
 * the native detector.
 */
package com.oliveapp.face.livenessdetectionviewsdk.verification_controller;

import android.app.Activity;
import android.os.Handler;

import com.oliveapp.face.livenessdetectionviewsdk.event_interface.ViewUpdateEventHandlerIf;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.IIndependentLivenessStatusListener;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.ImageProcessParameter;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectorConfig;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;
import com.oliveapp.face.livenessdetectorsdk.nativecode.FaceDetectorNative;
import com.oliveapp.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;

import java.util.ArrayList;

public class VerificationControllerFactory {

    public enum VCType {
        WITH_PRESTART, WITHOUT_PRESTART
    }

    public static VerificationControllerIf createVerificationController(VCType type, Activity activity,
            ImageProcessParameter parameter, LivenessDetectorConfig config, ViewUpdateEventHandlerIf handlerIf, Handler handler) {
        final Controller controller = new Controller(type, config, handlerIf, handler);
        if (handlerIf instanceof IIndependentLivenessStatusListener) {
            final IIndependentLivenessStatusListener listener = (IIndependentLivenessStatusListener) handlerIf;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (controller.config == null) {
                        listener.onInitializeFail(new IllegalStateException("no config"));
                    } else {
                        listener.onInitializeSucc();
                    }
                }
            });
        }
        return controller;
    }

    static class Controller implements VerificationControllerIf {
        final VCType type;
        final LivenessDetectorConfig config;
        final ViewUpdateEventHandlerIf events;
        final Handler handler;
        final float[] location = {0f, 0f, 1f, 1f};
        volatile int step;
        int actionIndex;
        int framesInAction;
        int prestartFaces;
        final LivenessDetectionFrames frames = new LivenessDetectionFrames();

        Controller(VCType type, LivenessDetectorConfig config, ViewUpdateEventHandlerIf events, Handler handler) {
            this.type = type;
            this.config = config;
            this.events = events;
            this.handler = handler;
        }

        @Override
        public void SetFaceLocation(float x, float y, float width, float height) {
            location[0] = x;
            location[1] = y;
            location[2] = width;
            location[3] = height;
        }

        @Override
        public int getCurrentStep() {
            return step;
        }

        @Override
        public void nextVerificationStep() {
            step = type == VCType.WITH_PRESTART ? step + 1 : 2;
        }

        @Override
        public void enterLivenessDetection() {
            actionIndex = 0;
            framesInAction = 0;
            final int action = config.actions[0];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    events.onActionChanged(0, 0, action, 0, new OliveappFaceInfo());
                }
            });
            // frames count for the actions only once the first action is announced
            step = 2;
        }

        @Override
        public void uninit() {
            step = 0;
        }

        @Override
        public LivenessDetectionFrames getLivenessDetectionPackage() {
            return frames;
        }

        @Override
        public void onPreviewFrame(byte[] data, int width, int height) {
            if (step == 0 || step >= 3 || data == null) {
                return;
            }
            float[] rect = new float[4];
            final boolean found = FaceDetectorNative.detectFace(data, width, height, rect) == 1;
            final OliveappFaceInfo info = new OliveappFaceInfo();
            info.faceRect.set(rect[0], rect[1], rect[2], rect[3]);
            if (step == 1) {
                final PrestartDetectionFrame frame = new PrestartDetectionFrame();
                frame.frameData = data;
                frame.width = width;
                frame.height = height;
                final int error = found ? 0 : 1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        events.onPrestartFrameDetected(frame, error, info, new ArrayList<Integer>());
                    }
                });
                if (found && ++prestartFaces == config.prestartFrames) {
                    frames.verificationData = toJpeg(data, width, height);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            events.onPrestartSuccess(frames, info);
                        }
                    });
                }
                return;
            }
            framesInAction++;
            if (found) {
                frames.verificationData = toJpeg(data, width, height);
                actionIndex++;
                framesInAction = 0;
                if (actionIndex >= config.actions.length) {
                    step = 3;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            events.onLivenessSuccess(info);
                        }
                    });
                } else {
                    final int previous = config.actions[actionIndex - 1];
                    final int next = config.actions[actionIndex];
                    final int index = actionIndex;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            events.onActionChanged(previous, 1, next, index, info);
                        }
                    });
                }
            } else if (framesInAction >= config.maxFramesPerAction) {
                step = 3;
                post(new Runnable() {
                    @Override
                    public void run() {
                        events.onLivenessFail(1, frames);
                    }
                });
            }
        }

        private void post(Runnable r) {
            handler.post(r);
        }

        private static byte[] toJpeg(byte[] nv21, int width, int height) {
            return FaceDetectorNative.packFrame(nv21, width, height, 90);
        }
    }
}
