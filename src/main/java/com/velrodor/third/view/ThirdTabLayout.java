/*
 * Horizontally scrolling tab bar for a ViewPager. setViewPager fills the inner TabIndicator with
 * one tab per adapter page, and each tab click moves the pager. The three public page callbacks
 * move the indicator and the scroll position, then forward to the optional listener. setViewPager
 * registers nothing on the pager, so those callbacks run only when a caller passes the pager's
 * events on. scrollState, set by onPageScrollStateChanged, decides whether onPageSelected snaps
 * the strip.
 */
package com.velrodor.third.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * ViewPager的标签栏
 *
 */
public class ThirdTabLayout extends HorizontalScrollView {

    private final TabIndicator tabStrip;

    /**
     * Last state passed to onPageScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE,
     * so onPageSelected snaps until another state arrives.
     */
    private int scrollState;
    /**
     * Space kept to the left of a tab when scrolling to it, 24dp converted to pixels.
     */
    private int tabPadding;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * When nonzero, tabs are inflated from this layout and their title is the view with id
     * tabTitleId.
     */
    private int tabLayoutRes;

    private int tabTitleId;
    /**
     * Display width read once in the constructor; createTabView splits it evenly between tabs.
     */
    private int screenWidth;

    public ThirdTabLayout(Context context) {
        this(context, null);
    }

    public ThirdTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        screenWidth = getScreenWidth(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Example: at density 3 the padding is 72 pixels.
        tabPadding = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabIndicator(context);
        // With fillViewport set, this single strip is stretched to at least the scroll view's
        // width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setColorProvider(tabColorizer);
    }

    /**
     * Set the color used for the tab indicator
     *
     * @param colors colors to use
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} which is notified when the currently selected page is changed.
     *
     * @param listener listener to set
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Set the associated {@link ViewPager} to bind it to this tab strip.
     *
     * @param viewPager ViewPager to bind to this tab strip
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are always removed; a null pager leaves the strip empty and unbound.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            populateTabs();
        }
    }

    protected TextView createTabView(Context context, PagerAdapter adapter) {
        TextView textView = new TextView(context);
        // Width is the display width divided by the page count, e.g. 1080 pixels over 4 pages
        // gives 270 each, with a 39dp height. populateTabs calls this only inside its page loop,
        // so the count is never 0 here.
        textView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / adapter.getCount(), (int) dpToPx(39)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // setAllCaps exists from API 14.
        if (Build.VERSION.SDK_INT >= 14) {
            textView.setAllCaps(true);
        }
        textView.setTextColor(ContextCompat.getColor(context, R.color.third_title_color));
        return textView;
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Finds the clicked view's index among the strip children and selects that page; a
            // view not in the strip does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Builds one tab per adapter page in order, so strip child i matches page i; TabClickListener
     * and scrollToTab rely on this.
     */
    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {

            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutRes != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip,
                        false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createTabView(getContext(), adapter);
            }

            // A custom layout without a title view still gets a title if its root is itself a
            // TextView; otherwise no title is set.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabView.setOnClickListener(tabClickListener);
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }

            tabStrip.addTab(tabView,tabTitleView);

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Restores the scroll to the selected tab once the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls the tab strip to given tab.
     *
     * @param tabIndex      tabIndex to jump to
     * @param positionOffset position offset between two views, usually 0 when
     *                       called from outside
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Every tab except the first at rest is shifted by tabPadding, leaving that space to
            // its left. E.g. tab 2 with left 540 and padding 72 scrolls to 468, while tab 0 at
            // offset 0 scrolls exactly to its left edge.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabPadding;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * 指示器位置回调事件
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Positions outside the strip are ignored, and the listener is not called for them.
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        tabStrip.onPageScrolled(position, positionOffset);

        View selectedTitle = tabStrip.getChildAt(position);
        // The scroll follows the drag by the offset fraction of the current tab's width; 0.5 on a
        // 270-pixel tab adds 135 pixels.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        scrollToTab(position, extraOffset);

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageScrollStateChanged(final int state) {
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageSelected(final int position) {
        // Snaps only when idle; during a drag or settle, onPageScrolled already moves the
        // indicator and scroll.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.onPageScrolled(position, 0.0f);
            scrollToTab(position, 0);
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * Supplies the indicator color for each selected position; setCustomTabColorizer hands it to
     * the tab strip.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

    }
}
