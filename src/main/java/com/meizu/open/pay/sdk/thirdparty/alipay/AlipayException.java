/*
 * Checked exception whose message is ready to show to the user; its constructor is
 * package-private, so only this package creates it.
 */
package com.meizu.open.pay.sdk.thirdparty.alipay;

public class AlipayException extends Exception {

    AlipayException(String message) {
        super(message);
    }
}
