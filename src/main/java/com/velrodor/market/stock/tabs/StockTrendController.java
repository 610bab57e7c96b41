/*
 * Drives the stock screen's trend tab strip. It owns six chart pages, two minute pages and four
 * K-line pages, shows them through a MarketFragmentTabHost, and keeps each page's quote, chart
 * type and callback in step with the selected tab. bindView must run first, because it reads the
 * title arrays and sets tabHost. The last tab opens a popup of minute options instead of switching
 * at once; the choice goes into the static popupSelection and the tab into the static currentTab,
 * so both are shared by every instance, and refreshTab brings an instance back in line with them.
 */
package com.velrodor.market.stock.tabs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.detail.StockKlineFragment;
import com.velrodor.market.stock.detail.StockMinuteFragment;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketStockTrendExtraView;
import com.velrodor.market.view.MarketStockTrendView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.List;

public final class StockTrendController implements View.OnClickListener, StockIndexPanel.IndexPopupHost, MarketFragmentTabHost.OnTabChangedListener, MarketStockTrendView.TrendCallback {

    /**
     * Static, so the chosen tab is shared by all controllers and outlives any single controller.
     */
    private static int currentTab = 0;
    /**
     * Index into minuteOptions picked in the popup, or -1 before any pick; TabClickListener writes
     * it.
     */
    static int popupSelection = -1;

    /**
     * Holds the host fragment: its child fragment manager holds the pages, and its activity is
     * checked in onMainAreaClick.
     */
    private final Fragment fragmentManager;
    private final Context context;
    private final StockIndexPanel helper;
    MarketFragmentTabHost tabHost;
    private MarketStockTrendExtraView extraView;

    private DropDownPopupWindow popup;
    private String[] tabTitles;
    private String[] minuteOptions;
    int moreTabIndex;

    /**
     * The order matters: indices 0 and 1 are minute pages and 2 to 5 are K-line pages, which
     * isKline and applyMinuteType rely on. The tab count must equal this array's length, because
     * currentPage indexes it by tab position.
     */
    private MarketFragment[] pages = {
            new StockMinuteFragment(),
            StockMinuteFragment.newInstance(5),
            new StockKlineFragment(),
            new StockKlineFragment(),
            new StockKlineFragment(),
            new StockKlineFragment()
    };

    private StockQuote quote;
    private final boolean landscape;

    /**
     * This instance's copy of the popup choice; refreshTab compares it with popupSelection to tell
     * whether the last tab's chart type is out of date.
     */
    private int minuteOption = popupSelection;

    @Override
    public Fragment currentFragment() {
        return currentPage();
    }

    public StockTrendController(Fragment fragment) {
        fragmentManager = fragment;
        context = fragment.getContext();
        helper = new StockIndexPanel(context, this);
        landscape = NumberUtils.isLandscape(context.getResources());
    }

    public void setQuote(StockQuote quote) {
        this.quote = quote;
        this.helper.setStock(quote);
        bindCurrentPage();
    }

    public void bindView(View view, StockQuote quote) {
        this.quote = quote;

        tabTitles = context.getResources().getStringArray(R.array.market_stock_trend_tab_titles);
        minuteOptions = context.getResources().getStringArray(R.array.market_stock_minute_option);
        moreTabIndex = tabTitles.length - 1;

        if (landscape) {
            // In landscape, the chart area gets the screen height left over after the handicap
            // panel, the tab strip and the bottom margin.
            int trendHeight = DeviceUtil.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_handicap_height_land) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_tab_height) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_margin_bottom_land);
            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.stock_trend_fragment).getLayoutParams();
            layoutParams.height = trendHeight;
        }
        tabHost = (MarketFragmentTabHost) view.findViewById(R.id.stock_trend_tab);
        tabHost.setFragments(fragmentManager.getChildFragmentManager(), R.id.stock_trend_fragment, pages);
        tabHost.setOnTabChangedListener(this);

        extraView = (MarketStockTrendExtraView) view.findViewById(R.id.stock_trend_extra_view);
        extraView.setOnClickListener(this);

        helper.bindViews(view, quote);
        populateTabs();
    }

    private void populateTabs() {
        View[] views = new View[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            views[i] = LayoutInflater.from(context).inflate(R.layout.market_stock_trend_tab_item, null);
            TextView tabText = (TextView) views[i].findViewById(R.id.tab_title);
            tabText.setText(tabTitles[i]);

            if (i == moreTabIndex) {
                views[i].findViewById(R.id.tab_more).setVisibility(View.VISIBLE);
            }
        }
        tabHost.setTabViews(views);
        // Reapplies the shared currentTab, so a newly built controller opens on the tab chosen
        // last.
        applyTab(currentTab);
    }

    public void refreshCurrentPage() {
        MarketFragment page = currentPage();
        if (page != null) {
            page.loadData();
        }
    }

    public void setPagesActive(boolean active) {
        for (MarketFragment page : pages) {
            page.setUserVisible(active);
        }
    }

    public void refreshTab() {
        // Only does the light update when tabHost already shows currentTab and, on the popup tab,
        // minuteOption still matches popupSelection; any mismatch reapplies the tab in full. For
        // example, currentTab 5 with minuteOption 1 and popupSelection 3 goes through selectTab.
        boolean same = (tabHost.getCurrentTab() == currentTab);
        if (currentTab == moreTabIndex) {
            boolean minuteSame = !(minuteOption != popupSelection);
            if (same && minuteSame) {
                updatePage();
                return;
            }
        } else if (same) {
            updatePage();
            return;
        }
        selectTab(currentTab);
    }

    private void updatePage() {
        MarketFragment pvt = currentPage();
        if (pvt instanceof StockMinuteFragment) {
            ((StockMinuteFragment) pvt).onVisibleToUser();
        }

        helper.setKlineMode(isKline());
    }

    @Override
    public void onCrossStateChanged(boolean inChart) {
        if (extraView != null) {
            if (inChart) {
                extraView.setVisibility(View.VISIBLE);
            } else {
                extraView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMainAreaClick() {
        FragmentActivity act = fragmentManager.getActivity();
        // Only a MarketStockActivity host can switch to landscape; any other host ignores the
        // click.
        if (act != null && act instanceof MarketStockActivity) {
            ((MarketStockActivity) act).openLandscape();
        }
    }

    @Override
    public void onViceAreaClick() {
        helper.cycleIndex();
    }

    @Override
    public void onExtraLayersChanged(List<MarketStockTrendExtraView.TrendItem> items) {
        if (extraView != null) {
            extraView.setItemList(items);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    public MarketFragment currentPage() {
        return pages[tabHost.getCurrentTab()];
    }

    @Override
    public View anchorView() {
        return tabHost;
    }

    @Override
    public boolean isKline() {
        // Relies on every page from index 2 onward being a K-line page.
        return tabHost.getCurrentTab() >= 2;
    }

    @Override
    public void onTabChanged(int tab) {
        // Tapping the popup tab only toggles the popup; selectTab is reached later, from
        // TabClickListener.
        if (tab == moreTabIndex) {
            showPopup(getMoreTabView());
        } else {
            selectTab(tab);
        }
    }

    final void selectTab(int tab) {
        // The static field is written before applyTab, because applyTab reads currentTab for the
        // tab highlighting.
        currentTab = tab;
        applyTab(tab);
    }

    private void applyTab(int index) {
        // This must run before bindCurrentPage: updateTabViews sets minuteOption through
        // updateMoreTitle, and applyMinuteType reads it.
        updateTabViews(currentTab);

        tabHost.setCurrentTab(index);
        bindCurrentPage();
        updatePage();
    }

    private void updateTabViews(int index) {
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View view = tabHost.getTabView(i);
            if (i == index) {
                TextView title = (TextView) view.findViewById(R.id.tab_title);
                title.setSelected(true);
                view.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
            } else {
                TextView title = (TextView) view.findViewById(R.id.tab_title);
                title.setSelected(false);
                view.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
        // On the popup tab, the title shows the chosen option; on any other tab, -1 restores the
        // default title and sets minuteOption to -1.
        updateMoreTitle(index == moreTabIndex ? popupSelection : -1);
    }

    final void bindCurrentPage() {
        MarketFragment page = currentPage();
        if (page instanceof StockMinuteFragment) {
            ((StockMinuteFragment) page).setMarketData(quote);
            ((StockMinuteFragment) page).setCallback(this);
        } else if (page instanceof StockKlineFragment) {
            ((StockKlineFragment) page).setMarketData(quote);
            applyMinuteType((StockKlineFragment) page);
            ((StockKlineFragment) page).setCallback(this);
        }
    }

    // Maps the current tab, or the chosen minute option on the last tab, to the chart type code.
    private void applyMinuteType(StockKlineFragment childF) {
        // Tabs 2, 3 and 4 map to types 1, 2 and 3, and popup options 0 to 4 map to types 4 to 8,
        // so option 2 gives type 6. When minuteOption is -1, no type is set and the page keeps the
        // one it had.
        if (tabHost.getCurrentTab() == 2) {
            childF.setAdjustType(1);
        } else if (tabHost.getCurrentTab() == 3) {
            childF.setAdjustType(2);
        } else if (tabHost.getCurrentTab() == 4) {
            childF.setAdjustType(3);
        } else {
            if (minuteOption == 0) {
                childF.setAdjustType(4);
            } else if (minuteOption == 1) {
                childF.setAdjustType(5);
            } else if (minuteOption == 2) {
                childF.setAdjustType(6);
            } else if (minuteOption == 3) {
                childF.setAdjustType(7);
            } else if (minuteOption == 4) {
                childF.setAdjustType(8);
            }
        }
    }

    /**
     * A negative type restores the default last title; any other value must be a valid index into
     * minuteOptions.
     */
    final void updateMoreTitle(int type) {
        minuteOption = type;
        ((TextView) getMoreTabView().findViewById(R.id.tab_title)).setText(type < 0 ? tabTitles[moreTabIndex] : minuteOptions[type]);
    }

    private View getMoreTabView() {
        return tabHost.getTabView(moreTabIndex);
    }

    private void showPopup(View anchor) {
        if (popup == null) {
            createPopup();
        }

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            // The negative offset of one tab height lifts the popup so it starts level with the
            // tab strip instead of below it.
            popup.showAsDropDown(anchor, 0, -context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_tab_height));
        }
    }

    final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void createPopup() {
        View popView = LayoutInflater.from(context).inflate(R.layout.market_stock_minute_popup_view, null);
        popView.findViewById(R.id.shader_view).setOnClickListener(this);

        TextView titles[] = new TextView[] {
                (TextView) popView.findViewById(R.id.title_1),
                (TextView) popView.findViewById(R.id.title_2),
                (TextView) popView.findViewById(R.id.title_3),
                (TextView) popView.findViewById(R.id.title_4),
                (TextView) popView.findViewById(R.id.title_5)
        };

        // Each option view is tagged with its index, which TabClickListener reads back as the
        // selection; minuteOptions needs at least five entries.
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTag(i);
            titles[i].setText(minuteOptions[i]);
            titles[i].setOnClickListener(popupClickListener);
        }

        int[] loc = new int[2];
        getMoreTabView().getLocationOnScreen(loc);
        // Places the content so that the popup tab's centre sits two thirds of the way across it.
        // A tab at x 600 with width 120, and content width 300, give a left margin of 600 + 60 -
        // 200 = 460. This needs a fixed pixel width.
        ViewGroup.LayoutParams layoutParams = popView.findViewById(R.id.content_view).getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = loc[0] + getMoreTabView().getWidth() / 2 - layoutParams.width * 2 / 3;

        // -1 for width and height is MATCH_PARENT, so the popup fills its window, and taps on
        // shader_view reach onClick, which dismisses it.
        popup = new DropDownPopupWindow(popView, -1, -1, true);
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setAnimationStyle(R.style.popup_window_anim_style);
    }

    /**
     * Built as a field initializer during construction, so it already exists when createPopup
     * first uses it.
     */
    private View.OnClickListener popupClickListener = new TabClickListener(this);
}
