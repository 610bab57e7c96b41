package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

/**
 * The amount the account may switch between funds, as the server formats it.
 */
@Keep
public class MineAssetSwitchInfo {

    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
