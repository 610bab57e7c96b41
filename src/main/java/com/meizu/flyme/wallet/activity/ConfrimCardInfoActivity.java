/*
 * Shows a bank card information verification screen. onCreate loads the layout and installs a
 * toolbar with a back icon and title as the action bar, and every menu selection is reported as
 * handled without any action.
 */
package com.meizu.flyme.wallet.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meizu.flyme.wallet.R;

public class ConfrimCardInfoActivity extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_card_info);
        // The layout must contain a Toolbar with this id. Otherwise findViewById returns null and
        // the next line throws.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        toolbar.setTitle(getResources().getString(R.string.verify_bank_card_info));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is acted on. Every item, home included, is reported as consumed by returning
        // true.
        switch (item.getItemId()) {

        }
        return true;
    }
}
