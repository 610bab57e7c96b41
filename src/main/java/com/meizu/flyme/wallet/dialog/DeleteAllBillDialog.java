package com.meizu.flyme.wallet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.meizu.flyme.wallet.R;

/**
 * Asks before automatic bill adding is turned off, and whether the bills it added go too.
 */
public class DeleteAllBillDialog {

    public static AlertDialog create(Context context, final DeleteBillCallback callback) {
        final boolean[] clearBill = new boolean[]{false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.delete_all_bill_title);
        builder.setMultiChoiceItems(new CharSequence[]{context.getString(R.string.delete_all_bill_clear)}, clearBill,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        clearBill[0] = isChecked;
                    }
                });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm(clearBill[0]);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        return builder.create();
    }

    public interface DeleteBillCallback {
        void onConfirm(boolean clearBill);

        void onCancel();
    }
}
