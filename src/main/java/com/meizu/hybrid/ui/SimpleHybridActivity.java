/*
 * Single-window hybrid activity that opens the "url" extra of its launching intent as the root
 * page and forwards all extras to it. openFragment and finishFragment map the base class's page
 * API onto the fragment stack of HybridContainerActivity. The action bar shows an Up arrow.
 */
package com.meizu.hybrid.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

/**
 *
 * 注意分类：单页显示 hybrid URL 窗口
 *
 */
public abstract class SimpleHybridActivity extends HybridContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
    }

    @Override
    protected void initData() {
        // Runs first so that the fragment manager and tag list exist before openUrl uses them.
        super.initData();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, no page is opened and the container stays empty.
        if (extras != null) {
            String url = extras.getString("url");

            Bundle args = new Bundle();
            // Every extra is copied, so the root fragment sees all launch parameters as well as
            // the url and layer type.
            args.putAll(extras);
            args.putInt("webViewLayerType", getWebViewLayerType());

            openUrl(url, args, false);
        }
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The Up arrow reports android.R.id.home, which the container's onOptionsItemSelected
            // turns into onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // #
    // # Open a fragment
    // #

    @Override
    public void openFragment(int requestCode, Fragment target, String url, String data, String display) {
        Bundle args = new Bundle();

        args.putString("data", data);
        args.putString("display", display);
        // Pages opened from inside the app use the fragment layer type rather than the one for the
        // root web view.
        args.putInt("webViewLayerType", getFragmentLayerType());

        // If requestCode is positive and target is not null, popFragment later sends the result to
        // target.
        openFragmentWithTarget(target, url, requestCode, args);
    }

    @Override
    public void finishFragment(Fragment targetFragment, String targetTag, String result) {
        // The third value is the tag to pop back to; null returns to the first recorded opener.
        popFragment(targetFragment, targetTag, result);
    }

}
