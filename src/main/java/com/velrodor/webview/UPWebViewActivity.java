/*
 * Opens a full-screen WebViewFragment, passing it the "url" query parameter from the launching
 * intent's data URI, and lets that fragment take the back key first.
 */
package com.velrodor.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.hybrid.BaseHybridFragment;

public class UPWebViewActivity extends UPBaseFragmentActivity {
    private BaseHybridFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when there is no intent, no data URI or no "url" parameter, and the fragment
        // is still added with that null argument.
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.getQueryParameter("url");
            }
        }
        Log.e("UPWebViewActivity", "Load URL:" + url);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webFragment.setArguments(bundle);
        transaction.add(android.R.id.content, webFragment);
        // Committing immediately attaches the fragment before onBackPressed can run.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns false, the activity's default back handling runs.
        if (!webFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
