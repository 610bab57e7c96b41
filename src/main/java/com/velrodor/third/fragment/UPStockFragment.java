/*
 * Builds the stock home screen shown inside UPStockMainActivity: a title bar with back, search, my
 * and edit actions above a tab layout and a four-page pager (OptionalFragment, MarketHsFragment,
 * NewsListFragment, NewsWebFragment). onCreate creates the pages and registers a local receiver
 * for sort status. onCreateView inflates the root once and reuses it, and initViews posts
 * loadRunnable so setupViewPager builds the adapter 100 ms later. The received sort status decides
 * whether the edit button shows on page 0 and what it says and does. onDestroy removes the pending
 * runnable and the receiver.
 */
package com.velrodor.third.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.market.activity.MarketOptionalEditActivity;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.fragment.MarketHsFragment;
import com.velrodor.market.fragment.OptionalFragment;
import com.velrodor.news.fragment.NewsListFragment;
import com.velrodor.news.fragment.NewsWebFragment;
import com.velrodor.third.activity.UPStockMainActivity;
import com.velrodor.third.adapter.TabPagerAdapter;
import com.velrodor.third.log.UPStockSecretActivity;
import com.velrodor.third.manager.FunctionManager;
import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.api.LoginListener;
import com.velrodor.third.manager.api.ResultCallback;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.third.view.AdviserLauncher;
import com.velrodor.third.view.ThirdStateViewPager;
import com.velrodor.third.view.ThirdTabLayout;
import com.velrodor.upstocksdk.R;

/**
 * 股票首页
 */
public class UPStockFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    //fragment列表
    private Fragment[] fragments = null;
    //view
    private TextView titleView;
    private TextView editView;
    private ThirdStateViewPager viewPager;
    private ThirdTabLayout tabLayout;
    private String[] titles;
    /**
     * Host activity set in onCreate; LoginStatusCallback reads it to launch the adviser screen.
     */
    Context context;
    /**
     * Time of the previous title tap and the run of taps less than 500 ms apart; see
     * handleTitleClick.
     */
    private long lastClickTime;
    private int clickCount;
    private Handler handler;
    /**
     * Package-visible so LoginStatusCallback can hide it; it is shown while the my-icon login flow
     * runs.
     */
    View loadingView;

    /**
     * Kept across view re-creation, so the views and pager set up by initViews survive.
     */
    private View rootView;

    private BroadcastReceiver sortReceiver;
    //Optional编辑标记
    private int sortStatus;

    /**
     * Both callbacks are created again on each logged-out tap of the my icon.
     */
    private ResultCallback actionCallback;
    private LoginListener loginCallback;

    /**
     * One instance for the fragment's life, so onDestroy removes the same object that initViews
     * posted.
     */
    private Runnable loadRunnable = new LoadDataRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViewPager casts getActivity() to UPStockMainActivity, so this fragment must be hosted by that
        // activity.
        context = getActivity();
        initFragments();
        sortStatus = 0;
        // Registered here and removed in onDestroy, so the receiver follows the fragment's
        // lifetime rather than its view's.
        registerSortReceiver(getContext(),
                "ACTION_OPTION_IS_SORTED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated only once. On later calls the root is detached from its old parent before being
        // returned, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.third_main_fragment, container, false);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化各Fragment
     */
    private void initFragments() {
        NewsListFragment newsFragment = new NewsListFragment();
        Bundle newsBundle = new Bundle();
        // Each news fragment receives its type through the news_type argument.
        newsBundle.putInt("news_type", 1);
        newsFragment.setArguments(newsBundle);

        NewsWebFragment liveFragment = new NewsWebFragment();
        Bundle liveBundle = new Bundle();
        liveBundle.putInt("news_type", 15);
        liveFragment.setArguments(liveBundle);
        // The order fixes the tab positions. OptionalFragment must stay at index 0, where onPageSelected
        // casts it, and the titles array needs an entry for each fragment.
        fragments = new Fragment[] {
                new OptionalFragment(), new MarketHsFragment(), newsFragment, liveFragment
        };
    }

    /**
     * 初始化View
     */
    private void initViews() {
        String title = this.context.getResources().getString(R.string.third_title);
        handler = new Handler();
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setOnClickListener(this);
        editView = (TextView) rootView.findViewById(R.id.tv_edit);
        editView.setOnClickListener(this);
        View backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        View searchView = rootView.findViewById(R.id.iv_search);
        searchView.setOnClickListener(this);
        View myView = rootView.findViewById(R.id.iv_my);
        myView.setOnClickListener(this);
        // setupViewPager indexes titles in parallel with fragments, so this array needs at least
        // four entries.
        titles = this.context.getResources().getStringArray(R.array.third_tab_titles);
        viewPager = (ThirdStateViewPager) rootView.findViewById(R.id.vp);
        tabLayout = (ThirdTabLayout) rootView.findViewById(R.id.tl_tab);
        loadingView = rootView.findViewById(R.id.loading_view);

        // The pager is set up 100 ms later by loadRunnable; onDestroy removes it if it has not run yet.
        handler.postDelayed(loadRunnable, 100);
    }

    /**
     * Runs from loadRunnable on the main thread. It fills a TabPagerAdapter in index order and
     * keeps up to three pages on each side alive, so all four stay created. It then selects the
     * activity's tab before binding the tab layout.
     */
    final void setupViewPager() {
        if (fragments != null) {
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            for (int index = 0; index < fragments.length; index++) {
                Fragment fragment = fragments[index];
                adapter.addFragment(titles[index], fragment);
            }
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(this);
            if (getActivity() != null) {
                UPStockMainActivity thirdMainActivity = (UPStockMainActivity) getActivity();
                // Index 0 is already the default page, so only positive indexes are applied; for
                // example, type=news in the activity's URI gives 2 and opens the news list page.
                if (thirdMainActivity.getTabIndex() > 0) {
                    viewPager.setCurrentItem(thirdMainActivity.getTabIndex());
                }
            }
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.iv_search) {
            MarketNavigator.openSearch(getContext());
        } else if (view.getId() == R.id.iv_my) {
            // With no stored user id, LoginStatusCallback is registered and openFunction is called
            // with funID 0 and request code 9000 while the loading view shows. With a stored user
            // id, the adviser screen opens directly.
            UserInfo userInfo = ThirdLoginManager.getInstance(context).getLoginInfo();
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
                actionCallback = new LoginStatusCallback(this);
                ThirdLoginManager.getInstance(context)
                        .setLogListener(actionCallback);
                // The loading view is shown only when there is an activity to pass to
                // openFunction.
                if (getActivity() != null) {
                    loginCallback = new ToastCallback(this);
                    loadingView.setVisibility(View.VISIBLE);
                    FunctionManager.getInstance().openFunction(getActivity(),
                            9000,
                            "{\"funKey\": { \"funID\": \"0\" }}",
                            loginCallback);
                }
            } else {
                AdviserLauncher.launch(context);
            }
        } else if (view.getId() == R.id.tv_title) {
            handleTitleClick();
        } else if (view.getId() == R.id.tv_edit) {
            // Status 2 means the button reads cancel-order, so a tap restores the edit label and
            // broadcasts ACTION_OPTION_CANCEL_SORTED. Status 1 opens MarketOptionalEditActivity,
            // and status 0 does nothing.
            if (sortStatus == 2) {
                sortStatus = 2;
                editView.setText(R.string.market_optional_edit);
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(new Intent("ACTION_OPTION_CANCEL_SORTED"));
            } else if (sortStatus == 1) {
                Intent intent = new Intent(getContext(),
                        MarketOptionalEditActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pager callbacks are forwarded so the tab layout tracks the pager.
        tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The edit button shows only on page 0 and only after a nonzero sort status has arrived;
        // selecting that page also asks OptionalFragment to sync from the server.
        if (position == 0 && sortStatus != 0) {
            editView.setVisibility(View.VISIBLE);
            ((OptionalFragment) fragments[0]).syncFromServer();
        } else {
            editView.setVisibility(View.GONE);
        }
        tabLayout.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabLayout.onPageScrollStateChanged(state);
    }

    /**
     * 连续快速点击标题达到规定次数时进入日志窗口
     */
    private void handleTitleClick() {
        long curTime = System.currentTimeMillis();
        // Taps under 500 ms apart accumulate, and a longer gap restarts the count at 1. Eight taps
        // 300 ms apart open UPStockSecretActivity on the eighth, and each further quick tap opens
        // it again.
        if (curTime - lastClickTime >= 500) {
            // reset count
            clickCount = 0;
        }
        lastClickTime = curTime;
        clickCount++;
        if (clickCount >= 8) {
            startActivity(new Intent(
                    context,
                    UPStockSecretActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Errors during cleanup are dropped so super.onDestroy() always runs.
        try {
            if (handler != null) {
                // Keeps a setupViewPager still pending from initViews from running after
                // destruction.
                handler.removeCallbacks(loadRunnable);
            }
            unregisterSortReceiver(getContext());
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * 注册Optional编辑状态receiver
     */
    public void registerSortReceiver(Context context,
            String... actions) {
        // Without actions there is nothing to filter. If a receiver is already registered, it is
        // kept and any new actions are not added.
        if (actions == null || actions.length == 0) {
            return;
        }
        if (sortReceiver == null) {
            sortReceiver = new SortStatusReceiver(this);
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(sortReceiver, filter);
        }
    }

    public void unregisterSortReceiver(Context context) {
        if (sortReceiver != null) {
            // Clearing the field lets registerSortReceiver register again and makes a second
            // unregister a no-op.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(sortReceiver);
            sortReceiver = null;
        }
    }

    public void onSortStatusChanged(Context context, Intent intent) {
        // status_key defaults to 0 when absent. The null check covers broadcasts that arrive after
        // onCreate registered the receiver but before initViews found the views. Status 2 labels
        // the button cancel-order and status 1 labels it edit; status 0 leaves the text and hides
        // the button.
        if ("ACTION_OPTION_IS_SORTED".equals(intent.getAction())) {
            sortStatus = intent.getIntExtra("status_key", 0);
            if (editView != null) {
                editView.setVisibility(viewPager.getCurrentItem() != 0 || sortStatus == 0 ? View.GONE : View.VISIBLE);
                if (sortStatus == 2) {
                    editView.setText(R.string.market_optional_cancel_order);
                } else if (sortStatus == 1) {
                    editView.setText(R.string.market_optional_edit);
                }
            }
        }
    }
}
