package com.cyrarex.kakalib.views;

public class TextDialog extends BaseDialog {

    public static TextDialog newInstance(String message) {
        TextDialog dialog = new TextDialog();
        dialog.setArguments(messageArgs(message));
        return dialog;
    }
}
