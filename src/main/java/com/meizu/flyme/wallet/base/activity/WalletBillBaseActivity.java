/*
 * Registers with WalletSaveService from onCreate until onDestroy and hands each result intent to
 * onNewIntent, the method that also handles intents delivered to a running activity.
 */
package com.meizu.flyme.wallet.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.flyme.wallet.service.WalletSaveService;

public class WalletBillBaseActivity extends WalletBaseActivity implements WalletSaveService.ResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletSaveService.registerCallback(this);
    }

    @Override
    public void onResult(Intent intent) {
        onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WalletSaveService.unregisterCallback(this);
    }

}
