package cn.com.xy.sms.sdk.constant;

import android.content.Context;

import com.meizu.flyme.wallet.WalletApplication;

/**
 * The SDK runs inside the wallet, so its context is the wallet's application.
 */
public class Constant {

    public static Context getContext() {
        return WalletApplication.getInstance();
    }
}
