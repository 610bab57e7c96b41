/*
 * Shows a text value in a TextView placed in the widget area of a preference row. setText stores
 * the value and asks for a rebind only when the value changes. onBindView then copies the stored
 * value into the TextView, which it finds by id in the widget layout.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

public class TextViewPreference extends Preference {

    private TextView textView;
    private CharSequence text;

    public TextViewPreference(Context context) {
        this(context, null);
    }

    public TextViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The widget layout holds the TextView that onBindView looks up; the three-argument
        // constructor sets the same layout.
        setWidgetLayoutResource(R.layout.pref_widget_layout_textview);
    }

    public TextViewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.pref_widget_layout_textview);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        textView = (TextView) view.findViewById(R.id.tv_pref_widget_layout);
        textView.setText(text);
    }

    public void setText(CharSequence text) {
        // Two nulls, or two equal texts, count as unchanged, so repeated identical calls skip
        // notifyChanged and the row is not rebound.
        if ((text == null && this.text != null) || (text != null && !text.equals(this.text))) {
            this.text = text;
            notifyChanged();
        }
    }

    public void setText(int textResId) {
        // The resource is resolved with the preference's context and then goes through the same
        // change check.
        setText(getContext().getString(textResId));
    }
}
