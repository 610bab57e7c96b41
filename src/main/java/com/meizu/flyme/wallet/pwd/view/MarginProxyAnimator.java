/*
 * Exposes a view's bottom margin as a bottomMargin getter and setter pair, the form a property
 * animator looks up by name. @Keep stops code shrinking from removing or renaming them. If a
 * view's layout params carry no margins, the getter returns 0 and the setter does nothing.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;

@Keep
public class MarginProxyAnimator {

    private View mView;

    public MarginProxyAnimator(View view) {
        mView = view;
    }

    public int getBottomMargin() {
        ViewGroup.MarginLayoutParams params = getLayoutParams();
        return params != null ? params.bottomMargin : 0;
    }

    public void setBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = getLayoutParams();
        if (params != null) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            // requestLayout is needed because changing the params object in place does not trigger
            // a new layout pass by itself.
            mView.requestLayout();
        }
    }

    private ViewGroup.MarginLayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : null;
    }
}
