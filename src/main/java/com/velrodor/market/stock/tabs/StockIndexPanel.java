/*
 * Drives the indicator strip under a stock chart and its settings popup. bindViews wires the
 * strip; setKlineMode and setStock then build the list of selectable indicator ids for kline or
 * minute mode, inflate the matching layout and mark the chosen indicator. Choices are stored as
 * positions of a static position-to-id map, in two static fields shared by all panels, one per
 * mode. resolveIndex falls back to the first listed indicator when the stored one is missing or
 * needs L2 while L2 is off. Each change passes the chosen position to the host's current fragment
 * when that fragment is a StockKlineFragment.
 */
package com.velrodor.market.stock.tabs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.market.L2LoginManager;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.stock.detail.StockKlineFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

/**
 * 指标下方面板
 */
final class StockIndexPanel implements View.OnClickListener {
    /**
     * Supplies the chart mode, the fragment that draws the chart, and the view the popup drops
     * below when the strip has no content container.
     */
    interface IndexPopupHost {
        boolean isKline();
        Fragment currentFragment();
        View anchorView();
    }

    /**
     * Maps chart-type positions 0 to 4 to indicator view ids; it is filled once in the static
     * block at the end and read in both directions.
     */
    private static SparseIntArray positionToIdMap = new SparseIntArray();
    private IndexPopupHost host;
    final Context context;
    private ViewGroup contentContainer;
    private View settingButton;
    private DropDownPopupWindow popupWindow;
    /**
     * 当前可选的指标。
     */
    private Integer[] indexIds;
    /**
     * Mode last applied by applyStock; read by the click listener and by the popup builder.
     */
    boolean isKline;
    private final boolean isLandscape;

    /**
     * These hold positions from positionToIdMap, not view ids, and stay null until resolveIndex or
     * a click sets them.
     */
    static Integer minuteIndexId;
    static Integer klineIndexId;
    /**
     * 当前的股票。
     */
    private StockQuote stock;

    StockIndexPanel(Context context, IndexPopupHost host) {
        this.context = context;
        this.host = host;
        this.isLandscape = NumberUtils.isLandscape(this.context.getResources());
    }

    void setStock(StockQuote stock) {
        // A rebuild happens only after bindViews, for a non-null stock whose decimals differ from
        // the previous one. With no previous stock the baseline is 0, so a first stock with
        // decimals 1 triggers a rebuild and one with decimals 0 does not.
        int lastDecimals;
        if (this.stock != null) {
            lastDecimals = this.stock.decimals;
        } else {
            lastDecimals = 0;
        }

        this.stock = stock;

        if (settingButton != null && stock != null && stock.decimals != lastDecimals) {
            applyStock(host.isKline(), true, stock);
        }
    }

    void bindViews(View panel, StockQuote stock) {
        // Must run before setKlineMode; otherwise applyStock finds no container, skips inflating
        // and only updates the selection.
        this.stock = stock;
        this.contentContainer = (ViewGroup) panel.findViewById(R.id.stock_index_content);
        this.settingButton = panel.findViewById(R.id.stock_index_setting);
        this.settingButton.setOnClickListener(this);
    }

    void setKlineMode(boolean kline) {
        // A flip counts only when the mode changes, yet the first call still builds the list and
        // inflates, because indexIds is null and the container is empty.
        applyStock(kline, isKline != kline, stock);
    }

    /**
     * 切换k线/分时时执行的逻辑
     * @param isKline 是否为k线
     * @param isFlipping 是否刚切换
     * @param stock 当前的股票
     */
    private void applyStock(boolean isKline, boolean isFlipping, StockQuote stock) {
        if (stock != null) {
            this.isKline = isKline;
            // The id list is built once and rebuilt on every flip.
            if (indexIds == null || isFlipping) {
                setIndexList(isKline, stock.market, stock.decimals);
            }
            if (contentContainer != null && (contentContainer.getChildCount() == 0 || isFlipping)) { // 还没inflate视图
                inflateContent(isKline);
            }

            updateIndexSelection(isKline);
        }
    }

    void cycleIndex() {
        // Steps to the next indicator in the current mode's list and wraps at the end.
        if (isKline) {
            klineIndexId = nextIndex(klineIndexId, indexIds);
        } else {
            minuteIndexId = nextIndex(minuteIndexId, indexIds);
        }
        updateIndexSelection(isKline);
    }

    void updateIndexSelection(boolean isKline) {
        // resolveIndex may reset the stored choice before it is shown and sent to the chart.
        int position = resolveIndex(isKline, indexIds);
        markSelectedIndex(position, indexIds);
        applyIndexToFragment(position);
    }

    private void markSelectedIndex(int position, Integer[] indexIds) {
        if (contentContainer != null) {
            int selectedId = positionToIdMap.get(position);
            // Every id in indexIds must exist in the inflated layout; otherwise findViewById
            // returns null and setSelected throws.
            for (int indexId : indexIds) {
                View view = contentContainer.findViewById(indexId);
                if (selectedId == indexId) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    private void applyIndexToFragment(int indexType) {
        Fragment fragment;
        // Any other fragment ignores the choice; the chart type sent is the position, not the view
        // id.
        if ((fragment = host.currentFragment()) instanceof StockKlineFragment) {
            ((StockKlineFragment) fragment).setChartType(indexType);
        }
    }

    private int nextIndex(int chartType, Integer[] indexIdArr) {
        // Example in kline mode with [vol, macd]: position 0 maps to vol, found at i 0, so the
        // next is macd and the result is 1; from 1, k wraps to 0 and the result is 0. A secondary
        // next entry is replaced by the first entry when L2 is off, and a current id not in the
        // list returns the position unchanged.
        int indexId = positionToIdMap.get(chartType);
        int nextType = chartType;
        for (int i = 0; i < indexIdArr.length; i++) {
            if (indexId == (int) indexIdArr[i]) {
                int k = i + 1 < indexIdArr.length ? i + 1 : 0;
                nextType = indexIdArr[k];
                if (isSecondaryIndex(nextType)) { //无L2不显示
                    if (!L2LoginManager.isL2Enabled()) {
                        k = 0;
                        nextType = indexIdArr[k];
                    }
                }
                nextType = idToPosition(nextType);
                break;
            }
        }
        return nextType;
    }

    private void setIndexList(boolean isKline, int market, int decimals) {
        if (isKline) {
            // Kline mode offers volume and MACD, minute mode volume only.
            indexIds = new Integer[] { R.id.index_vol, R.id.index_macd };
        } else {
            indexIds = new Integer[] { R.id.index_vol };
        }
    }

    private void inflateContent(boolean isKline) {
        // Inflated with attachToRoot false and bound before the old content is removed and
        // replaced.
        View inner = LayoutInflater.from(context).inflate(isKline ? R.layout.market_stock_index_kline_layout : R.layout.market_stock_index_minute_layout, contentContainer, false);
        bindIndexViews(isKline, inner, false);
        contentContainer.removeAllViews();
        contentContainer.addView(inner);
    }

    private void bindIndexViews(boolean isKline, View inner, boolean isPopup) {
        // Selection is only ever switched on here, which relies on freshly inflated views starting
        // unselected.
        int indexId = positionToIdMap.get(resolveIndex(isKline, indexIds));
        int amountOfSpecial = 0;
        for (int id : indexIds) {
            View v = inner.findViewById(id);
            v.setOnClickListener(clickListener);
            if (indexId == id) {
                v.setSelected(true);
            }
            // Secondary indicators are forced visible and counted; in the popup, any such entry
            // also reveals the L2 section.
            if (isSecondaryIndex(id)) {
                v.setVisibility(View.VISIBLE);
                amountOfSpecial++;
            }
        }
        if (amountOfSpecial > 0 && isPopup) {
            inner.findViewById(R.id.l2_content_view).setVisibility(View.VISIBLE);
        }
    }

    private int resolveIndex(boolean isKline, Integer[] indexIds) {
        int chartType;
        if (isKline) {
            // Example: a stored klineIndexId of 2 (ddx) with L2 off fails isIndexInList and is
            // reset to the first entry's position, 0 (vol).
            if (klineIndexId == null || !isIndexInList(klineIndexId, indexIds)) {
                klineIndexId = idToPosition(indexIds[0]); //默认第一个指标
            }
            chartType = klineIndexId;
        } else {
            if (minuteIndexId == null || !isIndexInList(minuteIndexId, indexIds)) {
                minuteIndexId = idToPosition(indexIds[0]);
            }
            chartType = minuteIndexId;
        }
        return chartType;
    }

    /**
     * Created with the instance and shared by the strip buttons and the popup buttons.
     */
    private View.OnClickListener clickListener = new IndexClickListener(this);

    private boolean isIndexInList(int chartType, Integer[] indexIds) {
        int indexId = positionToIdMap.get(chartType);
        boolean found = false;
        int size = indexIds.length;
        for (int i = 0; i < size; i++) {
            if (indexId == (int) indexIds[i]) {
                found = true;
                break;
            }
        }
        // A secondary indicator counts as absent while L2 is off, so resolveIndex replaces it.
        return found && isSecondaryIndex(indexId) && !L2LoginManager.isL2Enabled() ? false : found;
    }

    /**
     * 指标种类
     */
    int idToPosition(int indexId) {
        // Reverse lookup, e.g. R.id.index_macd gives 1; the values in the map are distinct, so the
        // match is unique.
        int index = positionToIdMap.indexOfValue(indexId);
        return positionToIdMap.keyAt(index);
    }

    /**
     * Compares view ids despite the parameter name; every caller passes an id.
     */
    boolean isSecondaryIndex(int chartType) {
        return chartType == R.id.index_ddx || chartType == R.id.index_ddy || chartType == R.id.index_ddz;
    }

    @Override
    public void onClick(View v) {
        // content_view also gets this listener but matches no branch, so a tap on it is consumed
        // without closing the popup.
        if (v.getId() == R.id.stock_index_setting) {
            showPopup();
        } else if (v.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    /**
     * 隐藏设置面板。
     */
    final void dismissPopup() {
        // Also called by IndexClickListener once a choice is made.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        View parent = null;
        boolean isDown = false;
        int[] location = null;

        // -1 stays as the height when the popup drops down.
        int h = -1;
        if (contentContainer != null) {
            parent = contentContainer;
            location = new int[2];
            contentContainer.getLocationOnScreen(location);
            int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.market_stock_index_popup_view_max_height);
            // Room above the strip, below the status bar and the title bar. Example: max 600,
            // strip at y 900 and bars of 60 and 120 give 720 > 300, so the popup is 600 tall and
            // shown at y 300; room of 300 or less drops it below instead.
            int freeHeight = location[1] - DeviceUtil.getStatusBarHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.market_title_bar_height);
            if (freeHeight > maxHeight / 2) {
                h = Math.min(freeHeight, maxHeight);
            } else {
                isDown = true;
            }
        } else {
            // Without a content container the popup drops below the host's anchor view.
            isDown = true;
            parent = host.anchorView();
        }

        popupWindow = new DropDownPopupWindow(createPopupView(isDown), -1, h, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        if (isDown) {
            popupWindow.showAsDropDown(parent);
        } else {
            // location is always set here, because showing above only happens when
            // contentContainer exists.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] - popupWindow.getHeight());
        }
    }

    private View createPopupView(boolean isDown) {
        View popupView;
        if (isKline) {
            popupView = LayoutInflater.from(context).inflate(isLandscape ? R.layout.market_stock_index_kline_popup_view_land : R.layout.market_stock_index_kline_popup_view, null);
        } else {
            popupView = LayoutInflater.from(context).inflate(isLandscape ? R.layout.market_stock_index_minute_popup_view_land : R.layout.market_stock_index_minute_popup_view, null);
        }

        if (!isLandscape && isDown) {
            // In portrait, a downward popup loses its bottom alignment, so its content sits at the
            // top next to the anchor.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupView.findViewById(R.id.content_view).getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params = (RelativeLayout.LayoutParams) popupView.findViewById(R.id.divider_view).getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        popupView.findViewById(R.id.shader_view).setOnClickListener(this);
        popupView.findViewById(R.id.content_view).setOnClickListener(this);

        // isPopup true lets bindIndexViews reveal the L2 section.
        bindIndexViews(isKline, popupView, true);
        return popupView;
    }

    static {
        // These positions are the chart types sent to StockKlineFragment.setChartType and stored
        // in minuteIndexId and klineIndexId.
        positionToIdMap.put(0, R.id.index_vol);
        positionToIdMap.put(1, R.id.index_macd);
        positionToIdMap.put(2, R.id.index_ddx);
        positionToIdMap.put(3, R.id.index_ddy);
        positionToIdMap.put(4, R.id.index_ddz);
    }

}
