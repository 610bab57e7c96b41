/*
 * Stand-in for the data-saving SDK's traffic-sale screen: lets the user choose one of a contact's
 * numbers, which goes back to the screen as a PhoneLookupEvent.
 */
package com.opera.max.ui.v5.trafficsell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.opera.max.core.util.BusRegistry;

public class ContactChooserDialog extends DialogFragment {
    private final Activity activity;
    private final ContactPickResult result;

    public ContactChooserDialog(Activity activity, ContactPickResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] numbers = result.numbers.toArray(new String[0]);
        return new AlertDialog.Builder(activity)
                .setTitle(result.name)
                .setItems(numbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BusRegistry.post(new PhoneLookupEvent(result.name, numbers[which]));
                    }
                })
                .create();
    }
}
