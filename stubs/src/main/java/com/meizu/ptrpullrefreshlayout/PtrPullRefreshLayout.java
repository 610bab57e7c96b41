/*
 * Stand-in for the vendor's pull-to-refresh layout library: a FrameLayout whose content, pulled down from
 * its top further than a threshold, starts a refresh (the listener is told once) until stopRefresh().
 */
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.ptrpullrefreshlayout.listener.PullRefreshListener;
import com.meizu.ptrpullrefreshlayout.listener.ScrollOffsetListener;

public class PtrPullRefreshLayout extends FrameLayout {

    private boolean enablePull = true;
    private boolean refreshing;
    private float downY = -1;
    private PullRefreshListener listener;
    private ScrollOffsetListener offsetListener;

    public PtrPullRefreshLayout(Context context) {
        super(context);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePull(boolean enable) {
        enablePull = enable;
    }

    public void setPullGetDataListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnPullRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setScrollOffsetListener(ScrollOffsetListener listener) {
        this.offsetListener = listener;
    }

    public boolean getRefreshState() {
        return refreshing;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void refreshComplete() {
        stopRefresh();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePull || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) (ev.getY() - downY);
                if (downY >= 0 && offset > 0 && (content == null || !content.canScrollVertically(-1))) {
                    if (offsetListener != null) {
                        offsetListener.onScrollOffset(offset);
                    }
                    if (offset > getResources().getDisplayMetrics().density * 64) {
                        refreshing = true;
                        downY = -1;
                        if (listener != null) {
                            listener.onPullRefresh();
                        }
                        return true;
                    }
                }
                break;
            default:
                downY = -1;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
