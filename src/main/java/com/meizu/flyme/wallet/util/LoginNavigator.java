package com.meizu.flyme.wallet.util;

import android.app.Activity;
import android.widget.Toast;

import com.meizu.flyme.wallet.R;

/**
 * Tells the user why an action that needs the network did not start.
 */
public class LoginNavigator {

    public static void handleNoNetwork(Activity activity) {
        Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }
}
