package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

/**
 * How many items of one business (finance, insurance, bank cards) the account has.
 */
@Keep
public class MineBusinessCountInfo {

    protected int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
