/*
 * Title bar for the password dialogs, inflated vertically from pop_pwd_header_bar, with a title,
 * an about button and a close button. Taps on either button are logged to PwdEventTracker and then
 * passed to the one HeaderListener given with setTitle. With no listener set, only the event is
 * logged.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;

/**
 * 弹窗TopBar
 */
public class PwdPopHeaderBar extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private View aboutView, closeView;
    private HeaderListener listener;

    public PwdPopHeaderBar(@NonNull Context context) {
        this(context, null);
    }

    public PwdPopHeaderBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdPopHeaderBar(@NonNull Context context,
                           @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.pop_pwd_header_bar, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        aboutView = findViewById(R.id.v_about);
        aboutView.setOnClickListener(this);
        closeView = findViewById(R.id.v_close);
        closeView.setOnClickListener(this);
    }

    /**
     * Title and listener are set together; a later call replaces the previous listener.
     */
    public void setTitle(String title, HeaderListener listener) {
        titleView.setText(title);
        this.listener = listener;
    }

    public void setAboutVisible(boolean visibility) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        aboutView.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void disableClose() {
        // A view that is not clickable does not perform clicks from touches, so the close button
        // ignores taps until enableClose. The listener stays attached.
        closeView.setClickable(false);
    }

    public void enableClose() {
        closeView.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by id. The event is logged before the
        // listener runs, even when no listener is set.
        switch (v.getId()) {
            case R.id.v_close:
                PwdEventTracker.trackEvent("event_click_to_close_pay_dialog");
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.v_about:
                PwdEventTracker.trackEvent("event_click_to_check_help");
                if (listener != null) {
                    listener.onAbout();
                }
                break;
            default:
                break;
        }
    }

    public interface HeaderListener {
        void onClose();

        void onAbout();
    }
}
