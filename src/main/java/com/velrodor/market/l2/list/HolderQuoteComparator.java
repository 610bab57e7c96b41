/*
 * Orders QuoteInfo quotes for a TractorPage list by a column code and a direction, both fixed when
 * the comparator is built. compare casts each argument to QuoteInfo and hands it to compareItems.
 * That method reads the price, the change, or one field of buyLevel or sellLevel. The result keeps
 * its sign when sortOrder is 1 and is negated otherwise.
 */
package com.velrodor.market.l2.list;

import com.velrodor.sdk.market.data.QuoteInfo;
import com.velrodor.market.stockutil.NumberUtils;

import java.util.Comparator;

/**
 * 行情的排序比较器
 */
class HolderQuoteComparator implements Comparator {
    final TractorPage owner;
    final int sortField;
    final int sortOrder;

    HolderQuoteComparator(TractorPage owner, int sortColumn, int sortOrder) {
        this.owner = owner;
        this.sortField = sortColumn;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Any element that is not a QuoteInfo fails this cast with ClassCastException.
        return compareItems((QuoteInfo) o1, (QuoteInfo) o2);
    }

    /**
     * Buy level uses codes 3 to 5 for type, value and ratio, and sell level uses 6 to 8. Type is
     * compared by difference, so only its sign counts.
     */
    public int compareItems(QuoteInfo c1, QuoteInfo c2) {
        int result = 0;
        if (sortField == 1) {
            result = NumberUtils.compare(c1.price, c2.price);
        } else if (sortField == 2) {
            result = NumberUtils.compare(c1.change, c2.change);
        } else if (sortField == 3) {
            // For example, types 1 and 3 give -2. With sortOrder 2 that becomes 2, so c1 sorts
            // after c2.
            result = c1.buyLevel.type - c2.buyLevel.type;
        } else if (sortField == 4) {
            result = NumberUtils.compareLong(c1.buyLevel.value, c2.buyLevel.value);
        } else if (sortField == 5) {
            result = NumberUtils.compare(c1.buyLevel.ratio, c2.buyLevel.ratio);
        } else if (sortField == 6) {
            result = c1.sellLevel.type - c2.sellLevel.type;
        } else if (sortField == 7) {
            result = NumberUtils.compareLong(c1.sellLevel.value, c2.sellLevel.value);
        } else if (sortField == 8) {
            result = NumberUtils.compare(c1.sellLevel.ratio, c2.sellLevel.ratio);
        }
        // sortOrder 为 1 时按升序排列
        return sortOrder == 1 ? result : -result;
    }
}
