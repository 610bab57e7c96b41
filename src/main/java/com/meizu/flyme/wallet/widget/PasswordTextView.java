package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can hide its text behind stars; the eye state says whether the real text shows.
 */
public class PasswordTextView extends TextView {

    private static final String MASK = "****";

    private boolean eyesOpen = true;
    private CharSequence plainText;

    public PasswordTextView(Context context) {
        super(context);
    }

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEyesOpen() {
        return eyesOpen;
    }

    /**
     * Keeps the text and shows stars in its place.
     */
    public void maskText(CharSequence text) {
        plainText = text;
        eyesOpen = false;
        setText(MASK);
    }

    public void togglePasswordVisibility() {
        if (eyesOpen) {
            maskText(getText().toString());
        } else {
            eyesOpen = true;
            setText(plainText);
        }
    }
}
