/*
 * Routes login broadcasts to L2LoginManager. A user login change refreshes state, an L2 login
 * success clears the kick-off flag, and an L2 kick-off sets it and shows the dialog. Other actions
 * are ignored.
 */
package com.velrodor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
            L2LoginManager.refreshLoginState(context);
        } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
            L2LoginManager.setKickedOff(false);
        } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
            L2LoginManager.setKickedOff(true);
        }
    }
}
