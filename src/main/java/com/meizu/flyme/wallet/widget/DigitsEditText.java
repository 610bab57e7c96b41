/*
 * An EditText that keeps the soft keyboard from showing. The constructor turns off suggestions
 * and, on Lollipop and later, stops the keyboard from opening on focus. Focus changes and touches
 * then hide the keyboard whenever the input method is active for this view. Text therefore has to
 * be put in by code.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Digits edit text can't edit the text through keyboard,but through the {@link
 * DialpadView}.
 */
public class DigitsEditText extends EditText {

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Disable suggestions and the soft keyboard on focus
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // setShowSoftInputOnFocus only exists from API 21, so older devices rely only on the hide
        // calls in onFocusChanged and onTouchEvent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        }

    }

    //Keep the soft keyboard hidden when the focus changes.
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding only when the input method is serving this view leaves a keyboard that
            // belongs to another field alone.
            if (imm.isActive(this)) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the touch first (focus, cursor placement) and only then is the
        // keyboard hidden; its result is returned unchanged so event consumption is not altered.
        boolean isTouch = super.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive(this)) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        }
        return isTouch;
    }
}
