package com.cyrarex.kakalib.views;

public class NotMatchDialog extends BaseDialog {

    public static NotMatchDialog newInstance() {
        return new NotMatchDialog();
    }
}
