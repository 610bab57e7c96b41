/*
 * Orders TradeStat rows for a LightPage list by one column code and one direction, both fixed at
 * construction. compare casts both arguments to TradeStat and passes them to compareItems, which
 * compares the single field picked by the code. That result keeps its sign when sortOrder is 1 and
 * is negated for any other value. Changing the column or direction needs a new comparator, since
 * both fields are final.
 */
package com.velrodor.market.l2.list;

import com.velrodor.market.l2.model.TradeStat;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 排序比较器
 */
class DetailItemComparator implements Comparator {
    final LightPage owner;
    final int sortField;
    final int sortOrder;

    DetailItemComparator(LightPage owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Each element passed in must be a TradeStat, or this cast throws ClassCastException.
        return compareItems((TradeStat) o1, (TradeStat) o2);
    }

    /**
     * Codes 1 to 9 pick the column. Code 3 orders by time through its own compareTo, and the
     * others compare numbers. Any code outside 1 to 9 makes every pair equal.
     */
    public int compareItems(TradeStat c1, TradeStat c2) {
        // Stays 0 when no branch matches, and negating 0 still gives 0, so such pairs compare
        // equal in either direction.
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.price, c2.price);
        } else if (sortField == 2) {
            result = NumberUtils.compare(c1.volume, c2.volume);
        } else if (sortField == 3) {
            result = c1.time.compareTo(c2.time);
        } else if (sortField == 4) {
            result = NumberUtils.compareLong(c1.level, c2.level);
        } else if (sortField == 5) {
            result = NumberUtils.compareLong(c1.buyCount, c2.buyCount);
        } else if (sortField == 6) {
            result = NumberUtils.compareLong(c1.sellCount, c2.sellCount);
        } else if (sortField == 7) {
            result = NumberUtils.compareLong(c1.bigOrder, c2.bigOrder);
        } else if (sortField == 8) {
            result = NumberUtils.compareLong(c1.midOrder, c2.midOrder);
        } else if (sortField == 9) {
            result = NumberUtils.compareLong(c1.smallOrder, c2.smallOrder);
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
