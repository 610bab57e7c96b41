/*
 * Builds a tabbed wallet home screen in which action-bar tabs and a ViewPager show the same pages
 * in the same order: a life app list first, one hybrid web page per PageInfo item, and a "mine"
 * page last. The tab list is first parsed from the JSON cached in WalletPrefs. AccountSession
 * callbacks then lead to fetchTabs, which stores and re-parses the server response whenever it
 * differs from the cache, rebuilding both tabs and pager. The tab listener moves the pager and the
 * page listener selects the tab, with fromTabSelection recording which side started the change. A
 * FinanceEnabledDialog event selects a tab by its tag and turns off the welcome preference.
 */
package com.meizu.flyme.wallet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.meizu.account.util.AccountHelper;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.dialog.FinanceEnabledDialog;
import com.meizu.flyme.wallet.hybrid.WalletHybridFragment;
import com.meizu.flyme.wallet.network.RequestManager2;
import com.meizu.flyme.wallet.network.WalletApi;
import com.meizu.flyme.wallet.support.AccountSession;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.support.TabKeywordSync;
import com.meizu.flyme.wallet.support.WalletPrefs;
import com.meizu.flyme.wallet.entry.UserEntry;
import com.meizu.flyme.wallet.util.JsonUtils;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.PathConstants;
import com.meizu.flyme.wallet.util.PreferenceHelper;
import com.meizu.flyme.wallet.util.WeakHandler;
import com.meizu.flyme.wallet.model.PageInfo;
import com.meizu.flyme.wallet.model.PageModel;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.widget.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletTabFragment extends Fragment {
    /**
     * Argument key for the tag of the page to open first; onCreate copies it into extraIndex.
     */
    private static final String EXTRA_INDEX = "extra_index";
    private ViewPager viewPager;
    private LoadDataView loadDataView;
    private LifeAppListFragment lifeAppListFragment;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tag of the page to open; findTabIndex matches it against PageInfo tags, and selectTabByTag
     * replaces it.
     */
    private String extraIndex;
    /**
     * Pager position whose fragment last received onLoggedIn from the tab listener. It stays -1
     * until the first selection, so that selection sends no onLoggedOut.
     */
    private int currentPosition = -1;
    private AccountSession tokenHelper;
    /**
     * Runs the delayed pager setup that parseTabs schedules.
     */
    private WeakHandler delayer = new WeakHandler();
    /**
     * Lets onResume notify the visible page only on resumes after the first.
     */
    private boolean firstResume = true;
    /**
     * True when a change starts at the action bar and false when onPageSelected started it by
     * swiping. onTabSelected reads it and then sets it back to true.
     */
    private boolean fromTabSelection = true;
    /**
     * Set by setupTabs, read by showFinanceDialog() and cleared by onEventFinanceDialogClicked.
     */
    private boolean showFinanceDialog = false;
    private ActionBar actionBar;

    /**
     * The tag goes into the arguments bundle, so onCreate can read it back when the fragment is
     * recreated.
     */
    public static WalletTabFragment newInstance(String extraIndex) {
        WalletTabFragment fragment = new WalletTabFragment();
        final Bundle args = new Bundle();
        args.putString(EXTRA_INDEX, extraIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            extraIndex = args.getString(EXTRA_INDEX);
        }
        // Needed for onEventFinanceDialogClicked to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(R.layout.fragment_wallet_tab, null);
        actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // Tab navigation mode shows one tab per pager page, and the tab positions equal the
            // pager positions.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        }

        loadDataView = (LoadDataView) mainView.findViewById(R.id.load_data_view);
        viewPager = (ViewPager) mainView.findViewById(R.id.base_pager);
        // onDestroy removes this same listener.
        viewPager.addOnPageChangeListener(pageChangeListener);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until setupPager hides it once tabs are parsed.
        showLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cached tabs are parsed first, so the screen fills without waiting on the network.
        // AccountSession is created afterwards, and its callbacks lead to fetchTabs, which may
        // replace those tabs.
        requestTabs();
        tokenHelper = new AccountSession(getActivity(), tokenCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes the visible page gets onLoggedIn again if it implements
        // LoginStateCallback. getItem returns the cached instance rather than a new one.
        if (!firstResume && pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof LoginStateCallback) {
                ((LoginStateCallback)fragment).onLoggedIn();
            }
        }
        firstResume = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 is the one onIntentRequired uses with startActivityForResult, so the sign-in
            // result goes back to AccountSession.
            case 1:
                tokenHelper.handleActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventFinanceDialogClicked(FinanceEnabledDialog.FinanceEnabledEvent event) {
        // Opens the tab whose tag the dialog reports. Writing allowed_show_welcome as false means
        // setupTabs never sets showFinanceDialog again.
        selectTabByTag(event.type);
        showFinanceDialog = false;
        SharedPreferencesCompat.EditorCompat.getInstance().apply(
                PreferenceHelper.from(this.getActivity()).setFileName("system_preference")
                        .getEditor().putBoolean("allowed_show_welcome", false));
    }

    /**
     * The tab order here must match TabPagerAdapter positions: the wallet tab, then one tab per
     * item, then "my". For three items that gives tabs 0 to 4, and getCount returns 5.
     */
    private void setupTabs(List<PageInfo> pageItems) {
        if (!isAdded()) {
            return;
        }
        // Drops the old tabs so that a re-parse after fetchTabs does not add them twice.
        actionBar.removeAllTabs();
        actionBar.addTab(actionBar.newTab().setText(R.string.home_title_wallet).setTabListener(tabListener));

        // A null or empty list leaves just the two fixed tabs, which matches getCount returning 2.
        if (!ListUtils.isEmpty(pageItems)) {
            String special = TabKeywordSync.getSpecialTab();
            boolean allow = PreferenceHelper.from(getActivity()).setFileName("system_preference")
                    .getPreferences().getBoolean("allowed_show_welcome", true);
            for (PageInfo model : pageItems) {
                actionBar.addTab(actionBar.newTab().setText(model.getName()).setTabListener(tabListener));
                // The flag is set only when the special tag is in the list and the welcome
                // preference is still true (its default). It is cleared when the dialog is answered.
                if (allow && TextUtils.equals(model.getTag(), special)) {
                    showFinanceDialog = true;
                }
            }
        }
        actionBar.addTab(actionBar.newTab().setText(R.string.home_title_my).setTabListener(tabListener));
    }

    /**
     * The tag lookup keeps a re-parse from stacking a second dialog. Because it is not cancelable,
     * back and outside touches do not close it.
     */
    private void showFinanceDialog() {
        if (!isAdded()) {
            return;
        }

        if (showFinanceDialog && getFragmentManager().findFragmentByTag("FinanceEnabledDialog") == null) {
            FinanceEnabledDialog dialog = new FinanceEnabledDialog();
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "FinanceEnabledDialog");
        }
    }

    private void setupPager(List<PageInfo> pageItems) {
        if (!isAdded()) {
            return;
        }

        // A new adapter is built on every parse, so pages follow the latest list.
        pagerAdapter = new TabPagerAdapter(getFragmentManager(), pageItems);
        viewPager.setAdapter(pagerAdapter);
        // Opens the page for extraIndex without a scroll animation.
        viewPager.setCurrentItem(findTabIndex(pageItems), false);
        hideLoading();
    }

    /**
     * Maps extraIndex to a pager position: item i sits at position i + 1 because position 0 is the
     * life page. With tags [a, b, c] and extraIndex "b" the result is 2; an empty, null or
     * unmatched tag gives 0.
     */
    private int findTabIndex(List<PageInfo> pageItems) {
        if (!TextUtils.isEmpty(extraIndex) && !ListUtils.isEmpty(pageItems)) {
            for (int i = 0; i < pageItems.size(); i++) {
                PageInfo model = pageItems.get(i);
                if (TextUtils.equals(model.getTag(), extraIndex)) {
                    return i + 1;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    private void parseTabs(String json) {
        final ResultModel<PageModel> result = JsonUtils.fromJson(json,
                new TypeToken<ResultModel<PageModel>>() {
                });
        List<PageInfo> pageItems = null;
        // Only code 200 supplies the item list; any other result leaves pageItems null, so only
        // the fixed tabs are built.
        if (result != null && result.getCode() == 200) {
            pageItems = result.getValue().getItemVoList();
        }
        // Tabs are built at once, while the pager waits for config_shortAnimTime on delayer.
        setupTabs(pageItems);

        // Set up the pager after a short delay
        delayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Computes the same list from the captured result, so the pager gets the same
                // items as the tabs.
                setupPager(result == null || result.getCode() != 200 ? null : result.getValue().getItemVoList());
            }
        }, getResources().getInteger(android.R.integer.config_shortAnimTime));

        // Runs after setupTabs has set the flag and before the delayed pager setup.
        showFinanceDialog();
    }

    public void selectTabByTag(String tag) {
        // An empty tag is ignored. Otherwise the tag is stored even while no adapter exists yet,
        // so a later setupPager still opens that page.
        if (!TextUtils.isEmpty(tag)) {
            extraIndex = tag;
            if (pagerAdapter != null) {
                List<PageInfo> pageItems = pagerAdapter.getPageInfos();
                if (viewPager != null) {
                    // This scroll is animated, and onPageSelected then moves the action-bar tab to
                    // match.
                    viewPager.setCurrentItem(findTabIndex(pageItems));
                }
            }
        }
    }

    private void requestTabs() {
        // Parses the cached copy, which fetchTabs keeps up to date.
        final String json = WalletPrefs.getTab();
        parseTabs(json);
    }

    private void fetchTabs(String authToken) {
        // Offline, it returns without requesting, and the tabs already parsed stay in place.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            return;
        }

        final StringRequest request = WalletApi.getInstance(getActivity()).getTabRequest(authToken,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        onTabsLoaded(json);
                    }

                    public void onTabsLoaded(String json) {
                        String previous = WalletPrefs.getTab();
                        // An identical response is neither stored nor parsed, so the tabs and
                        // pager are not rebuilt needlessly.
                        if (!TextUtils.equals(previous, json)) {
                            WalletPrefs.setTab(json);
                            parseTabs(json);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            error.printStackTrace();
                        }
                        // A failed request falls back to re-parsing the cached JSON, which
                        // rebuilds tabs and pager from it.
                        requestTabs();
                    }
                });
        // The "request_tab" tag lets onDestroy cancel this request.
        RequestManager2.getInstance().addRequestWithTag(request, "request_tab");
    }

    @Override
    public void onDestroy() {
        if (loadDataView != null) {
            loadDataView.hideLoading();
        }
        if (tokenHelper != null) {
            tokenHelper.release();
        }
        if (viewPager != null) {
            // This is the same listener passed to viewPager.addOnPageChangeListener in onCreateView.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Cancels a pending tab request so its listeners do not parse tabs after this fragment is
        // destroyed.
        RequestManager2.getInstance().cancelRequests("request_tab");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pages are position 0 for the life list, positions 1 to n for the n items, and n + 1 for
     * mine; fragmentCache holds one fragment per position.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<PageInfo> pageInfos;
        private android.support.v4.util.ArrayMap<Integer, Fragment> fragmentCache = new android.support.v4.util.ArrayMap<Integer, Fragment>();
        /**
         * Comma-joined item tags, for example "a,b,c"; it stays null when there are no items.
         */
        private String businessTags;

        public TabPagerAdapter(FragmentManager fm, List<PageInfo> pageItems) {
            super(fm);
            this.pageInfos = pageItems;
            if (!ListUtils.isEmpty(this.pageInfos)) {
                List<String> businesses = new ArrayList<String>(this.pageInfos.size());
                for (int i = 0; i < this.pageInfos.size(); i++) {
                    businesses.add(this.pageInfos.get(i).getTag());
                }
                businessTags = TextUtils.join(",", businesses);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The cache makes the repeated getItem calls from onResume and the tab listener return
            // the same instance.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                if (position == 0) { // life tab
                    // The life fragment lives in an outer field shared by every adapter this
                    // fragment builds, and both listeners use it to control its animation.
                    if (lifeAppListFragment == null) {
                        lifeAppListFragment = new LifeAppListFragment();
                    }
                    fragment = lifeAppListFragment;
                } else if (position == getCount() - 1 && !new java.io.File(PathConstants.MINE_PAGE_PATH).exists()) {
                    // the mine page is not on the device: the native mine page takes the tags instead
                    fragment = MineFragment.newInstance(businessTags);
                } else if (position == getCount() - 1) { // mine tab
                    // The mine asset URL gets a "business" query parameter holding the joined
                    // tags, added only when items exist.
                    final Uri.Builder builder = Uri.parse(PathConstants.MINE_PAGE_ASSET).buildUpon();
                    if (!ListUtils.isEmpty(pageInfos)) {
                        builder.appendQueryParameter("business", businessTags);
                    }
                    final WalletHybridFragment hybridFragment = WalletHybridFragment
                            .newInstance(builder.toString());
                    fragment = hybridFragment;
                    hybridFragment.disableResumeCallback();
                    hybridFragment.setPageTag("mine");
                    hybridFragment.setLoadOnVisible(true);
                } else if (!ListUtils.isEmpty(pageInfos) && position - 1 >= 0 && (position - 1) < pageInfos.size()) {
                    final PageInfo model = pageInfos.get(position - 1);
                    WalletHybridFragment hybridFragment = WalletHybridFragment.newInstance(model.getUrl());
                    hybridFragment.disableResumeCallback();
                    hybridFragment.setPageTag(model.getTag());
                    hybridFragment.setLoadOnVisible(true);
                    fragment = hybridFragment;
                }
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles serve as analytics event names in onTabSelected and as the source of
            // getItemId.
            if (position == 0) {
                return Analytics.tabHome;
            } else if (position == getCount() - 1) {
                return Analytics.tabMine;
            } else if (ListUtils.hasIndex(pageInfos, position - 1)) {
                return Analytics.tabPrefix + pageInfos.get(position - 1).getTag();
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public int getCount() {
            // Two fixed pages plus one per item; a null list gives 2.
            return pageInfos == null ? 2 : pageInfos.size() + 2;
        }

        public List<PageInfo> getPageInfos() {
            return pageInfos;
        }

        /**
         * The pager finds a page's fragment by this id. A page keeps its id when the tabs are parsed
         * again and positions move, so a tab never shows the fragment another page left there.
         */
        @Override
        public long getItemId(int position) {
            return getPageTitle(position).hashCode();
        }
    }

    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
            final int position = tab.getPosition();
            // Only a tapped life tab shows its animation view without animation; every other
            // selection pauses the animation and stops it if it is still running.
            if (lifeAppListFragment != null && lifeAppListFragment.getAnimationView() != null) {
                if (position == 0 && fromTabSelection) {
                    lifeAppListFragment.getAnimationView().setShowWithOutAnimation();
                } else {
                    lifeAppListFragment.getAnimationView().pauseAnimation();
                    if (!lifeAppListFragment.getAnimationView().isAnimationStopped()) {
                        lifeAppListFragment.getAnimationView().stopAnimation();
                    }
                }
            }
            // Resets the flag, so the next change counts as tab-started unless onPageSelected
            // clears it first.
            fromTabSelection = true;
            if (viewPager != null) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            if (pagerAdapter != null) {
                final CharSequence title = pagerAdapter.getPageTitle(tab.getPosition());
                if (title != null) {
                    Analytics.onEvent(title.toString());
                }
            }
            // On a real change, the old page gets onLoggedOut and the new page gets onLoggedIn.
            // When currentPosition is -1 the old-page step is skipped.
            if (pagerAdapter != null && currentPosition != position) {
                if (currentPosition >= 0) {
                    final Fragment oldPrimaryFragment = pagerAdapter.getItem(currentPosition);
                    if (oldPrimaryFragment instanceof LoginStateCallback) {
                        ((LoginStateCallback) oldPrimaryFragment).onLoggedOut();
                    }
                }
                final Fragment newPrimaryFragment = pagerAdapter.getItem(position);
                if (newPrimaryFragment instanceof LoginStateCallback) {
                    ((LoginStateCallback) newPrimaryFragment).onLoggedIn();
                }
                currentPosition = position;
            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
            if (viewPager != null && tab.getPosition() == 0) {
                // Leaving the life tab raises the offscreen limit to 3, which keeps up to three
                // pages on each side alive.
                viewPager.setOffscreenPageLimit(3);
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPager.getCurrentItem() == 0 && lifeAppListFragment != null &&
                    lifeAppListFragment.getAnimationView() != null) {
                // While page 0 is current, an offset above 0.01 counts as dragging away and stops
                // the animation; a smaller offset resumes and starts it again.
                if (positionOffset > 0.01f) {
                    lifeAppListFragment.getAnimationView().pauseAnimation();
                    if (!lifeAppListFragment.getAnimationView().isAnimationStopped()) {
                        lifeAppListFragment.getAnimationView().stopAnimation();
                    }
                } else {
                    lifeAppListFragment.getAnimationView().resumeAnimation();
                    lifeAppListFragment.getAnimationView().startAnimation();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Cleared before selectTab, which calls onTabSelected, so that handler knows a swipe
            // started the change.
            fromTabSelection = false;
            // Keeps getTabAt within the tab row, whose count can differ from the page count.
            if (position < WalletTabFragment.this.getActionBar().getTabCount()) {
                WalletTabFragment.this.getActionBar().selectTab(WalletTabFragment.this.getActionBar().getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles on page 0, the life animation resumes and starts.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 0 && lifeAppListFragment != null &&
                    lifeAppListFragment.getAnimationView() != null) {
                lifeAppListFragment.getAnimationView().resumeAnimation();
                lifeAppListFragment.getAnimationView().startAnimation();
            }
        }
    };

    /**
     * Returns null when the host is not an AppCompatActivity.
     */
    protected ActionBar getActionBar() {
        return (this.getActivity() instanceof AppCompatActivity) ?
                ((AppCompatActivity) this.getActivity()).getSupportActionBar() : null;
    }

    private AccountSession.AccountCallback tokenCallback = new AccountSession.AccountCallback() {
        @Override
        public void onAccountChanged(UserEntry entry) {
            // An empty openId requests a token on Flyme 3 with a logged-in account and cancels
            // login otherwise. A present openId with no cached static token requests one; with a
            // token, tabs are fetched directly.
            if (entry != null) {
                if (TextUtils.isEmpty(entry.openId)) {
                    if (CompatUtils.isFlyme3() && AccountHelper.isAccountLoggedIn(getActivity())) {
                        tokenHelper.requestAuthToken(true);
                    } else {
                        tokenHelper.cancelLogin();
                    }
                } else if (TextUtils.isEmpty(AccountSession.authToken)) {
                    tokenHelper.requestAuthToken(true);
                } else {
                    fetchTabs(AccountSession.authToken);
                }
            }
        }

        @Override
        public void onToken(String token) {
            fetchTabs(token);
        }

        // On token failure it fetches without a token when online, or re-parses the cache when
        // offline.
        @Override
        public void onError(int error) {
            Log.e("WalletTabFragment", "onGetTokenError, error code is: " + error);
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                fetchTabs(null);
            } else {
                requestTabs();
            }
        }

        @Override
        public void onIntentRequired(Intent intent) {
            // Starts the required intent with request code 1, so onActivityResult routes the
            // result back to AccountSession.
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }
    };

    /**
     * Does nothing before onCreateView has found loadDataView.
     */
    protected void showLoading() {
        if (loadDataView != null) {
            loadDataView.showLoading();
            loadDataView.setMessage(getString(R.string.loading));
        }
    }

    private void hideLoading() {
        if (loadDataView != null) {
            loadDataView.hideLoading();
        }
    }
}
