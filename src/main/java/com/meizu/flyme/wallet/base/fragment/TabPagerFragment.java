/*
 * Tab and ViewPager screen built on the action bar. onCreate sets up the action bar from the
 * arguments, and a subclass then supplies tab titles through showTabs and an adapter through
 * setupPager. Selecting a tab moves the pager and selecting a page selects the tab, each only
 * within the other's count. An empty tab list shows a network error whose retry calls onRetry, and
 * the pager listener added in setupPager is removed in onDestroy.
 */
package com.meizu.flyme.wallet.base.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.wallet.R;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;

public abstract class TabPagerFragment extends LoadDataFragment implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

    protected ViewPager pager;
    protected PagerAdapter pagerAdapter;
    /**
     * This is the page setupPager opens, so a subclass must change it before calling setupPager
     * for the change to apply.
     */
    protected int initialTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = "";
        boolean split = false;
        Bundle arguments = getArguments();
        // Without arguments, the fragment uses tab mode with no title.
        if (arguments != null) {
            split = arguments.getBoolean("extra_split_tab", false);
            title = arguments.getString("extra_title", "");
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setScrollTabAllowCollapse(false);
            actionBar.setNavigationMode(2);
            // Split mode shows the title and the up arrow in place of tabs, and sets the title
            // only when it is non-empty.
            if (split) {
                actionBar.setDisplayShowTabEnabled(false);//关闭tab,开启title
                actionBar.setDisplayHomeAsUpEnabled(true);//开启对HomeAsUp的展示；
                actionBar.setDisplayShowTitleEnabled(true);//开启title
                if (!TextUtils.isEmpty(title)) {
                    actionBar.setTitle(title);
                }
            } else {
                actionBar.setDisplayShowTabEnabled(true);//开启tab,关闭title
                actionBar.setDisplayHomeAsUpEnabled(false);//关闭对HomeAsUp的展示；
                actionBar.setDisplayShowTitleEnabled(false);//关闭title
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupPager needs R.id.base_pager in this layout.
        return inflater.inflate(R.layout.base_pager_view, container, false);
    }

    @Override
    protected void initView(View rootView) {
        // super.initView looks up the load data view before the pager is looked up here.
        super.initView(rootView);
        pager = (ViewPager) rootView.findViewById(R.id.base_pager);
    }

    private void addTabs(String[] tabs) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Existing tabs are cleared first, so another call to showTabs replaces the tabs
            // rather than appending to them.
            actionBar.removeAllTabs();
            // Example: 4 tabs pass -1 as both paddings, while 6 tabs pass padding_home_tab cut
            // down to an int.
            float paddingHorizontal = tabs.length < 5 ? -1 : getResources().getDimension(R.dimen.padding_home_tab);
            for (int i = 0; i < tabs.length; i++) {
                actionBar.addTab(actionBar.newTab().setText(tabs[i]).setTabListener(this));
                actionBar.getTabAt(i).setPadding((int) paddingHorizontal, (int) paddingHorizontal);
            }

        }
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, FragmentTransaction ft) {
        // Tabs may outnumber adapter pages, so positions at or past getCount are ignored, as is
        // any tab selected before setupPager creates the adapter.
        if (pagerAdapter != null && tab.getPosition() < pagerAdapter.getCount() && pager != null) {
            pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    protected void showTabs(String[] tabs) {
        // A null array and an empty array both take the error path.
        if (tabs != null && tabs.length != 0) {
            clearState();
            hideLoading();
            addTabs(tabs);
        } else {
            // Passing a null icon together with a listener makes showError use the refresh
            // drawable.
            showError(getNetworkErrorMessage(), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    /**
     * Called when the error view is clicked; it does nothing unless a subclass overrides it.
     */
    protected void onRetry(){

    }

    /**
     * pager must already be set by initView. When isAdded() is false, nothing is set up and only a
     * warning is logged.
     */
    protected void setupPager() {
        if (isAdded()) {
            pagerAdapter = createAdapter();
            pager.setAdapter(pagerAdapter);
            // Paired with pager.removeOnPageChangeListener(this) in onDestroy().
            pager.addOnPageChangeListener(this);
            pager.setCurrentItem(initialTab);
        } else {
            Log.w("AsyncExecuteFragment", "Can not show view pager.Fragment not added!");
        }
    }

    protected  abstract PagerAdapter createAdapter();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the scroll progress on, so the action bar tabs follow the swipe.
        getActionBar().setTabScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages past the tab count leave the selected tab unchanged.
        if (position < getActionBar().getTabCount()) {
            getActionBar().selectTab(getActionBar().getTabAt(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        if(pager != null){
            // Removing the listener here matches the one added in setupPager.
            pager.removeOnPageChangeListener(this);
        }
        super.onDestroy();
    }
}
