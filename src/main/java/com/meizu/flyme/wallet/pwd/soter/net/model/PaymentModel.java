/*
 * Holds a single validator_token string, with no behaviour of its own.
 */
package com.meizu.flyme.wallet.pwd.soter.net.model;

import android.support.annotation.Keep;

@Keep
public class PaymentModel {

    public String validator_token;
}
