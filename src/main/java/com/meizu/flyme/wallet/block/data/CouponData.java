/*
 * Wraps a block's whole coupon list as one item; getLayoutId returns the constant 5.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.model.CouponInfo;

import java.util.List;

public class CouponData extends BlockData {

    public List<CouponInfo> coupons;

    public CouponData(List<CouponInfo> coupons) {
        this.coupons = coupons;
    }
    @Override
    public int getLayoutId() {
        return 5;
    }
}
