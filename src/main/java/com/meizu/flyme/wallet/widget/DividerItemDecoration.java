/*
 * Draws a divider after each visible RecyclerView child and reserves matching space for it through
 * getItemOffsets. The Builder collects color, size, alpha and orientation. The constructor turns a
 * non-zero color into a painted rectangle of the builder's size, and otherwise falls back to a
 * drawable whose intrinsic height or width sets the thickness. Orientation 1 puts dividers below
 * items, and any other value reserves space to their right, though only 0 also draws there.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.support.v7.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    // 分隔线绘制类型 枚举
    protected enum DividerType{
        DRAWABLE,COLOR
    }
    /**
     * Fixed once in the constructor; draw calls switch on it to pick the paint or the drawable.
     */
    protected DividerType mType;

    private Drawable mDrawable;
    /**
     * Thickness in pixels, used both as the drawn extent and as the reserved offset, so the
     * divider fills exactly the gap that getItemOffsets opens.
     */
    private int mSize;

    private Paint mPaint;

    // 1 为竖直方向，0 为水平方向
    private int mOrientation;

    private boolean mShowLastDivider;

    public DividerItemDecoration(Builder builder){
        mOrientation = builder.orientation;
        mShowLastDivider = builder.showLastDivider;
        // 设置了颜色时为颜色类型，否则为 Drawable 类型
        if (builder.color != 0){
            mType = DividerType.COLOR;
        }else{
            mType = DividerType.DRAWABLE;
        }
        switch (mType){
            case COLOR:
                mSize = builder.size;
                mPaint = new Paint();
                mPaint.setColor(builder.color);
                // setColor replaces the paint's whole ARGB value, so setAlpha must come after it;
                // the Builder's alpha, 255 by default, therefore always overrides any alpha in the
                // color.
                mPaint.setAlpha(builder.alpha);
                mPaint.setAntiAlias(true);
                break;
            case DRAWABLE:
                mDrawable = builder.drawable;
                // Without a drawable the size is 0, so no space is reserved and the draw methods
                // skip every child.
                if (mDrawable == null){
                    mSize = 0;
                } else if (mOrientation == 1){
                    mSize = mDrawable.getIntrinsicHeight();
                } else {
                    mSize = mDrawable.getIntrinsicWidth();
                }
                break;
        }
    }

    @Override
    // 重写 RecyclerView 进行绘制
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 判断  mOrientation 方向
        if (mOrientation == 1) {
            drawVertical(c, parent);
        } else if (mOrientation == 0) {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 竖直方向分割线绘制
     * @param canvas
     * @param parent
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // 获取左右边距
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // 得到 Item 总数
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            // 得到当前索引下的 itemView
            final View child = parent.getChildAt(i);
            // 获取某个 itemView 的布局参数
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 通过 itemView 获取其最低点
            final int top = child.getBottom() + params.bottomMargin;
            // The divider starts where the child's bottom margin ends; for example a child bottom
            // of 100, margin 8 and size 2 gives a strip from 108 to 110, spanning the padded
            // width.
            final int bottom = top + mSize;
            switch (mType) {
                case COLOR:
                    canvas.drawRect(left, top, right, bottom, mPaint);
                    break;
                case DRAWABLE:
                    // Guards the DRAWABLE case when no drawable was supplied.
                    if (mDrawable == null) {
                        break;
                    }
                    mDrawable.setBounds(left, top, right, bottom);
                    mDrawable.draw(canvas);
                    break;
            }
        }
    }

    /**
     * 水平方向分割线绘制
     * @param canvas
     * @param parent
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // 获取上下边距
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        // 得到 Item 总数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 得到当前索引下的 itemView
            final View child = parent.getChildAt(i);
            // 获取某个 itemView 的布局参数
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // 通过 itemView 获取其最右点
            final int left = child.getRight() + params.rightMargin;
            // Mirrors drawVertical along x; for example a right edge of 200, margin 4 and size 1
            // gives a column from 204 to 205, spanning the padded height.
            final int right = left + mSize;
            switch (mType) {
                case COLOR:
                    canvas.drawRect(left, top, right, bottom, mPaint);
                    break;
                case DRAWABLE:
                    if (mDrawable == null) {
                        break;
                    }
                    mDrawable.setBounds(left, top, right, bottom);
                    mDrawable.draw(canvas);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space goes below each item for orientation 1 and to the right for any other value,
        // matching where the draw methods place the divider.
        if (mOrientation == 1) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    public static class Builder {
        private Context context;
        private int color;
        /**
         * Defaults: a 1-pixel line, fully opaque, horizontal layout, and color 0, which selects
         * the DRAWABLE type.
         */
        private int size = 1;
        private int alpha = 255;
        private Drawable drawable;
        private int orientation = 0;
        private boolean showLastDivider = false;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * A color of 0 (fully transparent black) is treated as no color, and the decoration falls
         * back to the DRAWABLE type.
         */
        public Builder setColor(int color){
            this.color = color;
            return this;
        }

        public Builder setSize(int size){
            this.size = size;
            return this;
        }

        public Builder setAlpha(int alpha){
            this.alpha = alpha;
            return this;
        }
        public Builder setOrientation(int orientation){
            this.orientation = orientation;
            return this;
        }

        public Builder setShowLastDivider(boolean showLastDivider){
            this.showLastDivider = showLastDivider;
            return this;
        }

        /**
         * Each call builds a new decoration from the Builder's current values.
         */
        public DividerItemDecoration build(){
            return new DividerItemDecoration(this);
        }
    }
}
