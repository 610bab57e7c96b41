/*
 * Stores fingerprint-pay state in the "system_preference" file: whether it is open, which account
 * opened it, and whether support was recorded. The open flag counts only while the current account
 * name equals the one stored at enable time, so an account switch reads as closed without touching
 * stored data. A change from enabled to disabled also removes the auth key through MzSoterHelper.
 * getFpPayStatusJson reports both flags and, while support is not recorded, first calls
 * generateAuthKey with net true.
 */
package com.meizu.flyme.wallet.pwd.soter;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;

import org.json.JSONObject;

public class SoterHelper {
    private static final String KEY_FP_PAY_OPEN = "is_fp_pay_open";
    private static final String KEY_LAST_FP_USER = "last_fp_user";
    private static final String KEY_FP_PAY_SUPPORTED = "is_fp_pay_supported";

    private static PreferenceHelper getPrefs() {
        return PreferenceHelper.from(WalletApplication.getInstance().getAppContext()).setFileName("system_preference");
    }

    public static boolean isFpPayEnabled() {
        boolean fpStatus = false;

        // With no account both names are empty strings, so they match and the stored open flag is
        // returned.
        String lastUser = getPrefs().getPreferences().getString(KEY_LAST_FP_USER, "");
        String curUser = getCurrentAccountName();

        LogUtils.logDebug(String.format("last user: %s, current user: %s", lastUser, curUser));
        if (TextUtils.equals(lastUser, curUser)) {
            fpStatus = getPrefs().getPreferences().getBoolean(KEY_FP_PAY_OPEN, false);
        } else {
            LogUtils.logDebug("user changed, FingerprintPay disable");
        }

        return fpStatus;
    }

    public static void setFpPayEnabled(boolean enable) {
        boolean preEnabled = getPrefs().getPreferences().getBoolean(KEY_FP_PAY_OPEN, false);
        // Logs the current account when enabling and the stored account when disabling.
        LogUtils.logDebug("user: " + (enable ? getCurrentAccountName() : getPrefs().getPreferences().getString(KEY_LAST_FP_USER, ""))
                + " FingerprintPay enable: " + enable);

        getPrefs().getEditor().putBoolean(KEY_FP_PAY_OPEN, enable).apply();
        if (enable) {
            // The account is written only on enable; disabling keeps the last user stored.
            getPrefs().getEditor().putString(KEY_LAST_FP_USER, getCurrentAccountName()).apply();
        }

        // Only a change from true to false clears the key; disabling while already off does
        // nothing more.
        if (preEnabled && !enable) {
            MzSoterHelper.clearAuthKey();
        }
    }

    public static boolean isFpPaySupported() {
        return getPrefs().getPreferences().getBoolean(KEY_FP_PAY_SUPPORTED, false);
    }

    public static void setFpPaySupported(boolean supported) {
        getPrefs().getEditor().putBoolean(KEY_FP_PAY_SUPPORTED, supported).apply();
    }

    public static String getFpPayStatusJson() {
        if (!isFpPaySupported()) {
            // The null callback means this method gets no support result; the flags below are read
            // as soon as the call returns.
            new MzSoterHelper(getContext()).generateAuthKey(true, null);
        }

        String json = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("fp_enable", isFpPaySupported());
            jo.put("fp_pay_open", isFpPayEnabled());
            json = jo.toString();
        } catch (Exception e) {
            // no op
        }

        // Null only if building the JSON throws.
        return json;
    }

    private static String getCurrentAccountName() {
        Account account = AccountAssist.findMeizuAccount(getContext());
        return account != null ? account.name : "";
    }

    private static Context getContext() {
        return WalletApplication.getInstance().getAppContext();
    }
}
