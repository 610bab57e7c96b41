/*
 * Shows one money-flow ranking as a sortable table on top of SortableListFragment. The mode chosen
 * at creation decides which list is requested, the page title and the color of columns 3 and 4.
 * Loading goes through loadData, which passes a type derived from the mode to L2Facade.loadZlData
 * and hands the reply to a MapLoadCallback. The shared loading flag stops a second request from
 * starting while it is set. The base class calls the column hooks below to size, color and fill
 * each cell, and calls sortData to order rows with BlockComparator.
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
import com.velrodor.market.l2.model.MoneyFlow;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.List;

/**
 * 主力资金动向列表
 */
public class EyeFragment extends SortableListFragment<MoneyFlow> {

    /**
     * Set only by newInstance. 0 selects the first list, the rise color and the first title; any
     * other value selects the second list and the fall color. Values other than 0 or 1 leave the
     * title null.
     */
    private int mode;

    public static EyeFragment newInstance(int type) {
        EyeFragment fragment = new EyeFragment();
        fragment.mode = type;
        return fragment;
    }

    @Override
    public ViewGroup.LayoutParams getColumnLayoutParams(int index) {
        float width;
        switch (index) {
            case 0:
                width = 4;
                break;
            case 1:
            case 2:
            case 5:
                width = 3.5f;
                break;
            case 3:
                width = 2.5f;
                break;
            default:
                width = 3.0f;
                break;
        }
        // Widths are weights scaled against 13.5 units of screen width. On a 1080 px screen,
        // column 0 gets 4 / 13.5 * 1080 = 320 px and column 3 gets 2.5 / 13.5 * 1080 = 200 px. The
        // six weights add up to 20, so a full row is wider than the screen.
        int widthSize = (int)(width / 13.5f * DeviceUtil.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(widthSize, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getColumnTextColor(Context context, int index) {
        // 0 is returned for every column except 3 and 4; bindColumn sets its own color for columns
        // 1, 2 and 5 on each bind.
        int color = 0;
        if (index == 3 || index == 4) {
            color = mode == 0 ? MarketFormatter.getRiseColor(context) : MarketFormatter.getFallColor(context);
        }
        return color;
    }

    @Override
    public void loadData(){
        loadData(null);
    }

    private void loadData(UPPullToRefreshBase refreshView) {
        // Pull-down refresh and the error-view retry both end up here, so while a request is
        // flagged as loading, further calls do nothing.
        if (!loading) {
            loading = true;

            int type = (mode == 0) ? 0 : 1;
            L2Facade.loadZlData(getContext(), type, new MapLoadCallback(this, refreshView));
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    @Override
    public String getPageTitle(Context context) {
        String title = null;
        if (mode == 0) {
            title = context.getString(R.string.market_l2_eye_attack_title);
        } else if (mode == 1) {
            title = context.getString(R.string.market_l2_eye_retreat_title);
        }
        return title;
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_eye_list_titles);
    }

    @Override
    public void bindColumn(View v, int columnIndex, MoneyFlow data) {
        TextView tvColumn = (TextView) v;
        final Context context = getContext();
        if (columnIndex == 1) {
            tvColumn.setText(DateFormatter.format(data.price, data.digits));
            tvColumn.setTextColor(MarketFormatter.getColor(context, data.changeRate));
        } else if (columnIndex == 2) {
            tvColumn.setText(MarketFormatter.formatPercent(data.volume, data.changeRate));
            tvColumn.setTextColor(MarketFormatter.getColor(context, data.changeRate));
        } else if (columnIndex == 3) {
            tvColumn.setText(String.valueOf(data.rank));
        } else if (columnIndex == 4) {
            tvColumn.setText(DateFormatter.format(data.flowRatio, 0));
        } else if (columnIndex == 5) {
            // A zero net inflow takes the fall color, since only strictly positive values count as
            // rising.
            tvColumn.setTextColor(data.netInflow > 0 ? MarketFormatter.getRiseColor(context) : MarketFormatter.getFallColor(context));
            tvColumn.setText(DateFormatter.format(data.netInflow, 2));
        }

    }

    @Override
    public void bindName(TextView tvName, TextView tvCode, MoneyFlow data) {
        tvName.setText(data.name);
        tvCode.setText(data.code);
    }

    @Override
    public int getDefaultSort() {
        // Column 2 combined with the base class's initial sortType of 2, so rows start in
        // descending order of that column.
        return 2;
    }

    @Override
    public void sortData(List<MoneyFlow> items, int sortColumn, int sortType) {
        if (items != null) {
            Collections.sort(items, new BlockComparator(this, sortColumn, sortType));
        }
    }

    @Override
    public void onColumnClick(List<MoneyFlow> list, int index) {
        MoneyFlow flow = list.get(index);
        showMessage(flow.market, flow.code);
    }
}
