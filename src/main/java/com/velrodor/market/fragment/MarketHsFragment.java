/*
 * Runs a market page with a two-page strip of index quotes, two expandable three-cell sections and
 * two expandable lists, each kept current by a monitor on monitorAgent. onCreate builds
 * indexBlocks, initView looks up the views and binds each expandable title to a tag from 1 to 4,
 * and loadData starts the monitors. Listener objects receive the results, and the package-private
 * update methods draw them into the views. Id 0 belongs to the index strip, while ids 1 to 4 serve
 * at once as title tags, click items and monitor ids. onCreate must run before initView, and
 * initView before loadData, unloadData or any expand callback.
 */
package com.velrodor.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.MarketListBaseAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.StockListFactory;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.market.view.pager.ViewListAdapter;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.third.view.ThirdWebGridView;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深页面
 *
 */
public class MarketHsFragment extends MarketFragment implements MarketListBaseAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {
    private ViewPager indexPager;
    private UPCirclePageIndicator indexIndicator;
    private MarketExpandableTitleView hotIndustryTitle;
    private MarketExpandableTitleView hotConceptTitle;
    private MarketExpandableTitleView topRiseTitle;
    private MarketExpandableTitleView topFallTitle;
    private MarketHThreeChildView hotIndustryContent;
    private MarketHThreeChildView hotConceptContent;
    private MarketVFullyListView topRiseList;
    private MarketVFullyListView topFallList;
    private MarketRiseFallListAdapter riseAdapter;
    private MarketRiseFallListAdapter fallAdapter;
    /**
     * Read by initIndexPages for the labels and by requestIndexQuotes for the monitored market and
     * name pairs. updateIndexQuotes replaces entries in place, so list order fixes which pager
     * cell shows which quote.
     */
    ArrayList<StockQuote> indexBlocks;
    ArrayList<StockQuote> hotIndustryBlocks;
    ArrayList<StockQuote> hotConceptBlocks;

    /**
     * Created in initView, so every request and cancel below depends on initView having run first.
     */
    private UPMarketMonitorAgent monitorAgent;
    private ThirdWebGridView thirdGrid;

    private View loadingView;

    /**
     * Passed to child cells together with each cell's tag: pager cells get tags 0 to 5 and each
     * three-cell section gets tags 0 to 2.
     */
    private View.OnClickListener indexClickListener =new PopupTagClickListener(this);
    private View.OnClickListener industryClickListener =new TabClickListener(this);
    private View.OnClickListener conceptClickListener =new AdapterTagClickListener(this);

    @Override
    public String getPageTitle(Context context) {
        return context.getString(R.string.market_hs_fragment_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_hs_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because initIndexPages reads entries from this list; the
        // three resource arrays give per-entry set codes, codes and names.
        indexBlocks = StockListFactory.createStockList(getResources().getIntArray(R.array.market_hs_index_setCodes),
                getResources().getStringArray(R.array.market_hs_index_codes), getResources().getStringArray(R.array.market_hs_index_names), 5);

    }

    @Override
    public void initView(View rootView) {
        // Created here rather than in onCreate, so the monitors can only start once the root view
        // exists.
        monitorAgent = new UPMarketMonitorAgent(getContext());
        thirdGrid = (ThirdWebGridView) rootView.findViewById(R.id.third_gridview);
        loadingView = rootView.findViewById(R.id.loading_view);

        thirdGrid.setup(this);

        indexPager = (ViewPager) rootView.findViewById(R.id.index_viewpager);
        indexIndicator = (UPCirclePageIndicator) rootView.findViewById(R.id.index_indicator);
        hotIndustryTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.hot_industry_title);
        hotConceptTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.hot_concept_title);
        hotIndustryContent = (MarketHThreeChildView) rootView.findViewById(R.id.hot_industry_content);
        hotConceptContent = (MarketHThreeChildView) rootView.findViewById(R.id.hot_concept_content);
        topRiseTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.top_rise_title);
        topFallTitle = (MarketExpandableTitleView) rootView.findViewById(R.id.top_fall_title);
        topRiseList = (MarketVFullyListView) rootView.findViewById(R.id.top_rise_list);
        topFallList = (MarketVFullyListView) rootView.findViewById(R.id.top_fall_list);

        setRefreshView((UPPullToRefreshBase) rootView.findViewById(R.id.pull_refresh_view));

        // Each of these reads views looked up above, and initIndexPages also needs indexBlocks
        // from onCreate.
        initIndexPages();
        initHotTitles();
        initTopLists();
    }

    @Override
    public void loadData() {
        // The index strip is always monitored, but a section is requested only while its title is
        // expanded; collapsed sections start later through onExpandChanged.
        requestIndexQuotes();
        if (hotIndustryTitle.isExpanded()) {
            requestHotList(1);
        }
        if (hotConceptTitle.isExpanded()) {
            requestHotList(2);
        }
        if (topRiseTitle.isExpanded()) {
            requestTopList(3);
        }
        if (topFallTitle.isExpanded()) {
            requestTopList(4);
        }
    }

    @Override
    public void unloadData() {
        // Cancels all five ids whether or not each section is expanded, so a collapsed section's
        // id is cancelled as well.
        stopIndexMonitor();
        stopHotMonitor(1);
        stopHotMonitor(2);
        stopTopMonitor(3);
        stopTopMonitor(4);
    }

    private void initIndexPages() {
        // Two pages of three cells, where the tag of a cell is i*count+j; page 1, column 2 gets
        // 1*3+2 = 5, so tags 0 to 5 follow indexBlocks order.
        int count = 3;
        int rows = 2;

        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
        	MarketHThreeChildView view = new MarketHThreeChildView(getContext());
            view.setChildCount(count);
            for (int j = 0; j < count; j++) {
                int indexTag = i * count + j;
                // Column 0 shows the entry's code until a quote arrives and fills the other
                // columns.
                view.setChildText(j, 0, indexBlocks.get(indexTag).code);
                view.setChildTag(j, indexTag,indexClickListener);
            }
            views.add(view);
        }
        ViewListAdapter adapter = new ViewListAdapter(views);
        indexPager.setAdapter(adapter);
        indexIndicator.setViewPager(indexPager);
    }

    private void initHotTitles() {
        hotIndustryTitle.setTitle(getString(R.string.market_hot_industry));
        hotConceptTitle.setTitle(getString(R.string.market_hot_concept));
        // Tags 1 and 2 come back as the item in onExpandChanged and onClick, and they also serve
        // as monitor ids and as the block argument of requestHotList.
        hotIndustryTitle.bind(hotIndustryContent, 1, this);
        hotConceptTitle.bind(hotConceptContent, 2, this);
        hotIndustryContent.setChildCount(3);
        hotConceptContent.setChildCount(3);

        for (int i = 0; i < 3; i++) {
            hotIndustryContent.setChildTag(i, i,industryClickListener);
        }
        for (int i = 0; i < 3; i++) {
            hotConceptContent.setChildTag(i, i,conceptClickListener);
        }
    }

    private void initTopLists() {
        topRiseTitle.setTitle(getString(R.string.market_top_rise));
        topFallTitle.setTitle(getString(R.string.market_top_fall));
        // Tags 3 and 4 play the same part for the two lists and for requestTopList.
        topRiseTitle.bind(topRiseList, 3, this);
        topFallTitle.bind(topFallList, 4, this);

        riseAdapter = new MarketRiseFallListAdapter(getContext());
        riseAdapter.setOnItemClickListener(this);
        fallAdapter = new MarketRiseFallListAdapter(getContext());
        fallAdapter.setOnItemClickListener(this);

        // Adapters and lists are paired by array position, so the rise adapter feeds topRiseList
        // and the fall adapter feeds topFallList.
        MarketRiseFallListAdapter adapters[] = new MarketRiseFallListAdapter[]{riseAdapter, fallAdapter};
        MarketVFullyListView lists[] = new MarketVFullyListView[]{topRiseList, topFallList};

        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setOnItemClickListener(this);
            lists[i].setAdapter(adapters[i]);
        }
    }

    @Override
    public void onExpandChanged(Object item, boolean expand) {
        if (item != null) {
            int itemInt = (Integer) item;
            if (expand) {
                switch (itemInt) {
                    case 1:
                    case 2:
                        requestHotList(itemInt);
                        break;
                    case 3:
                    case 4:
                        requestTopList(itemInt);
                        break;
                }
            } else {
                switch (itemInt) {
                    case 1:
                    case 2:
                        stopHotMonitor(itemInt);
                        break;
                    case 3:
                    case 4:
                        stopTopMonitor(itemInt);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(Object item, View v) {
        if (item != null) {
            int itemInt = (Integer) item;
            if (itemInt == 1) {
                MarketNavigator.openBlock(getContext(), 1, 1);
            } else if (itemInt == 2) {
                MarketNavigator.openBlock(getContext(), 1, 2);
            } else if (itemInt == 3) {
                MarketNavigator.openRiseFall(getContext(), true);
            } else if (itemInt == 4) {
                MarketNavigator.openRiseFall(getContext(), false);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        MarketNavigator.openStockList(getContext(), data, position);
    }

    private void requestIndexQuotes() {
        QuoteRequest request = new QuoteRequest();
        // One request covers every indexBlocks entry under monitor id 0, which stopIndexMonitor
        // cancels; calling it again reuses the same id.
        request.setReversed(true);
        for (int i = 0, count = indexBlocks.size(); i < count; i++) {
            request.add(indexBlocks.get(i).market, indexBlocks.get(i).name);
        }
        monitorAgent.monitorStockQuote(0, request, new QuoteRefreshListener(this));
    }

    private void stopIndexMonitor() {
    	monitorAgent.cancelMonitor(0);
    }

    private void requestHotList(int block) {
        // Block 2 sorts by field 2 and any other block by field 1. The block number is also the
        // monitor id, so stopHotMonitor with the same number cancels this request.
        QuoteRequest request = new QuoteRequest(1, null);
        if (block == 2) {
            request.setSortField(2);
        } else {
            request.setSortField(1);
        }
        request.setCount(1);
        request.setFlags(2);
        request.setStart(3);
        request.setReversed(true);
        monitorAgent.monitorStockPage(block, request, new SortedDataListener(this, block));
    }

    private void stopHotMonitor(int block) {
    	monitorAgent.cancelMonitor(block);
    }

    private void requestTopList(int sortOrder) {
        // Both lists use sort field 7 and start 10; only the flags differ, 2 for id 3 and 1 for
        // any other id.
        QuoteRequest request = new QuoteRequest(1, null);
        request.setSortField(7);
        request.setCount(1);
        if (sortOrder == 3) {
            request.setFlags(2);
        } else {
            request.setFlags(1);
        }
        request.setStart(10);
        request.setReversed(true);
        monitorAgent.monitorStockPage(sortOrder, request, new IndexedDataListener(this, sortOrder));
    }

    private void stopTopMonitor(int sortOrder) {
    	monitorAgent.cancelMonitor(sortOrder);
    }

    /**
     * rows and count must match initIndexPages, because cell (i, j) is read back by the same tag
     * i*count+j and page i is taken as pager child i.
     */
    void updateIndexQuotes(List<StockQuote> quotes) {
        if(quotes!=null) {
            int count = 3;
            int rows = 2;
            for (int i = 0; i < rows; i++) {
                MarketHThreeChildView view = (MarketHThreeChildView) indexPager.getChildAt(i);
                for (int j = 0; j < count; j++) {
                    int indexTag = i * count + j;
                    String name = indexBlocks.get(indexTag).name;
                    StockQuote quote = null;
                    // Linear search by name; an entry with no matching quote keeps its earlier
                    // text.
                    for (StockQuote item : quotes) {
                        if (name.equals(item.name)) {
                            quote = item;
                            break;
                        }
                    }
                    if (quote != null) {
                        // Storing the received quote means the next requestIndexQuotes sends this
                        // quote's market and name.
                        indexBlocks.set(indexTag, quote);
                        view.setChildText(j, 0, quote.code);
                        // Columns 1 to 3 take open, signed high and the percent of low against
                        // high, and column 1 is coloured by the sign of high.
                        view.setChildText(j, 1, DateFormatter.formatNumber(quote.open, quote.status));
                        view.setChildText(j, 2, DateFormatter.formatSignedNumber(quote.high, quote.status, true));
                        view.setChildText(j, 3, MarketFormatter.formatPercent(quote.low, quote.high));
                        view.setChildTextColor(j, 1, MarketFormatter.getColor(getContext(), quote.high));
                    }
                }
            }
        }
    }

    /**
     * sortOrder 2 fills the concept section and any other value fills the industry section; a null
     * list leaves the cells unchanged.
     */
    void updateHotList(int sortOrder, List<StockQuote> quotes) {
        if (quotes != null) {
            MarketHThreeChildView contentView;
            if (sortOrder == 2) {
                contentView = hotConceptContent;
                // The cast needs the listener to deliver an ArrayList, otherwise it throws
                // ClassCastException.
                hotConceptBlocks = (ArrayList<StockQuote>) quotes;
            } else {
                contentView = hotIndustryContent;
                hotIndustryBlocks = (ArrayList<StockQuote>) quotes;
            }
            // Row i of the result fills cell i, so with three rows cells 0, 1 and 2 are written.
            for (int i = 0; i < quotes.size(); i++) {
                StockQuote stock = quotes.get(i);
                contentView.setChildText(i, 0, MarketFormatter.orDash(stock.code));
                contentView.setChildText(i, 1, MarketFormatter.formatSignedPercent(stock.low, stock.high, stock.open));
                contentView.setChildText(i, 2, MarketFormatter.formatDecimal2(stock.peRatio));
                contentView.setChildText(i, 3, MarketFormatter.formatSignedPercent(stock.roe, stock.nav, stock.eps));
                // Only column 1 is coloured, based on the sign of high.
                contentView.setChildTextColor(i, 1, MarketFormatter.getColor(getContext(), stock.high));
            }
        }
    }

    /**
     * Id 3 fills the rise adapter and any other id fills the fall adapter; null keeps the rows
     * already shown.
     */
    void updateTopList(int sortOrder, List<StockQuote> quotes) {
        if (quotes != null) {
            if (sortOrder == 3) {
                riseAdapter.setItems(quotes);
            } else {
                fallAdapter.setItems(quotes);
            }
        }
    }

    public void showLoading() {
        // loadingView is null until initView runs, so before then this call does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        // Also does nothing before initView, for the same null check.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
