/*
 * Variant of the keyboard popup whose layout holds a password keyboard. It reports entered PINs
 * through setPwdEnterListener and rejects the plain enter listener.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meizu.flyme.wallet.R;

public class PwdKeyboardPopupWindow extends KeyboardPopupWindow {

    public PwdKeyboardPopupWindow(Context context, View anchorView) {
        super(context, anchorView);
    }

    @Override
    protected KeyboardView inflateKeyboardView() {
        return (KeyboardView) LayoutInflater.from(context).inflate(R.layout.pop_pwd_keyboard_window, null);
    }

    @Override
    public void setEnterListener(KeyboardView.EnterListener listener) {
        // Always throws, so callers must use setPwdEnterListener instead.
        throw new IllegalArgumentException("cant call this method!");
    }

    /**
     * The cast requires the root of pop_pwd_keyboard_window to be a PwdKeyboardView, which this
     * class's inflateKeyboardView supplies.
     */
    public void setPwdEnterListener(PwdKeyboardView.PwdEnterListener listener) {
        ((PwdKeyboardView) keyboardView).setPwdEnterListener(listener);
    }

    public void clearInput() {
        ((PwdKeyboardView) keyboardView).clearInput();
    }
}
