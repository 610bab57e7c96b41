/*
 * Shows a sortable list of TradeStat signal rows loaded by L2Facade.loadListData, with the request
 * type and the warning wording picked from the category given to newInstance. loadData and
 * pull-to-refresh share one private overload. It is guarded by the inherited loading flag and
 * hands the optional refresh view to a DetailLoadListener. Columns 6 to 9 are star ratings, not
 * text: createColumnView builds a StarRatingView for them and bindColumn casts to that type, so
 * the two switches must name the same columns. A DetailItemComparator sorts the rows, and a row
 * tap goes to showMessage.
 */
package com.velrodor.market.l2.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.model.TradeStat;
import com.velrodor.market.l2.view.StarRatingView;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.List;

/**
 * L2信号灯列表页面
 *
 */
public class LightPage extends SortableListFragment<TradeStat> {
    // 列表类型
    private int category;

    /**
     * 获取L2信号灯列表页面
     *
     * @param category  列表类型
     * @return          新创建的L2信号灯列表页面
     */
    public static LightPage newInstance(int category) {
        LightPage rankFragment = new LightPage();
        rankFragment.category = category;
        return rankFragment;
    }

    @Override
    public void loadData() {
        loadData(null);
    }

    private void loadData(final UPPullToRefreshBase refreshView) {
        // When loading is already set, the call does nothing.
        if (!loading) {
            loading = true;
            // Category 0 requests type 4, and any other category requests type 5.
            int type = (category == 0 ? 4 : 5);
            L2Facade.loadListData(getContext(), type, new DetailLoadListener(this, refreshView));
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_light_list_titles);
    }

    @Override
    public View createColumnView(Context context, int position) {
        View view;
        switch (position) {
            case 6:
            case 7:
            case 8:
            case 9:
                // The stars are right-aligned and padded on the right by the
                // market_base_item_padding dimension; every other column falls back to the
                // inherited column view.
                StarRatingView starRatingView = new StarRatingView(context);
                starRatingView.setGravity(Gravity.RIGHT);
                starRatingView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.market_base_item_padding), 0);
                view = starRatingView;
                break;
            default:
                view = super.createColumnView(context, position);
                break;
        }
        return view;
    }

    @Override
    public void bindColumn(View view, int position, TradeStat item) {
        Context context = getContext();

        // Columns 1 and 2 take their colour from the sign of changeRate, column 3 shows the time
        // string as given, and column 5 prints buyCount as a plain integer. Columns 6 to 9 cast to
        // StarRatingView and set the star count from sellCount, bigOrder, midOrder and smallOrder
        // in that order. Adding a star column here without adding it to createColumnView throws a
        // ClassCastException.
        if (position == 1) {
            ((TextView) view).setText(DateFormatter.formatNumber(item.price, item.digits));
            ((TextView) view).setTextColor(MarketFormatter.getColor(context, item.changeRate));
        } else if (position == 2) {
            ((TextView) view).setText(MarketFormatter.formatPercent(item.volume, item.changeRate));
            ((TextView) view).setTextColor(MarketFormatter.getColor(context, item.changeRate));
        } else if (position == 3) {
            ((TextView) view).setText(item.time);
        } else if (position == 4) {
            int stringRes;
            // The warning depends on both category and level. For category 0, level 1 gives the up
            // warning and any other level gives the rocket warning. For other categories, level 1
            // gives the down warning and any other level the high-down warning.
            if (category == 0) {
                stringRes = (item.level == 1 ? R.string.market_l2_light_up_warning : R.string.market_l2_light_rocket_warning);
            } else {
                stringRes = (item.level == 1 ? R.string.market_l2_light_down_warning : R.string.market_l2_light_high_down_warning);
            }
            ((TextView) view).setText(stringRes);
        } else if (position == 5) {
            ((TextView) view).setText(String.valueOf(item.buyCount));
        } else if (position == 6) {
            ((StarRatingView) view).setStarNumber(item.sellCount);
        } else if (position == 7) {
            ((StarRatingView) view).setStarNumber(item.bigOrder);
        } else if (position == 8) {
            ((StarRatingView) view).setStarNumber(item.midOrder);
        } else if (position == 9) {
            ((StarRatingView) view).setStarNumber(item.smallOrder);
        }
    }

    @Override
    public void bindName(TextView nameTextView, TextView codeTextView, TradeStat item) {
        nameTextView.setText(item.name);
        codeTextView.setText(item.code);
    }

    @Override
    public int getDefaultSort() {
        return 2;
    }

    @Override
    public void sortData(List<TradeStat> items, int sortField, int sortOrder) {
        if (items != null) {
            // Sorts in place; a null list is left untouched.
            Collections.sort(items, new DetailItemComparator(this, sortField, sortOrder));
        }
    }

    @Override
    public String getPageTitle(Context context) {
        // Categories other than 0 and 1 return null.
        String title = null;
        switch (category) {
            case 0:
                title = context.getString(R.string.market_l2_light_up_title);
                break;
            case 1:
                title = context.getString(R.string.market_l2_light_down_title);
                break;
        }
        return title;
    }

    @Override
    public ViewGroup.LayoutParams getColumnLayoutParams(int column) {
        float weight;

        switch (column) {
            case 0:
                weight = 4f;
                break;
            case 1:
                weight = 3f;
                break;
            case 2:
                weight = 3.5f;
                break;
            case 3:
                weight = 3.5f;
                break;
            case 4:
                weight = 4f;
                break;
            case 5:
                weight = 3.5f;
                break;
            default:
                weight = 3.5f;
                break;
        }
        // Here the weights are shares of 14, not 14.5. On a 1080-pixel screen, column 0 gets 4 /
        // 14 × 1080 = 308.6, truncated to 308, and each 3.5-weight column gets 270. Columns 0 to 9
        // weigh 35.5 in total, far past the screen width.
        int width = (int) ((weight / 14f) * DeviceUtil.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getColumnTextColor(Context context, int position) {
        // Every column gets the same base text colour; bindColumn also sets the colour of columns
        // 1 and 2 directly.
        return ContextCompat.getColor(context, R.color.market_stock_base_text_color);
    }

    @Override
    public void onColumnClick(List<TradeStat> list, int position) {
        // position indexes the list directly and must be a valid index.
        TradeStat item = list.get(position);
        showMessage(item.market, item.code);
    }
}
