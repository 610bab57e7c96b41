/*
 * Draws a bar of tab views with a sliding indicator under them. Callers add each tab with addTab
 * and feed page scroll progress to onPageScrolled. That method stores the position and offset,
 * recolors the titles when a page settles, and invalidates. onDraw then places the bar between the
 * current tab and the next one. Colors come from a caller-set colorizer when one is present,
 * otherwise from the built-in ColorCycle.
 */
package com.velrodor.third.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

// 导航区底部的滑动指示块
class TabIndicator extends LinearLayout {
    /**
     * These three color fields are static, so each construction reloads them from resources and
     * overwrites them for every instance.
     */
    private static int indicatorColor = 0xffcf1428;
    private static int unselectedTextColor = 0;    //未选中字体颜色
    private static int selectedTextColor = 0;    //选中字体颜色
    private final Paint indicatorPaint;
    private final Paint strokePaint;
    private final Paint dividerPaint;
    private final float halfRatio;
    private final int indicatorHeight;
    private final int dividerWidth;
    private final int dividerColor;
    private final ColorCycle defaultColors;
    private ThirdTabLayout.TabColorizer colorProvider;
    /**
     * Index of the title now shown in the selected color; -1 until the first settle.
     */
    private int selectedTab = -1;

    private int currentPosition;
    private float positionOffset;

    /**
     * Parallel to the child views: entry i is the title inside child i, kept in step by addTab.
     */
    private List<TextView> tabTitles;    //存放Item中的TextView

    TabIndicator(Context context) {
        this(context, null);
    }

    TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this enables it so the indicator gets drawn.
        setWillNotDraw(false);
        tabTitles = new ArrayList<>();
        setBackgroundColor(Color.WHITE);
        unselectedTextColor = ContextCompat.getColor(context, R.color.third_title_color);
        selectedTextColor = ContextCompat.getColor(context, R.color.third_title_select_color);
        indicatorColor = ContextCompat.getColor(context, R.color.third_title_select_color);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // Alpha 38 out of 255 on the theme foreground color; Color.argb widens the byte to an int.
        dividerColor = withAlpha(themeForegroundColor, (byte) 38);
        defaultColors = new ColorCycle();
        defaultColors.setColors(indicatorColor);
        defaultColors.setDividerColorArray(withAlpha(themeForegroundColor, (byte) 32));

        dividerWidth = (int) (2.0f * density);

        dividerPaint = new Paint();
        dividerPaint.setColor(0xffdedfe0);

        indicatorHeight = (int) (2.0f * density);
        indicatorPaint = new Paint();

        halfRatio = 0.5f;

        strokePaint = new Paint();
        strokePaint.setStrokeWidth((int) (density * 1.0f));
    }

    void setColorProvider(ThirdTabLayout.TabColorizer provider) {
        colorProvider = provider;
        invalidate();
    }

    void setIndicatorColors(int... colors) {
        colorProvider = null;
        defaultColors.setColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        colorProvider = null;
        defaultColors.setDividerColorArray(colors);
        invalidate();
    }

    /**
     * Offset 0 means the page has settled on position, and only then do the title colors change.
     */
    void onPageScrolled(int position, float positionOffset) {
        currentPosition = position;
        this.positionOffset = positionOffset;

        if (positionOffset == 0) {
            getIndicatorColor(currentPosition);
        }

        invalidate();
    }

    /**
     * Despite its name this recolors titles: the previous selection goes back to the unselected
     * color and the title at position gets the selected one. An index outside tabTitles throws,
     * and the exception is caught and printed. By then selectedTab may already hold the new value.
     */
    public void getIndicatorColor(int position) {
        try {
            if (selectedTab != -1) {
                tabTitles.get(selectedTab).setTextColor(unselectedTextColor);
            }
            selectedTab = position;
            tabTitles.get(selectedTab).setTextColor(selectedTextColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final ThirdTabLayout.TabColorizer tabColorizer = colorProvider != null ? colorProvider : defaultColors;
        if (childCount > 0) {
            View selectedTitle = getChildAt(currentPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(currentPosition);
            // Between pages the bar moves toward the next tab; on the last tab there is no next
            // one, so the bar stays put.
            if (positionOffset > 0f && currentPosition < getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(currentPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so at offset 0.25 the
                    // color is 25% next and 75% current.
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(currentPosition + 1);
                // Linear interpolation of the edges: a current left of 0, a next left of 100 and
                // an offset of 0.25 give left 25.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
            }
            indicatorPaint.setColor(color);
            // dividerW is the bar's half-width in dp, so the bar is 40 dp wide whatever the tab
            // widths. Its top sits indicatorHeight above the bottom.
            int dividerW = 20;

            int centerWidth = (left + right) / 2;
            // 底部滑动块：以标题中心为准左右各 20dp，向下延伸 5dp
            canvas.drawRect(centerWidth - dpToPx(dividerW), height - indicatorHeight, centerWidth + dpToPx(dividerW), height + dpToPx(5), indicatorPaint);
        }
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Per-channel weighted mean, e.g. red 200 and 0 at ratio 0.25 give 50. Color.rgb makes the
     * result opaque, so any input alpha is dropped.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public void addTab(View tabChild, TextView title) {
        addView(tabChild);
        tabTitles.add(title);
    }

    // dp转px
    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static class ColorCycle implements ThirdTabLayout.TabColorizer {

        private int[] colors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors cycle by position, so with three colors position 4 uses index 1. The array
            // needs at least one color, since the modulo divides by its length.
            return colors[position % colors.length];
        }

        //多个颜色按位置依次循环使用
        void setColors(int... colors) {
            this.colors = colors;
        }

        void setDividerColorArray(int... colors) {
            this.dividerColors = colors;
        }
    }
}
