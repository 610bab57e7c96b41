/*
 * Shows the user-notes layout under an action bar with no title. The home/up item acts as the back
 * key, and other menu items go to CommonActivity.
 */
package com.meizu.payservice.ui.opencard;

import android.os.Bundle;
import android.view.MenuItem;

import com.meizu.payservice.R;
import com.meizu.payservice.ui.CommonActivity;

/**
 * 用户协议页面
 */
public class UserNotesActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notes);

        setupActionBar(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
