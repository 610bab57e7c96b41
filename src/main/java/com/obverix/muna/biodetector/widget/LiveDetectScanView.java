/*
 * Draws a face-shaped capture overlay. The background bitmap covers the view except for a
 * face-shaped hole outlined in orange; an optional scan bitmap sweeps down inside the face. Below
 * the face it can show a line of hint text and a countdown ring with a digit. init converts the dp
 * and sp sizes once and scales them to the screen height. onDraw builds the face path on the first
 * draw, and its bounds place every other element. startScan and showCountDown run ValueAnimators
 * whose listeners update the positions, angle and text, then post invalidates; stop and detach
 * cancel the animators.
 */
package com.obverix.muna.biodetector.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.obverix.biodetector.R;

public class LiveDetectScanView extends View {

    /**
     * Reference screen height in dp; init scales the face, the gaps, the radius and the text sizes
     * by the ratio of the actual screen height to this value.
     */
    private static final int DEFAULT_HEIGHT_DIP = 640;
    /**
     * Usual constant for approximating a quarter circle with one cubic curve: each control point
     * lies this fraction of the radius from its anchor, along the tangent.
     */
    private static final float CONTROL_POINT_FACTOR = (0.55191505F);

    private static final int LINE_COLOR = Color.parseColor("#fea828");
    /**
     * Milliseconds for one sweep of the scan bitmap from above the face to below it; the sweep
     * repeats.
     */
    private static final int SCAN_DURATION = 4000;
    private static final int FACE_SIZE = 125;
    private static final int FACE_LINE_WIDTH = 1;
    private static final int FACE_TOP_GAP = 133;
    private static final int HINT_TEXT_SIZE = 17;
    private static final int HINT_TEXT_COLOR = Color.WHITE;
    private static final int HINT_HEIGHT_GAP = 80;
    private static final int COUNT_DOWN_TEXT_SIZE = 17;
    private static final int COUNT_DOWN_TEXT_COLOR = Color.parseColor("#333333");
    private static final int COUNT_DOWN_LINE_WIDTH = 3;
    private static final int COUNT_DOWN_BACKGROUND = Color.WHITE;
    private static final int COUNT_DOWN_GAP = 105;
    private static final int COUNT_DOWN_BACKGROUND_RADIUS = 23;

    private Path mFacePath;
    private float mFaceSize;
    private float mFaceTopGap;
    private Paint mPaint;
    private float mFaceLineWidth;
    private Bitmap mBackground;
    private Bitmap mScan;
    /**
     * Top y of the scan bitmap in view coordinates, written by the scan animator and read by
     * onDraw.
     */
    private float mScanCurrPos;
    private ValueAnimator mScanAnimator;
    private float mCountDownGap;
    private float mCountDownRadius;
    private float mCountDownLineWidth;
    private TextPaint mTextPaint;
    private String mHintText;
    private float mHintTextSize;
    private String mCountDownText;
    private float mCountDownTextSize;
    private ValueAnimator mCountDownAnimator;
    /**
     * Sweep of the countdown arc in degrees, from 360 at the start down to 0.
     */
    private float mCountDownAngle;
    /**
     * Last whole number shown, so mCountDownText is rebuilt only when the number changes.
     */
    private int mCountDown;
    private RectF mFullRectF = new RectF();
    private RectF mFaceScanRect = new RectF();
    private Rect mFullRect = new Rect();
    private RectF mCountDownRect = new RectF();
    private Rect mCountDownTextRect = new Rect();
    private Rect mHintTextRect = new Rect();
    private float mHintGap;
    private boolean mScanning;
    private boolean mShowCountDown;
    /**
     * Set by the first draw; setHintText invalidates only after that.
     */
    private boolean mDrawn;

    public LiveDetectScanView(Context context) {
        super(context);
        init();
    }

    public LiveDetectScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveDetectScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveDetectScanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        mPaint = new Paint();
        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(mHintTextSize);
        mTextPaint.setAntiAlias(true);

        mFaceLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FACE_LINE_WIDTH, metrics);
        mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.muna_live_detect_bg);
        mScan = BitmapFactory.decodeResource(getResources(), R.drawable.muna_live_detect_scan);
        // Scaled to the screen width so the sweep covers the full width; the decoded height is
        // kept and used for the sweep travel in startScan.
        if (mScan.getWidth() != metrics.widthPixels) {
            mScan = Bitmap.createScaledBitmap(mScan, metrics.widthPixels, mScan.getHeight(), false);
        }

        mFaceSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FACE_SIZE, metrics);
        mFaceTopGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FACE_TOP_GAP, metrics);
        mHintTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, HINT_TEXT_SIZE, metrics);
        mHintGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HINT_HEIGHT_GAP, metrics);
        mCountDownTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, COUNT_DOWN_TEXT_SIZE, metrics);
        mCountDownGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COUNT_DOWN_GAP, metrics);
        mCountDownRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COUNT_DOWN_BACKGROUND_RADIUS, metrics);
        mCountDownLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COUNT_DOWN_LINE_WIDTH, metrics);

        // Screen height in dp divided by 640. For example, 2400 px at density 3 is 800 dp, a
        // factor of 1.25, so the 125 dp face becomes 156.25 dp. Within 5% of 640 nothing is
        // scaled, and the two line widths are never scaled.
        float actualFactorHeight = metrics.heightPixels / metrics.density / DEFAULT_HEIGHT_DIP;
        if (actualFactorHeight > 1.05 || actualFactorHeight < 0.95) {
            mFaceSize *= actualFactorHeight;
            mFaceTopGap *= actualFactorHeight;
            mHintGap *= actualFactorHeight;
            mHintTextSize *= actualFactorHeight;
            mCountDownGap *= actualFactorHeight;
            mCountDownRadius *= actualFactorHeight;
            mCountDownTextSize *= actualFactorHeight;
        }
    }

    private Path drawFace() {
        /*
          Four anchor points of the face outline, joined by cubic curves.
          The path is mirrored vertically and moved into the view afterwards.
         */
        float[] points = new float[8];
        float[] control = new float[16];
        points[0] = 0; // 1 x
        // Before the flip, y points down: the bottom anchor is 0.9 size below the origin, the
        // sides are one size out, and the top is 1.46 size up. After the flip the longer 1.46 end
        // becomes the bottom of the outline.
        points[1] = mFaceSize * 0.9F; // 1 y
        points[2] = mFaceSize; // 2 x
        points[3] = 0; // 2 y
        points[4] = 0; // 3 x
        points[5] = -1.46F * mFaceSize; // 3 y
        points[6] = -mFaceSize; // 4 x
        points[7] = 0; // 4 y
        // Offsets of the first anchor's x and y in points; the later anchors are reached by adding
        // 2, 4 and 6.
        int xb = 0;
        int yb = 1;
        int xt = 2;
        int yt = 3;

        float control_length = mFaceSize * CONTROL_POINT_FACTOR * 1.0F;
        // The controls of the top and bottom anchors lie on horizontal tangents and those of the
        // side anchors on vertical ones. The arms toward the 1.46 end are stretched 1.2 and 1.1
        // times, which pushes that end of the curve outward.
        control[0] = points[0] + control_length;
        control[1] = points[1];
        control[2] = points[2];
        control[3] = points[3] + control_length;
        control[4] = points[2];
        control[5] = points[3] - 1.2F * control_length;
        control[6] = points[4] + 1.1F * control_length;
        control[7] = points[5];
        control[8] = points[4] - 1.1F * control_length;
        control[9] = points[5];
        control[10] = points[6];
        control[11] = points[7] - 1.2F * control_length;
        control[12] = points[6];
        control[13] = points[7] + control_length;
        control[14] = points[0] - control_length;
        control[15] = points[1];
        int c1x = 0;
        int c1y = 1;
        int c2x = 2;
        int c2y = 3;
        int c3x = 4;
        int c3y = 5;
        int c4x = 6;
        int c4y = 7;
        int c5x = 8;
        int c5y = 9;
        int c6x = 10;
        int c6y = 11;
        int c7x = 12;
        int c7y = 13;
        int c8x = 14;
        int c8y = 15;

        Path path = new Path();
        path.moveTo(points[xb], points[yb]);
        path.cubicTo(control[c1x], control[c1y], control[c2x], control[c2y], points[xt], points[yt]);
        path.cubicTo(control[c3x], control[c3y], control[c4x], control[c4y], points[xb + 4], points[yb + 4]);
        path.cubicTo(control[c5x], control[c5y], control[c6x], control[c6y], points[xb + 6], points[yb + 6]);
        path.cubicTo(control[c7x], control[c7y], control[c8x], control[c8y], points[xb], points[yb]);

        Matrix matrix = new Matrix();
        // Flipping y moves anchor 1 from (0, 0.9s) to (0, -0.9s), making it the topmost point.
        matrix.postScale(1, -1);
        path.transform(matrix);
        // Adding 0.9 size back puts the topmost anchor mFaceTopGap below the view top, centred
        // horizontally. For example, size 300, gap 400 and a 1080 px wide view put the top at
        // (540, 400) and the bottom at 400 + 2.36 × 300 = 1108.
        path.offset(mFullRect.centerX(), mFullRect.top + points[yb] + mFaceTopGap);
        return path;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animators from posting invalidates for a view that is no longer attached.
        if (mScanAnimator != null && mScanAnimator.isRunning()) {
            mScanAnimator.cancel();
        }
        if (mCountDownAnimator != null && mCountDownAnimator.isRunning()) {
            mCountDownAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mDrawn = true;
        // The clip bounds of this draw define the full area, and the background bitmap is
        // stretched to fill them.
        canvas.getClipBounds(mFullRect);
        mFullRectF.set(mFullRect);
        // The path and its bounds are built only once, from the first draw's bounds. mFaceScanRect
        // then places the scan layer, the hint and the countdown.
        if (mFacePath == null) {
            mFacePath = drawFace();
            mFacePath.computeBounds(mFaceScanRect, true);
        }

        mPaint.reset();
        mPaint.setColor(LINE_COLOR);
        // A separate layer keeps the Porter-Duff modes below acting only on what is drawn into it,
        // not on content beneath the view.
        int saveCount = canvas.saveLayer(mFullRectF, mPaint, Canvas.ALL_SAVE_FLAG);
        // After reset the paint style is FILL, so this fills the face shape as the destination for
        // the next step.
        canvas.drawPath(mFacePath, mPaint);

        mPaint.setFilterBitmap(false);
        mPaint.setXfermode(sXfermode);
        mPaint.setStyle(Paint.Style.FILL);
        // SRC_OUT keeps the background only where the layer is still empty, which leaves a
        // transparent face-shaped hole.
        canvas.drawBitmap(mBackground, null, mFullRect, mPaint);

        mPaint.setStrokeWidth(mFaceLineWidth);
        mPaint.setXfermode(sXfermode1);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The outline is then stroked in LINE_COLOR over the edge of the hole with normal SRC_OVER
        // blending.
        canvas.drawPath(mFacePath, mPaint);
        canvas.restoreToCount(saveCount);

        if (mScanning) {
            // The layer is bounded to the face bounds. The scan bitmap is drawn at its animated
            // top with the SRC_OVER mode still on the paint; filling the face path with DST_IN
            // then keeps only the bitmap pixels inside the outline.
            int scanSaveCount = canvas.saveLayer(mFaceScanRect, mPaint, Canvas.ALL_SAVE_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(mScan, 0, mScanCurrPos, mPaint);
            mPaint.setXfermode(sXfermode2);
            canvas.drawPath(mFacePath, mPaint);
            canvas.restoreToCount(scanSaveCount);
        }

        if (mHintText != null) {
            mTextPaint.setColor(HINT_TEXT_COLOR);
            mTextPaint.setTextSize(mHintTextSize);
            // Centred with the bounds measured in setHintText; the baseline sits mHintGap below
            // the lowest point of the face.
            canvas.drawText(mHintText, mFullRect.centerX() - mHintTextRect.width() / 2, mFaceScanRect.bottom + mHintGap, mTextPaint);
        }

        if (mShowCountDown) {
            drawCountDown(canvas);
        }
    }

    public void drawCountDown(Canvas canvas) {
        // Clears any mode the earlier steps left on the shared paint, so these shapes draw
        // normally.
        mPaint.setXfermode(null);
        mPaint.setColor(COUNT_DOWN_BACKGROUND);
        mPaint.setStyle(Paint.Style.FILL);
        // White disc with a radius one pixel larger than mCountDownRadius, centred mCountDownGap
        // plus the radius plus the line width below the face bottom.
        canvas.drawCircle(mFullRectF.centerX(), mFaceScanRect.bottom + mCountDownGap + mCountDownRadius + mCountDownLineWidth, mCountDownRadius + 1.0F, mPaint);
        // Same centre as the disc, with radius plus half the line width, so the ring's stroke
        // spans from the radius out to radius plus line width, just around the disc.
        mCountDownRect.left = mFullRectF.centerX() - mCountDownRadius - mCountDownLineWidth / 2;
        mCountDownRect.top = mFaceScanRect.bottom + mCountDownGap + mCountDownLineWidth / 2;
        mCountDownRect.right = mFullRectF.centerX() + mCountDownRadius + mCountDownLineWidth / 2;
        mCountDownRect.bottom = mCountDownRect.top + mCountDownRadius * 2 + mCountDownLineWidth;

        mPaint.setColor(LINE_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCountDownLineWidth);
        // Starts at 12 o'clock and sweeps clockwise by mCountDownAngle, so the ring shrinks as
        // time runs out.
        canvas.drawArc(mCountDownRect, -90, mCountDownAngle, false, mPaint);

        mTextPaint.setTextSize(mCountDownTextSize);
        mTextPaint.setColor(COUNT_DOWN_TEXT_COLOR);
        mTextPaint.getTextBounds(mCountDownText, 0, mCountDownText.length(), mCountDownTextRect);
        // The digit 1 is shifted left by three quarters of its measured width instead of half.
        if (mCountDownText.equals("1")) {
                canvas.drawText(mCountDownText, mCountDownRect.centerX() - mCountDownTextRect.width() * 3 / 4, mCountDownRect.centerY() + mCountDownTextRect.height() / 2, mTextPaint);
        } else {
            // Placing the baseline half the text height below the ring centre centres the digit
            // vertically.
            canvas.drawText(mCountDownText, mCountDownRect.centerX() - mCountDownTextRect.width() / 2, mCountDownRect.centerY() + mCountDownTextRect.height() / 2, mTextPaint);
        }
    }

    public void startScan() {
        // Cancelling first leaves a single animator writing mScanCurrPos.
        if (mScanAnimator != null && mScanAnimator.isRunning()) {
            mScanAnimator.cancel();
        }
        mScanning = true;
        mScanAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        mScanAnimator.setDuration(SCAN_DURATION);
        // A null interpolator makes the progress linear.
        mScanAnimator.setInterpolator(null);
        mScanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The travel is the face height plus the bitmap height. For example, with face top
                // 100, height 300 and bitmap 50: progress 0 gives 50, bottom edge at the face top;
                // 0.5 gives 225; 1 gives 400, top edge at the face bottom.
                mScanCurrPos = mFaceScanRect.height() + mScan.getHeight();
                mScanCurrPos *= (Float) animation.getAnimatedValue();
                mScanCurrPos = mScanCurrPos + mFaceScanRect.top - mScan.getHeight();
                postInvalidate();
            }
        });
        mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mScanAnimator.setRepeatMode(ValueAnimator.RESTART);
        mScanAnimator.start();
    }

    public void stop() {
        // Clearing mScanning hides the scan on the next draw; no invalidate is posted here.
        mScanning = false;
        if (mScanAnimator != null && mScanAnimator.isRunning()) {
            mScanAnimator.cancel();
        }

        if (mCountDownAnimator != null && mCountDownAnimator.isRunning()) {
            mCountDownAnimator.cancel();
        }
    }

    public void showCountDown(final CountDownCompleteListener completeListener, final int time) {
        if (mCountDownAnimator != null && mCountDownAnimator.isRunning()) {
            mCountDownAnimator.cancel();
        }
        mShowCountDown = true;
        // Counts from time down to 0 over time seconds, linearly.
        mCountDownAnimator = ValueAnimator.ofFloat(time, 0F);
        mCountDownAnimator.setDuration(time * 1000);
        mCountDownAnimator.setInterpolator(null);
        mCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Adding 1 and truncating gives the number of started seconds left; the first
                // value, time itself, would give time + 1, so it is clamped. For time 3: 3.0 gives
                // 3, 2.4 gives 3, 1.9 gives 2, 0.5 gives 1 and 0 gives 1.
                int countDown = (int) ((Float) animation.getAnimatedValue() + 1);
                if (countDown > time) {
                    countDown = time;
                }
                if (countDown != mCountDown) {
                    mCountDownText = String.valueOf(countDown);
                    mCountDown = countDown;
                }
                // Fraction of time left times 360; for example, 1.5 of 3 seconds gives 180
                // degrees.
                mCountDownAngle = (Float) animation.getAnimatedValue() / time * 360;
                postInvalidate();
            }
        });
        mCountDownAnimator.start();
        mCountDownAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            // ValueAnimator.cancel() also delivers onAnimationEnd after onAnimationCancel, so the
            // listener is skipped when stop, detach or a new showCountDown cancels the countdown.
            @Override
            public void onAnimationEnd(Animator animation) {
                mShowCountDown = false;
                if (completeListener != null && !cancelled) {
                    completeListener.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                mShowCountDown = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Hides the ring without cancelling the animator, so it keeps running and its completion
     * listener still fires at the end.
     */
    public void finishCountDown() {
        mShowCountDown = false;
        postInvalidate();
    }

    public void setHintText(CharSequence text) {
        // Non-String text is converted with toString, which drops any spans.
        if (text instanceof String) {
            mHintText = (String) text;
        } else {
            mHintText = text.toString();
        }

        mTextPaint.setTextSize(mHintTextSize);
        // Measured now at the hint size, so onDraw can centre the text without measuring on every
        // frame.
        mTextPaint.getTextBounds(mHintText, 0, mHintText.length(), mHintTextRect);
        // Before the first draw, that draw picks up the text anyway.
        if (mDrawn) {
            postInvalidate();
        }
    }

    /**
     * Modes for onDraw: SRC_OUT cuts the face out of the background, SRC_OVER strokes the outline
     * and DST_IN clips the scan bitmap to the face.
     */
    PorterDuffXfermode sXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    PorterDuffXfermode sXfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    PorterDuffXfermode sXfermode2= new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Called once when a countdown reaches its end without being cancelled.
     */
    public interface CountDownCompleteListener {
        void onComplete();
    }
}
