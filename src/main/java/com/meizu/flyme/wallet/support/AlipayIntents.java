/*
 * Builds ACTION_VIEW intents for the alipays: link scheme. The two intents differ only in their
 * bizCode query value, issue or load, and starting one needs an installed app that handles that
 * scheme.
 */
package com.meizu.flyme.wallet.support;

import android.content.Intent;
import android.net.Uri;

public class AlipayIntents {

    public static Intent buildIssueBillIntent() {
        final Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000088&sourceId=YOUR_SOURCE_ID&bizCode=issue");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent buildLoadBillIntent() {
        final Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000088&sourceId=YOUR_SOURCE_ID&bizCode=load");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
