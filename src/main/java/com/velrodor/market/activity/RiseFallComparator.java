/*
 * Sorts stock quotes by one numeric column in one direction, both fixed when the comparator is
 * built. compare casts both sides and passes them to compareByColumn, which compares the chosen
 * field through NumberUtils and then applies the direction.
 */
package com.velrodor.market.activity;

import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.StockQuote;

import java.util.Comparator;

/**
 * Raw comparator, so every element must be a StockQuote.
 */
class RiseFallComparator implements Comparator {
    final MarketRiseFallActivity activity;
    final int sortColumn;
    final int sortOrder;

    RiseFallComparator(MarketRiseFallActivity activity, int column, int order) {
        this.activity = activity;
        sortColumn = column;
        sortOrder = order;
    }
    
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByColumn((StockQuote) lhs, (StockQuote) rhs);
    }
    
    /**
     * Columns 1 to 10 each pick one field. Any other column returns 0 and leaves the order
     * unchanged.
     */
    public int compareByColumn(StockQuote s1, StockQuote s2) {
        // result starts at 0 for an unknown column, and negating 0 still gives 0, so those columns
        // leave every pair equal in either direction.
        int result = 0;
        if (sortColumn == 1) {
            result = NumberUtils.compare(s1.open, s2.open);
        } else if (sortColumn == 2) {
            result = NumberUtils.compare(s1.low, s2.low);
        } else if (sortColumn == 3) {
            result = NumberUtils.compare(s1.high, s2.high);
        } else if (sortColumn == 4) {
            result = NumberUtils.compare(s1.change, s2.change);
        } else if (sortColumn == 5) {
            // Column 5 is the only column compared with compareLong. Every other column goes
            // through NumberUtils.compare.
            result = NumberUtils.compareLong(s1.amount, s2.amount);
        } else if (sortColumn == 6) {
            result = NumberUtils.compare(s1.turnover, s2.turnover);
        } else if (sortColumn == 7) {
            result = NumberUtils.compare(s1.turnoverRate, s2.turnoverRate);
        } else if (sortColumn == 8) {
            result = NumberUtils.compare(s1.preClose, s2.preClose);
        } else if (sortColumn == 9) {
            result = NumberUtils.compare(s1.avgPrice, s2.avgPrice);
        } else if (sortColumn == 10) {
            result = NumberUtils.compare(s1.highLimit, s2.highLimit);
        }
        // Order 1 keeps the field's order. Every other value, 2 included, negates it.
        return sortOrder != 1 ? -result : result;
    }
}
