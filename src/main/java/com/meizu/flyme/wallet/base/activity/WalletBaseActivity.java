/*
 * Base activity that runs status bar and action bar setup on creation and reports start and stop
 * to WalletStats under the class's simple name. It also ends itself when the home button is
 * pressed.
 */
package com.meizu.flyme.wallet.base.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.compat.BillEditNavigator;
import com.meizu.flyme.wallet.utils.StatusBarUtils;

import flyme.support.v7.app.AppCompatActivity;

public class WalletBaseActivity extends AppCompatActivity {
    protected String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setupActionBar();
        // This is assigned after both setup hooks, so overrides of setupStatusBar or
        // setupActionBar see pageName as null; getClass gives each subclass its own name.
        pageName = this.getClass().getSimpleName();
    }

    protected void setupActionBar(){
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setupStatusBar(){
        if (BillEditNavigator.shouldTintStatusBar()) {
            StatusBarUtils.setDarkStatusBar(this, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WalletStats.logEndEvent(pageName);
    }

    @Override
    protected void onStop() {
        WalletStats.logEventEnd(pageName);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in setupActionBar arrives as android.R.id.home and ends this
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
