/*
 * Adds launch statistics and a URI-driven token to the pedometer main screen. onCreate counts a
 * launch only for the step action when start_source is not the wallet package. requestToken
 * prefers the URI's page type and otherwise uses the parent's value.
 */
package com.meizu.flyme.wallet.pedo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.flyme.stepinsurancelib.activity.PedoMainActivity;
import com.meizu.flyme.wallet.assist.WalletStats;

public class WalletPedoActivity extends PedoMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && "com.meizu.flyme.wallet.insurance.step".equals(intent.getAction())) {
            if (!"com.meizu.flyme.wallet".equals(intent.getStringExtra("start_source"))) {
                WalletStats.logAppLaunch(intent.getStringExtra("_src_app_sdk_"),
                        intent.getStringExtra("_src_page_sdk_"),
                        "WalletPedoActivity");
            }
        }
    }

    @Override
    protected String requestToken() {
        String pageType = getPageTypeFromUri();
        // A data path ending in "/detail" returns "detail". A path ending in "step", an empty last
        // segment or no data returns null, so the parent's token is used.
        return TextUtils.isEmpty(pageType) ?
                super.requestToken() : pageType;
    }

    /**
     * @return 启动Intent的URI中path的最后一段，为空或为step时返回null
     */
    private String getPageTypeFromUri() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return null;
        }
        Uri uri = getIntent().getData();
        String type = uri.getLastPathSegment();
        if (TextUtils.isEmpty(type) || "step".equals(type)) {
            return null;
        }

        return type;
    }
}
