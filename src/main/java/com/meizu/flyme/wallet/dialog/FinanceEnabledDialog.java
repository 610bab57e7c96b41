/*
 * Dialog fragment with a custom layout and a single positive button. Pressing the button posts a
 * FinanceEnabledEvent of type "finance" on the default EventBus. Whatever subscribes to that event
 * does the work; the dialog itself does nothing else.
 */
package com.meizu.flyme.wallet.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.widget.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class FinanceEnabledDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.Theme_Flyme_Light_Dialog_Alert_Color_FireBrick);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent, because the dialog supplies its own container
        // when it is shown.
        builder.setView(inflater.inflate(R.layout.dialog_finance_enabled, null))
                .setPositiveButton(R.string.exp_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        EventBus.getDefault().post(new FinanceEnabledEvent("finance"));
                    }
                });
        return builder.create();
    }

    /**
     * Static nested class, so it can be created without a dialog instance; type holds whatever
     * string the poster passes, which is "finance" in the code above.
     */
    public static class FinanceEnabledEvent {

        public String type;

        public FinanceEnabledEvent(String type) {
            this.type = type;
        }
    }
}
