/*
 * Animates four corner markers from the on-screen scan box onto a rectangle found in a camera
 * frame. setRects maps the frame rectangle into view pixels using the stored camera resolution and
 * scale ratios. It then measures the box view's place relative to this view and starts, for each
 * corner, a 150 ms move plus three fading trail images that follow 100, 200 and 400 ms later. The
 * animating flag blocks new rectangles and gates child drawing until the top-left group's four
 * animations end, and then all corners are hidden again. setCameraResolution and a measured size
 * are both needed before the mapping gives nonzero values.
 */
package com.cyrarex.kakalib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;

public class CameraLocateView extends FrameLayout implements
        android.view.animation.Animation.AnimationListener {
    /**
     * Listens to the four animations of one corner group and counts their ends. The fourth end is
     * passed on to listener, so the outer listener hears once per run. Each start is also passed
     * on unless suppressStart is set.
     */
    class CornerAnimationListener implements
            android.view.animation.Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // finishedCount is never reset, so each instance serves a single run; setRects builds
            // new instances every time.
            finishedCount++;
            if (finishedCount == 4 && listener != null)
                listener.onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (!suppressStart && listener != null)
                listener.onAnimationStart(animation);
        }

        /**
         * Registering on all four animations is what lets finishedCount reach 4.
         */
        private void bindListeners() {
            translateAnim.setAnimationListener(this);
            alphaAnim1.setAnimationListener(this);
            alphaAnim2.setAnimationListener(this);
            alphaAnim3.setAnimationListener(this);
        }

        public void setListener(
                android.view.animation.Animation.AnimationListener animationlistener) {
            listener = animationlistener;
        }

        android.view.animation.Animation.AnimationListener listener;
        boolean suppressStart;
        int finishedCount;
        Animation translateAnim;
        Animation alphaAnim1;
        Animation alphaAnim2;
        Animation alphaAnim3;
        CornerGroup owner;

        public CornerAnimationListener(
                Animation animation, Animation animation1, Animation animation2,
                Animation animation3, CornerGroup cornergroup) {
            suppressStart = false;
            finishedCount = 0;
            translateAnim = animation;
            alphaAnim1 = animation1;
            alphaAnim2 = animation2;
            alphaAnim3 = animation3;
            owner = cornergroup;
            bindListeners();
        }
    }

    /**
     * One corner image and three shadow images that trail it; they are shown, animated and hidden
     * together.
     */
    class CornerGroup {

        public void setCornersVisibility(int i) {
            corner.setVisibility(i);
            shadow0.setVisibility(i);
            shadow1.setVisibility(i);
            shadow2.setVisibility(i);
        }

        /**
         * The corner moves at once, while the shadows start on the main looper after 100, 200 and
         * 400 ms. Each shadow fades from its start alpha to zero along the same path, leaving a
         * fading trail. Each view is made visible as its animation starts, because initCorners
         * leaves them invisible.
         */
        public void playCornerIn(final CornerAnimationListener cornerlistener) {
            corner.setVisibility(View.VISIBLE);
            corner.startAnimation(cornerlistener.translateAnim);
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    shadow0.startAnimation(cornerlistener.alphaAnim1);
                    shadow0.setVisibility(View.VISIBLE);
                }

            }, 100L);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    shadow1.startAnimation(cornerlistener.alphaAnim2);
                    shadow1.setVisibility(View.VISIBLE);
                }

            }, 200L);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    shadow2.startAnimation(cornerlistener.alphaAnim3);
                    shadow2.setVisibility(View.VISIBLE);
                }

            }, 400L);
        }

        ImageView corner;
        ImageView shadow0;
        ImageView shadow1;
        ImageView shadow2;

        public CornerGroup(ImageView imageview, ImageView imageview1,
                ImageView imageview2, ImageView imageview3) {
            corner = imageview;
            shadow0 = imageview1;
            shadow1 = imageview2;
            shadow2 = imageview3;
        }
    }

    CornerGroup topLeft;
    CornerGroup bottomLeft;
    CornerGroup topRight;
    CornerGroup bottomRight;
    /**
     * Cached measured size of the top-left corner image, used for all four corners; 0 means it has
     * not been read yet.
     */
    int cornerHeight;
    int cornerWidth;
    View boxView;
    private Rect boxRect;
    Context context;
    /**
     * True while a corner animation runs. It blocks new setRects calls and lets dispatchDraw draw
     * the children.
     */
    boolean animating;
    /**
     * Camera frame size with width and height swapped, set once by setCameraResolution.
     */
    private Point cameraResolution;
    /**
     * Scale from camera pixels to view pixels. Both stay 0 until the resolution and a measured
     * size are known.
     */
    float ratioH;
    float ratioW;

    public CameraLocateView(Context context1) {
        super(context1);
        cornerHeight = 0;
        cornerWidth = 0;
        animating = false;
        ratioH = 0.0F;
        ratioW = 0.0F;
        context = context1;
        initCorners();
    }

    public CameraLocateView(Context context1, AttributeSet attributeset) {
        super(context1, attributeset);
        cornerHeight = 0;
        cornerWidth = 0;
        animating = false;
        ratioH = 0.0F;
        ratioW = 0.0F;
        context = context1;
        initCorners();
    }

    /**
     * Inflates the corner layout into this view and groups its images by corner. All of them start
     * INVISIBLE (4), so nothing shows before the first setRects.
     */
    private void initCorners() {
        View view = View.inflate(context, ResourceHelper.getLayoutId(context,
                "kakalib_layout_left_shadow", 0x7f03000e), this);
        topLeft = new CornerGroup(
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_lt", 0x7f0a003b)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_lt_shadow0", 0x7f0a003c)),
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_lt_shadow1", 0x7f0a003d)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_lt_shadow2", 0x7f0a003e)));
        bottomLeft = new CornerGroup(
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_lb", 0x7f0a003f)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_lb_shadow0", 0x7f0a0040)),
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_lb_shadow1", 0x7f0a0041)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_lb_shadow2", 0x7f0a0042)));
        topRight = new CornerGroup(
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_rt", 0x7f0a0043)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_rt_shadow0", 0x7f0a0044)),
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_rt_shadow1", 0x7f0a0045)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_rt_shadow2", 0x7f0a0046)));
        bottomRight = new CornerGroup(
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_rb", 0x7f0a0047)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_rb_shadow0", 0x7f0a0048)),
                (ImageView) view.findViewById(ResourceHelper.getId(context,
                        "corner_rb_shadow1", 0x7f0a0049)), (ImageView) view
                        .findViewById(ResourceHelper.getId(context,
                                "corner_rb_shadow2", 0x7f0a004a)));
        topLeft.setCornersVisibility(4);
        bottomLeft.setCornersVisibility(4);
        topRight.setCornersVisibility(4);
        bottomRight.setCornersVisibility(4);
    }

    /**
     * The size is read again until it is nonzero, so a call before measuring returns 0 and the
     * next call tries again.
     */
    private int getCornerHeight() {
        if (cornerHeight == 0)
            cornerHeight = ((ImageView) findViewById(ResourceHelper.getId(context,
                    "corner_lt", 0x7f0a003b))).getMeasuredHeight();
        return cornerHeight;
    }

    private int getCornerWidth() {
        if (cornerWidth == 0)
            cornerWidth = ((ImageView) findViewById(ResourceHelper.getId(context,
                    "corner_lt", 0x7f0a003b))).getMeasuredWidth();
        return cornerWidth;
    }

    /**
     * Ignored while an animation is running. Otherwise the rectangle is mapped into view pixels,
     * and both it and the box rectangle lose the corner size from right and bottom. This is
     * because each corner moves by its own top-left point and must end inside the edge. If the box
     * view cannot be measured yet, animating is cleared so a later call can retry.
     */
    public void setRects(Rect rect) {
        if (!animating) {
            animating = true;
            Rect rect1 = mapToCamera(rect);
            rect1.bottom -= getCornerHeight();
            rect1.right -= getCornerWidth();
            // The box rectangle is measured once and reused. Its corner-size trim is applied only
            // at that first measure, since the cached value already carries it.
            if (boxRect == null) {
                boxRect = computeBoxRect();
                if (boxRect != null) {
                    boxRect.bottom -= getCornerHeight();
                    boxRect.right -= getCornerWidth();
                }
            }
            Logger.debug("CameraLocateView", (new StringBuilder()).append(
                    "RectBox:").append(boxRect).append("-rectTo:").append(
                    rect1).toString());
            if (boxRect != null) {
                Logger.debug("CameraLocateView", (new StringBuilder()).append(
                        "RectBox:").append(boxRect).append("-rectTo:").append(
                        rect1).toString());
                CornerAnimationListener cornerListeners[] = buildBoxAnimations(
                        boxRect, rect1);
                topLeft.playCornerIn(cornerListeners[0]);
                // Only the top-left listener reports to this view, so its end alone closes the
                // whole run.
                cornerListeners[0].setListener(this);
                bottomLeft.playCornerIn(cornerListeners[1]);
                topRight.playCornerIn(cornerListeners[2]);
                bottomRight.playCornerIn(cornerListeners[3]);
            } else {
                animating = false;
            }
            // Redraws so that dispatchDraw picks up the new animating state.
            invalidate();
        }
    }

    public void setBoxView(View view) {
        boxView = view;
    }

    /**
     * Returns the box view's bounds in this view's coordinates, or null if no box view is set or
     * it has no measured size. For example, a box at window (100, 300) sized 400x400, with this
     * view at (0, 200), gives Rect(100, 100, 500, 500).
     */
    private Rect computeBoxRect() {
        Rect rect = null;
        if (boxView != null) {
            int i = boxView.getMeasuredWidth();
            int j = boxView.getMeasuredHeight();
            Logger.debug("CameraLocateView", (new StringBuilder()).append("")
                    .append(i).append("").append(j).toString());
            if (i != 0 && j != 0) {
                int boxLocation[] = new int[2];
                int selfLocation[] = new int[2];
                getLocationInWindow(selfLocation);
                Logger.debug("CameraLocateView", (new StringBuilder()).append(
                        "this locationx:").append(selfLocation[0]).append(
                        "-this locationy:").append(selfLocation[1]).toString());
                boxView.getLocationInWindow(boxLocation);
                Logger.debug("CameraLocateView", (new StringBuilder()).append(
                        "viewBoxLocationx:").append(boxLocation[0]).append(
                        "-viewBoxLoactiony:").append(boxLocation[1]).toString());
                int k = boxLocation[0] - selfLocation[0];
                int l = boxLocation[1] - selfLocation[1];
                rect = new Rect(k, l, k + i, l + j);
            }
        }
        return rect;
    }

    /**
     * Builds one listener per corner in the order topLeft, bottomLeft, topRight, bottomRight,
     * which setRects relies on. Each corner takes the x edge and y edge it sits on, such as left
     * and bottom for bottomLeft.
     */
    private CornerAnimationListener[] buildBoxAnimations(Rect rect, Rect rect1) {
        CornerAnimationListener cornerListeners[] = new CornerAnimationListener[4];
        Animation animations[] = createCornerAnimations(
                rect.left, rect1.left, rect.top, rect1.top);
        cornerListeners[0] = new CornerAnimationListener(animations[0],
                animations[1], animations[2], animations[3], topLeft);
        animations = createCornerAnimations(
                rect.left, rect1.left, rect.bottom, rect1.bottom);
        cornerListeners[1] = new CornerAnimationListener(animations[0],
                animations[1], animations[2], animations[3], bottomLeft);
        animations = createCornerAnimations(
                rect.right, rect1.right, rect.top, rect1.top);
        cornerListeners[2] = new CornerAnimationListener(animations[0],
                animations[1], animations[2], animations[3], topRight);
        animations = createCornerAnimations(
                rect.right, rect1.right, rect.bottom, rect1.bottom);
        cornerListeners[3] = new CornerAnimationListener(animations[0],
                animations[1], animations[2], animations[3], bottomRight);
        return cornerListeners;
    }

    /**
     * The arguments are fromX, toX, fromY and toY in pixels. Index 0 is the 150 ms corner move.
     * Indexes 1 to 3 are 200 ms moves over the same path that also fade from 0.8, 0.6 and 0.3
     * alpha to zero, one for each shadow.
     */
    private Animation[] createCornerAnimations(int i, int j, int k, int l) {
        Logger.debug("CameraLocateView", (new StringBuilder()).append(
                "getAnim:fx:").append(i).append("").append(j).append("").append(
                k).append("").append(l).toString());
        Animation animations[] = new Animation[4];
        animations[0] = createTranslation(i, j, k, l);
        animations[0].setDuration(150L);
        animations[1] = createFadeMove(i, j, k, l, 0.8F, 0.0F);
        animations[1].setDuration(200L);
        animations[2] = createFadeMove(i, j, k, l, 0.6F, 0.0F);
        animations[2].setDuration(200L);
        animations[3] = createFadeMove(i, j, k, l, 0.3F, 0.0F);
        animations[3].setDuration(200L);
        return animations;
    }

    /**
     * The offsets are absolute pixels added to the corner's laid-out position. fillAfter keeps the
     * corner at the end point until it is hidden.
     */
    private Animation createTranslation(int i, int j, int k, int l) {
        TranslateAnimation translateanimation = new TranslateAnimation(i, j, k,
                l);
        translateanimation.setFillAfter(true);
        return translateanimation;
    }

    /**
     * When idle, the children are not drawn at all and only color 0 is painted, so corners left at
     * their end positions by fillAfter stay off screen.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animating)
            super.dispatchDraw(canvas);
        else
            canvas.drawColor(0);
    }

    /**
     * AnimationSet(false) lets the fade and the move keep their own interpolators, and fillAfter
     * on the set holds the faded end state.
     */
    private Animation createFadeMove(int i, int j, int k, int l, float f,
            float f1) {
        AnimationSet animationset = new AnimationSet(false);
        TranslateAnimation translateanimation = new TranslateAnimation(i, j, k,
                l);
        animationset.addAnimation(new AlphaAnimation(f, f1));
        animationset.addAnimation(translateanimation);
        animationset.setFillAfter(true);
        return animationset;
    }

    /**
     * Only the first call counts. The x and y values are swapped, so a frame given as (1280, 720)
     * is stored as (720, 1280) to match the 90 degree turn in mapToCamera. If the view is already
     * measured, the ratios are computed right away.
     */
    public void setCameraResolution(Point point) {
        if (cameraResolution == null) {
            cameraResolution = new Point();
            cameraResolution.x = point.y;
            cameraResolution.y = point.x;
            Logger.debug("CameraLocateView", (new StringBuilder()).append(
                    "width:").append(getMeasuredWidth()).append("-height:")
                    .append(getMeasuredHeight()).append("").append(point.y)
                    .append("").append(point.x).toString());
            updateRatios(getMeasuredWidth(), getMeasuredHeight());
            Logger.debug("CameraLocateView", (new StringBuilder()).append(
                    "ratiow:").append(ratioW).append("-ratioh:")
                    .append(ratioH).toString());
        }
    }

    /**
     * Measuring also tries to fill the ratios, which covers a resolution that arrived before the
     * first measure.
     */
    @Override
    protected void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        updateRatios(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Sets the ratios only once. It needs a nonzero size and a known resolution, and it does
     * nothing if both ratios are already set. For example, a view of 360x640 with a stored
     * resolution of (720, 1280) gives ratioW 0.5 and ratioH 0.5.
     */
    private void updateRatios(int i, int j) {
        if (j != 0 && i != 0 && cameraResolution != null)
            if (ratioH == 0.0F || ratioW == 0.0F) {
                Point point = cameraResolution;
                ratioW = (float) i / (float) point.x;
                ratioH = (float) j / (float) point.y;
            }
    }

    /**
     * Rotates a frame rectangle by 90 degrees and scales it. The new left and right come from the
     * stored width minus the old bottom and top, and the new top and bottom come from the old left
     * and right. With resolution (720, 1280), both ratios at 0.5 and Rect(100, 200, 300, 400):
     * left is (720-400)*0.5 = 160, top is 100*0.5 = 50, right is (720-200)*0.5 = 260 and bottom is
     * 300*0.5 = 150. setCameraResolution must be called first.
     */
    private Rect mapToCamera(Rect rect) {
        int i = cameraResolution.x - rect.bottom;
        int j = rect.left;
        int k = cameraResolution.x - rect.top;
        int l = rect.right;
        Rect rect1 = new Rect();
        rect1.left = (int) ((float) i * ratioW);
        rect1.top = (int) ((float) j * ratioH);
        rect1.right = (int) ((float) k * ratioW);
        rect1.bottom = (int) ((float) l * ratioH);
        return rect1;
    }

    /**
     * Called through the top-left listener after its four animations end. It hides all four
     * groups, which share the same timings, and clears animating so setRects accepts a new
     * rectangle.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.debug("CameraLocateView", "onAnimationEnd");
        topLeft.setCornersVisibility(4);
        bottomLeft.setCornersVisibility(4);
        topRight.setCornersVisibility(4);
        bottomRight.setCornersVisibility(4);
        animating = false;
        invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
