/*
 * Orders items by position using UPUniquePositionJNI.comparePosition. getStocks sorts with it, so
 * lists given to callers and listeners follow that ascending position order.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.sdk.user.model.OptionalItem;

import java.util.Comparator;

/**
 * 自选股position对象的自然排序
 */
class PositionAscComparator implements Comparator<OptionalItem> {
    final OptionalStockManager manager;

    PositionAscComparator(OptionalStockManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(OptionalItem lhs, OptionalItem rhs) {
        return compareAscending(lhs, rhs);
    }

    public int compareAscending(OptionalItem lhs, OptionalItem rhs) {
        return UPUniquePositionJNI.comparePosition(lhs.position, rhs.position);
    }
}
