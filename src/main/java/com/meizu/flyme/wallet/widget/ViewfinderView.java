/*
 * Draws a card-aiming box over a camera preview: four corner bitmaps, white lines on the sides
 * selected by the edge flags, or a full green outline after setRegionOK(true). updateFinderRect
 * works out the box from the display size, the preview size and the orientation. It must run again
 * after setPreviewSize, setOrientation or setLineRect, because those only store values, and only
 * updateFinderRect copies the edge flags onto the sides that are drawn. getFinder and the getRect
 * methods give callers the box bounds.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alipay.smart.eye.nativecpp.CardRegion;
import com.meizu.flyme.wallet.R;

public class ViewfinderView extends View {
    private Paint linePaint;
    /**
     * Box size in pixels from updateFinderRect; draw also takes its line width from boxHeight.
     */
    double boxHeight;
    double boxWidth;
    private float rectLeft;
    private float rectRight;
    private float rectTop;
    private float rectBottom;
    //预览分辨率
    private int previewWidth;
    private int previewHeight;
    private Bitmap cornerTopLeft;
    private Bitmap cornerBottomLeft;
    private Bitmap cornerTopRight;
    private Bitmap cornerBottomRight;
    private Paint cornerPaint;
    private float finderLeft;
    private float finderRight;
    private float finderTop;
    private float finderBottom;
    //设备屏幕分辨率
    private int screenWidth;
    private int screenHeight;
    private Context context;
    /**
     * Selects which bounds getFinder returns; true picks the rect* box set by updateFinderRect.
     */
    private boolean useScaledRect = true;
    private boolean lineLeftFlag = false;
    private boolean lineRightFlag = false;
    private boolean lineTopFlag = false;
    private boolean lineBottomFlag = false;
    boolean flagA = false;
    boolean flagB = false;
    boolean flagC = false;
    boolean flagD = false;
    boolean flagE = false;
    /**
     * Only 90 selects the first branch of updateFinderRect; any other value, including the default
     * 0, takes the other branch.
     */
    private int orientation;
    /**
     * Consumed and cleared by the next draw.
     */
    private boolean regionOk = false;
    double baseWidth = 0;
    double baseHeight = 0;
    double scaledWidth;
    double scaledHeight;
    boolean drawLeft = false;
    boolean drawRight = false;
    boolean drawTop = false;
    boolean drawBottom = false;

    public ViewfinderView(Context context) {
        super(context);
        this.context = context;
        initPaints();
        loadCornerBitmaps(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must be set before initPaints, because updateFinderRect branches on it. Other
        // constructors leave it 0.
        orientation = 90;
        initPaints();
        loadCornerBitmaps(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
        loadCornerBitmaps(context);
    }

    private void loadCornerBitmaps(Context context) {
        Resources r = context.getResources();
        cornerTopLeft = BitmapFactory.decodeResource(r, R.drawable.kakalib_hud_aimingbox_lu);
        cornerBottomLeft = BitmapFactory.decodeResource(r, R.drawable.kakalib_hud_aimingbox_ld);
        cornerTopRight = BitmapFactory.decodeResource(r, R.drawable.kakalib_hud_aimingbox_ru);
        cornerBottomRight = BitmapFactory.decodeResource(r, R.drawable.kakalib_hud_aimingbox_rd);
    }

    private void initPaints() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The display size also seeds the preview size, so until setPreviewSize is called the box
        // is sized as if the preview filled the screen.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        previewWidth = screenWidth;
        previewHeight = screenHeight;

        //线条
        linePaint = new Paint();
        // Colour and stroke width are replaced in every draw.
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(10);
        //角点
        cornerPaint = new Paint();
        updateFinderRect();
    }

    public Rect getFinder() {
        Rect rect;
        if (useScaledRect) {
            // Float bounds are truncated toward zero.
            rect = new Rect((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
        } else {
            rect = new Rect((int) finderLeft, (int) finderTop, (int) finderRight, (int) finderBottom);
        }

        return rect;
    }

    /**
     * Null is ignored.
     */
    public void setLineRect(CardRegion info) {
        if (info != null) {
            lineLeftFlag = info.bLeft;
            lineRightFlag = info.bRight;
            lineTopFlag = info.bTop;
            lineBottomFlag = info.bBottom;
            invalidate();
        }
    }

    public void setDrawPaint(boolean draw) {
        if (draw) {
            cornerPaint.setColor(Color.GRAY);
            linePaint.setColor(Color.GRAY);
        } else {
            cornerPaint.setColor(Color.RED);
            linePaint.setColor(Color.RED);
        }
        invalidate();
    }

    public void setPreviewSize(int w, int h) {
        previewWidth = w;
        previewHeight = h;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void updateFinderRect() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int dw = display.getWidth();
        int dh = display.getHeight();
        int pw = previewWidth;
        int ph = previewHeight;
        // Fits the preview into the display while keeping its aspect ratio; the limiting side
        // takes the display's length.
        if (orientation == 90) {
            if (ph * dw < dh * pw) {
                scaledWidth = dw;
                scaledHeight = (double) ph / pw * scaledWidth;
            } else {
                scaledHeight = dh;
                scaledWidth = (double) pw / ph * scaledHeight;
            }
            // A 4:3 base is taken from the shorter scaled side. The box is 420/480 (7/8) of the
            // base's long side by 270/360 (3/4) of its short side.
            if (scaledHeight / scaledWidth >= 1) {
                baseHeight = scaledWidth;
                baseWidth = 4 * baseHeight / 3;
            } else {
                baseWidth = scaledHeight;
                baseHeight = 3 * baseWidth / 4;
            }
            boxHeight = baseWidth / 480 * 420;
            boxWidth = baseHeight / 360 * 270;
            // For example, with the default preview equal to a 1080x1920 display: scaled
            // 1080x1920, base 1440x1080, box 810 wide and 1260 tall, so left 135, right 945, top
            // 330, bottom 1590. Top and bottom both move up by half of dh minus scaledHeight.
            rectLeft = (int) (dw - boxWidth) / 2.0f;
            rectRight = dw - (int) (dw - boxWidth) / 2.0f;
            rectTop = (int) ((dh - boxHeight) / 2 - (dh - scaledHeight) / 2);
            rectBottom = dh - (int) ((dh - boxHeight) / 2 + (dh - scaledHeight) / 2);
            // Detector sides are turned a quarter turn onto screen sides: top becomes left, bottom
            // becomes right, right becomes top and left becomes bottom.
            drawLeft = lineTopFlag;
            drawRight = lineBottomFlag;
            drawTop = lineRightFlag;
            drawBottom = lineLeftFlag;
        } else {
            // In this branch boxHeight spans the display width and boxWidth spans its height, and
            // the detector sides map straight across.
            if (pw * dh < dw * ph) {
                scaledWidth = dh;
                scaledHeight = (double) pw / ph * scaledWidth;
            } else {
                scaledHeight = dw;
                scaledWidth = (double) ph / pw * scaledHeight;
            }
            if (scaledHeight / scaledWidth >= 1) {
                baseHeight = scaledWidth;
                baseWidth = 4 * baseHeight / 3;
            } else {
                baseWidth = scaledHeight;
                baseHeight = 3 * baseWidth / 4;
            }
            boxHeight = baseWidth / 480 * 420;
            boxWidth = baseHeight / 360 * 270;
            rectLeft = (int) ((dw - boxHeight) / 2);
            rectRight = (int) (dw - rectLeft);
            rectTop = (int) (dh - boxWidth) / 2.0f;
            rectBottom = dh - rectTop;
            drawLeft = lineLeftFlag;
            drawRight = lineRightFlag;
            drawTop = lineTopFlag;
            drawBottom = lineBottomFlag;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //画线
        int width = (int) boxHeight / 100;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(width);
        linePaint.setAntiAlias(true);
        // Each corner bitmap sits half a line width outside the box edges.
        canvas.drawBitmap(cornerTopLeft, rectLeft - width / 2, rectTop - width / 2, cornerPaint);
        canvas.drawBitmap(cornerTopRight, rectRight - cornerTopRight.getWidth() + width / 2, rectTop - width / 2, cornerPaint);
        canvas.drawBitmap(cornerBottomLeft, rectLeft - width / 2, rectBottom - cornerBottomLeft.getHeight() + width / 2, cornerPaint);
        canvas.drawBitmap(cornerBottomRight, rectRight - cornerBottomRight.getWidth() + width / 2, rectBottom - cornerBottomRight.getHeight() + width / 2, cornerPaint);
        if (drawTop) {
            Log.e("ViewfinderView", "bDrawTop = " + drawTop);
            canvas.drawLine(rectLeft, rectTop, rectRight, rectTop, linePaint);
        }
        if (drawBottom) {
            canvas.drawLine(rectLeft, rectBottom, rectRight, rectBottom, linePaint);
        }
        if (drawLeft) {
            canvas.drawLine(rectLeft, rectTop, rectLeft, rectBottom, linePaint);
        }
        if (drawRight) {
            canvas.drawLine(rectRight, rectTop, rectRight, rectBottom, linePaint);
        }

        // Also clears the draw* flags, so the white edges stay off until updateFinderRect runs
        // again. setRegionOK does not invalidate, so the green outline appears only at the next
        // redraw, and only for that frame.
        if (regionOk) {
            drawLeft = false;
            drawRight = false;
            drawTop = false;
            drawBottom = false;
            linePaint.setColor(Color.GREEN);
            canvas.drawLine(rectLeft, rectTop, rectRight, rectTop, linePaint);
            canvas.drawLine(rectLeft, rectBottom, rectRight, rectBottom, linePaint);
            canvas.drawLine(rectLeft, rectTop, rectLeft, rectBottom, linePaint);
            canvas.drawLine(rectRight, rectTop, rectRight, rectBottom, linePaint);
            regionOk = false;
        }
    }

    /**
     * Truncated integer bounds of the same box that getFinder returns.
     */
    public int getRectLeft() {
        return (int)rectLeft;
    }

    public int getRectRight() {
        return (int)rectRight;
    }

    public int getRectTop() {
        return (int)rectTop;
    }

    public int getRectBottom() {
        return (int)rectBottom;
    }

    public void setRegionOK(boolean isOk) {
        regionOk = isOk;
    }
}
