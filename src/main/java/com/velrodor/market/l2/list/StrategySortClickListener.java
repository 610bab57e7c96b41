/*
 * Handles taps on the strategy list's sortable column headers. It updates the fragment's sort
 * column, order and header icons. It then re-sorts owner.items and pushes them to the adapter.
 */
package com.velrodor.market.l2.list;

import android.view.View;
import android.widget.TextView;

class StrategySortClickListener implements View.OnClickListener {
    final StrategyFragment owner;

    StrategySortClickListener(StrategyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TextView oldView = owner.sortView;
        TextView view = (TextView) v;
        int oldSort = owner.sortColumn;
        // Each header view must carry an Integer column id as its tag.
        int currentSort = (Integer) v.getTag();
        int order = owner.sortOrder;
        // On a repeat tap, order 2 becomes 1 and any other value becomes 2.
        if (oldSort == currentSort) {
            // 同一列再次点击时切换排序方向
            owner.sortOrder = (order == 2) ? 1 : 2;
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.sortIcon(owner.sortOrder), null);
        } else {
            // A new column always starts at order 2. The previous header loses its icon, so
            // sortView must already be set.
            owner.sortOrder = 2;
            oldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.sortIcon(owner.sortOrder), null);

        }
        owner.sortView = view;
        owner.sortColumn = currentSort;
        owner.sortItems(owner.items, owner.sortColumn, owner.sortOrder);
        owner.adapter.setItems(owner.items);
    }
}
