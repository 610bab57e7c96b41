package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the "mine" page: the business name (android:text) and, at its end, a count or a detail line.
 */
public class MineBusinessCardView extends LinearLayout {

    private TextView titleView;
    private TextView descriptionView;

    public MineBusinessCardView(Context context) {
        this(context, null);
    }

    public MineBusinessCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        descriptionView.setVisibility(GONE);
    }

    /**
     * A short value such as a count; null or empty hides it.
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /**
     * A sentence in place of the count, e.g. an amount or what is due.
     */
    public void setDescriptionDetail(String detail) {
        setDescription(detail);
    }
}
