package com.meizu.flyme.wallet.model.paypwd;

import android.support.annotation.Keep;

/**
 * The pay server's answer to the PayPwdStatus request (its value is handed on as it came).
 */
@Keep
public class PayPwdStatus {
}
