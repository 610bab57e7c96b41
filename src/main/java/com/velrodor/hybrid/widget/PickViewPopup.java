/*
 * A bottom-anchored popup holding a UPPickView wheel with cancel and confirm buttons. Confirm
 * passes the selected item to the select listener and marks the popup confirmed; each dismissal
 * then goes through PopupDismissListener, which restores the window alpha and calls the dismiss
 * listener only when there was no confirm. The dimming and the dismiss handling are set up only
 * when the context is an Activity.
 */
package com.velrodor.hybrid.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velrodor.hybrid.widget.pickview.PickViewDismissListener;
import com.velrodor.hybrid.widget.pickview.PickViewSelectListener;
import com.velrodor.hybrid.widget.pickview.UPPickView;
import com.velrodor.upstocksdk.R;

import java.util.List;

/**
 * 滚轮选择
 */

public class PickViewPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    PickViewDismissListener dismissListener;
    private PickViewSelectListener selectListener;

    private UPPickView pickView;
    /**
     * Reset on each show and read by PopupDismissListener to tell a confirm apart from a cancel or
     * an outside touch.
     */
    boolean confirmed = false;

    public PickViewPopup(Context context) {
        super();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.uphybrid_choose_pop_layout, null);
        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopBottomFade);

        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(this);

        pickView = (UPPickView) getContentView().findViewById(R.id.pv);

        pickView.init();
        if (context instanceof Activity) {
            activity = (Activity) context;
            // Without an Activity there is no window to dim, so no dismiss handler is set and the
            // dismiss listener is never called.
            setOnDismissListener(new PopupDismissListener(this));
        }
    }

    public void setItems(List<String> items) {
        // A null or empty list leaves the wheel's current items in place.
        if (items == null || items.isEmpty()) {
            return;
        }
        pickView.setItems(items);
    }

    public void setSelectListener(PickViewSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDismissListener(PickViewDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(View anchor) {
        // Cleared here so a confirm from an earlier showing does not suppress this showing's
        // dismiss callback.
        confirmed = false;
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (activity != null) {
            setBackgroundAlpha(0.6f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (selectListener != null) {
                selectListener.onSelect(pickView.getSelectedItem());
                // Set before dismiss, because dismiss runs the handler that checks it; with no
                // select listener, a confirm counts as a cancel.
                confirmed = true;
            }
            dismiss();
        }
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha 窗口透明度
     */
    void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
