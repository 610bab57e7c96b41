/*
 * Orders QuoteInfo rows for MainForcePage. compare casts both items and delegates to compareItems,
 * which compares one column chosen by sortField and then applies the direction. Columns 1 and 2
 * compare price and change. Columns 3 to 6 compare the type or value of the buy and sell levels.
 */
package com.velrodor.market.l2.list;

import com.velrodor.sdk.market.data.QuoteInfo;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 行情的排序比较器
 */
class QuoteComparator implements Comparator {
    final MainForcePage owner;
    final int sortField;
    final int sortOrder;

    QuoteComparator(MainForcePage owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((QuoteInfo) o1, (QuoteInfo) o2);
    }

    public int compareItems(QuoteInfo c1, QuoteInfo c2) {
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.price, c2.price);
        } else if (sortField == 2) {
            result = NumberUtils.compare(c1.change, c2.change);
        } else if (sortField == 3) {
            // Types are compared by subtraction, so only the sign counts. Columns 4 and 6 compare
            // the level values instead, and any sortField outside 1 to 6 leaves 0.
            result = c1.buyLevel.type - c2.buyLevel.type;
        } else if (sortField == 4) {
            result = NumberUtils.compareLong(c1.buyLevel.value, c2.buyLevel.value);
        } else if (sortField == 5) {
            result = c1.sellLevel.type - c2.sellLevel.type;
        } else if (sortField == 6) {
            result = NumberUtils.compareLong(c1.sellLevel.value, c2.sellLevel.value);
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
