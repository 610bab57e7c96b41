package com.meizu.flyme.wallet.entry;

import android.text.TextUtils;

/**
 * Plain holder for the account's profile, filled by AccountAssist.
 */
public class AccountProfile
{
    public String userId;
    public String account;
    public String phone;
    public String nickname;
    public String icon;

    public boolean isValid() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickname);
    }
}
