package com.meizu.flyme.wallet.model.paypwd;

import android.support.annotation.Keep;

/**
 * The pay server's answer to the PayPwdTry request (its value is handed on as it came).
 */
@Keep
public class PayPwdTry {
}
