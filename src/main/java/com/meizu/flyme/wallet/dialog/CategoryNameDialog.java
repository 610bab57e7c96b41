package com.meizu.flyme.wallet.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.meizu.flyme.wallet.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for a category name, starting from the current one. OK posts a CategoryRenameEvent with
 * the typed text.
 */
public class CategoryNameDialog extends DialogFragment {

    public static CategoryNameDialog newInstance(String name) {
        CategoryNameDialog dialog = new CategoryNameDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameText = new EditText(getActivity());
        nameText.setText(getArguments().getString("name"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.category_name);
        builder.setView(nameText);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new CategoryRenameEvent(nameText.getText().toString()));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    public static class CategoryRenameEvent {
        public String name;

        public CategoryRenameEvent(String name) {
            this.name = name;
        }
    }
}
