/*
 * Gates page loading behind an auth token from UserManager. onCreate builds the content, checks
 * the network, then requests a token, and a loading view shows meanwhile. Either onToken or an OK
 * result for request code 1234 sets authorized and calls loadContent(false). retry reloads cached
 * content once authorized, and otherwise asks for a token again. Any other result for 1234 closes
 * the screen.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.flyme.stepinsurancelib.auth.AuthCallback;
import com.meizu.flyme.stepinsurancelib.auth.UserManager;

public abstract class AuthHybridActivity extends BaseHybridActivity implements AuthCallback {

    private boolean authorized = false;

    protected UserManager authManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authManager = UserManager.getInstance(this);
        initContent();
        if (checkNetwork()) {
            requestAuth();
        }
    }

    private void requestAuth() {
        hybridView.showLoading();
        authManager.requestToken(this);
    }

    protected abstract void initContent();

    protected abstract void loadContent(boolean cache);

    @Override
    protected void retry() {
        // Once a token has been received, a retry reloads with cache true instead of running
        // authorization again.
        if (authorized) loadContent(true);
        else requestAuth();
    }

    @Override
    public void onIntent(Intent intent) {
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onToken(String token) {
        authorized = true;
        loadContent(false);
    }

    @Override
    public void onErrorCode(int errorCode) {
        // When the network is down, checkNetwork has already switched to the no-network view, so
        // the error view only replaces a real request failure.
        if (checkNetwork()) hybridView.showNetworkError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                authorized = true;
                loadContent(false);
            } else
                finish();
        }
    }

}
