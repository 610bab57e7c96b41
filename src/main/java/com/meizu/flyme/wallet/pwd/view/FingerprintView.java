/*
 * Shows an animated fingerprint outline made of two stacked PathViews. The background path is
 * drawn in full in one colour, while the foreground path sweeps over it in another colour for 1000
 * ms. Once started, a single Runnable on the main-thread Handler reposts itself every 1160 ms and
 * switches between the normal and the gray error colouring. The animation loops until stopIfReady
 * or pause cancels it. The failed flag records which colouring is showing, so the next run picks
 * the other one.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.eftimoff.androipathview.PathView;
import com.meizu.flyme.wallet.R;

public class FingerprintView extends FrameLayout {
    private PathView backgroundView, foregroundView;
    private Interpolator interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.33f, 1.0f);
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable resetTask;

    /**
     * Tells resetTask which colouring animateTo drew last: false after showNormal, true after
     * showError.
     */
    private boolean failed = false;
    private boolean ready = false;
    private boolean started = false;

    public FingerprintView(@NonNull Context context) {
        this(context, null);
    }

    public FingerprintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintView(@NonNull Context context,
                           @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pay_fingerprint_anim_view, this);

        backgroundView = (PathView) findViewById(R.id.fingerprint_view_bg);
        foregroundView = (PathView) findViewById(R.id.fingerprint_view_fg);
    }

    /**
     * Calling this while the loop already runs adds nothing, because scheduleReset starts it only
     * when resetTask is null.
     */
    public void startAnimation() {
        started = true;
        ready = true;
        scheduleReset();
    }

    /**
     * Has an effect only after startAnimation, which sets both flags; the shown code never clears
     * them, so every later call cancels the loop.
     */
    public void stopIfReady() {
        if (started && ready) {
            cancelReset();
        }
    }

    public void pause() {
        stopIfReady();
    }

    private void scheduleReset() {
        if (resetTask == null) {
            showNormal();
        }
    }

    /**
     * Setting resetTask to null is what lets the next startAnimation begin a fresh cycle with
     * showNormal.
     */
    private void cancelReset() {
        if (resetTask != null) {
            handler.removeCallbacks(resetTask);
        }
        resetTask = null;
    }

    private void showNormal() {
        animateTo(R.color.black_alpha30, R.color.verify_fingerprint_color, false);
    }

    private void showError() {
        animateTo(R.color.verify_fingerprint_color, R.color.verify_fingerprint_color_gray, true);
    }

    private void animateTo(int from, int to, boolean failed) {
        backgroundView.setPathColor(getResources().getColor(from));
        backgroundView.setPercentage(1f);
        foregroundView.setPathColor(getResources().getColor(to));
        animatePath(foregroundView, 1f, 1000, interpolator);
        this.failed = failed;
        // The Runnable is created once and reused, so removeCallbacks in cancelReset finds the
        // same instance that was posted.
        if (resetTask == null) {
            resetTask = new Runnable() {
                @Override
                public void run() {
                    if (FingerprintView.this.failed) {
                        showNormal();
                    } else {
                        showError();
                    }
                }
            };
        }
        // The 1160 ms delay is longer than the 1000 ms sweep, so each sweep ends before the
        // colours switch. The Runnable calls animateTo again, which posts it again, so the colours
        // keep alternating until cancelled.
        handler.postDelayed(resetTask, 1160);
    }

    public static void animatePath(PathView view, float percentage, int duration,
                                   Interpolator interpolator) {
        view.setPercentage(percentage);
        view.getPathAnimator().interpolator(interpolator);
        view.getPathAnimator().a(duration);
        view.getPathAnimator().start();
    }
}
