/*
 * Orders LimitUpStock rows for StrategyFragment. compare casts both items and delegates to
 * compareItems, which compares volume, time or the strategy flag by sortField and then applies the
 * direction.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 排序比较器
 */
class StrategyComparator implements Comparator {
    final StrategyFragment owner;
    final int sortField;
    final int sortOrder;

    StrategyComparator(StrategyFragment owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((LimitUpStock) o1, (LimitUpStock) o2);
    }

    public int compareItems(LimitUpStock c1, LimitUpStock c2) {
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.volume, c2.volume);
        } else if (sortField == 2) {
            // Field 2 orders by time through its own compareTo. Any field above 3 leaves 0.
            result = c1.time.compareTo(c2.time);
        } else if (sortField == 3) {
            // Field 3 reads each row's flag for the owner's current strategyType. The same rows
            // can therefore sort differently when that type changes.
            result = NumberUtils.compareLong(c1.getFlag(owner.strategyType), c2.getFlag(owner.strategyType));
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
