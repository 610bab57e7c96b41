/*
 * Strategy stock-picking screen for one of four types passed in the strategy_type extra (DYYH,
 * DYEH, HJY, PKS); the type picks the title, tab titles, tab type ids and help link. Each onResume
 * asks L2Facade for the data through StrategyLoadListener, which caches it in mCachedData and
 * fills the visible tab. A tab that later asks through onRequest is filled from the cache; each
 * fill requests live quotes for the tab's stocks, and QuoteCallbackImpl hands the merged list to
 * the fragment.
 */
package com.velrodor.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;

import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.list.StrategyFragment;
import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.upstocksdk.R;

import java.util.Map;

/**
 * L2策略选股的页面
 */
public class MarketL2StrategyActivity extends MarketL2BaseActivity implements StrategyFragment.StrategyListener {
    private UPTabLayout mTabLayout;
    /**
     * Package-visible, like mCachedData, mPagerAdapter and mLoading, so StrategyLoadListener can
     * read and write them.
     */
    ViewPager mViewPager;
    private String mStrategyType;

    /**
     * Per-tab maps from stock code to record, keyed by a long; null until the first load result
     * arrives.
     */
    LongSparseArray<Map<String, LimitUpStock>> mCachedData;
    TabFragmentAdapter mPagerAdapter;
    /**
     * Set while a load is in flight so repeated onResume or onRequest calls do not start a second
     * one; the load listener clears it.
     */
    boolean mLoading;

    @Override
    public int getLayoutResId() {
        return R.layout.market_l2_common_activity;
    }

    @Override
    public void onInitContent(Bundle savedInstanceState) {
        setRightButtonText(R.string.market_l2_help_title);

        mTabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        Intent intent = getIntent();
        if (intent != null) {
            mStrategyType = intent.getStringExtra("strategy_type");
        }

        // Tab mode 1 is the default and only PKS, the type with four tabs instead of five,
        // switches to mode 0.
        mTabLayout.setTabMode(1);
        switch (mStrategyType) {
            case "DYYH":
                setTitleText(R.string.market_l2_dyyh_title);
                break;
            case "DYEH":
                setTitleText(R.string.market_l2_dyeh_title);
                break;
            case "HJY":
                setTitleText(R.string.market_l2_hjy_title);
                break;
            case "PKS":
                setTitleText(R.string.market_l2_pks_title);
                mTabLayout.setTabMode(0);
                break;
        }

        initViews();
    }

    private void initViews() {
        mPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        String[] tabTitles = getTabTitles();
        int[] tabTypes = getTabTypes();
        // An unknown type yields null arrays and leaves the pager without an adapter. For known
        // types both arrays are indexed together by the title count, so HJY tab 2 gets type 12 and
        // the third HJY title.
        if (tabTitles != null && tabTypes != null) {
            MarketFragment[] fragments = new MarketFragment[tabTitles.length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = StrategyFragment.newInstance(tabTypes[i], tabTitles[i]);
                mPagerAdapter.addFragment(tabTitles[i], fragments[i]);
            }
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setCurrentItem(0);
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so data refreshes after coming
        // back from another screen.
        loadData();
    }

    private void loadData() {
        if (!mLoading) {
            mLoading = true;
            L2Facade.loadStockData(this, mStrategyType, new StrategyLoadListener(this));
        }
    }

    private String[] getTabTitles() {
        String[] result = null;
        switch (mStrategyType) {
            case "DYYH":
                result = getResources().getStringArray(R.array.market_l2_strategy_dyyh_tab_titles);
                break;
            case "DYEH":
                result = getResources().getStringArray(R.array.market_l2_strategy_dyeh_tab_titles);
                break;
            case "HJY":
                result = getResources().getStringArray(R.array.market_l2_strategy_hjy_tab_titles);
                break;
            case "PKS":
                result = getResources().getStringArray(R.array.market_l2_strategy_pks_tab_titles);
                break;
        }
        return result;
    }

    /**
     * Each type owns a consecutive block of ids passed to its StrategyFragment instances; a block
     * must be at least as long as that type's title array, because initViews indexes both by the
     * title count.
     */
    private int[] getTabTypes() {
        int[] result = null;
        switch (mStrategyType) {
            case "DYYH":
                result = new int[] { 0, 1, 2, 3, 4 };
                break;
            case "DYEH":
                result = new int[] { 5, 6, 7, 8, 9 };
                break;
            case "HJY":
                result = new int[] { 10, 11, 12, 13, 14 };
                break;
            case "PKS":
                result = new int[] { 15, 16, 17, 18 };
                break;
        }
        return result;
    }

    @Override
    public String getHelpUrl() {
        String helpUrl = null;
        switch (mStrategyType) {
            case "DYYH":
                helpUrl = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case "DYEH":
                helpUrl = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case "HJY":
                helpUrl = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case "PKS":
                helpUrl = "https://cdn.stockapp.example/L2_server/v5/list_cl.html?nav=pks";
                break;
        }
        return helpUrl;
    }

    @Override
    public void onRequest(StrategyFragment fragment, int position, boolean refreshMarket) {
        // Once data is cached a tab is served from it without a new load; before that, the request
        // only triggers a load, whose listener then fills whichever tab is current.
        if (mCachedData != null) {
            fillTabs(mCachedData.get(position), true, fragment);
        } else {
            loadData();
        }
    }

    /**
     * A null map shows an empty result with the given status. Otherwise every stock's market and
     * code go into one quote request, and QuoteCallbackImpl merges the reply.
     */
    void fillTabs(Map<String, LimitUpStock> stockData, boolean status, StrategyFragment fragment) {
        if (stockData == null) {
            fragment.showData(null, status);
        } else {
            QuoteRequest request = new QuoteRequest();
            for (Map.Entry<String, LimitUpStock> entry : stockData.entrySet()) {
                String stockCode = entry.getKey();
                request.add(entry.getValue().market, stockCode);
            }
            MarketFacade.requestStockQuote(this, request, new QuoteCallbackImpl(this, stockData, fragment));
        }
    }
}
