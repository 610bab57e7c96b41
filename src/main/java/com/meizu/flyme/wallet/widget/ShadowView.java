/*
 * Darkens everything outside a rectangular window with four translucent black bands: full-width
 * bands above vTop and below vBottom, and side bands between them to the left of vLeft and right
 * of vRight. The window and the covered area come only from the setters and all start at 0, so
 * every band is empty until they are set. The setters don't call invalidate, so a change shows
 * only at the next redraw.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ShadowView extends View {
    private Paint shadowPaint;
    /**
     * Alpha out of 255, applied to black in every constructor.
     */
    private int shadowAlpha = 150;
    private int vLeft;
    private int vTop;
    private int vRight;
    private int vBottom;
    private int screenWidth;
    private int screenHeight;

    public ShadowView(Context context) {
        super(context);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(shadowAlpha);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(shadowAlpha);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(shadowAlpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bands don't overlap, because the side bands span only vTop to vBottom. For example,
        // a window (100,200)-(300,400) on a 480x800 area leaves a 200x200 hole.
        canvas.drawRect(0, 0, screenWidth, vTop, shadowPaint);
        canvas.drawRect(0, vTop, vLeft, vBottom, shadowPaint);
        canvas.drawRect(vRight, vTop, screenWidth, vBottom, shadowPaint);
        canvas.drawRect(0, vBottom, screenWidth, screenHeight, shadowPaint);
    }

    public int getvLeft() {
        return vLeft;
    }

    public void setvLeft(int vLeft) {
        this.vLeft = vLeft;
    }

    public int getvTop() {
        return vTop;
    }

    public void setvTop(int vTop) {
        this.vTop = vTop;
    }

    public int getvRight() {
        return vRight;
    }

    public void setvRight(int vRight) {
        this.vRight = vRight;
    }

    public int getvBottom() {
        return vBottom;
    }

    public void setvBottom(int vBottom) {
        this.vBottom = vBottom;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

}
