/*
 * Wraps one finance product as its own item, with layout id 4.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.model.FinanceInfo;

public class FinanceData extends BlockData {
    public FinanceInfo product;
    public FinanceData(FinanceInfo financeInfo) {
        this.product = financeInfo;
    }

    @Override
    public int getLayoutId() {
        return 4;
    }
}
