package com.cyrarex.kakalib.views;

public class RequestProgressDialog extends BaseDialog {

    public static RequestProgressDialog newInstance() {
        return new RequestProgressDialog();
    }
}
