/*
 * Reverses comparePosition by swapping its arguments, so the item that sorts first under
 * PositionAscComparator sorts last here. deliverStocks uses it for the list it hands to
 * OptionalCallback.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.sdk.user.model.OptionalItem;

import java.util.Comparator;

/**
 * 自选股position对象的倒序
 */
class PositionDescComparator implements Comparator<OptionalItem> {
    final OptionalStockManager manager;

    PositionDescComparator(OptionalStockManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(OptionalItem lhs, OptionalItem rhs) {
        return compareDescending(lhs, rhs);
    }

    public int compareDescending(OptionalItem lhs, OptionalItem rhs) {
        return UPUniquePositionJNI.comparePosition(rhs.position, lhs.position);
    }
}
