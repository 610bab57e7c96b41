/*
 * Stand-in for the vendor's TextInputLayout: an EditText with its hint shown as a label above it once text is
 * entered (collapsed hint).
 */
package com.meizu.textinputlayout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    private final TextView hintView;
    private EditText editText;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setVisibility(View.INVISIBLE);
        super.addView(hintView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            hintView.setText(editText.getHint());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateHint();
                }
            });
            updateHint();
        }
    }

    private void updateHint() {
        hintView.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    public void setHintTextAppearance(int resId) {
        hintView.setTextAppearance(resId);
    }

    public void setCollapsedTextColor(int color) {
        hintView.setTextColor(color);
    }
}
