/*
 * Preference row whose layout carries a red dot image; showRedDot and hideRedDot set a flag and
 * call notifyChanged so the row is bound again, and onBindView shows or removes the dot according
 * to that flag.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meizu.flyme.wallet.R;

public class RedDotTextViewPreference extends TextViewPreference {
    private boolean redDotVisible;

    public RedDotTextViewPreference(Context context) {
        // Passes null attrs to the two-argument constructor, so every constructor sets the red dot
        // layout.
        this(context, null);
    }

    public RedDotTextViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RedDotTextViewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImageView redDotView = (ImageView) view.findViewById(R.id.iv_red_dot);
        // GONE takes the dot out of the layout instead of leaving blank space.
        redDotView.setVisibility(redDotVisible ? View.VISIBLE : View.GONE);
    }

    private void initLayout() {
        setLayoutResource(R.layout.wallet_preference_red_dot);
    }

    public void showRedDot() {
        redDotVisible = true;
        notifyChanged();
    }

    public void hideRedDot() {
        redDotVisible = false;
        notifyChanged();
    }
}
