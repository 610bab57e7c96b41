/*
 * Wraps one insurance entry as its own list item; getLayoutId returns the constant 6.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.model.InsuranceInfo;

public class InsuranceData extends BlockData {
    public InsuranceData(InsuranceInfo insuranceInfo) {
        this.insurance = insuranceInfo;
    }

    public InsuranceInfo insurance;

    @Override
    public int getLayoutId() {
        return 6;
    }


}
