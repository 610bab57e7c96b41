/*
 * Draws a ring chart of up to four slices, each arc in its own rectangle inset from the one
 * before, with a white disc over the middle, an optional animated amount and caption in the
 * center, and a dot plus label beside each slice. setData turns element values into percentages of
 * at least 5 percent each, then into start and target sweep angles from startAngle, and starts
 * sweepAnimator. The start of the sweep also starts the label fade, the center count-up and fade,
 * and a rotation of the whole view from -90 to 0 degrees. The animators pass their values to
 * onDraw through fields such as sliceSweepAngles, labelAlpha, centerTextAlpha, centerValueText and
 * rotation. onSizeChanged must have filled bounds and sliceBounds before a draw reaches the
 * slices.
 */
package com.meizu.flyme.wallet.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.utils.FontUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates a pie chart view that represents a percent distribution.
 * The text size, the start angle of the chart and the color used when there is no data
 * can be set through attributes.
 * <p/>
 * You can add up to four distinct elements by using the method {@link #setData(java.util.List, android.util.Pair)}.
 * The percentage for each part is calculated automatically from the element values.
 */
public class PieChartView extends View {
    /**
     * Cubic Bezier easing with control points (0.3, 0) and (0.25, 1), shared by the sweep and the
     * rotation so the two move in step.
     */
    private static final Interpolator enterInterpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.25f, 1f);
    /**
     * Easing for the label fade, the center text fade and the amount count-up.
     */
    private static final Interpolator exitInterpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.7f, 1f);
    //  Provided arrays
    private String[] labels = null;
    /**
     * Share of each slice out of 100 after the 5 percent minimum; it stays null until a setData
     * call gets past its size check, and until then onDraw draws nothing.
     */
    private float[] percentages = null;
    /**
     * Slice colors as given by the elements; shadowColors keep the same RGB at a lower alpha.
     */
    private int[] sliceColors = null;
    private int[] shadowColors = null;
    //  Calculate angles
    private float[] sliceSweepAngles;
    /**
     * Final sweep per slice; sliceSweepAngles hold these scaled by the sweep progress, while
     * labels are placed from these final values so they stay put during the sweep.
     */
    private float[] targetSweepAngles;
    /**
     * Start angle of each slice in Canvas degrees, 0 at three o'clock and increasing clockwise;
     * each is the previous start plus the previous target sweep.
     */
    private float[] sliceStartAngles;
    /**
     * Start angle of the first slice, clamped to 0..360; it stays 0 when the view is built without
     * attributes.
     */
    private float startAngle;
    /**
     * One rectangle per slice index, rebuilt in onSizeChanged; its length of four matches the
     * element limit in setData and the length of dotRadii.
     */
    private RectF[] sliceBounds = new RectF[4];
    //  Text
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Label text size in pixels; 0 when the view is built without attributes until
     * setPieElementTextSize is called.
     */
    private float pieElementTextSize;
    // center displayed data
    private Pair<Double, String> centerData;
    //  Colors
    private int defaultColor;
    /**
     * Dot radius in pixels per slice index, so later slices get smaller dots.
     */
    private float[] dotRadii = new float[]{10.34f, 9.34f, 8.67f, 7.67f};
    /**
     * Smaller of width and height, set in onSizeChanged; the slice squares, the center disc and
     * the label cut line all scale from it.
     */
    private int diameter = 0;
    /**
     * When set, onDraw wipes the canvas and draws nothing else.
     */
    private boolean cleared;
    /**
     * Set when setData received no elements and drew a single placeholder slice; labels are then
     * skipped.
     */
    private boolean empty;
    private ValueAnimator sweepAnimator;
    // view bounds
    private RectF bounds;
    private Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Vertical offset of each slice's shadow; slices get a shadow only when this is nonzero.
     */
    private float shadowDy;
    /**
     * Alphas from 0 to 255, written by their fade animators and applied to the paints in onDraw.
     */
    private int labelAlpha, centerTextAlpha;
    private ValueAnimator centerValueAnimator, labelAlphaAnimator, centerTextAlphaAnimator;
    private ObjectAnimator rotationAnimator;
    /**
     * Amount formatted with two decimals by the count-up animator and drawn as the first center
     * line.
     */
    private String centerValueText;
    /**
     * Latest view rotation from rotationAnimator; onDraw turns the canvas back by this amount so
     * the center text and labels stay upright while the view turns.
     */
    private float rotation;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Initialize attributes of this class, including paints, colors.
     *
     * @param context context
     * @param attrs   attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Only a construction with attrs, such as XML inflation, sets up the typeface and the
        // attributes. The animators are always set up, since setData calls sweepAnimator
        // unconditionally.
        if (context == null || attrs == null) {
            initAnimators();
            return;
        }
        textPaint.setTypeface(FontUtils.getMediumTypeface());
        // Reads styleable indices 0, 1 and 2 as text size (default 20), start angle (default 90)
        // and no-data color (default gray).
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PieChartView, 0, 0);
        try {
            pieElementTextSize = attributes.getDimension(0, 20f);
            startAngle = attributes.getFloat(1, 90);
            defaultColor = attributes.getColor(2, Color.GRAY);
            clampStartAngle();
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            attributes.recycle();
        }
        initAnimators();
    }

    /**
     * set this view layer type to software
     *
     * @param v view
     */
    private void setLayerToSW(View v) {
        // Skipped in the layout editor and below Honeycomb, where setLayerType is not available;
        // slicePaint is passed as the layer paint.
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, slicePaint);
        }
    }

    /**
     * set this view layer type to hardware
     *
     * @param v view
     */
    private void setLayerToHW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, slicePaint);
        }
    }

    /**
     * call this method to enable display list hardware layer
     */
    public void enableHardwareLayer() {
        // Turned on at each sweep start and in hideChart, and switched back to software when the
        // rotation ends.
        setLayerToHW(this);
    }

    /**
     * call this method to disable display list hardware layer
     */
    public void disableHardwareLayer() {
        setLayerToSW(this);
    }

    /**
     * Initialize animators.
     */
    private void initAnimators() {
        // Drives slice growth: each setData adds an update listener that multiplies the target
        // sweeps by this value, which goes from 0 to 1 over 850 ms.
        sweepAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(850L);
        sweepAnimator.setInterpolator(enterInterpolator);
        sweepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The companion animations start together with the sweep; the label fade waits its
                // 350 ms delay and then runs 500 ms, so it ends at 850 ms like the sweep.
                enableHardwareLayer();
                // centerValueAnimator exists only after a setData call with center data, and
                // centerTextAlphaAnimator is created in that same branch, so both are set here.
                if (centerValueAnimator != null) {
                    centerValueAnimator.start();
                    centerTextAlphaAnimator.start();
                }
                labelAlphaAnimator.start();
                rotationAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            // Clearing here keeps listeners from earlier setData calls from piling up; a cancel
            // also reaches onAnimationEnd, so the cancel in setCenterData removes them as well.
            @Override
            public void onAnimationEnd(Animator animator) {
                // release all update listeners
                sweepAnimator.removeAllUpdateListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Fades the labels from 0 to 255 over 500 ms after a 350 ms delay.
        labelAlphaAnimator = ValueAnimator.ofInt(0, 255).setDuration(500L);
        labelAlphaAnimator.setStartDelay(350L);
        labelAlphaAnimator.setInterpolator(exitInterpolator);
        labelAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                labelAlpha = (Integer) valueAnimator.getAnimatedValue();
            }
        });
        // Rotates the whole view from -90 to 0 degrees with the same duration and easing as the
        // sweep, so the ring turns a quarter turn while its slices grow.
        rotationAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, -90.0f, 0.0f).setDuration(850L);
        rotationAnimator.setInterpolator(enterInterpolator);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rotation = (Float) valueAnimator.getAnimatedValue();
            }
        });
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This clears the Animator listeners and re-adds this one; the rotation update
                // listener stays.
                rotationAnimator.removeAllListeners();
                rotationAnimator.addListener(this);
                // The software layer comes back once the entry motion is over.
                disableHardwareLayer();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Example: a 400 x 300 view gives a diameter of 300.
        diameter = width > height ? height : width;
        bounds = new RectF(0, 0, width, height);
        // update slice slice bounds
        for (int i = 0; i < sliceBounds.length; i++) {
            // The order must be ascending, since each index after 0 copies the rectangle of the
            // index before it.
            sliceBounds[i] = computeSliceBounds(i, width, height);
        }
    }

    /**
     * Returns the size for one dimension: the spec size when EXACTLY, the smaller of the two when
     * AT_MOST, and the suggested minimum when UNSPECIFIED. Example: AT_MOST 500 with a suggested
     * minimum of 0 gives 0, so wrap_content shows nothing without a minimum size or background.
     */
    private static int resolveMeasuredSize(int suggestedSize, int measureSpec) {
        int size = suggestedSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                size = suggestedSize;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(suggestedSize, measureSize);
                break;
            case MeasureSpec.EXACTLY:
                size = measureSize;
                break;
        }
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size measured by super with the resolved width and height; no aspect ratio
        // is enforced, and onSizeChanged centers a square in whatever space results.
        setMeasuredDimension(resolveMeasuredSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveMeasuredSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Method that changes the size of the PieElement text
     * labels.  The default size is 20 pixels.
     *
     * @param size the new size for the pie element labels
     */
    public void setPieElementTextSize(float size) {
        this.pieElementTextSize = size;
        // Only invalidates; the size is applied to labelPaint at the next draw.
        invalidate();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setPieElementTextSize(int unit, float size) {
        Context context = getContext();
        // Falls back to system resources when there is no context. Example: COMPLEX_UNIT_DIP with
        // size 10 on a display density of 2 gives 20 pixels.
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        setPieElementTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    /**
     * check if the animation is in progress
     *
     * @return if sweep animator is running
     */
    public boolean isAnimating() {
        // Only the sweep is checked; setData uses this to drop calls that arrive during a sweep.
        return sweepAnimator != null && sweepAnimator.isRunning();
    }

    /**
     * Update center data.
     *
     * @param centerData center data
     */
    public void setCenterData(Pair<Double, String> centerData) {
        // A running sweep is cancelled first because setData ignores calls made during a sweep;
        // the cancel also strips the old update listeners through onAnimationEnd.
        if (isAnimating()) {
            sweepAnimator.cancel();
        }
        // Null data makes setData show the single placeholder slice in defaultColor with no
        // labels.
        setData(null, centerData);
    }

    /**
     * Setup the pie chart view render data.
     *
     * @param data     4 elements at most
     * @param originHi the amount showing on the pie chart center
     */
    public void setData(List<PieElement> data, Pair<Double, String> originHi) {
        // Calls made during a sweep are dropped entirely, including their center value.
        if (isAnimating()) {
            return;
        }
        resetState();
        centerData = originHi;
        if (centerData != null) {
            // The fade animator is built once and reused across calls; its listener writes
            // centerTextAlpha.
            if (centerTextAlphaAnimator == null) {
                centerTextAlphaAnimator = ValueAnimator.ofInt(0, 255).setDuration(500L);
                centerTextAlphaAnimator.setInterpolator(exitInterpolator);
                centerTextAlphaAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                centerTextAlpha = (Integer) valueAnimator.getAnimatedValue();
                            }
                        });
            }
            double amount = centerData.first;
            // The count-up is rebuilt on every call and runs from 0 to the new amount; no duration
            // is set, so it uses the ValueAnimator default.
            centerValueAnimator = new ValueAnimator();
            centerValueAnimator.setInterpolator(exitInterpolator);
            centerValueAnimator.setObjectValues(0d, amount);
            // Object values need an evaluator; this one interpolates linearly, so fraction 0.5
            // from 0 to 80 gives 40.0.
            centerValueAnimator.setEvaluator(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {
                    return interpolate(fraction, (Double) startValue, (Double) endValue);
                }

                public Double interpolate(float fraction, Double startValue, Double endValue) {
                    return startValue + (endValue - startValue) * fraction;
                }
            });
            centerValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Formats with two decimals, so 1234.5 becomes 1234.50; an animated value of
                    // exactly 0 is written as 0.00 directly.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    if ((Double) valueAnimator.getAnimatedValue() == 0d) {
                        centerValueText = "0.00";
                    } else {
                        centerValueText = decimalFormat.format(valueAnimator.getAnimatedValue());
                    }
                }
            });
        }
        // With no elements, one placeholder element of value 1 fills the whole circle in
        // defaultColor, and empty suppresses the labels.
        if (data == null || data.size() == 0) {
            data = new ArrayList<>(1);
            data.add(new PieElement("", 1, defaultColor));
            empty = true;
        }
        final int count = data.size();
        // Pie chart can display up to 4 pie slices at the same time.
        if (count > 4) {
            Log.e("PieChartView", "PieChartView can only contain no more than 4 elements");
            return;
        }
        sliceColors = new int[count];
        shadowColors = new int[count];
        percentages = new float[count];
        labels = new String[count];
        sliceStartAngles = new float[count];
        sliceSweepAngles = new float[count];
        float totalAmount = 0.0f;
        // calculate the sum of amounts
        for (int i = 0; i < count; i++) {
            PieElement element = data.get(i);
            totalAmount += element.value;
            sliceColors[i] = element.color;
            // The shadow keeps the slice RGB at alpha 89 of 255, about 35 percent.
            shadowColors[i] = Color.argb(89, Color.red(element.color), Color.green(element.color), Color.blue(element.color));
            labels[i] = element.label;
        }
        // update the percentages, every slice gets at least 5 percent
        float totalOffset = 0.0f, maxPercentage = 0;
        for (int i = 0; i < count; i++) {
            PieElement element = data.get(i);
            // Example: values 1 and 99 give 1 and 99 percent; the 1 is raised to 5 and totalOffset
            // becomes 4.
            float percentage = element.value * 100 / totalAmount;
            if (percentage < 5.0f) {
                totalOffset += 5f - percentage;
                percentage = 5f;
            }
            percentages[i] = percentage;
        }
        // take the added percentages from the largest slice
        if (totalOffset != 0.0f) {
            for (int i = 0; i < count; i++) {
                maxPercentage = maxPercentage < percentages[i] ? percentages[i] : maxPercentage;
            }
            for (int i = 0; i < count; i++) {
                // Only the first slice equal to the maximum gives up the offset, so the example
                // ends as 5 and 95 and the total stays 100.
                if (percentages[i] == maxPercentage) {
                    percentages[i] -= totalOffset;
                    break;
                }
            }
        }
        // Example: startAngle 90 with 25 and 75 percent gives start angles 90 and 180 and sweeps
        // of 90 and 270.
        float curStartAngle = startAngle;
        float curSweepAngle;
        // A fresh array on each call, because the update listener and onDraw index it by the new
        // count.
        targetSweepAngles = new float[count];
        // calculate the start angle of each slice then update their angles consistently
        for (int i = 0; i < count; i++) {
            curSweepAngle = percentToAngle(percentages[i]);
            sliceStartAngles[i] = curStartAngle;
            targetSweepAngles[i] = curSweepAngle;
            curStartAngle = curStartAngle + curSweepAngle;
        }
        // The listener captures count; it is removed when the sweep ends or is cancelled.
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = (Float) valueAnimator.getAnimatedValue();
                // A scale of 0 is skipped, leaving the sweeps at their zeroed start until the
                // first nonzero frame.
                if (scale != 0f) {
                    // calculate the sweep angles of each slice
                    for (int i = 0; i < count; i++) {
                        sliceSweepAngles[i] = targetSweepAngles[i] * scale;
                    }
                    postInvalidate();
                }
            }
        });
        sweepAnimator.start();
    }

    /**
     * reset all the fields back to init state
     */
    private void resetState() {
        // hide all of the slices
        hideChart();
        // Label and center text alphas restart at 0 so they fade in again with the new data.
        labelAlpha = 0;
        centerTextAlpha = 0;
        empty = false;
        cleared = false;
    }

    /**
     * Call in order to hide the Pie Chart.
     * Called by {@link #setData(java.util.List, android.util.Pair)} before the new data is shown.
     */
    private void hideChart() {
        // Sets the flag that makes onDraw clear the canvas, and switches to the hardware layer.
        this.cleared = true;
        enableHardwareLayer();
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (cleared) {
            // The CLEAR mode wipes the pixels to transparent instead of blending a transparent
            // color over them.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        // No data has been accepted by setData yet.
        if (percentages == null) {
            return;
        }
        final int count = percentages.length;
        // draw slices
        for (int i = 0; i < count; i++) {
            slicePaint.setColor(sliceColors[i]);
            if (shadowDy != 0) {
                slicePaint.setShadowLayer(8.67f, 0, shadowDy, shadowColors[i]);
            }
            canvas.drawArc(sliceBounds[i], sliceStartAngles[i], sliceSweepAngles[i], true, slicePaint);
            // The shadow is cleared after each slice so the next slice and the center disc start
            // without it.
            slicePaint.clearShadowLayer();
        }
        // draw slice center shadow
        slicePaint.setColor(Color.WHITE);
        slicePaint.setShadowLayer(12.0f, 0, 7, getResources().getColor(R.color.color_20_alpha_black));
        // The white disc turns the pie into a ring. Example: diameter 300 gives a radius of
        // (int)(0.63 * 129) = 81, inside the outer slice radius of 0.36 * 300 = 108.
        canvas.drawCircle(bounds.right / 2f, bounds.bottom / 2f, (int) (0.63f * (diameter * 0.86f / 2f)), slicePaint);
        slicePaint.clearShadowLayer();
        // draw the center text
        if (centerData != null) {
            // Turns the canvas back by the view rotation around the center so the center text and
            // labels stay upright; it is restored after the labels.
            canvas.save();
            canvas.rotate(-rotation, bounds.right / 2f, bounds.bottom / 2f);
            String sb = String.valueOf(centerValueText);
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.mz_theme_color_crimson));
            textPaint.setAlpha(centerTextAlpha);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(getResources().getDimension(R.dimen.pie_chart_center_text_size_line1));
            // First line: the amount, centered horizontally, with its baseline at the vertical
            // center.
            canvas.drawText(sb, (bounds.right - textPaint.measureText(sb)) / 2f, bounds.bottom / 2f, textPaint);
            sb = centerData.second;
            textPaint.setColor(Color.GRAY);
            textPaint.setAlpha(centerTextAlpha);
            textPaint.setFakeBoldText(false);
            textPaint.setTextSize(getResources().getDimension(R.dimen.pie_chart_center_text_size_line2));
            // Second line: the caption, its baseline one line height (descent minus the negative
            // ascent) plus a margin below the first line.
            canvas.drawText(sb, (bounds.right - textPaint.measureText(sb)) / 2f, bounds.bottom / 2f - textPaint.ascent() + textPaint.descent() + getResources().getDimensionPixelOffset(R.dimen.pie_chart_center_text_margin), textPaint);
        }
        if (empty) {
            return;
        }
        labelPaint.setTextSize(pieElementTextSize);
        // draw the labels with dots
        for (int i = 0; i < count; i++) {
            // Angle at the middle of the slice's final sweep, converted to radians.
            double angle = Math.PI * (sliceStartAngles[i] + targetSweepAngles[i] / 2f) / 180.0;
            // The dot sits at 80 percent of the half width and half height from the center.
            // Example: a 300 x 300 view with a middle angle of 90 degrees gives (150, 270).
            int keyX = (int) (bounds.right / 2f + (bounds.right / 2f) * 0.8f * Math.cos(angle));
            int keyY = (int) (bounds.bottom / 2f + (bounds.bottom / 2f) * 0.8f * Math.sin(angle));
            String title = labels[i];
            // labels in the upper part go above their dot, the others below it
            if (keyY < diameter * 0.86f / 2f) {
                labelPaint.setColor(Color.GRAY);
                labelPaint.setAlpha(labelAlpha);
                labelPaint.setFakeBoldText(true);
                // Baseline at keyY plus the negative ascent, one ascent height above the dot
                // center.
                canvas.drawText(title, keyX - labelPaint.measureText(title) / 2f, keyY + labelPaint.ascent(), labelPaint);
                labelPaint.setColor(sliceColors[i]);
                labelPaint.setAlpha(labelAlpha);
                canvas.drawCircle(keyX, keyY, dotRadii[i], labelPaint);
            } else {
                labelPaint.setColor(sliceColors[i]);
                labelPaint.setAlpha(labelAlpha);
                canvas.drawCircle(keyX, keyY, dotRadii[i], labelPaint);
                labelPaint.setColor(Color.GRAY);
                labelPaint.setAlpha(labelAlpha);
                labelPaint.setFakeBoldText(true);
                // Baseline below the dot center by the text height plus the dot radius.
                canvas.drawText(title, keyX - labelPaint.measureText(title) / 2f, keyY - labelPaint.ascent() + labelPaint.descent() + dotRadii[i], labelPaint);
            }
        }
        if (centerData != null) {
            // Undoes the counter-rotation saved before the center text.
            canvas.restore();
        }
    }

    /**
     * the slice bounds are x-nested Rectf
     *
     * @param index  index
     * @param width  width
     * @param height height
     * @return rect
     */
    private RectF computeSliceBounds(int index, int width, int height) {
        RectF rectF;
        if (index == 0) {
            final int horizontalOffset;
            final int verticalOffset;
            if (width > height) {
                horizontalOffset = (width - height) / 2;
                verticalOffset = 0;
            } else {
                horizontalOffset = 0;
                verticalOffset = (height - width) / 2;
            }
            // Outer slice: a square with sides of 0.72 of the diameter, centered in the view.
            // Example: 400 x 300 gives horizontalOffset 50 and bounds (92, 42, 308, 258).
            rectF = new RectF(horizontalOffset + diameter * 0.13999999f, verticalOffset + diameter * 0.13999999f,
                    horizontalOffset + diameter * 0.86f, verticalOffset + diameter * 0.86f);
        } else {
            int margin;
            if (index == 1) {
                // Indices 1, 2 and 3 shrink by 12, 10 and 8 pixels per side, so in the example the
                // fourth square runs from 122 to 278 horizontally.
                margin = 12;
            } else if (index == 2) {
                margin = 10;
            } else if (index == 3) {
                margin = 8;
            } else {
                margin = 8;
            }
            // Copies the rectangle of the previous index, which must already have been computed.
            rectF = new RectF(sliceBounds[index - 1]);
            rectF.left += margin;
            rectF.top += margin;
            rectF.right -= margin;
            rectF.bottom -= margin;
        }
        return rectF;
    }

    /**
     * move a percentage of 360 degrees
     *
     * @param percent percentage
     * @return sweep angle
     */
    private float percentToAngle(float percent) {
        // Clamps to 0..100 before scaling, so 25 gives 90 degrees and 120 gives 360.
        if (percent < 0) {
            percent = 0;
        } else {
            if (percent > 100) {
                percent = 100;
            }
        }
        return 360f * percent / 100f;
    }

    /**
     * clamp to valid range
     */
    private void clampStartAngle() {
        // Example: -30 becomes 0 and 400 becomes 360; values inside the range pass unchanged.
        if (startAngle < 0) {
            startAngle = 0;
        } else if (startAngle > 360) {
            startAngle = 360;
        }
    }

    /**
     * This class is used to represent an element of the Pie Chart.
     */
    public static class PieElement {
        public String label;
        /**
         * Only the ratio of values matters, since setData divides each by their sum.
         */
        public float value;
        /**
         * ARGB color used for both the slice and its label dot.
         */
        public int color;

        public PieElement(String label, float value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }

        @Override
        public String toString() {
            return "PieElement{" +
                    "name='" + label + '\'' +
                    ", amount=" + value +
                    ", color=" + color +
                    '}';
        }
    }
}
