/*
 * Handles taps on a sortable column header. Tapping the current column flips the direction between
 * 2 and 1, while tapping another sets direction 2 and resets the old header's icon with
 * getSortIcon(0). Either way the stored list is re-sorted and reloaded.
 */
package com.velrodor.market.activity;

import android.view.View;
import android.widget.TextView;

class RiseFallSortClickListener implements View.OnClickListener {
    final MarketRiseFallActivity activity;
    
    RiseFallSortClickListener(MarketRiseFallActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        TextView lastView = activity.sortColumnView;
        TextView newView = (TextView) v;
        int lastColumn = activity.sortColumnIndex;
        // The header's tag must hold an Integer column index; a missing tag fails on unboxing.
        int newColumn = (Integer) v.getTag();
        int sortType = activity.sortType;
        if (lastColumn == newColumn) {
            activity.sortType = sortType == 2 ? 1 : 2;
            newView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getSortIcon(activity.sortType), null);
        } else {
            activity.sortType = 2;
            lastView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getSortIcon(0), null);
            newView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getSortIcon(activity.sortType), null);
        }
        activity.sortColumnView = newView;
        activity.sortColumnIndex = newColumn;
        activity.sortList(activity.stockList, activity.sortColumnIndex, activity.sortType);
        activity.columnView.setData(activity.stockList);
    }
}
