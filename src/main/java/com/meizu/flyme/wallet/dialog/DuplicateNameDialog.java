package com.meizu.flyme.wallet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meizu.flyme.wallet.R;

/**
 * Tells the user that a category with this name exists already.
 */
public class DuplicateNameDialog extends DialogFragment {

    public static DuplicateNameDialog newInstance(String name) {
        DuplicateNameDialog dialog = new DuplicateNameDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("name"));
        builder.setMessage(R.string.category_name_duplicate);
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
