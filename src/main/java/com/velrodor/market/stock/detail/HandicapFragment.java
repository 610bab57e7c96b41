/*
 * Shows a quote's handicap panel: the headline price, the change value and ratio, and six labelled
 * figures whose titles and values depend on a category chosen from the quote's market and decimals
 * fields. updateTitles and updateDetails run the same ordered chain of checks: the Shj market,
 * then future, metal, index, fund, foreign, the HK market, and a default. Because of this, the
 * titles and values for a quote always come from the same branch. In portrait, categories that
 * allow it make the content area clickable, and a click toggles a drop-down popup with eight more
 * figures. The popup is built on the first toggle, and its values are refreshed on every new quote
 * while it is showing. Orientation is read once in onCreate and decides both the layout and which
 * views exist.
 */
package com.velrodor.market.stock.detail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

/**
 * 盘口页面
 */
public class HandicapFragment extends MarketFragment implements View.OnClickListener {

    /**
     * Set in onCreate, before getLayoutId and initView read it. The name and code views are only
     * looked up when this is true, so in portrait they stay null and updateDetails must not touch
     * them.
     */
    private boolean isLandscape;
    private TextView stockNameView;
    private TextView stockCodeView;
    /** 当前价 */
    private TextView nowPriceView;
    /** 涨跌值 */
    private TextView changeValueView;
    /** 涨跌幅 */
    private TextView changeRatioView;
    /**
     * Pixel size loaded in initView. In portrait it is applied to the price once the formatted
     * price text is longer than six characters.
     */
    private int nowPriceSmallTextSize;

    /**
     * Six title views and six value views paired by index: title_1 labels value_1, and so on. The
     * update methods write slots 0 to 5 by fixed position.
     */
    private TextView[] titleViews;
    private TextView[] valueViews;

    /**
     * Null until the first toggle, then created once and reused. Its titles are chosen from the
     * quote that was current when it was built.
     */
    private DropDownPopupWindow popupWindow;
    /**
     * Arrow indicator. In portrait its visibility follows whether the category allows the popup,
     * and its background switches between collapse and expand as the popup opens and closes.
     */
    View showMoreView;
    /**
     * The popup's eight value views. They are looked up on the first update made while the popup
     * is showing, and cached after that because the popup window is never rebuilt.
     */
    private TextView[] popupValueViews;

    @Override
    public void setMarketData(StockQuote marketData) {
        // The previous decimals value is read before the super call replaces the stored quote.
        // When there is no previous quote it falls back to 0, so a first quote whose decimals is
        // also 0 skips updateTitles here.
        int oldCategory = this.marketData != null ? this.marketData.decimals : 0;
        super.setMarketData(marketData);
        // Nothing is drawn until the content view exists; a quote that arrives earlier is only
        // stored by the superclass.
        if (marketData != null && contentView != null) {
            // Titles are rebuilt only when decimals changes, e.g. from 0 to 13. Values and popup
            // figures are refreshed on every quote.
            if (marketData.decimals != oldCategory) {
                updateTitles(contentView, marketData);
            }
            updateDetails(marketData);
            // Only acts while the popup is showing, so it costs nothing when the popup is closed.
            updatePopupValues(marketData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getLayoutId, because the layout choice and the set of views that
        // initView looks up both depend on it.
        isLandscape = NumberUtils.isLandscape(getResources());
    }

    @Override
    public int getLayoutId() {
        // Both layouts must contain the now_price, change and title_N/value_N ids. Only the
        // landscape layout is searched for stock_name and stock_code.
        return isLandscape ? R.layout.market_stock_handicap_fragment_land : R.layout.market_stock_handicap_fragment;
    }

    /**
     * Every TextView that the update methods use is looked up here, so those methods rely on
     * initView having run first.
     */
    @Override
    public void initView(View contentView) {
        if (isLandscape) {
            stockNameView = (TextView) contentView.findViewById(R.id.stock_name);
            stockCodeView = (TextView) contentView.findViewById(R.id.stock_code);
        }
        nowPriceView = (TextView) contentView.findViewById(R.id.now_price);
        changeValueView = (TextView) contentView.findViewById(R.id.change_value);
        changeRatioView = (TextView) contentView.findViewById(R.id.change_ratio);
        showMoreView = contentView.findViewById(R.id.show_more);

        titleViews = new TextView[] {
                (TextView) contentView.findViewById(R.id.title_1),
                (TextView) contentView.findViewById(R.id.title_2),
                (TextView) contentView.findViewById(R.id.title_3),
                (TextView) contentView.findViewById(R.id.title_4),
                (TextView) contentView.findViewById(R.id.title_5),
                (TextView) contentView.findViewById(R.id.title_6)
        };

        valueViews = new TextView[] {
                (TextView) contentView.findViewById(R.id.value_1),
                (TextView) contentView.findViewById(R.id.value_2),
                (TextView) contentView.findViewById(R.id.value_3),
                (TextView) contentView.findViewById(R.id.value_4),
                (TextView) contentView.findViewById(R.id.value_5),
                (TextView) contentView.findViewById(R.id.value_6)
        };
        // Read once here so updateDetails does not look up the resource on every quote.
        nowPriceSmallTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_now_price_small_text_size);
    }

    /**
     * Unlike setMarketData, this always rebuilds the titles, so a freshly bound view gets labels
     * even when decimals is 0.
     */
    @Override
    public void onMarketDataBound(View view, StockQuote marketData) {
        updateTitles(view, marketData);
        updateDetails(marketData);
        updatePopupValues(marketData);
    }

    /**
     * 更新titles
     */
    private void updateTitles(View view, StockQuote marketData) {
        // The order of checks decides the category. The Shj market check comes before all decimals
        // checks, and the HK market check comes after them. For example, a quote with market 2 and
        // decimals 9 gets the fund titles, not the HK ones, because the fund check runs first.
        // canShowMore marks the categories that have a popup title set in createMorePopup.
        String[] titles;
        boolean canShowMore;
        if (isShjMarket(marketData.market)) {
            titles = getResources().getStringArray(R.array.market_shj_handicap_titles);
            canShowMore = false;
        } else if (isFutureType(marketData.decimals)) {
            titles = getResources().getStringArray(R.array.market_future_handicap_titles);
            canShowMore = true;
        } else if (isMetalType(marketData.decimals)) {
            titles = getResources().getStringArray(R.array.market_metal_handicap_titles);
            canShowMore = true;
        } else if (isIndexType(marketData.decimals)) {
            // Index quotes split further by market: A-share markets get their own title set.
            if (MarketFormatter.isAShare(marketData.market)) {
                titles = getResources().getStringArray(R.array.market_hs_index_handicap_titles);
                canShowMore = false;
            } else {
                titles = getResources().getStringArray(R.array.market_other_index_handicap_titles);
                canShowMore = false;
            }
        } else if (isFundType(marketData.decimals)) {
            titles = getResources().getStringArray(R.array.market_fund_handicap_titles);
            canShowMore = true;
        } else if (isForeignType(marketData.decimals)) {
            titles = getResources().getStringArray(R.array.market_foreign_handicap_titles);
            canShowMore = false;
        } else if (isHkMarket(marketData.market)) {
            titles = getResources().getStringArray(R.array.market_hk_handicap_titles);
            canShowMore = true;
        } else {
            titles = getResources().getStringArray(R.array.market_stock_handicap_titles);
            // In the default stock branch the popup is offered unless decimals is 0.
            canShowMore = marketData.decimals != 0;
        }
        // In landscape, neither the arrow nor the click listener is set here, so this fragment
        // does not open the popup in landscape.
        if (!isLandscape) {
            if (canShowMore) {
                showMoreView.setVisibility(View.VISIBLE);
                // Registering this fragment as the listener sends taps to onClick, which toggles
                // the popup; setting null removes the tap in categories without extra figures.
                view.findViewById(R.id.handicap_content).setOnClickListener(this);
            } else {
                showMoreView.setVisibility(View.GONE);
                view.findViewById(R.id.handicap_content).setOnClickListener(null);
            }
        }

        // Runs over all six title views, so each title array resource needs at least six entries,
        // or titles[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setText(titles[i]);
        }
    }

    /**
     * This fragment loads nothing itself; quotes arrive through setMarketData and
     * onMarketDataBound.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void unloadData() {

    }

    /**
     * Handles taps on two views: the content area, registered in updateTitles, and the popup's
     * shader view, registered in createMorePopup.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.handicap_content) {
            // Passes the most recently stored quote; toggleMorePopup ignores the tap when it is
            // null.
            toggleMorePopup(marketData);
        } else if (viewId == R.id.shader_view) {
            // The shader view exists only inside the popup, so popupWindow has already been
            // created when this branch runs.
            popupWindow.dismiss();
        }
    }

    /**
     * 判断是不是上海金市场
     */
    private boolean isShjMarket(int market) {
        return market == 8;
    }

    /**
     * 判断是不是香港市场
     */
    private boolean isHkMarket(int market) {
        return market == 2 || market == 13 || market == 14 || market == 15;
    }

    /**
     * 判断是不是期货类型
     */
    private boolean isFutureType(int type) {
        return type == 13;
    }

    /**
     * 判断是不是贵金属类型
     */
    private boolean isMetalType(int type) {
        return type == 14;
    }

    /**
     * 判断是不是指数类型
     */
    private boolean isIndexType(int type) {
        // Besides its own value, any decimals that MarketFormatter.isBlock accepts is treated as
        // an index, so blocks get the index titles and values.
        return type == 5 || MarketFormatter.isBlock(type);
    }

    /**
     * 判断是否是基金类型
     */
    private boolean isFundType(int type) {
        return type == 9;
    }

    /**
     * 判断是否是外汇类型
     */
    private boolean isForeignType(int type) {
        return type == 15;
    }

    /**
     * 更新盘口相关信息
     */
    private void updateDetails(StockQuote marketData) {
        // One colour, derived from the sign handling of change in MarketFormatter, is shared by
        // the price, change value and ratio when trading is active.
        int color = MarketFormatter.getColor(getContext(), marketData.change);
        String nowPriceText = MarketFormatter.formatNumber(marketData.close, marketData.status);
        if (isLandscape) {
            stockNameView.setText(marketData.name);
            stockCodeView.setText(marketData.code);
        } else {
            // Checks the length of the formatted text, not the size of the number. For example,
            // "12.34" (5 characters) keeps the layout size, while "1234.56" (7 characters)
            // switches to nowPriceSmallTextSize.
            if (nowPriceText.length() > 6) {
                nowPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nowPriceSmallTextSize);
            }
        }
        nowPriceView.setText(nowPriceText);
        nowPriceView.setTextColor(color);
        // The same status 3 check as updateStockValues. The change slot shows the status text in
        // the neutral colour and the ratio is hidden.
        if (marketData.status == 3) {
            changeValueView.setText(MarketFormatter.getTradeStatus(getContext(), marketData.status));
            changeValueView.setTextColor(MarketFormatter.getEqualColor(getContext()));
            changeRatioView.setVisibility(View.GONE);
        } else {
            changeValueView.setText(MarketFormatter.formatNumber(marketData.change, marketData.status, marketData.close));
            changeValueView.setTextColor(color);
            changeRatioView.setText(MarketFormatter.formatSignedPercent(marketData.changeRate, marketData.change, marketData.close));
            changeRatioView.setTextColor(color);
            // Visibility is restored explicitly, since an earlier quote with status 3 may have
            // hidden the ratio.
            changeRatioView.setVisibility(View.VISIBLE);
        }

        // Mirrors the chain in updateTitles, so the values written here match the titles already
        // set.
        if (isShjMarket(marketData.market)) {
            updateShjValues(marketData);
        } else if (isFutureType(marketData.decimals)) {
            updateFutureValues(marketData, true);
        } else if (isMetalType(marketData.decimals)) {
            updateFutureValues(marketData, false);
        } else if (isIndexType(marketData.decimals)) {
            if (MarketFormatter.isAShare(marketData.market)) {
                updateHsIndexValues(marketData);
            } else {
                updateIndexValues(marketData);
            }
        } else if (isFundType(marketData.decimals)) {
            updateFundValues(marketData);
        } else if (isForeignType(marketData.decimals)) {
            updateForeignValues(marketData);
        } else if (isHkMarket(marketData.market)) {
            updateHkValues(marketData);
        } else {
            updateStockValues(marketData);
        }
    }

    /**
     * 更新上海金的盘口信息
     */
    private void updateShjValues(StockQuote marketData) {
        // Slot 2 shows the previous settlement price and slot 3 the previous close. The volume
        // slot takes the value cast to double.
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.preSettlementPrice, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
        valueViews[4].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[5].setText(DateFormatter.formatVolume((double) marketData.volume));

        // High, low and open are coloured against the previous settlement price, not the previous
        // close used by the stock branches.
        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preSettlementPrice));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preSettlementPrice));
        valueViews[4].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preSettlementPrice));

    }

    /**
     * 更新港股的盘口信息
     */
    private void updateHkValues(StockQuote marketData) {
        // Same slot layout as updateStockValues but with no status 3 dash handling.
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
        valueViews[4].setText(DateFormatter.formatVolume(marketData.volume));
        valueViews[5].setText(DateFormatter.formatNumber(marketData.turnoverRate));

        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
    }

    /**
     * 更新期货相关的盘口信息
     */
    private void updateFutureValues(StockQuote marketData, boolean isFuture) {
        // Totals every level of the depth's volumes array as the buy side and askVolumes as the
        // sell side. A null depth or array adds nothing.
        long sumBuy = 0;
        long sumSell = 0;
        if (marketData.depth != null && marketData.depth.volumes != null) {
            for (long value : marketData.depth.volumes) {
                sumBuy += value;
            }
        }
        if (marketData.depth != null && marketData.depth.askVolumes != null) {
            for (long value : marketData.depth.askVolumes) {
                sumSell += value;
            }
        }
        // Example: bid levels 30 and 20 and ask levels 10 and 15 give diff 25 and sum 75. Slot 0
        // then receives 25f/75 ≈ 0.333 and slot 1 shows 25 as a volume.
        long diff = sumBuy - sumSell;
        long sum = sumBuy + sumSell;
        double basePrice = 0;

        // Futures use the previous settlement price as their reference and metals use the previous
        // close. The same rule is repeated in updateFuturePopupValues.
        if (isFuture) {
            basePrice = marketData.preSettlementPrice;
        } else {
            basePrice = marketData.preClose;
        }

        // The sum == 0 check shows "--" when there is no depth volume at all, and also avoids
        // dividing by zero. The division is float, so the ratio is not truncated to an integer.
        valueViews[0].setText(sum == 0 ? "--" : DateFormatter.formatNumber((float) diff / sum));
        valueViews[1].setText(sum == 0 ? "--" : DateFormatter.formatVolume((double) diff));
        // This branch orders its slots as open, reference price, high, low, unlike the high, low,
        // open order used elsewhere.
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(basePrice, marketData.status));
        valueViews[4].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[5].setText(DateFormatter.formatPrice(marketData.low, marketData.status));

        // The first two slots are coloured by the sign of the buy-minus-sell difference; the price
        // slots are coloured against the reference price.
        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), diff));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), diff));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, basePrice));
        valueViews[4].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, basePrice));
        valueViews[5].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, basePrice));
    }

    /**
     * 更新沪深指数的盘口信息
     */
    private void updateHsIndexValues(StockQuote marketData) {

        // A-share indices show volume in slot 3, not the previous close, which is still used below
        // as the colour reference.
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatVolume(marketData.volume));
        // Rise and fall counts are shown as plain integers in fixed rise and fall colours,
        // whatever their size.
        valueViews[4].setText(String.valueOf(marketData.riseCount));
        valueViews[5].setText(String.valueOf(marketData.fallCount));

        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
        valueViews[4].setTextColor(MarketFormatter.getRiseColor(getContext()));
        valueViews[5].setTextColor(MarketFormatter.getFallColor(getContext()));

    }

    /**
     * 更新其他指数的盘口信息
     */
    private void updateIndexValues(StockQuote marketData) {
        // Other indices show the previous close in slot 3 and the amount in slot 5.
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
        valueViews[4].setText(DateFormatter.formatVolume(marketData.volume));
        valueViews[5].setText(DateFormatter.formatNumber(marketData.amount));

        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
    }

    /**
     * 更新基金类型的详情信息
     */
    private void updateFundValues(StockQuote marketData) {
        // Same slots as the active stock branch, with turnover rate in slot 5, but status 3 gets
        // no dash handling here.
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
        valueViews[4].setText(DateFormatter.formatVolume(marketData.volume));
        valueViews[5].setText(DateFormatter.formatNumber(marketData.turnoverRate));

        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
    }

    /**
     * 更新外汇相关的盘口信息
     */
    private void updateForeignValues(StockQuote marketData) {
        // Only the first level of each depth side is used, as the bid and ask prices. When a side
        // is null or empty its price stays 0, and that 0 is still formatted and coloured against
        // the previous close.
        double buyPrice = 0;
        double sellPrice = 0;
        if (marketData.depth != null && marketData.depth.prices != null && marketData.depth.prices.length > 0) {
            buyPrice = marketData.depth.prices[0];
        }
        if (marketData.depth != null && marketData.depth.askPrices != null && marketData.depth.askPrices.length > 0) {
            sellPrice = marketData.depth.askPrices[0];
        }
        valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
        valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
        valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
        valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
        valueViews[4].setText(DateFormatter.formatPrice(buyPrice, marketData.status));
        valueViews[5].setText(DateFormatter.formatPrice(sellPrice, marketData.status));

        valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
        valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
        valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
        valueViews[4].setTextColor(MarketFormatter.getColor(getContext(), buyPrice, marketData.preClose));
        valueViews[5].setTextColor(MarketFormatter.getColor(getContext(), sellPrice, marketData.preClose));
    }

    private void updateStockValues(StockQuote marketData) {
        // Status 3 is the same status that updateDetails turns into status text. Every slot except
        // the previous close shows a dash.
        if (marketData.status == 3) {
            // 如果是停牌，则显示横线
            valueViews[0].setText("--");
            valueViews[1].setText("--");
            valueViews[2].setText("--");
            valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
            valueViews[4].setText("--");
            valueViews[5].setText("--");

            // The first three slots are reset to the neutral colour, so a colour left from an
            // earlier active quote does not stay on the dashes.
            valueViews[0].setTextColor(MarketFormatter.getEqualColor(getContext()));
            valueViews[1].setTextColor(MarketFormatter.getEqualColor(getContext()));
            valueViews[2].setTextColor(MarketFormatter.getEqualColor(getContext()));
        } else {

            // Active trading: high, low and open are formatted and coloured against the previous
            // close, with volume and turnover rate after them.
            valueViews[0].setText(DateFormatter.formatPrice(marketData.high, marketData.status));
            valueViews[1].setText(DateFormatter.formatPrice(marketData.low, marketData.status));
            valueViews[2].setText(DateFormatter.formatPrice(marketData.open, marketData.status));
            valueViews[3].setText(DateFormatter.formatPrice(marketData.preClose, marketData.status));
            valueViews[4].setText(DateFormatter.formatVolume(marketData.volume));
            valueViews[5].setText(DateFormatter.formatNumber(marketData.turnoverRate));

            valueViews[0].setTextColor(MarketFormatter.getColor(getContext(), marketData.high, marketData.preClose));
            valueViews[1].setTextColor(MarketFormatter.getColor(getContext(), marketData.low, marketData.preClose));
            valueViews[2].setTextColor(MarketFormatter.getColor(getContext(), marketData.open, marketData.preClose));
        }
    }

    /**
     * 更新高级盘口的弹窗
     */
    private void toggleMorePopup(StockQuote stockObj) {
        // A null quote leaves the popup unchanged. The window is built only on the first toggle,
        // so its titles reflect the category of that first quote.
        if (stockObj != null) {
            if (popupWindow == null) {
                createMorePopup(stockObj);
            }
            // If the popup is showing, the tap dismisses it, and the dismiss listener set in
            // createMorePopup resets the arrow.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The popup is anchored below the whole fragment view, and the arrow switches to
                // collapse.
                popupWindow.showAsDropDown(contentView);
                showMoreView.setBackgroundResource(R.drawable.market_stock_collapse_arrow);
                // Must come after showAsDropDown, because updatePopupValues only writes values
                // while the window is showing.
                updatePopupValues(stockObj);
            }
        }
    }

    /**
     * Only categories with canShowMore true reach here, which is why there are no Shj, index or
     * foreign branches. Futures and metals share one title set.
     */
    private void createMorePopup(StockQuote stockObj) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.market_stock_handicap_popup_view, null);
        // Routes taps on the shader area to onClick, which dismisses the popup.
        view.findViewById(R.id.shader_view).setOnClickListener(this);
        String[] moreTitles;
        if (isFutureType(stockObj.decimals) || isMetalType(stockObj.decimals)) {
            moreTitles = getResources().getStringArray(R.array.market_future_handicap_more_titles);
        } else if (isFundType(stockObj.decimals)) {
            moreTitles = getResources().getStringArray(R.array.market_fund_handicap_more_titles);
        } else if (isHkMarket(stockObj.market)) {
            moreTitles = getResources().getStringArray(R.array.market_hk_handicap_more_titles);
        } else {
            moreTitles = getResources().getStringArray(R.array.market_stock_handicap_more_titles);
        }

        TextView[] moreTitleViews = {
                (TextView) view.findViewById(R.id.title_1),
                (TextView) view.findViewById(R.id.title_2),
                (TextView) view.findViewById(R.id.title_3),
                (TextView) view.findViewById(R.id.title_4),
                (TextView) view.findViewById(R.id.title_5),
                (TextView) view.findViewById(R.id.title_6),
                (TextView) view.findViewById(R.id.title_7),
                (TextView) view.findViewById(R.id.title_8)
        };
        // Runs over all eight title views, so each more-titles array resource needs at least eight
        // entries.
        for (int i = 0; i < moreTitleViews.length; i++) {
            moreTitleViews[i].setText(moreTitles[i]);
        }

        // Fills the screen in both dimensions, so the shader view can cover the area outside the
        // figures.
        popupWindow = new DropDownPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        // Runs on every dismissal path, whether a shader tap, a second toggle or an outside touch,
        // so the arrow always returns to expand.
        popupWindow.setOnDismissListener(new DropDownPopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showMoreView.setBackgroundResource(R.drawable.market_stock_expand_arrow);
            }
        });
    }

    private void updatePopupValues(StockQuote stockObj) {
        // Does nothing while the popup is absent or hidden. Quotes that arrive in that time are
        // drawn when toggleMorePopup shows it again.
        if (popupWindow != null && popupWindow.isShowing()) {
            // The lookup is cached on the first showing update, which is safe because popupWindow
            // keeps the same content view for its whole life.
            if (popupValueViews == null) {
                View contentView = popupWindow.getContentView();
                popupValueViews = new TextView[] {
                        (TextView) contentView.findViewById(R.id.value_1),
                        (TextView) contentView.findViewById(R.id.value_2),
                        (TextView) contentView.findViewById(R.id.value_3),
                        (TextView) contentView.findViewById(R.id.value_4),
                        (TextView) contentView.findViewById(R.id.value_5),
                        (TextView) contentView.findViewById(R.id.value_6),
                        (TextView) contentView.findViewById(R.id.value_7),
                        (TextView) contentView.findViewById(R.id.value_8)
                };
            }

            // Follows the same category order as createMorePopup, so the values line up with the
            // titles chosen there. Futures and metals differ only in their reference price.
            if (isFutureType(stockObj.decimals)) {
                updateFuturePopupValues(stockObj, true);
            } else if (isMetalType(stockObj.decimals)) {
                updateFuturePopupValues(stockObj, false);
            } else if (isFundType(stockObj.decimals)) {
                updateFundPopupValues(stockObj);
            } else if (isHkMarket(stockObj.market)) {
                updateHkPopupValues(stockObj);
            } else {
                updateStockPopupValues(stockObj);
            }
        }
    }

    /**
     * 更新港股弹窗的详细信息
     */
    private void updateHkPopupValues(StockQuote marketData) {
        String valueText;
        // The loop covers all eight slots, and each index from 0 to 7 has a branch here. Inner
        // count is in the fall colour and outer count in the rise colour.
        for (int i = 0; i < popupValueViews.length; i++) {
            valueText = "--";
            if (i == 0) {
                valueText = DateFormatter.formatVolume((double) marketData.inCount);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 1) {
                valueText = DateFormatter.formatVolume((double) marketData.outCount);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 2) {
                valueText = DateFormatter.formatVolume(marketData.totalValue);
            } else if (i == 3) {
                valueText = DateFormatter.formatVolume(marketData.floatValue);
            } else if (i == 4) {
                // Slots 4 and 7 both go through getPeRatio, with the dynamic and static ratios;
                // the price-to-book ratio in slot 5 is shown with two decimals.
                valueText = MarketFormatter.getPeRatio(getContext(), marketData.peRatio);
            } else if (i == 5) {
                valueText = MarketFormatter.formatDecimal2(marketData.pbRatio);
            } else if (i == 6) {
                valueText = DateFormatter.formatVolume(marketData.marketValue);
            } else if (i == 7) {
                valueText = MarketFormatter.getPeRatio(getContext(), marketData.staticPeRatio);
            }
            popupValueViews[i].setText(valueText);
        }
    }

    /**
     * 更新期货和贵金属类型的弹窗详情信息
     */
    private void updateFuturePopupValues(StockQuote marketData, boolean isFuture) {
        String valueText;
        // Slots 0 to 3 hold open interest, current volume, total volume and daily increase, all
        // formatted as volumes.
        for (int i = 0; i < popupValueViews.length; i++) {
            valueText = "--";
            if (i == 0) {
                valueText = DateFormatter.formatVolume((double) marketData.openInterest);
            } else if (i == 1) {
                valueText = DateFormatter.formatVolume((double) marketData.currentVolume);
            } else if (i == 2) {
                valueText = DateFormatter.formatVolume(marketData.volume);
            } else if (i == 3) {
                valueText = DateFormatter.formatVolume(marketData.dailyIncrease);
            } else if (i == 4) {
                valueText = DateFormatter.formatVolume((double) marketData.inCount);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 5) {
                valueText = DateFormatter.formatVolume((double) marketData.outCount);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 6) {
                // The settlement price is coloured against the previous settlement for futures or
                // the previous close for metals, the same reference rule as updateFutureValues.
                valueText = DateFormatter.formatPrice(marketData.settlementPrice, marketData.status);
                double basePrice = 0;

                if (isFuture) {
                    basePrice = marketData.preSettlementPrice;
                } else {
                    basePrice = marketData.preClose;
                }

                popupValueViews[i].setTextColor(MarketFormatter.getColor(getContext(), marketData.settlementPrice, basePrice));
            } else if (i == 7) {
                // Slot 7 shows the amount through formatNumber, not as a volume.
                valueText = DateFormatter.formatNumber(marketData.amount);
            }
            popupValueViews[i].setText(valueText);
        }
    }

    /**
     * 更新基金类型的弹窗详情信息
     */
    private void updateFundPopupValues(StockQuote marketData) {
        String valueText;
        // Limit-up and limit-down prices use fixed rise and fall colours, as do the inner and
        // outer counts. Slots 4 and 6 show nav and accNetAssetValue as prices.
        for (int i = 0; i < popupValueViews.length; i++) {
            valueText = "--";
            if (i == 0) {
                valueText = DateFormatter.formatPrice(marketData.highLimit, marketData.status);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 1) {
                valueText = DateFormatter.formatPrice(marketData.limitDownPrice, marketData.status);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 2) {
                valueText = DateFormatter.formatVolume((double) marketData.inCount);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 3) {
                valueText = DateFormatter.formatVolume((double) marketData.outCount);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 4) {
                valueText = DateFormatter.formatPrice(marketData.nav, marketData.status);
            } else if (i == 5) {
                valueText = DateFormatter.formatVolume((double) marketData.volume);
            } else if (i == 6) {
                valueText = DateFormatter.formatPrice(marketData.accNetAssetValue, marketData.status);
            } else if (i == 7) {
                valueText = DateFormatter.formatNumber(marketData.amount);
            }
            popupValueViews[i].setText(valueText);
        }
    }

    /**
     * 更新股票的详情信息
     */
    private void updateStockPopupValues(StockQuote marketData) {
        String valueText;
        // Default popup for stocks: limit prices, inner and outer counts, total and float value,
        // PE ratio and price-to-book ratio, filling all eight slots in that order.
        for (int i = 0; i < popupValueViews.length; i++) {
            valueText = "--";
            if (i == 0) {
                valueText = DateFormatter.formatPrice(marketData.highLimit, marketData.status);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 1) {
                valueText = DateFormatter.formatPrice(marketData.limitDownPrice, marketData.status);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 2) {
                valueText = DateFormatter.formatVolume((double) marketData.inCount);
                popupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 3) {
                valueText = DateFormatter.formatVolume((double) marketData.outCount);
                popupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 4) {
                valueText = DateFormatter.formatVolume(marketData.totalValue);
            } else if (i == 5) {
                valueText = DateFormatter.formatVolume(marketData.floatValue);
            } else if (i == 6) {
                // getPeRatio receives the context along with the ratio, while the price-to-book
                // ratio is only formatted to two decimals.
                valueText = MarketFormatter.getPeRatio(getContext(), marketData.peRatio);
            } else if (i == 7) {
                valueText = MarketFormatter.formatDecimal2(marketData.pbRatio);
            }
            popupValueViews[i].setText(valueText);
        }
    }
}
