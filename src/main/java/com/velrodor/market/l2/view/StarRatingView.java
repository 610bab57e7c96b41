/*
 * Draws a row of star icons filled to a score. initResources loads the sizes, rasterises the full
 * star into a bitmap, and wraps it in a shader paint. setStarNumber rounds the score and redraws.
 * onDraw first lays out the empty stars, then paints filled rectangles through the shader over
 * them, with the last one partly filled for a fractional score. The height is always one star
 * width.
 */
package com.velrodor.market.l2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.velrodor.upstocksdk.R;

/**
 * 星级评价
 */
public class StarRatingView extends View {
    private int starPadding = 0;
    private int starWidth;
    private int starCount = 3;
    private float starNumber = 0;
    private boolean integerMark = true;
    private int gravity = Gravity.LEFT;

    private Paint paint;
    private Bitmap filledStar;
    private Drawable emptyStar;

    public StarRatingView(Context context) {
        super(context);
        initResources(context);
    }

    /**
     * starWidth must be read before toBitmap, because the bitmap is sized by it. The CLAMP shader
     * samples the star bitmap from the current canvas origin.
     */
    private void initResources(Context context) {
        setClickable(true);
        starPadding = context.getResources().getDimensionPixelSize(R.dimen.market_l2_star_padding);
        starWidth = context.getResources().getDimensionPixelSize(R.dimen.market_l2_star_width);
        emptyStar = ContextCompat.getDrawable(context, R.drawable.market_l2_star_empty);
        filledStar = toBitmap(ContextCompat.getDrawable(context, R.drawable.market_l2_star_full));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(filledStar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * 设置分数是否为整数, true:1.3星, 1.7星 -> 2星; false:1.3星-> 1.3星
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * 设置星级分数
     *
     * @param starNumber 分数
     */
    public void setStarNumber(float starNumber) {
        // With integerMark the score is rounded up, so 1.3 gives 2. Otherwise it is rounded to one
        // decimal: 1.34 gives 13.4, which rounds to 13 and becomes 1.3.
        if (integerMark) {
            this.starNumber = (int) Math.ceil(starNumber);
        } else {
            this.starNumber = (float) (Math.round(starNumber * 10)) * 1.0f / 10;
        }
        this.invalidate();
    }

    /**
     * 设置星级图标的个数
     */
    public void setStarCount(int starCount) {
        // Neither this setter nor setGravity calls invalidate. The new value shows on the next
        // draw.
        this.starCount = starCount;
    }

    /**
     * 设置gravity属性
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getStarNumber() {
        return this.starNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the normal measure spec, while height is fixed at starWidth.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), starWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filledStar == null || emptyStar == null) {
            return;
        }

        int leftOffset = 0;
        // Right gravity puts the last star flush with the right padding. For example, width 300,
        // padding 4, star 20 and 3 stars give 300 - 72 + 4 = 232, so the last star ends at 300.
        // Otherwise the offset is 0 and the left padding is not applied.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            leftOffset = getWidth() - getPaddingRight() - (starPadding + starWidth) * starCount + starPadding;
        }
        // 画空的星
        for (int i = 0; i < starCount; i++) {
            emptyStar.setBounds(leftOffset + (starPadding + starWidth) * i, 0, leftOffset + (starPadding + starWidth) * i + starWidth, starWidth);
            emptyStar.draw(canvas);
        }

        // 画实心的星
        canvas.translate(leftOffset, 0);
        // Each translate moves the shader with the canvas, so every rectangle shows a whole star.
        // For 2.6, the first star is drawn, the loop runs once for the second, and the third gets
        // a rectangle 0.6 of a star wide.
        if (starNumber > 1) {
            canvas.drawRect(0, 0, starWidth, starWidth, paint);

            // A whole score such as 3 draws the first star, then two more in the loop.
            if ((starNumber - (int) starNumber) == 0) {
                for (int i = 1; i < starNumber; i++) {
                    canvas.translate(starPadding + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starWidth, paint);
                }
            } else {
                for (int i = 1; i < (starNumber - 1); i++) {
                    canvas.translate(starPadding + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starWidth, paint);
                }
                canvas.translate(starPadding + starWidth, 0);
                canvas.drawRect(0, 0, starWidth * (Math.round(10 * (starNumber - (int) starNumber)) * 1.0f / 10), starWidth, paint);
            }
        } else {
            // A score of 1 or less draws one partial or full star. A score of 0 gives a zero-width
            // rectangle.
            canvas.drawRect(0, 0, starWidth * starNumber, starWidth, paint);
        }
    }

    /**
     * Renders the drawable into a starWidth-square ARGB bitmap. A null drawable gives null, and
     * onDraw then skips drawing.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap result = Bitmap.createBitmap(starWidth, starWidth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, starWidth, starWidth);
            drawable.draw(canvas);
            return result;
        }
    }
}
