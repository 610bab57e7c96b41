/*
 * Entry list of L2 features in an ExpandableListView. Whether the user has an active profile
 * decides the behaviour: with one, the subtitle shows the profile's getMaxUntil value and child
 * clicks open native feature screens; without one, a footer with a buy button is added and child
 * clicks open web pages instead. onResume re-reads the profile and, only when that state has
 * flipped, updates the subtitle, the footer and the adapter's check mode.
 */
package com.velrodor.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velrodor.market.l2.ui.L2MainAdapter;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

/**
 * L2功能列表页面
 */
public class MarketL2MainActivity extends MarketL2BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private ExpandableListView mListView;
    private L2MainAdapter mAdapter;
    private View mFooterView;

    /**
     * True only when a profile exists and isActive returns true; onResume compares against it to
     * detect a change.
     */
    private boolean mIsLogin;

    @Override
    public int getLayoutResId() {
        return R.layout.market_l2_main_activity;
    }

    @Override
    public void onInitContent(Bundle savedInstanceState) {
        setTitleText(getString(R.string.market_l2_main_title));
        OptionalStock userInfo = UserApi.getUserProfile(this);
        mIsLogin = (userInfo != null) && userInfo.isActive();
        if (mIsLogin) {
            setSubtitle(getString(R.string.market_l2_main_subtitle, userInfo.getMaxUntil()));
        }
        mListView = (ExpandableListView) findViewById(R.id.market_l2_main_list_view);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mAdapter = new L2MainAdapter(this, mIsLogin);
        mListView.setAdapter(mAdapter);
        // Every group is expanded up front, and onGroupClick consuming clicks keeps users from
        // collapsing them.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        // Only logged-out users get the buy footer here, so mFooterView stays null for a user who
        // opens the screen logged in.
        if (!mIsLogin) {
            initViews();
        }
    }

    private void initViews() {
        // Inflated against the list so it gets list layout params, but not attached; addFooterView
        // does the attaching.
        mFooterView = getLayoutInflater().inflate(R.layout.market_l2_main_footer_view, mListView, false);
        mFooterView.findViewById(R.id.market_l2_main_buy_btn).setOnClickListener(this);
        mListView.addFooterView(mFooterView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OptionalStock profile = UserApi.getUserProfile(this);
        boolean isLogin = (profile != null) && profile.isActive();
        // When the state has not changed nothing is touched, so returning from another screen does
        // not rebuild the footer.
        if (mIsLogin != isLogin) {
            mIsLogin = isLogin;
            if (mIsLogin) {
                setSubtitle(getString(R.string.market_l2_main_subtitle, profile.getMaxUntil()));
                // The parent check skips removal when the footer was never inflated or is not
                // currently in the list.
                if (mFooterView != null && mFooterView.getParent() == mListView) {
                    mListView.removeFooterView(mFooterView);
                }
            } else {
                setSubtitle(null);
                if (mFooterView == null) {
                    initViews();
                } else {
                    // Detached first so the same footer view is never added to the list twice.
                    if (mFooterView.getParent() == mListView) {
                        mListView.removeFooterView(mFooterView);
                    }
                    mListView.addFooterView(mFooterView);
                }
            }
            // The adapter was built with the login flag at creation; this keeps it in step with
            // the new value.
            mAdapter.setCheckMode(mIsLogin);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming the group click stops the list from collapsing a group.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Logged-out users see a web description of the tapped feature instead of the native
        // screen.
        if (!mIsLogin) {
            openNavUrl(id);
        } else {
            Intent intent = null;

            String strategyType = null;

            // 0-5 open feature pages, 6-9 open strategy lists
            switch ((int) id) {
                case 0:
                    intent = new Intent(this, MarketL2EyeActivity.class);
                    break;
                case 1:
                    intent = new Intent(this, MarketL2FundActivity.class);
                    break;
                case 2:
                    intent = new Intent(this, MarketL2LightActivity.class);
                    break;
                case 3:
                    intent = new Intent(this, MarketL2TractorActivity.class);
                    break;
                case 4:
                    intent = new Intent(this, MarketL2TopLevelActivity.class);
                    break;
                case 5:
                    intent = new Intent(this, MarketL2MainForceActivity.class);
                    break;
                case 6:
                    strategyType = "DYYH";
                    break;
                case 7:
                    strategyType = "DYEH";
                    break;
                case 8:
                    strategyType = "HJY";
                    break;
                case 9:
                    strategyType = "PKS";
                    break;
            }
            // Ids 6 to 9 all open the same strategy screen, told apart only by the strategy_type
            // extra, which that screen switches on for its title, tabs and help link; for example
            // id 8 sends HJY.
            if (strategyType != null) {
                intent = new Intent(this, MarketL2StrategyActivity.class);
                intent.putExtra("strategy_type", strategyType);
            }
            // An id outside 0 to 9 leaves intent null, so the click does nothing.
            if (intent != null) {
                startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Maps each child id to the same web page the matching native screen opens as its help link,
     * so id 3 gives the page MarketL2TractorActivity uses; unknown ids open nothing.
     */
    private void openNavUrl(long id) {
        String url = null;
        switch ((int) id) {
            case 0:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=hysz";
                break;
            case 1:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=zjxf";
                break;
            case 2:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=sdtj";
                break;
            case 3:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=tljd";
                break;
            case 4:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=djgd";
                break;
            case 5:
                url = "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=zlcd";
                break;
            case 6:
                url = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case 7:
                url = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case 8:
                url = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case 9:
                url = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=pks";
                break;
        }
        if (url != null) {
            UrlRouter.openUrl(this, url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_l2_main_buy_btn) {
            OptionalStock userProfile = UserApi.getUserProfile(this);
            // With no profile at all the login screen opens; a profile that exists but is inactive
            // goes straight to the payment page.
            if (userProfile == null) {
                UrlRouter.openLogin(this);
            } else {
                UrlRouter.openUrl(this, "https://pay.stockapp.example/unifiedpay/50973259714353fcfc9df69abda572e1?t=0");
            }
        }
    }
}
