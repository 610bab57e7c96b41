package com.cyrarex.kakalib.views;

public class ProgressDialog2 extends BaseDialog {

    public static ProgressDialog2 newInstance(String message) {
        ProgressDialog2 dialog = new ProgressDialog2();
        dialog.setArguments(messageArgs(message));
        return dialog;
    }
}
