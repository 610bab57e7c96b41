package com.cyrarex.kakalib.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog with the message from its arguments ("message"). OK reports onConfirm, cancel reports
 * onCancel; a click on the message goes to the click listener.
 */
public class BaseDialog extends DialogFragment {

    private DialogListener dialogListener;
    private View.OnClickListener onClickListener;
    private boolean ready;

    protected static Bundle messageArgs(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        return args;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments() != null ? getArguments().getString("message") : null;
        TextView messageView = new TextView(getActivity());
        messageView.setText(message);
        messageView.setOnClickListener(onClickListener);
        ready = true;
        return new AlertDialog.Builder(getActivity())
                .setView(messageView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onConfirm();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    public void dismissWithAnimation() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        ready = false;
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }
}
