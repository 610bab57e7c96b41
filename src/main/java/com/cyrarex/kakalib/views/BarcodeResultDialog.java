package com.cyrarex.kakalib.views;

public class BarcodeResultDialog extends BaseDialog {

    public static BarcodeResultDialog newInstance(String message) {
        BarcodeResultDialog dialog = new BarcodeResultDialog();
        dialog.setArguments(messageArgs(message));
        return dialog;
    }
}
