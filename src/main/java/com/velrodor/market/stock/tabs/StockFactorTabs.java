/*
 * Builds the lower tab strip of a stock's detail page by choosing tab titles and fragments from
 * the stock's market and decimals code and handing them to a MarketFragmentTabHost. setupTabs must
 * run before setStock, setActive or restoreTab, because those read the host and fragment array
 * that it creates. Tab changes come back through onTabChanged, which saves the index in a static
 * per-layout slot, highlights the tab, switches the host and passes the current stock to the
 * visible fragment only. A later instance with the same layout therefore reopens on the tab chosen
 * last.
 */
package com.velrodor.market.stock.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.market.L2LoginManager;
import com.velrodor.market.LazyLoadable;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stock.detail.ConstituentFragment;
import com.velrodor.market.stock.detail.StockWebFragment;
import com.velrodor.market.stock.detail.StockMoneyFragment;
import com.velrodor.market.stock.detail.StockNewsFragment;
import com.velrodor.market.stock.detail.StockOrderQueueFragment;
import com.velrodor.market.stock.detail.StockSummaryShjFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

public final class StockFactorTabs implements MarketFragmentTabHost.OnTabChangedListener {
    /**
     * One slot per tabType value (0 to 5), static so the last chosen tab outlives this instance;
     * separate slots keep an index saved in the seven-tab L2 layout from being applied to the
     * six-tab one.
     */
    private static int[] lastTabIndices = new int[6];
    /**
     * Host fragment: its child fragment manager holds the tab fragments, and it supplies the
     * Context.
     */
    private final Fragment fragmentManager;
    private final Context context;
    private MarketFragmentTabHost tabHost;

    private String[] tabTitles;
    private Fragment[] tabFragments;
    private int tabType = 0;
    private StockQuote stock;

    public StockFactorTabs(Fragment fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = fragmentManager.getContext();
    }

    /**
     * Only the fragment of the current tab receives the stock; the others get it when they are
     * selected through selectTab.
     */
    public void setStock(StockQuote stock) {
        this.stock = stock;
        notifyCurrentFragment();
    }

    /**
     * 创建 tab 页面
     *
     * @param v     顶层 view
     * @param stock 股票数据
     */
    public void setupTabs(View v, StockQuote stock) {
        this.stock = stock;

        // News type passed to StockNewsFragment by the block and fallback layouts; it stays 0
        // until a branch sets it.
        int factorFragmentType = 0;
        // Market 8 gets a news tab and the summary fragment (tabType 4).
        if (stock.market == 8) {
            tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_shj_tab_titles);
            tabFragments = new Fragment[]{
                    StockNewsFragment.newInstance(10),
                    new StockSummaryShjFragment()
            };
            tabType = 4;
        } else if (MarketFormatter.isAShare(stock.market)) {
            // Within A-shares, decimals acts as a kind code: 5 gets index news and money flow
            // (tabType 3).
            if (stock.decimals == 5) {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{
                        StockNewsFragment.newInstance(11),
                        new StockMoneyFragment()
                };
                tabType = 3;
            } else if (MarketFormatter.isBlock(stock.decimals)) {
                // Blocks pick their news type from decimals: 6 gives 40, 8 gives 41 and any other
                // block code gives 42; the constituent list comes first.
                if (stock.decimals == 6) {
                    factorFragmentType = 40;
                } else if (stock.decimals == 8) {
                    factorFragmentType = 41;
                } else {
                    factorFragmentType = 42;
                }
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_block_tab_titles);
                tabFragments = new Fragment[]{
                        new ConstituentFragment(),
                        StockNewsFragment.newInstance(factorFragmentType)
                };
                tabType = 2;
            } else if (stock.decimals == 1 || stock.decimals == 2
                    || stock.decimals == 3 || stock.decimals == 4
                    || stock.decimals == 10 || stock.decimals == 16) {
                // With L2 on, the order-queue tab is placed first, which makes seven tabs (tabType
                // 1) instead of six (tabType 0).
                if (L2LoginManager.isL2Enabled()) {
                    tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_l2_tab_titles);
                    tabFragments = new Fragment[]{
                            new StockOrderQueueFragment(),
                            StockWebFragment.newInstance(1),
                            StockNewsFragment.newInstance(22),
                            StockNewsFragment.newInstance(23),
                            new StockMoneyFragment(),
                            StockNewsFragment.newInstance(24),
                            StockWebFragment.newInstance(2)
                    };
                    tabType = 1;
                } else {
                    tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_tab_titles);
                    tabFragments = new Fragment[]{
                            StockWebFragment.newInstance(1),
                            StockNewsFragment.newInstance(22),
                            StockNewsFragment.newInstance(23),
                            new StockMoneyFragment(),
                            StockNewsFragment.newInstance(24),
                            StockWebFragment.newInstance(2)
                    };
                    tabType = 0;
                }
            }
        }
        // Fallback for cases no branch above assigned: a single news tab whose type is chosen by
        // decimals first and market second, so decimals 9 in market 2 gives 69, not 67.
        if (tabTitles == null) {
            if (stock.decimals == 5) {
                factorFragmentType = 11;
            } else if (stock.decimals == 15) {
                factorFragmentType = 14;
            } else if (stock.decimals == 13 || stock.decimals == 14) {
                factorFragmentType = 13;
            } else if (stock.decimals == 9) {
                factorFragmentType = 69;
            } else if (stock.decimals == 17) {
                factorFragmentType = 70;
            } else if (stock.market == 2) {
                factorFragmentType = 67;
            } else if (stock.market == 13 || stock.market == 14 || stock.market == 15) {
                factorFragmentType = 68;
            } else {
                factorFragmentType = 22;
            }
            tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_tab_titles);
            tabFragments = new Fragment[]{
                    StockNewsFragment.newInstance(factorFragmentType)
            };
            tabType = 5;
        }

        tabHost = (MarketFragmentTabHost) v.findViewById(R.id.id_tab);
        // Fragments are placed in R.id.id_content through the child fragment manager, which ties
        // them to the host fragment's lifecycle.
        tabHost.setFragments(fragmentManager.getChildFragmentManager(), R.id.id_content, tabFragments);
        tabHost.setOnTabChangedListener(this);

        // Runs last because it reads tabTitles and tabHost and ends by selecting the saved tab.
        buildTabViews();
    }

    /**
     * 创建 Tab 子项对应的 View
     */
    private void buildTabViews() {
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(R.layout.market_stock_trend_tab_item, null);
            TextView title = (TextView) tabViews[i].findViewById(R.id.tab_title);
            title.setText(tabTitles[i]);

            // With exactly two tabs, the indicator is inset by a fixed margin on both sides.
            if (tabTitles.length == 2) {
                int margin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_tab_margin_for_2_item);
                View indicatorView = tabViews[i].findViewById(R.id.tab_indicator);
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).leftMargin = margin;
                ((RelativeLayout.LayoutParams) indicatorView.getLayoutParams()).rightMargin = margin;
            }
        }
        // More than six tabs (the seven-tab L2 layout) become a scrolling strip that shows six
        // across the screen width.
        if (tabViews.length > 6) {
            tabHost.setScrollableTabViews(tabViews, 6, DeviceUtil.getScreenWidth(context));
        } else {
            tabHost.setTabViews(tabViews);
        }
        // Reopens the tab saved for this layout; that is 0 when nothing has been saved yet.
        selectTab(lastTabIndices[tabType]);
    }

    /**
     * 该函数用于实现 fragment 的懒加载功能
     *
     * @param active 是否激活当前的 fragment
     */
    public void setActive(boolean active) {
        // Every tab fragment must implement LazyLoadable; otherwise the cast throws
        // ClassCastException.
        for (Fragment fragment : tabFragments) {
            ((LazyLoadable) fragment).setUserVisible(active);
        }
    }

    public void restoreTab() {
        int index = lastTabIndices[tabType];
        // The switch goes through onTabChanged, so the slot is rewritten and the fragment
        // refreshed; nothing happens when the host already shows the saved tab.
        if (tabHost.getCurrentTab() != index) {
            onTabChanged(index);
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Saved before switching, so restoreTab and a rebuilt strip return to this tab.
        lastTabIndices[tabType] = index;
        selectTab(index);
    }

    /**
     * setCurrentTab must come before notifyCurrentFragment, which looks up the fragment by the
     * host's current tab.
     */
    private void selectTab(int index) {
        updateTabStates(index);
        tabHost.setCurrentTab(index);
        notifyCurrentFragment();
    }

    private void updateTabStates(int index) {
        int tabNum = tabHost.getTabCount();
        for (int i = 0; i < tabNum; i++) {
            View tabView = tabHost.getTabView(i);
            if (i == index) {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(true);
                // A lone tab shows no indicator.
                tabView.findViewById(R.id.tab_indicator).setVisibility(tabNum > 1 ? View.VISIBLE : View.GONE);
            } else {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(false);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
    }

    private Fragment currentFragment() {
        // Relies on the host's tab order matching tabFragments, as set up in setupTabs.
        return tabFragments[tabHost.getCurrentTab()];
    }

    private void notifyCurrentFragment() {
        Fragment fragment = currentFragment();
        // Each fragment type declares its own setMarketData, so dispatch goes by instanceof; a
        // type not listed here receives no stock.
        if (fragment instanceof StockNewsFragment) {
            ((StockNewsFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof StockMoneyFragment) {
            ((StockMoneyFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof StockSummaryShjFragment) {
            ((StockSummaryShjFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof ConstituentFragment) {
            ((ConstituentFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof StockOrderQueueFragment) {
            ((StockOrderQueueFragment) fragment).setMarketData(stock);
        } else if (fragment instanceof StockWebFragment) {
            ((StockWebFragment) fragment).setMarketData(stock);
        }
    }
}
