/*
 * Builds a stock's trade-detail tab strip and wires it to a MarketFragmentTabHost. setupTabs picks
 * titles and fragments from the market and L2 access, then selects the tab saved for that layout;
 * setStock, setActive and restoreTab need it to have run first. Tab changes flow through
 * onTabChanged, which saves the index in a static per-layout slot, updates title highlighting,
 * switches the host and hands the current stock to the visible fragment only.
 */
package com.velrodor.market.stock.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrodor.market.L2LoginManager;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stock.detail.BulkStockFragment;
import com.velrodor.market.stock.detail.FiveLevelFragment;
import com.velrodor.market.stock.detail.TickFragment;
import com.velrodor.market.stock.detail.TenLevelFragment;
import com.velrodor.market.stock.detail.TransactionFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

public final class StockTradeTabs implements MarketFragmentTabHost.OnTabChangedListener {
    /**
     * One slot per tabType (0 to 2), static so the last tab outlives new instances and layouts
     * with different tab sets do not share an index.
     */
    private static int[] lastTabIndices = new int[3];
    private final Fragment fragmentManager;
    private final Context context;
    private MarketFragmentTabHost tabHost;

    private String[] tabTitles;
    /**
     * Typed as MarketFragment, so setActive calls setUserVisible without a cast.
     */
    private MarketFragment[] tabFragments;
    private int tabType = 0;
    /**
     * 当前股票信息
     */
    private StockQuote stock;

    public StockTradeTabs(Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = fragmentManager.getContext();
    }

    public void setStock(StockQuote stock) {
        // Only the current tab's fragment receives the stock; the others get it when they are
        // selected.
        this.stock = stock;
        notifyCurrentFragment();
    }

    /**
     * 创建 tab 页面
     *
     * @param v 顶层 view
     */
    public void setupTabs(View v, int market) {
        if (MarketFormatter.isAShare(market)) {
            // With L2 on, the ten-level and transaction fragments replace the five-level and tick
            // ones, keeping three tabs.
            if (L2LoginManager.isL2Enabled()) { //5档、逐笔、大单追踪
                tabTitles = context.getResources().getStringArray(R.array.market_stock_trade_hs_l2_tab_titles);
                tabFragments = new MarketFragment[]{
                        new TenLevelFragment(),
                        new TransactionFragment(),
                        new BulkStockFragment()
                };
                tabType = 1;
            } else { //五档、委托、大单跟踪
                tabTitles = context.getResources().getStringArray(R.array.market_stock_trade_hs_tab_titles);
                tabFragments = new MarketFragment[]{
                        new FiveLevelFragment(),
                        new TickFragment(),
                        new BulkStockFragment()
                };
                tabType = 0;
            }
        } else {
            // Other markets get two tabs and no BulkStockFragment.
            tabTitles = context.getResources().getStringArray(R.array.market_stock_trade_tab_titles);
            tabFragments = new MarketFragment[]{
                    new FiveLevelFragment(),
                    new TickFragment()
            };
            tabType = 2;
        }

        tabHost = (MarketFragmentTabHost) v.findViewById(R.id.stock_trade_tab);
        // Fragments go into R.id.stock_trade_fragment through the host fragment's child fragment
        // manager.
        tabHost.setFragments(fragmentManager.getChildFragmentManager(), R.id.stock_trade_fragment, tabFragments);
        tabHost.setOnTabChangedListener(this);
        // The trade area becomes visible only once the tabs exist.
        v.findViewById(R.id.stock_trade_content).setVisibility(View.VISIBLE);

        buildTabViews();
    }

    /**
     * 创建 Tab 子项对应的 View
     */
    private void buildTabViews() {
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(R.layout.market_stock_trade_tab_item, null);
            TextView title = (TextView) tabViews[i].findViewById(R.id.tab_title);
            title.setText(tabTitles[i]);
        }
        tabHost.setTabViews(tabViews);
        // Selecting also passes the stock from an earlier setStock to the first shown fragment, or
        // null if none was set.
        selectTab(lastTabIndices[tabType]); // 选中上次保存的一个TAB
    }

    /**
     * 该函数用于实现 fragment 的懒加载功能
     *
     * @param active 是否激活当前的 fragment
     */
    public void setActive(boolean active) {
        for (MarketFragment fragment : tabFragments) {
            fragment.setUserVisible(active);
        }
    }

    public void restoreTab() {
        int index = lastTabIndices[tabType]; // 恢复上次保存的index TAB
        // Routed through onTabChanged so the slot is rewritten; skipped when the host is already
        // on that tab.
        if (tabHost.getCurrentTab() != index) {
            onTabChanged(index);
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Saved before switching, so restoreTab and the next setupTabs reopen this tab.
        lastTabIndices[tabType] = index;
        selectTab(index);
    }

    private void selectTab(int index) {
        updateTabStates(index);
        // Must come before notifyCurrentFragment, which finds the fragment by the host's current
        // tab.
        tabHost.setCurrentTab(index);
        notifyCurrentFragment();
    }

    private void updateTabStates(int index) {
        int tabNum = tabHost.getTabCount();
        for (int i = 0; i < tabNum; i++) {
            View tabView = tabHost.getTabView(i);
            if (i == index) {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(true);
            } else {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(false);
            }
        }
    }

    private MarketFragment currentFragment() {
        // Assumes the host's tab order matches tabFragments.
        return tabFragments[tabHost.getCurrentTab()];
    }

    private void notifyCurrentFragment() {
        MarketFragment fragment = currentFragment();
        // Dispatch goes by type because each fragment declares its own setMarketData; a type not
        // listed here receives nothing.
        if (fragment instanceof FiveLevelFragment) {
            ((FiveLevelFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof TickFragment) {
            ((TickFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof TenLevelFragment) {
            ((TenLevelFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof TransactionFragment) {
            ((TransactionFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof BulkStockFragment) {
            ((BulkStockFragment) fragment).setMarketData(stock);
        }
    }

}
