/*
 * Turns a library result and an optional server result into user-facing text. A missing or
 * successful server result leaves the choice to the library code. A failed server result gives a
 * retry tip, a limit message, or the server's own message. Any empty outcome becomes the network
 * error string.
 */
package com.meizu.flyme.wallet.pwd.soter;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.utils.HighlightUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

public class SoterErrorFormatter {
    public static CharSequence buildErrorMessage(com.tencent.b.b.a.e<?> result, SoterResult soterResult) {
        CharSequence msg;
        if (soterResult == null || soterResult.isSuccess()) {
            LogUtils.logDebug("soter error code: " + result.b());
            // Code 25 maps to the too-many-times text; every other code maps to the common error
            // text.
            switch (result.b()) {
                case 25: {
                    msg = getAppContext().getString(R.string.pwd_fp_validate_failed_too_many_times);
                    break;
                }
                default: {
                    msg = getAppContext().getString(R.string.pwd_common_error);
                    break;
                }
            }
        } else {
            if (soterResult.isPwdError()) {
                int remainCount = soterResult.getRemainTimes();
                // Example: getRemainTimes 2 formats the retry tip with 2 and highlights the text
                // "2" in the primary colour. Zero or less records the event and shows the limit
                // message instead.
                if (remainCount > 0) {
                    msg = HighlightUtils.highlightText(String.format(getAppContext().getString(R.string.pwd_error_remain_tip), remainCount), String.valueOf(remainCount), getAppContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    PwdEventTracker.trackEvent("event_too_many_times_wrong_pwd");
                    msg = getAppContext().getString(R.string.pwd_enter_out_of_limit_try_tomorrow);
                }
            } else {
                msg = soterResult.getMessage();
            }
        }

        // Also covers a failed server result whose message is empty or null.
        if (TextUtils.isEmpty(msg)) {
            msg = getAppContext().getString(R.string.network_error);
        }

        return msg;
    }

    private static Context getAppContext() {
        return WalletApplication.getInstance();
    }
}
