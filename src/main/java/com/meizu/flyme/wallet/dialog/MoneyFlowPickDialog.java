/*
 * Shows the entries of money_flow_array as a plain list and posts the picked position on the
 * default EventBus, so handling is left to subscribers.
 */
package com.meizu.flyme.wallet.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meizu.flyme.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class MoneyFlowPickDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.money_flow_array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based position of the tapped entry; for example, tapping the
                // second entry posts which = 1.
                EventBus.getDefault().post(new MoneyFlowPickEvent(which));
            }
        });
        return builder.create();
    }

    /**
     * Carries the picked index; for which = 1, toString gives MoneyFlowPickEvent{which=1}.
     */
    public class MoneyFlowPickEvent {
        public int which;

        public MoneyFlowPickEvent(int which) {
            this.which = which;
        }

        @Override
        public String toString() {
            return "MoneyFlowPickEvent{" +
                    "which=" + which +
                    '}';
        }
    }
}
