/*
 * Base for bottom-anchored popups that build their content through createContentView during
 * construction. A modal popup takes focus, closes on Back, ignores touches outside its content and
 * lowers the host activity window's alpha while shown. A non-modal popup takes no focus. The
 * window registers itself as its own dismiss listener, so it can restore the alpha before
 * forwarding to any listener set through setOnDismissListener.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meizu.flyme.wallet.R;

public abstract class PwdPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    protected Context context;
    private View anchorView;
    /**
     * 是否显示阴影效果
     */
    private final boolean modal;
    private OnDismissListener dismissListener;

    public PwdPopupWindow(Context context, View anchorView, boolean modal) {
        this.context = context;
        this.anchorView = anchorView;
        this.modal = modal;
        // init calls the abstract createContentView from inside this constructor, before subclass
        // constructor bodies and field initializers run; only fields set above, such as context,
        // are ready by then.
        init();
    }

    private void init() {
        setContentView(createContentView());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Animation_Pwd_Pop);
        // super is used because setOnDismissListener is overridden here to only store the caller's
        // listener; this keeps the window itself as the real dismiss listener.
        super.setOnDismissListener(this);
        configure();
    }

    public abstract View createContentView();

    private void configure() {
        if (modal) {
            setFocusable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(null);
            getContentView().setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//强制返回关闭
                            dismiss();
                        }
                    }
                    // Returning false lets the key event continue after the dismiss.
                    return false;
                }
            });

            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();

                    // A down event outside the content bounds is consumed, so the popup neither
                    // dismisses nor passes it on; for content 300 pixels tall, a y of -5 or 300
                    // counts as outside.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN)
                            && ((x < 0) || (x >= getContentView().getWidth())
                            || (y < 0) || (y >= getContentView()
                            .getHeight()))) {
                        return true;// 已经消费了，其他事件不会响应了
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            setOutsideTouchable(false);
            // Without focus the popup leaves key input with the window behind it.
            setFocusable(false);
        }
        // update applies the changed focus and touch settings to the window if it is already
        // showing.
        update();
    }

    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (modal) {
            setDimAmount(0.5f);//暗化
        }
    }

    private void setDimAmount(float dimAmount) {
        // Only an Activity context has a window to change; otherwise nothing happens. The value is
        // written to the window's alpha, so 0.5 makes the activity half transparent and 1.0
        // restores it.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = dimAmount;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void onDismiss() {
        // Restores the alpha lowered in show before notifying the external listener.
        if (modal) {
            setDimAmount(1.0f);//恢复清晰度
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }
}
