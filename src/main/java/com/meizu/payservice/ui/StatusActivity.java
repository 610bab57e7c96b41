/*
 * Shows a card's status screen titled with the card name from the intent extras, with the status
 * fixed to the refunding text.
 */
package com.meizu.payservice.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.meizu.payservice.R;

public class StatusActivity extends CommonActivity {
    String cardAid;
    String cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        Bundle args = getIntent().getExtras();
        // Must run before setupActionBar, which uses cardName as the title.
        readCardExtras(args);

        setupActionBar(cardName);

        TextView statusTypeTextView = (TextView) findViewById(R.id.status_type);
        statusTypeTextView.setText(getString(R.string.card_status_refunding) + "..");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button goes back, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    private void readCardExtras(Bundle args) {
        cardAid = args.getString("CARD_AID");
        cardName = args.getString("CARD_NAME");
    }

}
