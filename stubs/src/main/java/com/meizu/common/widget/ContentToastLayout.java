/*
 * Stand-in for the vendor's common widgets SDK: ContentToastLayout, the text bar shown inside a SlideNotice;
 * the toast type picks its colour (0 normal, 1 warning).
 */
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContentToastLayout extends LinearLayout {

    private final TextView textView;

    public ContentToastLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView);
        setToastType(0);
    }

    public void setToastType(int type) {
        setBackgroundColor(type == 1 ? 0xFFE25049 : 0xFF198DED);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
