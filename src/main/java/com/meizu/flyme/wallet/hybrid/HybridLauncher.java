package com.meizu.flyme.wallet.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens an H5 page in its own window (WalletHybridActivity). The title, when given, is the window's title.
 */
public class HybridLauncher {

    public static void launch(Context context, String url, String postUrl, String title, String pageName) {
        Intent intent = new Intent(context, WalletHybridActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("display", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
