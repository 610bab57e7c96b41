/*
 * Plain holder for a trade_id string and two boolean flags; toString prints all three, and @Keep
 * stops code shrinking from renaming or removing the class.
 */
package com.meizu.flyme.wallet.pwd.soter.net.model;

import android.support.annotation.Keep;

@Keep
public class CreateOrderModel {
    public String trade_id;
    public boolean is_pwd_check_support;
    public boolean is_fingerprint_pwd_support;

    @Override
    public String toString() {
        return "CreateOrderModel{" +
                "trade_id='" + trade_id + '\'' +
                ", is_pwd_check_support=" + is_pwd_check_support +
                ", is_fingerprint_pwd_support=" + is_fingerprint_pwd_support +
                '}';
    }
}
