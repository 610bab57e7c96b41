package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

/**
 * The account's real-name status; 1 is verified.
 */
@Keep
public class MineVerifiedInfo {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
