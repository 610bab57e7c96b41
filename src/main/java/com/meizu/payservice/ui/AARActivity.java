/*
 * Shows a simple landing screen whose only action opens the home screen.
 */
package com.meizu.payservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.payservice.R;
import com.meizu.payservice.ui.home.HomeActivity;

public class AARActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aar);
        applyActionBarTitle(null);
        // Replaces the display options that applyActionBarTitle just set.
        getSupportActionBar().setDisplayOptions(8);
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void jump(View view) {
        this.startActivity(new Intent(this, HomeActivity.class));
    }
}
