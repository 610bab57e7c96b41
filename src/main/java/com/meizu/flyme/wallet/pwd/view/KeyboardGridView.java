/*
 * FrameLayout that inflates the keyboard_view layout into itself at construction and holds no
 * other state. It declares itself a click listener, but its onClick body is empty, so clicks
 * routed here get no response.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.flyme.wallet.R;

public class KeyboardGridView extends FrameLayout implements View.OnClickListener{
    public KeyboardGridView(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Passing true attaches the inflated layout directly to this view, so no addView call is
        // needed.
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_view, this, true);
    }

    @Override
    public void onClick(View view) {

    }

}
