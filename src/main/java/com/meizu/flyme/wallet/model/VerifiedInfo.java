package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

/**
 * The account's real-name details from the finance server (handed on as they came).
 */
@Keep
public class VerifiedInfo {
}
