/*
 * Keypad that collects up to six digits of a password. It registers itself as its parent's
 * EnterListener and keeps the entered digits in a list. After each change that takes effect, it
 * sends a new int array of all the digits to the PwdEnterListener.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

public class PwdKeyboardView extends KeyboardView implements KeyboardView.EnterListener {
    private List<Integer> pinDigits = new LinkedList<>();
    private PwdEnterListener pwdListener;

    public PwdKeyboardView(@NonNull Context context) {
        this(context, null);
    }

    public PwdKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdKeyboardView(@NonNull Context context,
                           @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListener();
    }

    private void registerListener() {
        super.setEnterListener(this);
    }

    @Override
    public void setEnterListener(EnterListener listener) {
        // Replacing the listener would cut this class off from the key presses it collects, so any
        // other listener is refused.
        throw new IllegalArgumentException("cant call this method!");
    }

    public void setPwdEnterListener(PwdEnterListener listener) {
        this.pwdListener = listener;
    }

    @Override
    public void onKeyPressed(int number) {
        // The parent sends -1 for the delete key, and any negative value deletes. Example:
        // pressing 1, 2, then delete sends [1], then [1, 2], then [1].
        boolean isDelete = number < 0;
        if (isDelete) {
            // Delete on an empty list does nothing and sends no update.
            if (pinDigits.size() > 0) {
                pinDigits.remove(pinDigits.size() - 1);
                notifyListener();
            }
        } else {
            // Once six digits are held, a further digit is dropped and sends no update.
            if (pinDigits.size() < 6) {
                pinDigits.add(number);
                notifyListener();
            }
        }
    }

    private void notifyListener() {
        if (pwdListener != null) {
            int size = pinDigits.size();
            int[] digits = new int[size];
            for (int i = 0; i < size; i++) {
                digits[i] = pinDigits.get(i);
            }
            pwdListener.onPinEntered(digits);
        }
    }

    /**
     * Always notifies, with an empty array, even when nothing had been entered.
     */
    public void clearInput() {
        pinDigits.clear();
        notifyListener();
    }

    public interface PwdEnterListener {
        void onPinEntered(int[] digits);
    }
}
