/*
 * Holds base URLs for several hosts as private constants; the wallet host appears in both an http
 * and an https form.
 */
package com.meizu.flyme.wallet.network;

import android.support.annotation.Keep;

@Keep
public class RequestParam {
    private static final String JRPAY_HOST = "https://jrpay.vendor.example";
    private static final String JR_HOST = "https://jr.vendor.example";
    private static final String WALLET_HOST = "http://wallet.platform.example";
    private static final String WALLET_HOST_HTTPS = "https://wallet.platform.example";
    private static final String WALLET_LOAN_HOST = "https://loan.vendor.example";
}
