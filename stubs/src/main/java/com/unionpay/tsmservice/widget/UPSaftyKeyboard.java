/*
 * Stand-in for the UnionPay TSM add-on SDK's safe keyboard: a digit pad in a popup under the given view. The PIN
 * typed (at most 6 digits) stays inside the keyboard; the app only hears the new length and reads the PIN
 * block back through getEncryptPin() (here the digits Base64-encoded, as no TSM key is available).
 */
package com.unionpay.tsmservice.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class UPSaftyKeyboard {

    public interface OnEditorListener {
        void onEditorChanged(int length);
    }

    private final Context mContext;
    private final PopupWindow mPopup;
    private final TextView mTitle;
    private final StringBuilder mPin = new StringBuilder();
    private OnEditorListener mListener;

    public UPSaftyKeyboard(Context context, Drawable background) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);
        mTitle = new TextView(context);
        root.addView(mTitle);
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "del", "0", "done"};
        for (final String label : labels) {
            Button key = new Button(context);
            key.setText(label);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(label);
                }
            });
            keys.addView(key);
        }
        root.addView(keys);
        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void press(String label) {
        if ("done".equals(label)) {
            hide();
            return;
        }
        if ("del".equals(label)) {
            if (mPin.length() > 0) {
                mPin.deleteCharAt(mPin.length() - 1);
            }
        } else if (mPin.length() < 6) {
            mPin.append(label);
        }
        if (mListener != null) {
            mListener.onEditorChanged(mPin.length());
        }
    }

    public void setOnEditorListener(OnEditorListener listener) {
        mListener = listener;
    }

    public boolean show(View parent) {
        mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return true;
    }

    public boolean hide() {
        mPopup.dismiss();
        return true;
    }

    public String getEncryptPin() {
        return Base64.encodeToString(mPin.toString().getBytes(), Base64.NO_WRAP);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleHeight(int height) {
        mTitle.setHeight(height);
    }

    public void setTitleDrawable(Drawable drawable) {
        mTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    // Look-and-feel settings of the SDK's pad; the plain pad here keeps its default look.
    public void setDelKeyDrawableSelector(Drawable icon, Drawable background) {
    }

    public void setDoneKeyDrawableSelector(Drawable icon, Drawable background) {
    }

    public void setNumKeyBackgroud(Drawable background) {
    }

    public void setNumberKeySize(int size) {
    }

    public void setNumberKeyColor(int color) {
    }

    public void setKeyboardVibrate(boolean vibrate) {
    }

    public void setKeyboardPadding(int left, int top, int right, int bottom) {
    }

    public void setNumKeyMargin(int horizontal, int vertical) {
    }
}
