/*
 * Tabbed window that pairs a ViewPager with action bar tabs built from the list that loadPages
 * returns. The call order matters: super.onCreate runs initData, which loads the pages and builds
 * the pager, and only then are the tabs added and the first tab chosen. Swiping the pager selects
 * the tab at the same position, and picking a tab scrolls the pager to it. Back and Up ask only
 * the newest back handler; if it does not intercept, Back closes the window.
 */
package com.meizu.hybrid.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;

import com.meizu.hybrid.R;
import com.meizu.hybrid.data.PageData;

import java.util.List;

/**
 *
 * 注意分类：多页窗口
 *
 */
public abstract class MultiPageActivity extends HybridBaseActivity implements ActionBar.TabListener {

    /**
     * Set in initViewPager; onCreate checks it for null in case an override does not assign it.
     */
    protected ViewPager viewPager;
    /**
     * Each PageData provides a tab title and a selected flag that picks the initial tab.
     */
    protected List<PageData> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupTabs runs after initData, so pages is already loaded when the tabs are added.
        setupTabs();
        if (viewPager == null) {
            return;
        }

        // Example: selected flags [false, true, false] open the window on page 1.
        viewPager.setCurrentItem(getInitialTabIndex());
    }

    @Override
    protected void initData() {
        // Pages are loaded before the pager is built, so createPagerAdapter can use them.
        pages = loadPages();

        initViewPager();
    }

    @Override
    protected int initSoftInputMode() {
        return R.layout.activity_multi_page;
    }

    // ########
    // ## Tabs
    // ########

    protected void setupTabs() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, no tabs are added and the pager still works by swiping.
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        if (pages != null) {
            // One tab per page in list order, so tab index equals page index; the syncing in both
            // directions relies on this.
            for(PageData page : pages) {
                actionBar.addTab(actionBar.newTab()
                                          .setText(page.title)
                                          .setTabListener(this));
            }
        }
    }

    // ############
    // ## ViewPager
    // ############

    protected abstract List<PageData> loadPages();
    protected abstract FragmentPagerAdapter createPagerAdapter();

    protected void initViewPager() {
        // The layout must contain a ViewPager with this id.
        viewPager = (ViewPager) findViewById(R.id.fragment_container);
        viewPager.setAdapter(createPagerAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState;

            @Override
            public void onPageSelected(int position) {
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    // Selecting the tab calls back onTabSelected, which asks the pager for the
                    // page it is already on.
                    ab.selectTab(getSupportActionBar().getTabAt(position));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

        });
    }

    // ########################
    // ## TabListener methods
    // ########################

    private int getInitialTabIndex() {
        // With no pages, the window opens on the first position.
        if (pages == null) {
            return 0;
        }

        for (int i = 0; i < pages.size(); i++) {
            // The first page with its selected flag set wins; if no page has it set, the result is
            // 0.
            if (pages.get(i).selected) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (viewPager != null) {
            // true makes the pager animate the scroll to the chosen page.
            viewPager.setCurrentItem(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Do nothing
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Do nothing
    }

    @Override
    public void onBackPressed() {
        BackHandler e = null;
        if (backHandlers != null && !backHandlers.isEmpty()) {
            e = backHandlers.get(0);
        }

        if (e == null || !e.interceptBack()) {
            // There is no page stack here, so Back closes the whole window.
            finish();
        }
    }

    @Override
    protected boolean handleUpNavigation() {
        BackHandler e = null;
        if (backHandlers != null && !backHandlers.isEmpty()) {
            e = backHandlers.get(0);
        }

        // A handler that returns true consumes Up; otherwise the base class's Up handling applies.
        if (e != null && e.interceptUp()) {
            return true;
        }

        return super.handleUpNavigation();
    }

}
