/*
 * Stand-in for the data-saving SDK's traffic-sale screen: keeps the phone field in the 3-4-4 form and
 * tells the view after each change.
 */
package com.opera.max.ui.v5.trafficsell;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneTextWatcher implements TextWatcher {
    private final SellPhoneAutoFillView view;
    private final EditText input;
    private boolean formatting;

    public PhoneTextWatcher(SellPhoneAutoFillView view, EditText input) {
        this.view = view;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = SellHelper.formatNumber(s.toString());
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            input.setSelection(input.getText().length());
            formatting = false;
        }
        view.updateInputState();
    }
}
