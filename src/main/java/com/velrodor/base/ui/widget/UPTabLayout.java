/*
 * A horizontally scrolling tab strip for a ViewPager. setupWithViewPager registers a
 * TabPageListener and builds one TextView per adapter page; that listener then writes
 * selectedPosition and selectedOffset, scales the tab text, scrolls the strip and invalidates.
 * onDraw reads those two fields to draw an underline that slides from the selected tab toward the
 * next one. Every tab is sized at the selected text size and unselected tabs are shrunk by
 * textScale, so swipes animate size by scaling. The adapter must be set before setupWithViewPager,
 * and tab-mode changes take effect at the next populateTabs.
 */
package com.velrodor.base.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * UPTabLayout 滚动标签指示器
 */

public class UPTabLayout extends HorizontalScrollView {
    /**
     * Package-private, like viewPager, selectedPosition and selectedOffset, so that
     * TabPageListener and TabClickListener can read and write them directly.
     */
    LinearLayout tabContainer;
    ViewPager viewPager;

    private int tabCount;
    private ScrollListener scrollListener;

    /**
     * The index of the tab the indicator starts from, and the fraction from 0 to 1 of the way
     * toward the next tab; both are written during paging.
     */
    int selectedPosition = 0;
    float selectedOffset = 0;

    private int textSize;
    private int indicatorHeight;
    private int indicatorWidth;
    private int tabItemPadding;
    private int firstItemLeftPadding;
    private int scrollOffset;
    private int selectedTextColor;
    private int textColor;
    private int indicatorColor;
    /**
     * A value of 1 lays tabs out at their own width so the strip scrolls; any other value gives
     * each tab an equal share of the width.
     */
    private int tabMode;
    private int selectedTextStyle;
    private Typeface typeface = null;
    private int selectedTextSize;
    /**
     * Equals textSize / selectedTextSize and is the scale an unselected tab is drawn at. For
     * example, 28px and 40px give 0.7, and the value is 1 when no selected size is set.
     */
    private float textScale;

    private Paint indicatorPaint;
    /**
     * The last x passed to scrollTo, so repeated page-scroll callbacks with the same target skip
     * the call.
     */
    private int lastScrollX = 0;
    /**
     * One params object shared by every tab added in populateTabs.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    public UPTabLayout(Context context){
        this(context,null);
    }

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the container to the visible width when the tabs are narrower,
        // which weighted tabs need in order to share that width. Drawing is enabled so that onDraw
        // runs for the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(params);
        addView(tabContainer);

        Resources resources = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UPTabLayout);
        if (a.hasValue(R.styleable.UPTabLayout_tabScrollOffset)) {
            scrollOffset = a.getDimensionPixelSize(R.styleable.UPTabLayout_tabScrollOffset, 0);
        } else {
            scrollOffset = resources.getDimensionPixelSize(R.dimen.up_base_tab_scroll_offset);
        }

        if (a.hasValue(R.styleable.UPTabLayout_tabTextSize)) {
            textSize = a.getDimensionPixelSize(R.styleable.UPTabLayout_tabTextSize, 0);
        } else {
            textSize = resources.getDimensionPixelSize(R.dimen.up_base_tab_text_unselected_size);
        }

        if (a.hasValue(R.styleable.UPTabLayout_upTabIndicatorHeight)) {
            indicatorHeight = a.getDimensionPixelSize(R.styleable.UPTabLayout_upTabIndicatorHeight, 0);
        } else {
            indicatorHeight = resources.getDimensionPixelSize(R.dimen.up_base_tab_indicator_height);
        }

        // A value of 0 means the indicator spans each tab's text area between its paddings.
        indicatorWidth = a.getDimensionPixelSize(R.styleable.UPTabLayout_upTabIndicatorWidth, 0);

        if (a.hasValue(R.styleable.UPTabLayout_tabItemPadding)) {
            tabItemPadding = a.getDimensionPixelSize(R.styleable.UPTabLayout_tabItemPadding, 0);
        } else {
            tabItemPadding = resources.getDimensionPixelSize(R.dimen.up_base_tab_item_padding);
        }

        if (a.hasValue(R.styleable.UPTabLayout_tabTextSelectedSize)) {
            selectedTextSize = a.getDimensionPixelSize(R.styleable.UPTabLayout_tabTextSelectedSize,
                    textSize);
            textScale = (float) textSize / (float) selectedTextSize;
        } else {
            selectedTextSize = textSize;
            textScale = 1.0f;
        }

        // The left padding of the first tab only, defaulting to the common item padding.
        firstItemLeftPadding= a.getDimensionPixelSize(R.styleable.UPTabLayout_tabFirstItemLeftPadding, tabItemPadding);

        // All three colors default to opaque white.
        textColor = a.getColor(R.styleable.UPTabLayout_upTabTextColor, 0xffffffff);
        selectedTextColor = a.getColor(R.styleable.UPTabLayout_upTabSelectedTextColor, 0xffffffff);
        indicatorColor = a.getColor(R.styleable.UPTabLayout_upTabIndicatorColor, 0xffffffff);
        tabMode = a.getInteger(R.styleable.UPTabLayout_upTabMode, 0);
        selectedTextStyle = a.getInteger(R.styleable.UPTabLayout_tabSelectedTextStyle, Typeface.NORMAL);

        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter supplies the count and titles that populateTabs needs.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.addOnPageChangeListener(pageListener);
        populateTabs();
    }

    public void setOnScrollListener(ScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * Rebuilds every tab from the adapter. Each call adds one more global layout listener. A null
     * from getPageTitle(i) throws on toString.
     */
    public void populateTabs() {
        this.tabContainer.removeAllViews();
        this.tabCount = viewPager.getAdapter().getCount();
        // The params follow tabMode at each rebuild, so a mode set earlier through setTabMode is
        // honoured here.
        if (tabMode == 1) {
            tabLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        // Styles come from the kept selectedPosition, which may have been restored from saved
        // state.
        updateTabStyles(selectedPosition);
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutGlobalListener(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Reports true once the scroll reaches the end of the last tab. For example, a
            // last-tab right edge of 1200 and a width of 720 give true from scroll 480 on, and
            // false below that, on each scroll change.
            scrollListener.onEdgeReached(l >= tabContainer.getChildAt(tabCount - 1).getRight() - getWidth());
        }
    }

    private void addTextTab(final int position, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        // Only the first tab uses the separate left padding.
        if (position == 0) {
            textView.setPadding(firstItemLeftPadding, 0, tabItemPadding, 0);
        } else {
            textView.setPadding(tabItemPadding, 0, tabItemPadding, 0);
        }
        addTabView(position, textView);
    }

    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));
        // Tabs are inserted at their own index, so the children follow the adapter's page order
        // that scrollToTab and onDraw index into.
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    /**
     * Every tab gets the selected pixel size, and applyTextScale shrinks the unselected ones; for
     * example, 40px at scale 0.7 shows as 28px. Only TextView children are styled.
     */
    final void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            if (v instanceof TextView) {
                boolean selected = (i == selectedPosition);
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tab.setTypeface(typeface, selected ? selectedTextStyle : Typeface.NORMAL);
                tab.setTextColor(selected ? selectedTextColor : textColor);
                applyTextScale(tab, selected ? 1f : 0f);
            }
        }
    }


    /**
     * Created at construction and added to the pager by setupWithViewPager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new TabPageListener(this);

    /**
     * positionOffset here is in pixels past the tab's left edge.
     */
    void scrollToTab(int tabIndex, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabContainer.getChildAt(tabIndex).getLeft() + positionOffset;
        // Places the target scrollOffset px to the right of the strip's left edge, except at the
        // very start (tab 0, no offset) so that the first tab stays flush. For example, left 300,
        // offset 50 and scrollOffset 100 give 250.
        if (tabIndex > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        indicatorPaint.setColor(indicatorColor);

        // Thick colored underline below the current selection
        View selectedTitle = tabContainer.getChildAt(selectedPosition);
        // selectedPosition may point past the current tabs, for example after restoring state
        // against a shorter adapter.
        if (selectedTitle == null) {
            return;
        }

        float left;
        float right;

        // A width of 0 spans the padded text area; otherwise the indicator is centred at that
        // width and clamped to the tab width. For example, a 200px tab with width 60 gets 70px of
        // padding on each side.
        if (indicatorWidth == 0) {
            left = selectedTitle.getLeft() + selectedTitle.getPaddingLeft();
            right = selectedTitle.getRight() - selectedTitle.getPaddingRight();
        } else {
            int padding = (selectedTitle.getWidth() - indicatorWidth) / 2;
            if (padding < 0) {
                padding = 0;
            }
            left = selectedTitle.getLeft() + padding;
            right = selectedTitle.getRight() - padding;
        }

        // While swiping, both edges move linearly toward the next tab's edges; for example, left
        // 100, next left 300 and offset 0.5 give 200.
        if (selectedOffset > 0 && selectedPosition < (tabCount - 1)) {
            View nextTitle = tabContainer.getChildAt(selectedPosition + 1);
            float nextTitleLeft;
            float nextTitleRight;
            if (indicatorWidth == 0) {
                nextTitleLeft = nextTitle.getLeft() + nextTitle.getPaddingLeft();
                nextTitleRight = nextTitle.getRight() - nextTitle.getPaddingLeft();
            } else {
                int padding = (nextTitle.getWidth() - indicatorWidth) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                nextTitleLeft = nextTitle.getLeft() + padding;
                nextTitleRight = nextTitle.getRight() - padding;
            }
            left = (left * (1 - selectedOffset)) + (nextTitleLeft * selectedOffset);
            right = (right * (1 - selectedOffset)) + (nextTitleRight * selectedOffset);
        }

        // The bar sits at the bottom of the view and is indicatorHeight px tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /**
     * @param color 颜色资源 id
     */
    public void setIndicatorColorResource(int color) {
        // Resolves a color resource id to its value.
        indicatorColor = getResources().getColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * @param color 颜色值 0x****
     */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * @param height 高度 px
     */
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * @param offset 偏移 px
     */
    public void setScrollOffset(int offset) {
        // The new offset only takes effect at the next scrollToTab call.
        scrollOffset = offset;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * @param textSize 字体大小 px
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // With no separate selected size (scale 1), the selected size follows the new size.
        // Otherwise the selected size stays and the scale is recomputed; for example, a selected
        // size of 40 and a new size of 32 give 0.8.
        if (textScale == 1f) {
            selectedTextSize = textSize;
        } else {
            textScale = (float) textSize / (float) selectedTextSize;
        }
        updateTabStyles(selectedPosition);
    }

    /**
     * @param color 颜色值 0x****
     */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        updateTabStyles(selectedPosition);
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * @param color 颜色值 0x****
     */
    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles(selectedPosition);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState. Only selectedPosition is
        // restored, and the tab styles pick it up at the next updateTabStyles call, such as the
        // one in populateTabs.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = selectedPosition;
        return savedState;
    }

    /**
     * @param mode tab模式
     */
    public void setTabMode(int mode) {
        // Replaces the shared params for tabs added later; existing tabs keep theirs until
        // populateTabs, which rebuilds the params from tabMode again.
        tabMode = mode;
        if (mode == 1) {
            tabLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
    }

    /**
     * Parcels the superclass state followed by selectedPosition; the Parcel constructor reads them
     * back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int selectedPosition;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedPosition);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        static class SavedStateCreator implements Creator<SavedState> {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }

    /**
     * Interpolates linearly from textScale at ratio 0 to full size at ratio 1; for example,
     * textScale 0.7 at ratio 0.5 gives 0.85. Scaling leaves the layout width unchanged.
     */
    void applyTextScale(TextView v, float ratio) {
        final float scale = textScale + (1f - textScale) * ratio;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }

    /**
     * Told on each scroll change whether the strip has reached its right end.
     */
    public interface ScrollListener {
        void onEdgeReached(boolean isRight);
    }
}
