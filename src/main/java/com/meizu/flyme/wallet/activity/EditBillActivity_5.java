/*
 * Adds a press-and-hold camera capture to the bill editor's picture view. A long press on the
 * picture opens the camera into a full-screen TextureView behind a circular reveal, and the
 * preview stays up while the finger is held. Lifting the finger, on the picture or elsewhere on
 * the screen, posts postRevealRunnable. That runnable grabs the current preview frame, shows it in
 * the picture view, shrinks and fades the preview away and saves the frame as the bill's photo on
 * the executor. The shared previewState field links the long-click, animator and touch callbacks,
 * so a lift that arrives before the reveal finishes is remembered and acted on when the reveal
 * ends.
 */
package com.meizu.flyme.wallet.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meizu.flyme.wallet.CameraPreview;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.LogUtils;
import com.meizu.flyme.wallet.util.PhotoFiles;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.Objects;

/**
 * Marked for API 21 because the circular reveals come from
 * ViewAnimationUtils.createCircularReveal, which exists from that level on.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EditBillActivity_5 extends EditBillActivity implements View.OnLongClickListener {

    /**
     * Runs the shrinking reveal over the first 62.5% of its duration and then holds at 1; with the
     * 800 ms duration set later, input 0.3125 (250 ms) maps through the accelerate-decelerate
     * curve to 0.5, and the shrink is complete at 500 ms.
     */
    private AccelerateDecelerateInterpolator revealInterpolator = new AccelerateDecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f + 0.125f) {
                return super.getInterpolation(input / (0.5f + 0.125f));
            }
            return 1f;
        }
    };

    /**
     * Mirror of revealInterpolator: it stays at 0 until 62.5% of the run and then stretches the
     * remaining 0.375 over the full curve, so with 800 ms the fade starts at 500 ms, just as the
     * shrink ends, and input 0.8125 maps to 0.5.
     */
    private AccelerateDecelerateInterpolator hideInterpolator = new AccelerateDecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f + 0.125f) {
                return 0f;
            }
            return super.getInterpolation((input - 0.5f - 0.125f) / (1f - 0.5f - 0.125f));
        }
    };

    /**
     * Created with the activity on the main thread, so everything posted to it, including the
     * capture step and the delayed loading-finished callback, runs on the UI thread.
     */
    private Handler handler2 = new Handler();
    private TextureView cameraPreviewView;
    private CameraPreview previewController;
    private Animator revealAnimator;
    private Animator circularRevealAnimator;
    private ObjectAnimator alphaAnimator;

    /**
     * Steps of one capture gesture: NOT_INITED or INITED when idle, OUT_START while the reveal
     * animates, OUT_END once the reveal has ended or the finger moved, EVENT_UP when the finger
     * lifted before the reveal ended, and ERROR after the camera failed to open.
     */
    private enum PreviewState {
        NOT_INITED, INITED, ERROR,
        OUT_START, OUT_END, EVENT_UP, EVENT_DOWN
    }
    
    private PreviewState previewState = PreviewState.NOT_INITED;
    /**
     * Wall-clock time at which the camera opened; postRevealRunnable reads it to hold off the
     * capture on one device model.
     */
    private long revealStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        cameraPreviewView = (TextureView) findViewById(R.id.cameraPreviewView);
        pictureView.setOnLongClickListener(this);
        pictureView.setOnTouchListener(touchListener);

        previewController = new CameraPreview(EditBillActivity_5.this, cameraPreviewView, previewCallback);

        // A single fade is reused for every capture: postRevealRunnable plays it together with the
        // shrink, and its end hides the preview and returns the state to NOT_INITED, so the next
        // long press starts clean.
        alphaAnimator = ObjectAnimator.ofFloat(cameraPreviewView, "alpha", 1f, 0f);
        alphaAnimator.setDuration(800);
        alphaAnimator.setInterpolator(hideInterpolator);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                cameraPreviewView.setVisibility(View.GONE);
                previewState = PreviewState.NOT_INITED;
            }

            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the activity drops any half-finished gesture state, including ERROR, so an
        // earlier failed camera open stops short-circuiting onTouchEvent.
        previewState = PreviewState.NOT_INITED;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean handled = false;
        // Only the picture view's long press is handled, and returning true for it means no click
        // follows the press.
        if (view.getId() == R.id.picImgV) {
            // When storage is low no capture starts. A dialog explains why, and the clean-up
            // button is added only if some activity answers the clean-up action that the button
            // launches.
            if (SysUtils.isStorageLow()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.alert_memory_limit);
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if (SysUtils.hasActivityForAction("com.meizu.safe.junkclean")) {
                    builder.setPositiveButton(R.string.free_memory, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("content://com.meizu.safe.junkclean/source?event=free_momery"));
                            intent.setAction("com.meizu.safe.junkclean");
                            startActivity(intent);
                        }
                    });
                }
                builder.create().show();
            } else {
                hideKeyboard();

                // Turns on rootLayout's intercept flag for the whole gesture; it is turned off
                // again when the camera fails to open or when postRevealRunnable captures the
                // frame.
                rootLayout.setInterrcept(true);

                /* 雷达动画 */
                int[] locations = new int[2];
                pictureView.getLocationInWindow(locations);

                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // The reveal is centred on the picture view's centre in window coordinates and
                // grows from half its width to a 1920-pixel radius; for example, a 200x200 picture
                // at (100, 300) centres at (200, 400) and starts at radius 100.
                revealAnimator = ViewAnimationUtils.createCircularReveal(cameraPreviewView, locations[0] + pictureView.getWidth() / 2, locations[1] + pictureView.getHeight() / 2, pictureView.getWidth() / 2, 1920);
                revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                revealAnimator.setDuration(500);
                revealAnimator.addListener(new Animator.AnimatorListener() {
                    // The camera opens only once the reveal actually starts. If opening throws,
                    // the preview is hidden, the state is set to ERROR and the reveal is
                    // cancelled; the end callback that the cancel triggers also sees ERROR and
                    // repeats the cleanup.
                    public void onAnimationStart(Animator animator) {
                        cameraPreviewView.setVisibility(View.VISIBLE);
                        cameraPreviewView.setAlpha(1f);

                        try {
                            previewController.openCamera();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            cameraPreviewView.setVisibility(View.GONE);
                            rootLayout.setInterrcept(false);
                            previewState = PreviewState.ERROR;
                            revealAnimator.cancel();
                            return;
                        }
                        // OUT_START marks the reveal as running, so a lift now only records
                        // EVENT_UP and the capture waits for the end callback.
                        previewState = PreviewState.OUT_START;
                        revealStartTime = System.currentTimeMillis();
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    // At the end of the reveal, ERROR tidies up, and EVENT_UP means the finger was
                    // already lifted, so the capture is posted now. Any other state leaves the
                    // preview open as OUT_END until the finger lifts.
                    public void onAnimationEnd(Animator animator) {
                        if (previewState == PreviewState.ERROR) {
                            cameraPreviewView.setVisibility(View.GONE);
                            rootLayout.setInterrcept(false);
                        } else if (previewState == PreviewState.EVENT_UP) {
                            previewState = PreviewState.NOT_INITED;
                            prepareCategorySelection();
                        } else {
                            previewState = PreviewState.OUT_END;
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }
                });
                revealAnimator.start();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity-level touches reach here only when no view consumed them, and after a camera
        // failure they are all rejected until onResume resets the state.
        if (previewState == PreviewState.ERROR) {
            return false;
        }
        if (previewState == PreviewState.NOT_INITED) {
            previewState = PreviewState.INITED;
        }
        
        // With the preview up, a move during OUT_START switches the state to OUT_END, so the next
        // lift delivered here posts the capture.
        if (cameraPreviewView.getVisibility() == View.VISIBLE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (previewState == PreviewState.OUT_START) {
                        previewState = PreviewState.OUT_END;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    if (previewState == PreviewState.OUT_END) {
                        previewState = PreviewState.NOT_INITED;
                        prepareCategorySelection();
                    }
                    break;
            }
        }
        
        return super.onTouchEvent(event);
    }

    private CameraPreview.CameraCallback previewCallback = new CameraPreview.CameraCallback() {
    };

    /**
     * Watches the picture view itself, which keeps receiving the gesture that began with its long
     * press. It returns false, so the view's own touch handling, including long-press detection,
     * still runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            LogUtils.logInfo("onTouch:" + action);
            switch (action) {
                // A lift during the reveal is only recorded as EVENT_UP; after the reveal (OUT_END
                // with the preview visible), a lift posts the capture straight away.
                case MotionEvent.ACTION_UP:
                    if (previewState == PreviewState.OUT_START) {
                        previewState = PreviewState.EVENT_UP;
                    } else if (cameraPreviewView.getVisibility() == View.VISIBLE && previewState == PreviewState.OUT_END) {
                        previewState = PreviewState.NOT_INITED;
                        prepareCategorySelection();
                    }
                    break;
                // A cancelled gesture is treated like a lift, so the frame is still captured and
                // the preview torn down rather than left on screen.
                case MotionEvent.ACTION_CANCEL:
                    if (previewState == PreviewState.OUT_END) {
                        previewState = PreviewState.NOT_INITED;
                        prepareCategorySelection();
                    } else if (previewState == PreviewState.OUT_START) {
                        previewState = PreviewState.EVENT_UP;
                    }
                    break;
            }
            return false;
        }
    };

    private Runnable postRevealRunnable = new Runnable() {
        @Override
        public void run() {
            // On the device model named here, the capture is held back until 2000 ms after the
            // camera opened, polling every 200 ms; a lift 700 ms in is retried at about 900, 1100
            // ms and so on, and captured on the first run at or past 2000 ms.
            if (getDeviceModel(getApplicationContext()).contains("MX4 Pro")) {
                long turnTime = System.currentTimeMillis() - revealStartTime;
                if (turnTime < 2000) {
                    handler2.postDelayed(postRevealRunnable, 200);
                    return;
                }
            }
            // The frame is taken from the TextureView before the preview shrinks and the camera is
            // released, and is shown in the picture view at once. getBitmap can return null, in
            // which case nothing is saved below.
            final Bitmap bitmap = cameraPreviewView.getBitmap();
            rootLayout.setInterrcept(false);
            pictureView.setImageBitmap(bitmap);

            /* 输出画面回收动画 */
            int[] locations = new int[2];
            pictureView.getLocationInWindow(locations);

            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // Reverse of the opening reveal: the radius goes from 1920 pixels back to half the
            // picture's width around the same centre, so the preview collapses into the picture.
            circularRevealAnimator = ViewAnimationUtils.createCircularReveal(cameraPreviewView, locations[0] + pictureView.getWidth() / 2, locations[1] + pictureView.getHeight() / 2, 1920, pictureView.getWidth() / 2);
            circularRevealAnimator.setInterpolator(revealInterpolator);
            circularRevealAnimator.setDuration(800);
            circularRevealAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                // The camera is released only after the collapse, so it keeps feeding the preview
                // while the preview is still visible.
                public void onAnimationEnd(Animator animator) {
                    previewController.releaseCamera();
                    cameraPreviewView.setVisibility(View.GONE);
                }

                public void onAnimationCancel(Animator animator) {
                }
            });

            // Both animators run for 800 ms side by side, but their interpolators split the time:
            // the shrink takes the first 500 ms and the fade the last 300 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alphaAnimator).with(circularRevealAnimator);
            animatorSet.start();

            if (bitmap != null) {
                loadStateListener.onLoadingStarted();
                // Saving runs on the executor under currentBill's lock and only while loading is
                // set. The old photo file is deleted first unless it is the one on the unedited
                // originalBill, so a new bill (no originalBill) always drops its previous photo
                // file.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (currentBill) {
                            if (loading) {
                                final String previousImage = currentBill.photoPath;
                                if (originalBill != null && !Objects.equals(originalBill.photoPath, currentBill.photoPath)) {
                                    deletePhotoFile(currentBill.photoPath);
                                } else if (originalBill == null) {
                                    deletePhotoFile(currentBill.photoPath);
                                }
                                currentBill.photoPath = PhotoFiles.saveToTemp(bitmap);
                                // Loading-finished is posted back to the main thread 50 ms later,
                                // and only when the saved path differs from the path it replaced.
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (! TextUtils.equals(previousImage, currentBill.photoPath)) {
                                            loadStateListener.onLoadingFinished();
                                        }
                                    }
                                }, 50L);
                            }
                        }
                    }
                });
            }
        }
    };
    
    private void prepareCategorySelection() {
        // Posting instead of calling directly lets the touch or animator callback that triggered
        // the capture return first; the capture then runs on a later main-thread turn.
        handler2.post(postRevealRunnable);
    }

    /**
     * Returns Build.MODEL, the string that the delay check in postRevealRunnable searches.
     */
    private String getDeviceModel(Context context) {
        return Build.MODEL;
    }

}
