/*
 * Stand-in for the vendor's common widgets SDK: SlideNotice, a notice bar (a custom view) that slides in at the
 * top of the activity's content, below the action bar, and reports taps.
 */
package com.meizu.common.app;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideNotice {

    public interface OnClickNoticeListener {
        void onClick(SlideNotice slideNotice);
    }

    private final Context context;
    private View customView;
    private boolean belowDefaultActionBar;
    private OnClickNoticeListener listener;
    private boolean showing;

    public SlideNotice(Context context) {
        this.context = context;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void setBelowDefaultActionBar(boolean below) {
        belowDefaultActionBar = below;
    }

    public void setOnClickNoticeListener(OnClickNoticeListener listener) {
        this.listener = listener;
    }

    /** Adds the view at the top of the activity's content (the content starts below the action bar). */
    public void slideToShow(boolean animate) {
        if (showing || customView == null || !(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(SlideNotice.this);
                }
            }
        });
        content.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (animate) {
            customView.setTranslationY(-customView.getHeight());
            customView.animate().translationY(0).start();
        }
        showing = true;
    }

    public void slideToCancel() {
        if (showing && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        showing = false;
    }
}
