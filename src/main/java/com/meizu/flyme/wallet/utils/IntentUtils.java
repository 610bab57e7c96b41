/*
 * Builds ACTION_VIEW intents: two open an app-store detail page for a package name passed as a
 * query parameter, and one opens any URI string as a new task.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /**
     * Same URI as createMarketDetailIntent, but this one also calls setPackage on the intent.
     */
    public static Intent createMarketIntent(String pkg){
        Uri uri = Uri.parse("http://appstore.example/apps/public/detail?package_name=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("");
        return intent;
    }

    public static Intent createMarketDetailIntent(String pkg){
        Uri uri = Uri.parse("http://appstore.example/apps/public/detail?package_name=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    public static Intent createViewIntent(String uri){
        final Intent intent = new Intent(
                Intent.ACTION_VIEW);
        intent.setData(Uri.parse("" + uri));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
