/*
 * A tab strip that switches fragments inside a container. Tabs either share the width equally or
 * sit in a horizontally scrolling row with edge shadows. A tab click does not switch anything: it
 * only reports the tab index to the listener. Fragments change only through setCurrentTab, which
 * builds one transaction that hides or detaches the old fragment and attaches, shows or adds the
 * new one. setFragments and one of the setTabViews methods must be called before setCurrentTab.
 * The fragments array is indexed by the same tab index.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrodor.upstocksdk.R;
import com.velrodor.webview.WebViewFragment;

import java.util.HashSet;

/**
 * Fragment的Tab控件。其功能与{@link android.support.v4.app.FragmentTabHost}类似，加入了横向滚动功能。
 */
public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {
    private OnTabChangedListener tabChangedListener;
    /**
     * Index into fragments of the tab now showing. addTabViews resets it to 0 without running a
     * transaction.
     */
    private int currentTab;

    private FragmentManager fragmentManager;
    private int containerId;
    private Fragment[] fragments;
    /**
     * Tags of fragments this host has added through attachFragment. It is used to avoid adding the
     * same tag twice.
     */
    private HashSet<String> addedTags = new HashSet<>();

    /**
     * Null in equal-width mode, which makes scrollToTab do nothing.
     */
    HorizontalScrollView tabScrollView;
    private LinearLayout tabContainer;
    /**
     * Holds the second argument of setScrollableTabViews. It is the divisor for the per-tab pixel
     * width and also sets the scroll threshold in scrollToTab.
     */
    private int tabWidth;

    View leftShadow;
    View rightShadow;

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置Tab改变监听器
     *
     * @param listener 监听器
     */
    public void setOnTabChangedListener(OnTabChangedListener listener) {
        tabChangedListener = listener;
    }

    /**
     * 设置Fragment的数组，并与{@link android.support.v4.app.FragmentTabHost}一样会切换和删除数组中的Fragment
     *
     * @param fm          {@link FragmentManager}
     * @param containerId Fragment装载的空间
     * @param fragments   Fragment数组
     */
    public void setFragments(FragmentManager fm, int containerId, Fragment[] fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * 设置Tab的子控件数组
     *
     * @param tabViews Tab的子控件数组
     */
    public void setTabViews(View[] tabViews) {
        // Clears any earlier tab layout. Setting tabScrollView to null switches scrolling off.
        removeAllViews();
        tabScrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing 0 makes every tab share the width by weight.
        addTabViews(tabViews, 0);
    }

    /**
     * 设置可以滚动的Tab
     *
     * @param tabViews         Tab的子控件数组
     * @param tabWidth         一屏显示的Tab个数，每个Tab的宽度为总宽度除以该值
     * @param scrollViewsWidth 可以滚动子控件的总宽度
     */
    public void setScrollableTabViews(View[] tabViews, int tabWidth, int scrollViewsWidth) {
        removeAllViews();
        this.tabWidth = tabWidth;

        // The shadows are added after the scroll view, so RelativeLayout draws them over the tabs.
        // The right shadow starts visible and the left one starts hidden.
        tabScrollView = new MarketFragmentTabScrollView(this, getContext());
        tabScrollView.setHorizontalScrollBarEnabled(false);
        addView(tabScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rightShadow = new View(getContext());
        rightShadow.setBackgroundResource(R.drawable.up_market_tab_shadow_footer);
        int shadowWidth = getResources().getDimensionPixelSize(R.dimen.up_market_tab_shadow_width);
        android.widget.RelativeLayout.LayoutParams shadowParams = new android.widget.RelativeLayout.LayoutParams(shadowWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        shadowParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(rightShadow, shadowParams);

        leftShadow = new View(getContext());
        leftShadow.setVisibility(GONE);
        leftShadow.setBackgroundResource(R.drawable.up_market_tab_shadow_header);
        android.widget.RelativeLayout.LayoutParams shadowLeftParams = new android.widget.RelativeLayout.LayoutParams(shadowWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        shadowLeftParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(leftShadow, shadowLeftParams);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabScrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Despite its name, this value is the pixel width of each tab. Example: 1080 / 5 gives
        // tabs 216 px wide. tabWidth must not be zero, because integer division by zero throws.
        int showTabCount = scrollViewsWidth / tabWidth;
        addTabViews(tabViews, showTabCount);
    }

    // 第二个参数为每个Tab的宽度，为0时按权重平分
    private void addTabViews(View[] tabViews, int showTabCount) {
        for (int i = 0; i < tabViews.length; i++) {
            // The index stored as the tag is read back in onClick.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);

            // The value is used as a fixed width in pixels. When it is 0, the width is 0 with
            // weight 1, so the tabs divide the row equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(showTabCount, LayoutParams.MATCH_PARENT);
            if (showTabCount == 0) {
                params.weight = 1;
            }
            tabContainer.addView(tabViews[i], params);
        }
        currentTab = 0;
    }

    /**
     * 获取Tab的个数
     *
     * @return Tab的个数
     */
    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    /**
     * 根据Index获取Tab的子控件
     */
    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    /**
     * 获取当前选择的Tab的Index
     *
     * @return 当前选择的Tab的Index
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 设置当前选择的Tab的Index
     *
     * @param newTab 当前选择的Tab的Index
     */
    public void setCurrentTab(int newTab) {
        // The old fragment is read before currentTab is updated. On the first call it is
        // fragments[0].
        Fragment currentFragment = fragments[currentTab];
        Fragment newFragment = fragments[newTab];
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentFragment != newFragment) {
            if (currentFragment.isAdded()) {
                // A WebViewFragment is only hidden, which keeps its view. Other fragments are
                // detached, which destroys their view hierarchy until they are attached again.
                if (currentFragment instanceof WebViewFragment) {
                    transaction.hide(currentFragment);
                } else {
                    transaction.detach(currentFragment);
                }
            }
        }

        // The checks run in this order. A detached fragment is attached again, a hidden one is
        // shown, and one never added is added. A fragment that is already added and visible is
        // left as it is.
        if (newFragment.isDetached()) {
            transaction.attach(newFragment);
        } else if (newFragment.isHidden()) {
            transaction.show(newFragment);
        } else if (!newFragment.isAdded()) {
            attachFragment(transaction, newFragment, getTabTag(newTab));
        }
        // This commit does not throw after the activity state has been saved, but the change may
        // be lost in that case.
        transaction.commitAllowingStateLoss();

        // The old index is passed before currentTab changes, so scrollToTab can skip the call when
        // the tab has not changed.
        scrollToTab(currentTab, newTab);
        currentTab = newTab;
    }

    /**
     * 移动到指定的Tab
     *
     * @param oldTab 在移动前的Index
     * @param newTab 移动后的Index
     */
    private void scrollToTab(int oldTab, int newTab) {
        if (tabScrollView != null && oldTab != newTab) {
            // Example: tabWidth 5 gives a threshold of 2, so tabs 2 and above scroll the row to
            // its end and tabs 0 and 1 scroll it to the start.
            if (newTab >= tabWidth / 2) {
                post(new TabScrollToEndTask(this));
            } else {
                post(new TabScrollToStartTask(this));
            }
        }
    }

    private String getTabTag(int tabIndex) {
        // Example: containerId 10 and tab 3 give "android:tab:10:3".
        return "android:tab:" + containerId + ":" + tabIndex;
    }

    private void attachFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment the manager already holds under this tag is removed and its tag is
        // dropped from addedTags, so the add below runs in that case.
        if (currentFragment != null) {
            ft.remove(currentFragment);
            addedTags.remove(tag);
        }
        // If the tag is recorded here but the manager has no fragment under it, the add is
        // skipped.
        if (!addedTags.contains(tag)) {
            ft.add(containerId, fragment, tag);
            addedTags.add(tag);
        }
    }

    @Override
    public void onClick(View view) {
        // Only views set up by addTabViews carry an Integer tag, so only they can be clicked
        // safely here.
        int newTabIndex = (int) view.getTag();
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(newTabIndex);
        }
    }

    /**
     * Tab改变监听器
     */
    public interface OnTabChangedListener {
        /**
         * Tab改变监听器
         *
         * @param newTabIndex 改变后的Tab的index
         */
        void onTabChanged(int newTabIndex);
    }
}
