package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that tells its listeners when the user swipes past its first or last page: a finger
 * moving right at the first page is RIGHT, a finger moving left at the last page is LEFT. One
 * gesture reports at most once.
 */
public class OverScrollViewPager extends ViewPager {

    public enum SwipeDirection {
        LEFT, RIGHT
    }

    public interface SwipeListener {
        void onSwipe(SwipeDirection direction);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private boolean reported;

    public OverScrollViewPager(Context context) {
        this(context, null);
    }

    public OverScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        if (listener != null && !swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (!reported && Math.abs(dx) > touchSlop * 2) {
                    if (dx > 0 && !canScrollHorizontally(-1)) {
                        reported = true;
                        notifySwipe(SwipeDirection.RIGHT);
                    } else if (dx < 0 && !canScrollHorizontally(1)) {
                        reported = true;
                        notifySwipe(SwipeDirection.LEFT);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void notifySwipe(SwipeDirection direction) {
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onSwipe(direction);
        }
    }
}
