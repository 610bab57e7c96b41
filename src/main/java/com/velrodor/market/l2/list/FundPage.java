/*
 * Shows a sortable list of StockAmount rows loaded by L2Facade.loadSwjcData, with the request type
 * picked from the category given to newInstance. loadData and pull-to-refresh share one private
 * overload. It is guarded by the inherited loading flag and passes the fragment and the optional
 * refresh view to an ItemLoadListener. bindName and bindColumn fill the cells,
 * getColumnLayoutParams sizes the columns, and an ItemComparator sorts the rows by the field and
 * order passed in. Tapping a row passes its market and code to showMessage.
 */
package com.velrodor.market.l2.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.model.StockAmount;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.List;

/**
 * L2资金列表页面
 *
 */
public class FundPage extends SortableListFragment<StockAmount> {
    // 列表类型
    private int category;

    /**
     * 获取L2资金列表页面
     *
     * @param category  列表类型
     * @return          新创建的L2资金列表页面
     */
    public static FundPage newInstance(int category) {
        FundPage rankFragment = new FundPage();
        // Any value other than 0 makes loadData ask for the second list type, while getPageTitle
        // only names categories 0 and 1.
        rankFragment.category = category;
        return rankFragment;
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
                weight = 4f;
                break;
            case 4:
                weight = 3.5f;
                break;
            case 5:
                weight = 3.5f;
                break;
            default:
                weight = 3f;
                break;
        }
        // The width is the weight's share of 14.5 times the screen width, cut down by the int
        // cast. On a 1080-pixel screen, column 0 gets 4 / 14.5 × 1080 = 297.9, so 297, and column
        // 1 gets 223. The named weights for columns 0 to 5 add to 21.5, so together the columns
        // are wider than the screen.
        int width = (int) ((weight / 14.5f) * DeviceUtil.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void loadData() {
        loadData(null);
    }

    private void loadData(final UPPullToRefreshBase refreshView) {
        // While loading is set, a call sends nothing, so a pull-down made during a load issues no
        // new request.
        if (!loading) {
            // Category 0 asks for type 2, and every other category, not only 1, asks for type 3.
            int type = (category == 0 ? 2 : 3);
            loading = true;
            L2Facade.loadSwjcData(getContext(), type, new ItemLoadListener(this, refreshView));
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    @Override
    public String getPageTitle(Context context) {
        // Categories other than 0 and 1 match neither case and return null.
        String title = null;
        switch (category) {
            case 0:
                title = context.getString(R.string.market_l2_fund_gold_title);
                break;
            case 1:
                title = context.getString(R.string.market_l2_fund_die_title);
                break;
        }
        return title;
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_fund_list_titles);
    }

    @Override
    public void bindColumn(View view, int position, StockAmount item) {
        Context context = getContext();
        TextView textView = ((TextView) view);

        // Columns 1 and 2 take their colour from the sign of changeRate through
        // MarketFormatter.getColor, and the price uses the item's own digit count.
        if (position == 1) {
            textView.setText(DateFormatter.formatNumber(item.price, item.digits));
            textView.setTextColor(MarketFormatter.getColor(context, item.changeRate));
        } else if (position == 2) {
            textView.setText(MarketFormatter.formatPercent(item.volume, item.changeRate));
            textView.setTextColor(MarketFormatter.getColor(context, item.changeRate));
        } else if (position == 3) {
            // A mainAmount of zero or below takes the fall colour; only a strictly positive amount
            // takes the rise colour.
            textView.setTextColor(item.mainAmount > 0 ? MarketFormatter.getRiseColor(context) : MarketFormatter.getFallColor(context));
            textView.setText(DateFormatter.formatAmount(item.mainAmount, 1));
        } else if (position == 4) {
            // Columns 4 and 5 get two decimals and a literal percent sign, but no colour here;
            // getColumnTextColor gives them the rise colour.
            textView.setText(DateFormatter.formatNumber(item.ratio, 2).concat("%"));
        } else if (position == 5) {
            textView.setText(DateFormatter.formatNumber(item.changeValue, 2).concat("%"));
        }
    }

    @Override
    public void bindName(TextView nameTextView, TextView codeTextView, StockAmount item) {
        nameTextView.setText(item.name);
        codeTextView.setText(item.code);
    }

    @Override
    public int getDefaultSort() {
        return 2;
    }

    @Override
    public int getColumnTextColor(Context context, int position) {
        // Only columns 4 and 5 get a colour; every other position returns 0.
        int textColor = 0;
        switch (position) {
            case 4:
            case 5:
                textColor = MarketFormatter.getRiseColor(context);
                break;
        }
        return textColor;
    }

    @Override
    public void sortData(List<StockAmount> items, int sortField, int sortOrder) {
        if (items != null) {
            // Sorts the given list in place; a null list is left untouched.
            Collections.sort(items, new ItemComparator(this, sortField, sortOrder));
        }
    }

    @Override
    public void onColumnClick(List<StockAmount> list, int position) {
        // position indexes the list directly, so it must lie between 0 and list.size() - 1.
        StockAmount item = list.get(position);
        showMessage(item.market, item.code);
    }
}
