/*
 * Orders MoneyFlow rows for a sortable list. compare casts both items to MoneyFlow and hands them
 * to compareItems, which compares one field chosen by sortField and then applies the sort
 * direction. The owner reference is stored but never read here.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.MoneyFlow;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 排序比较器
 */
class BlockComparator implements Comparator {
    final EyeFragment owner;
    final int sortField;
    final int sortOrder;

    BlockComparator(EyeFragment owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((MoneyFlow) o1, (MoneyFlow) o2);
    }

    public int compareItems(MoneyFlow c1, MoneyFlow c2) {
        // Field 1 compares price, 2 volume, 3 rank (as long), 4 flowRatio and 5 netInflow. Any
        // other field leaves 0, so every pair counts as equal. Any sortOrder other than 1 negates
        // the result, giving descending order.
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.price, c2.price);
        } else if (sortField == 2) {
            result = NumberUtils.compare(c1.volume, c2.volume);
        } else if (sortField == 3) {
            result = NumberUtils.compareLong(c1.rank, c2.rank);
        } else if (sortField == 4) {
            result = NumberUtils.compare(c1.flowRatio, c2.flowRatio);
        } else if (sortField == 5) {
            result = NumberUtils.compare(c1.netInflow, c2.netInflow);
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
