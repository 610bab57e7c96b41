/*
 * Shows a non-modal keyboard popup at the bottom of the anchor's window and, once a view is bound,
 * pushes that view up by the keyboard's height while the popup is shown. The base constructor
 * inflates the keyboard through createContentView. bindSlideAnimation reads the keyboard height at
 * the time it is called, so it must come after construction. show slides the bound view in, and
 * onDismiss drops its margin back to zero.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meizu.flyme.wallet.R;

public class KeyboardPopupWindow extends PwdPopupWindow {
    /**
     * Set while the base constructor runs; since it has no field initializer, that value is not
     * overwritten when this class's own fields are set up.
     */
    protected KeyboardView keyboardView;
    private KeyboardSlideAnimator slideAnimator;

    public KeyboardPopupWindow(Context context, View anchorView) {
        super(context, anchorView, false);
    }

    @Override
    public View createContentView() {
        keyboardView = inflateKeyboardView();
        return keyboardView;
    }

    protected KeyboardView inflateKeyboardView() {
        return (KeyboardView) LayoutInflater.from(context).inflate(R.layout.pop_keyboard_window, null);
    }

    public void setEnterListener(KeyboardView.EnterListener listener) {
        if (keyboardView != null) {
            keyboardView.setEnterListener(listener);
        }
    }


    /**
     * 绑定键盘弹出时随之上移的视图
     *
     * @param anchorView
     */
    public void bindSlideAnimation(View anchorView) {
        // The height is captured once here; later size changes of the keyboard are not picked up
        // by the animator.
        slideAnimator = new KeyboardSlideAnimator(anchorView, getKeyboardHeight());
    }

    /**
     * 控件的高度
     */
    public int getKeyboardHeight() {
        int height = keyboardView.getHeight();
        // Before the first layout getHeight returns 0, so the view is measured without constraints
        // to get the height it asks for.
        if (height <= 0) {
            keyboardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = keyboardView.getMeasuredHeight();
        }
        return height;
    }

    /**
     * 键盘出现渐变效果
     */
    @Override
    public void show() {
        super.show();
        if (slideAnimator != null) {
            slideAnimator.slideIn();//键盘出现渐变效果
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (slideAnimator != null) {
            slideAnimator.resetMargin();//键盘消失渐变效果
        }
    }
}
