/*
 * Hosts a swipeable pager of stock detail pages, one StockFragment per quote, and keeps a shared
 * header and bottom bar in step with the selected page. The quotes come either from a URI with
 * setcode and code query parameters or from a parcelable "data" list extra, with a "default"
 * starting index. If no usable list results, the activity finishes at once. Page selection,
 * returns from the landscape screen and live quote pushes from fragments all lead to refreshStock
 * or updateStock. These set currentStock and redraw the header and the watchlist buttons, and the
 * click handlers act on currentStock.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.router.StatisticsBridge;
import com.velrodor.router.UrlConfig;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.user.UserListCallback;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public class MarketStockActivity extends UPBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, UserListCallback {
    /**
     * Index of the page shown first. It is read from the "default" extra, clamped below at 0, and
     * later replaced by the index returned from the landscape screen.
     */
    private int defaultIndex;
    /**
     * One quote per pager page, in page order. It is the fallback when a page's fragment holds no
     * quote, and it is saved and handed to the landscape screen.
     */
    private ArrayList<StockQuote> stockList;
    /**
     * Quote of the selected page, which every click handler reads. refreshStock sets it during
     * initViews, before any button can be tapped, and updateStock replaces it only with a matching
     * live quote.
     */
    private StockQuote currentStock;

    /**
     * Two alternative title strips. updateTitleBar keeps exactly one of them visible, depending on
     * how far the current page is scrolled.
     */
    private View titleBottom1;
    private View titleBottom2;
    private TextView stockNameView;
    private TextView stockStatusView;
    private TextView stockTypeView;
    private TextView stockTimeView;
    private TextView stockFinanceTag;
    private TextView nowPriceView;
    private TextView changeValueView;
    private TextView changeRatioView;
    private View addOptionalButton;
    private View removeOptionalButton;
    private View bottomMoreButton;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Created on the first tap of the "more" button and reused afterwards.
     */
    private DropDownPopupWindow morePopup;

    /**
     * Header name sizes in pixels. updateStockViews uses the small one when the name string is
     * longer than 15 characters.
     */
    private int nameTextSize;
    private int smallNameTextSize;
    /**
     * Scroll offset in pixels beyond which the title switches from the first strip to the second.
     */
    private int handicapHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must succeed before anything is inflated. If there is nothing to page
        // through, the activity closes without setting a layout or registering the user-list
        // listener.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(R.layout.market_stock_activity);
        initViews();
        // Paired with the removal in onDestroy. While registered, onUserListLoaded re-evaluates
        // the watchlist buttons for the current stock.
        UserSdk.addListListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserSdk.removeListListener(this, this);
    }

    /**
     * Returns true only when a non-empty quote list was obtained. A data URI takes priority over
     * the "data" extra. For setcode=1&code=600000 it builds one quote with market 1 and name
     * "600000". A missing or non-numeric setcode makes parseInt throw NumberFormatException, which
     * leaves the list null and fails the launch.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null) {
            try {
                StockQuote stock = new StockQuote();
                stock.market = Integer.parseInt(intent.getData().getQueryParameter("setcode"));
                stock.name = intent.getData().getQueryParameter("code");
                stockList = new ArrayList<>(1);
                stockList.add(stock);
            } catch (NumberFormatException e) {
                stockList = null;
            }
        } else {
            stockList = intent.getParcelableArrayListExtra("data");
        }
        // Only negative indexes are corrected; for example, -3 becomes 0.
        defaultIndex = intent.getIntExtra("default", 0);
        if (defaultIndex < 0) {
            defaultIndex = 0;
        }
        return stockList != null && stockList.size() > 0;
    }

    /**
     * Binds the header and bottom-bar views and routes every button to onClick. It then builds the
     * pager and draws the header for the starting page.
     */
    private void initViews() {
        Resources resources = getResources();
        nameTextSize = resources.getDimensionPixelSize(R.dimen.market_stock_name_text_size);
        smallNameTextSize = resources.getDimensionPixelSize(R.dimen.market_stock_name_small_text_size);
        handicapHeight = resources.getDimensionPixelSize(R.dimen.market_stock_handicap_height);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        stockNameView = (TextView) findViewById(R.id.stock_name);
        titleBottom1 = findViewById(R.id.title_bottom_1);
        stockFinanceTag = (TextView) findViewById(R.id.stock_finance_tag);
        stockTypeView = (TextView) findViewById(R.id.stock_type);
        stockStatusView = (TextView) findViewById(R.id.stock_status);
        stockTimeView = (TextView) findViewById(R.id.stock_time);
        titleBottom2 = findViewById(R.id.title_bottom_2);
        nowPriceView = (TextView) findViewById(R.id.stock_now_price);
        changeValueView = (TextView) findViewById(R.id.stock_change_value);
        changeRatioView = (TextView) findViewById(R.id.stock_change_ratio);
        addOptionalButton = findViewById(R.id.add_optional);
        removeOptionalButton = findViewById(R.id.remove_optional);
        bottomMoreButton = findViewById(R.id.bottom_more);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.smart_robot_btn).setOnClickListener(this);
        addOptionalButton.setOnClickListener(this);
        removeOptionalButton.setOnClickListener(this);
        bottomMoreButton.setOnClickListener(this);
        findViewById(R.id.bottom_ask).setOnClickListener(this);

        // The order matters: refreshStock reads fragments through pagerAdapter, so the pager must
        // be set up first.
        setupViewPager();
        refreshStock(defaultIndex);
        // The toast only informs the user; the pages are built either way.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.up_base_network_error_toast, Toast.LENGTH_SHORT).show();
        }
        StatisticsBridge.trackEvent("1016");
    }

    private void setupViewPager() {
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Each page gets its quote under the "data" argument key, which StockFragment.onCreate
        // reads back.
        for (int i = 0, size = stockList.size(); i < size; i++) {
            Bundle args = new Bundle();
            args.putParcelable("data", stockList.get(i));
            StockFragment fragment = new StockFragment();
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment);
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps one neighbouring page on each side alive. Those offscreen pages still receive live
        // updates, which is why updateStock filters by stock.
        viewPager.setOffscreenPageLimit(1);
        // The starting page is selected before this activity listens for page changes, so this
        // selection does not reach onPageSelected. initViews calls refreshStock for it explicitly
        // instead.
        viewPager.setCurrentItem(defaultIndex);
        // Removing first ensures the activity is never registered twice as a page listener.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the list and the visible page under the same keys the launch intent and the
        // landscape intent use.
        outState.putParcelableArrayList("data", stockList);
        outState.putInt("default", viewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openLandscape uses, so this handles returns from the landscape
        // screen.
        if (resultCode == RESULT_OK && requestCode == 1) {
            defaultIndex = data.getIntExtra("default", 0);
            // Selecting the page that is already current does not trigger onPageSelected. In that
            // case the header is redrawn and the fragment is told it is visible directly. Any
            // other index goes through setCurrentItem, and onPageSelected then refreshes the
            // header.
            if (defaultIndex == viewPager.getCurrentItem()) {
                refreshStock(defaultIndex);
                pagerAdapter.getFragment(defaultIndex).onVisibleToUser();
            } else {
                viewPager.setCurrentItem(defaultIndex);
            }
        }
    }

    /**
     * Hands the landscape screen the whole list and the visible index. The index it returns
     * arrives in onActivityResult.
     */
    public void openLandscape() {
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data", stockList);
        intent.putExtra("default", viewPager.getCurrentItem());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onUserListLoaded(List<OptionalItem> list) {
        updateOptionalButtons(currentStock);
    }

    /**
     * A single handler for the header, the bottom bar and the items of the "more" popup, chosen by
     * view id. Popup items close the popup after acting.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        } else if (view.getId() == R.id.smart_robot_btn) {
            // For A-shares the robot opens with a question string built from the stock's code.
            // Other markets pass an empty string.
            if (MarketFormatter.isAShare(currentStock.market)) {
                UrlRouter.openSmartRobot(this, getResources().getString(R.string.market_smartrobot_question, currentStock.code));
            } else {
                UrlRouter.openSmartRobot(this, "");
            }
        } else if (view.getId() == R.id.add_optional) {
            // Adding passes market, name and code; removing passes only market and name.
            UserSdk.saveAccount(this, currentStock.market, currentStock.name, currentStock.code);
        } else if (view.getId() == R.id.remove_optional) {
            UserSdk.updateAccount(this, currentStock.market, currentStock.name);
        } else if (view.getId() == R.id.bottom_l2) {
            UrlRouter.openL2(this);
            dismissMorePopup();
        } else if (view.getId() == R.id.bottom_znzg) {
            // The quote's market and name fields become the "market" and "code" query parameters.
            UrlRouter.openUrl(this, Uri.parse("https://diagnosis.quotes.example/stock").buildUpon()
                    .appendQueryParameter("market", String.valueOf(currentStock.market))
                    .appendQueryParameter("code", currentStock.name)
                    .toString());
            dismissMorePopup();
        } else if (view.getId() == R.id.bottom_znkx) {
            UrlRouter.openUrl(this, Uri.parse("https://predict.quotes.example/mobile/predict").buildUpon()
                    .appendQueryParameter("market", String.valueOf(currentStock.market))
                    .appendQueryParameter("code", currentStock.name)
                    .toString());
            dismissMorePopup();
        } else if (view.getId() == R.id.bottom_gjyc) {
            // Here market and name are appended as path segments rather than as query parameters.
            UrlRouter.openUrl(this, Uri.parse("https://prognosis.quotes.example/detail").buildUpon()
                    .appendPath(String.valueOf(currentStock.market))
                    .appendPath(currentStock.name)
                    .toString());
            dismissMorePopup();
        } else if (view.getId() == R.id.bottom_ask) {
            UrlRouter.openUrl(this, UrlConfig.tgUrl);
        } else if (view.getId() == R.id.bottom_more) {
            showMorePopup();
        } else if (view.getId() == R.id.shader_view) {
            dismissMorePopup();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires both for swipes and for the setCurrentItem call in onActivityResult.
        refreshStock(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fragments call this with their content's scroll offset. With a threshold of 200 px, a
     * scrollY of 250 shows strip 2 and hides strip 1. A scrollY of 200 or less shows strip 1. The
     * visibility checks skip redundant changes on each scroll event.
     */
    public void updateTitleBar(int scrollY) {
        if (scrollY > handicapHeight) {
            if (titleBottom2.getVisibility() != View.VISIBLE) {
                titleBottom2.setVisibility(View.VISIBLE);
                titleBottom1.setVisibility(View.GONE);
            }
        } else {
            if (titleBottom1.getVisibility() != View.VISIBLE) {
                titleBottom1.setVisibility(View.VISIBLE);
                titleBottom2.setVisibility(View.GONE);
            }
        }
    }

    public void updateStock(StockQuote newStock) {
        // Accepts a pushed quote only when its market and name match the selected stock. This
        // keeps updates from offscreen pages out of the header. The watchlist buttons are not
        // re-evaluated here.
        if (newStock == null || currentStock.market != newStock.market || !TextUtils.equals(currentStock.name, newStock.name)) {
            return;
        }
        currentStock = newStock;
        updateStockViews(newStock);
    }

    private void refreshStock(int position) {
        // Sets currentStock first, because both view updates below read the stock they are given
        // and later clicks read currentStock.
        currentStock = getStockAt(position);
        updateStockViews(currentStock);
        updateOptionalButtons(currentStock);
    }

    /**
     * Prefers the fragment's latest quote, which live pushes keep current, over the launch list
     * entry. It falls back to the list when the adapter has no fragment or the fragment has no
     * quote yet. The cast relies on setupViewPager filling every page with a StockFragment.
     */
    private StockQuote getStockAt(int position) {
        StockFragment fragment = (StockFragment) pagerAdapter.getFragment(position);
        StockQuote stock = fragment != null ? fragment.getStock() : null;
        return stock != null ? stock : stockList.get(position);
    }

    private void updateOptionalButtons(StockQuote stock) {
        // Returns without change if the buttons are not bound yet.
        if (addOptionalButton == null || removeOptionalButton == null) {
            return;
        }
        // Exactly one of the add and remove buttons ends up visible, depending on whether the
        // stock is on the user's list.
        boolean hasOptional = UserSdk.hasOptional(this, stock.market, stock.name);
        if (hasOptional) {
            addOptionalButton.setVisibility(View.GONE);
            removeOptionalButton.setVisibility(View.VISIBLE);
        } else {
            addOptionalButton.setVisibility(View.VISIBLE);
            removeOptionalButton.setVisibility(View.GONE);
        }
    }

    private void updateStockViews(StockQuote stock) {
        // Builds the name as code(name), with "--" when the code is empty. For example, code
        // "600000" and name "ABC" give "600000(ABC)", which has 11 characters and keeps the normal
        // size. Anything over 15 characters switches to the small size.
        String name = new StringBuilder()
                .append(TextUtils.isEmpty(stock.code) ? "--" : stock.code)
                .append("(").append(stock.name).append(")")
                .toString();
        if (name.length() > 15) {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallNameTextSize);
        } else {
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        }
        stockNameView.setText(name);
        // The three figures are formatted by MarketFormatter from the quote fields exactly as
        // passed here.
        nowPriceView.setText(MarketFormatter.formatNumber(stock.open, stock.status));
        changeValueView.setText(MarketFormatter.formatNumber(stock.high, stock.status, stock.open));
        changeRatioView.setText(MarketFormatter.formatSignedPercent(stock.low, stock.high, stock.open));
        // The tag shows when either flag is set and hides only when both are false.
        if (stock.suspended || stock.hasDetail) {
            stockFinanceTag.setVisibility(View.VISIBLE);
        } else {
            stockFinanceTag.setVisibility(View.GONE);
        }
        String stockType = MarketFormatter.getCategoryName(this, stock.decimals);
        // The type label and the status label below are each hidden whenever the formatter returns
        // an empty string.
        if (TextUtils.isEmpty(stockType)) {
            stockTypeView.setVisibility(View.GONE);
        } else {
            stockTypeView.setVisibility(View.VISIBLE);
            stockTypeView.setText(stockType);
        }
        String stockStatus = MarketFormatter.getTradeStatus(this, stock.source2);
        if (TextUtils.isEmpty(stockStatus)) {
            stockStatusView.setVisibility(View.GONE);
        } else {
            stockStatusView.setVisibility(View.VISIBLE);
            stockStatusView.setText(stockStatus);
        }
        // The timestamp reads as the formatted date, a space, then the formatted time.
        stockTimeView.setText(MarketFormatter.formatDate(stock.sortKey).concat(" ").concat(MarketFormatter.formatTime(stock.rank)));
    }

    /**
     * Does nothing when the popup was never created or is already hidden, so every popup item can
     * call it unconditionally.
     */
    private void dismissMorePopup() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    /**
     * On the first call, inflates the popup content, routes its items to onClick and creates a
     * full-width popup as tall as the screen. Later calls reuse the same popup and content.
     */
    private void showMorePopup() {
        View popupContentView;
        if (morePopup == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            popupContentView = inflater.inflate(R.layout.market_stock_bottom_more_popup_view, null);
            popupContentView.findViewById(R.id.bottom_l2).setOnClickListener(this);
            popupContentView.findViewById(R.id.bottom_znzg).setOnClickListener(this);
            popupContentView.findViewById(R.id.bottom_znkx).setOnClickListener(this);
            popupContentView.findViewById(R.id.bottom_gjyc).setOnClickListener(this);
            popupContentView.findViewById(R.id.shader_view).setOnClickListener(this);
            morePopup = new DropDownPopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight(this), true);
            // A background drawable is set alongside outside-touchable mode, because on older
            // platform versions PopupWindow needs one for outside touches to dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setAnimationStyle(R.style.popup_window_anim_style);
        } else {
            popupContentView = morePopup.getContentView();
        }
        // Shown at the window's top-left with no gravity, so the screen-height popup covers the
        // whole screen.
        morePopup.showAtLocation(popupContentView, Gravity.NO_GRAVITY, 0, 0);
    }
}
