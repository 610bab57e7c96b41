/*
 * Runs a fingerprint payment dialog whose text line offers a tappable switch to password entry.
 * show resets it to the idle look, with the fingerprint animation playing and close enabled.
 * startValidation hides that animation, blocks closing and starts a loading animation;
 * setAnimEndListener then finishes the loading and hands over its end callback. The title, about
 * flag and description are kept in fields, so values set before createContentView builds the views
 * are applied once it does. User actions reach the caller through FingerprintActionListener, and
 * each call is skipped when no listener is set.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.utils.TextAnimUtils;
import com.meizu.flyme.wallet.widget.CustomStatusView;
import com.meizu.flyme.wallet.widget.ColoredClickableSpan;

public class PwdFingerprintWindow extends BasePwdAlertWindow implements View.OnClickListener {
    private CustomStatusView statusView;//动画
    private PwdPopHeaderBar headerBar;//头部bar

    private TextView stateText;
    private TextView descView;
    private FingerprintView fingerprintView;
    private boolean aboutVisible;//头部about 是否可见
    private boolean descClickable;
    private CharSequence description;
    private String headerTitle;
    private FingerprintActionListener listener;

    public PwdFingerprintWindow(Context context, String title, String description) {
        super(context);
        headerTitle = title;
        this.description = description;
    }


    public void setActionListener(FingerprintActionListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the content view to exist, because statusView is only assigned in createContentView.
     */
    public boolean isStatusVisible() {
        return statusView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void startValidation() {
        // Close is disabled so the dialog cannot be closed from the header while verification
        // runs; show enables it again.
        headerBar.disableClose();
        fingerprintView.stopIfReady();//停止首页动画
        fingerprintView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.VISIBLE);//打开动画页
        statusView.startLoading();
    }

    @Override
    public void onValidationEnd() {
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_fp_window, null);
        headerBar = (PwdPopHeaderBar) contentView.findViewById(R.id.header_bar);

        stateText = (TextView) contentView.findViewById(R.id.tv_fp_state);
        descView = (TextView) contentView.findViewById(R.id.tv_desc);
        descView.setOnClickListener(this);
        fingerprintView = (FingerprintView) contentView.findViewById(R.id.fingerprint_view);
        statusView = (CustomStatusView) contentView.findViewById(R.id.fingerprint_status_view);
        headerBar.setTitle(headerTitle, new PwdPopHeaderBar.HeaderListener() {
            @Override
            public void onClose() {
                dismissIfShowing();
            }

            @Override
            public void onAbout() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        // Applies about-visibility and description values that may have been set before these
        // views existed.
        setAboutVisible(aboutVisible);
        setDescription(description, descClickable);
        return contentView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc:
                if (listener != null) {
                    listener.onDescClick();
                }
                break;
        }
    }

    public void setAboutVisible(boolean val) {
        aboutVisible = val;
        if (headerBar != null) {
            headerBar.setAboutVisible(val);
        }
    }


    public void setDescription(CharSequence description, boolean clickable) {
        this.description = description;
        descClickable = clickable;
        if (descView != null) {
            descView.setText(description);
            descView.setClickable(clickable);
        }
    }

    /**
     * Rebuilds the line with the error text in front of the password link, so the switch stays
     * available after a failure, then shakes it.
     */
    public void showError(String s) {
        buildHintText(String.valueOf(s));
        TextAnimUtils.playShakeAnimation(stateText);//文字失败抖动
    }

    public void setStateText(String s) {
        stateText.setText(s);
    }

    public void setAnimEndListener(CustomStatusView.AnimEndListener listener) {
        // The listener is attached before finishLoading so the end of the finishing animation can
        // reach it.
        statusView.setAnimEndListener(listener);
        statusView.finishLoading();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pauses the idle fingerprint animation that show started.
        fingerprintView.pause();//停止首页动画
    }

    @Override
    public boolean show() {
        // The view state is reset and the event tracked only when the base class actually showed
        // the window; otherwise false is passed back.
        if (super.show()) {
            headerBar.enableClose();
            // Each show restores the idle state that startValidation changed: hint text reset,
            // status animation hidden, fingerprint view shown and animating.
            buildHintText(context.getString(R.string.use_pf_to_finish_payment));
            statusView.setVisibility(View.INVISIBLE);
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.startAnimation();
            PwdEventTracker.trackEvent("page_show_pay_fp_dialog");//触发指纹认证
            return true;
        }
        return false;
    }

    //点击密码支付
    private void buildHintText(String str) {
        String orPwd = context.getString(R.string.enter_payment_pwd);
        String or = context.getString(R.string.or_input);
        String cont = str + or + orPwd;
        // The link covers only the password label at the end; with a text of length 10, a joiner
        // of 2 and a label of 4, cont has length 16 and the span runs from 12 to 16.
        int start = cont.length() - orPwd.length();
        int end = cont.length();
        SpannableString desc = new SpannableString(str + or + orPwd);
        ColoredClickableSpan clickableSpan = new ColoredClickableSpan(R.color.colorPrimary) {//点击密码支付
            @Override
            public void onClick(View widget) {
                LogUtils.logDebug("click to enter pwd");
                PwdEventTracker.trackEvent("event_click_to_switch_fp_to_pwd");//点击密码支付
                if (listener != null) {
                    listener.onSwitchToPassword();
                }
            }
        };
        desc.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stateText.setText(desc);
        // LinkMovementMethod lets the TextView route taps to the ClickableSpan; without it the
        // link would not respond.
        stateText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface FingerprintActionListener {
        void onSwitchToPassword();//点击密码支付

        void onDescClick();

        void onBack();//返回
    }
}
