/*
 * Orders StockAmount rows for a FundPage list by one of five numeric columns, with the column and
 * direction fixed at construction. compare casts both arguments to StockAmount and delegates to
 * compareItems. Its result keeps its sign when sortOrder is 1 and is negated for any other order
 * value, such as 2.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.StockAmount;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 排序比较器
 */
class ItemComparator implements Comparator {
    final FundPage owner;
    final int sortField;
    final int sortOrder;

    ItemComparator(FundPage owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((StockAmount) o1, (StockAmount) o2);
    }

    /**
     * Codes 1 to 5 pick the column. Any other code leaves result at 0, so every pair compares
     * equal.
     */
    public int compareItems(StockAmount c1, StockAmount c2) {
        // Left at 0 for unknown codes. Since -0 is 0, the direction then has no effect.
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.price, c2.price);
        } else if (sortField == 2) {
            result = NumberUtils.compare(c1.volume, c2.volume);
        } else if (sortField == 3) {
            result = NumberUtils.compare(c1.mainAmount, c2.mainAmount);
        } else if (sortField == 4) {
            result = NumberUtils.compare(c1.ratio, c2.ratio);
        } else if (sortField == 5) {
            result = NumberUtils.compare(c1.changeValue, c2.changeValue);
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
