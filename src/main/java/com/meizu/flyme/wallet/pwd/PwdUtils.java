/*
 * Static helpers for the payment password screens: digesting the entered digits, checking their
 * count, and opening help pages with a logged click event.
 */
package com.meizu.flyme.wallet.pwd;

import android.content.Context;

import com.meizu.cloud.common.util.DigestUtils;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.hybrid.HybridLauncher;

/**
 * 支付密码模块的静态工具方法
 *
 */
public class PwdUtils {

    /**
     * Each int is appended in decimal with no separator, so {1,2,3,4,5,6} becomes "123456", which
     * is then digested twice.
     */
    public static String digestPassword(int[] integerList) {
        StringBuilder pwdStr = new StringBuilder();
        for (int integer : integerList) {
            pwdStr.append(integer);
        }
        return DigestUtils.digest(
                DigestUtils.digest(pwdStr.toString()));
    }

    public static boolean isPasswordComplete(int[] pwd) {
        // A password is complete only with exactly six entries. A null array throws.
        return pwd.length == 6;
    }

    public static void openResetPassword(Context context) {
        PwdEventTracker.trackEvent("event_click_to_reset_paypwd");
        HybridLauncher.launch(context, "https://res.example/resources/jr/paypwd/index.html#/todo?actionType=forgot",
                "", "", "page_pwd_forget");
    }

    public static void openFpProtocol(Context context) {
        PwdEventTracker.trackEvent("event_click_to_check_fp_protocol");
        HybridLauncher.launch(context, "https://res.example/resources/jr/paypwd/fingerprint_protocol.html",
                "", context.getString(R.string.fp_payment_protocol_page_title),
                "page_fp_protocol");
    }
}
