/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip and keeps the strip and the
 * pager in step. setViewPager rebuilds the tabs from the adapter's page titles and installs an
 * internal pager listener. Each scroll event passes the position to the strip, scrolls the strip
 * so the current tab stays in view and recolours the titles, then goes on to any listener set
 * through setOnPageChangeListener. Clicking a tab selects its page. setCustomTabView takes effect
 * only if it is called before setViewPager, because the layout ids are read when the tabs are
 * built.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Single child of the scroll view, holding one view per tab; a tab's child index equals its
     * page index.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int tabScrollOffset;
    private int customTabLayoutId;
    private int customTabTitleId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24dp in pixels, for example 48px at density 2. The strip scrolls this much short of a
        // tab's left edge, so part of the previous tab stays visible.
        tabScrollOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        // With setFillViewport(true), the strip is stretched to the view's width when the tabs are
        // narrower than it.
        addView(tabStrip, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Must be set here rather than on the pager, because setViewPager installs its own pager
     * listener, which forwards every event to this one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * When layoutResId is nonzero, textViewId must name a TextView inside that layout, because
     * recolouring looks it up on every scroll.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        customTabLayoutId = layoutResId;
        customTabTitleId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so calling this again does not duplicate them; with null the
        // strip stays empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(getResources().getColor(R.color.tab_text_color));
        // Guarded because resolving selectableItemBackground needs API 11 and setAllCaps needs API
        // 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(true);
        }

        // 16dp of padding on every side, for example 32px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        // The pager needs its adapter before setViewPager. The count and titles are read only
        // here, so later adapter changes need another setViewPager call.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (customTabLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip,
                        false);
                tabTitleView = (TextView) tabView.findViewById(customTabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // With a custom layout whose title id isn't found, the root itself is used if it is a
            // TextView.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        // Ignores indexes outside the strip, such as any index while no tabs exist.
        if (tabStrip.getChildCount() == 0 || tabIndex < 0 ||
                tabIndex >= tabStrip.getChildCount()) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // The first tab at rest scrolls to 0. For example, tab 2 with left edge 300, offset 40
            // and tabScrollOffset 48 scrolls to 292.
            int extraOffset = (tabIndex > 0 || positionOffset > 0) ? tabScrollOffset : 0;
            scrollTo(selectedChild.getLeft() + positionOffset - extraOffset, 0);
        }
    }

    public interface TabColorizer {
        int getIndicatorColor(int position);
        int getDividerColor(int position);
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state from onPageScrollStateChanged; onPageSelected reads it.
         */
        private int scrollState;
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);

            // Recoloured on every scroll event. The page at position is primary and every other
            // tab uses the disabled colour, even in the middle of a swipe.
            final View selectedTitle = tabStrip.getChildAt(position);
            if (customTabLayoutId != 0) {
                TextView textView = (TextView) selectedTitle.findViewById(customTabTitleId);
                textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            } else {
                TextView textView = (TextView) selectedTitle;
                textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (i != position) {
                    View title = tabStrip.getChildAt(i);
                    if (customTabLayoutId != 0) {
                        TextView textView = (TextView) title.findViewById(customTabTitleId);
                        textView.setTextColor(getResources().getColor(R.color.textColorPrimaryDisable));
                    } else {
                        TextView textView = (TextView) title;
                        textView.setTextColor(getResources().getColor(R.color.textColorPrimaryDisable));
                    }
                }
            }
            // The swipe fraction times the tab's width; for example, 0.5 across a 200px tab
            // scrolls 100px past its left edge.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Acts only when scrollState is idle; during a drag or a settle, the same updates come
            // from onPageScrolled.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
                final View selectedTitle = tabStrip.getChildAt(position);

                if (customTabLayoutId != 0) {
                    TextView textView = (TextView) selectedTitle.findViewById(customTabTitleId);
                    textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                } else {
                    TextView textView = (TextView) selectedTitle;
                    textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                }
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    if (i != position) {
                        View title = tabStrip.getChildAt(i);
                        if (customTabLayoutId != 0) {
                            TextView textView = (TextView) title.findViewById(customTabTitleId);
                            textView.setTextColor(getResources().getColor(R.color.textColorPrimaryDisable));
                        } else {
                            TextView textView = (TextView) title;
                            textView.setTextColor(getResources().getColor(R.color.textColorPrimaryDisable));
                        }
                    }
                }
            }
            // Forwarded in every scroll state, unlike the updates above.
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Finds the clicked view's index by identity; a click on a view that is not in the
            // strip does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }
}
