package com.cyrarex.kakalib.views;

public interface DialogListener {

    void onConfirm();

    void onCancel();
}
