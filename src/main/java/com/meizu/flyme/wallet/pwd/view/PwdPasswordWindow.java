/*
 * Runs a password payment dialog with a PIN keyboard, digit slots, a description line, a
 * forgot-password link and an error line. Each onPinEntered call from the keyboard moves the slot
 * indicator to the digit count and is forwarded to PwdActionListener. That listener is called
 * without null checks, so one must be passed to the constructor. The about flag and description
 * are kept in fields and applied when createContentView builds the views. show reveals the
 * keyboard and records a page event.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.pwd.PwdUtils;
import com.meizu.flyme.wallet.utils.TextAnimUtils;

public class PwdPasswordWindow extends BasePwdAlertWindow implements View.OnClickListener, PwdKeyboardView.PwdEnterListener {
    private PwdPopHeaderBar headerBar;//头部
    private PwdKeyboardView keyboardView;//键盘
    private PwdInputView inputView;//输入框

    private TextView descView;//描叙框
    private TextView errorView;//错误框

    private CharSequence description;//描叙框内容
    private PwdActionListener listener;

    private boolean aboutVisible;
    private boolean descClickable;

    public PwdPasswordWindow(Context context, String desc, PwdActionListener actionListener) {
        super(context);
        description = desc;
        listener = actionListener;
    }

    @Override
    public void startValidation() {
    }

    @Override
    public void onValidationEnd() {
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_pwd_window, null);
        headerBar = (PwdPopHeaderBar) contentView.findViewById(R.id.header_bar);//头部
        keyboardView = (PwdKeyboardView) contentView.findViewById(R.id.kb_view);//键盘
        keyboardView.setPwdEnterListener(this);
        inputView = (PwdInputView) contentView.findViewById(R.id.pwd_input_view);//输入框
        inputView.setOnClickListener(this);
        // Starts with no digit slot filled.
        inputView.setCurrentIndex(0);
        headerBar.setTitle(context.getString(R.string.enter_pwd), new PwdPopHeaderBar.HeaderListener() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onAbout() {
                listener.onBack();
            }
        });
        setAboutVisible(aboutVisible);
        //描叙框内容
        descView = (TextView) contentView.findViewById(R.id.tv_desc);
        descView.setOnClickListener(this);
        setDescription(description, descClickable);
        contentView.findViewById(R.id.tv_forget).setOnClickListener(this);
        errorView = (TextView) contentView.findViewById(R.id.tv_error);
        return contentView;
    }

    @Override
    public void onPinEntered(int[] pwd) {
        // pwd holds the digits entered so far, so its length is the next slot index; with 3 digits
        // entered the index becomes 3.
        inputView.setCurrentIndex(pwd.length);//更新已输入位数
        listener.onPasswordEntered(pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the digit slots brings the keyboard back if it was hidden.
            case R.id.pwd_input_view:
                showKeyboard();
                break;
            case R.id.tv_forget:
                PwdUtils.openResetPassword(context);
                break;
            case R.id.tv_desc:
                listener.onDescClick();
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
     * Requires the content view to exist, since errorView is only assigned in createContentView.
     */
    public void showError(CharSequence s) {
        errorView.setText(s);
        TextAnimUtils.playShakeAnimation(errorView);//密码框抖动
    }

    /**
     * Clears only the keyboard's digits; the slot indicator in inputView is left as it is.
     */
    public void clearInput() {
        keyboardView.clearInput();//密码清空
    }

    @Override
    protected void cancel() {
        super.cancel();
    }

    @Override
    public boolean show() {
        // The keyboard is revealed and the event tracked only when the base window actually
        // showed.
        if (super.show()) {
            showKeyboard();//显示键盘
            PwdEventTracker.trackEvent("page_show_pay_pwd_dialog");//输入密码
            return true;
        }
        return false;
    }

    /**
     * Only ever shows the keyboard.
     */
    private void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public interface PwdActionListener {
        void onDescClick();

        void onPasswordEntered(int[] pwd);

        void onBack();
    }
}
