/*
 * A ScrollView that acts as a nested-scrolling child and offers each vertical drag to its parent
 * before scrolling itself. The NestedScrollingChild methods delegate to a
 * NestedScrollingChildHelper. On down, it starts a vertical nested scroll. On move, it dispatches
 * a pre-scroll and then a scroll with the consumed and unconsumed split, and lets ScrollView
 * handle the event only when both arrays report 0. On up or cancel, it may dispatch a pre-fling
 * and then ends the nested scroll. nestedYOffset adds up what the parent took, and later events of
 * the gesture are shifted by it.
 */
package com.velrodor.base.ui.pulltorefresh.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class UPNestedScrollView extends ScrollView implements NestedScrollingChild {
    private NestedScrollingChildHelper childHelper;

    /**
     * Reused on every move. Given the helper's argument order, this array receives the window
     * offset, while scrollOffset receives the parent's consumed amounts.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Reset to 0 on each ACTION_DOWN, so offsets never carry across gestures.
     */
    private int nestedYOffset;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Id of the first pointer at ACTION_DOWN; the velocity is read for this pointer.
     */
    private int activePointerId;

    public UPNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper must exist before the next line, because the setNestedScrollingEnabled
        // override uses it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        ViewConfiguration config = ViewConfiguration.get(context);
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public UPNestedScrollView(Context context) {
        this(context, null);
    }

    /**
     * Obtains a tracker on first use. It is returned to the pool on up or cancel, and the next
     * gesture obtains a new one.
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean dealt = false;
        // Copy taken before ev is shifted. The move branch adds parent offsets to it before
        // handing it to ScrollView, and it is recycled at the end.
        MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        ev.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                addVelocityTrackerEvent(ev);
                activePointerId = ev.getPointerId(0);
                // Starts a nested scroll on the vertical axis; the parent's onStartNestedScroll
                // decides whether to join.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                dealt = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                addVelocityTrackerEvent(ev);
                // A unit of 1000 gives pixels per second, capped at the system maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int xVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
                int yVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                // Sends a pre-fling only for a mostly vertical fling above the minimum. With
                // yVelocity -3000, xVelocity 200 and a minimum of 150, it sends 3000, negated so
                // the parent receives a scroll direction. The result is not used, and ScrollView
                // still handles the event.
                if (Math.abs(yVelocity) > Math.abs(xVelocity) && Math.abs(yVelocity) > minFlingVelocity) {
                    dispatchNestedPreFling(0, -yVelocity);
                }
                recycleVelocityTracker();
                stopNestedScroll();
                dealt = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: a last y of 500 and a current y of 480 give
                // 20.
                int deltaY = (int) (lastTouchY - ev.getY());
                addVelocityTrackerEvent(ev);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // The parent's consumed amount is subtracted from deltaY before this view works
                // out its own share.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                int oldY = getScrollY();
                lastTouchY = (int) (ev.getY() - scrollConsumed[1]);
                // Worked out from the current position without scrolling: scrollY 10 and deltaY
                // -30 give newScrollY 0, so 10 px is consumed and 20 px is left over.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
                    lastTouchY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                // ScrollView scrolls on its own only when neither array reports movement from the
                // parent.
                if (scrollOffset[1] == 0 && scrollConsumed[1] == 0) {
                    dealt = super.onTouchEvent(vtev);
                }
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                break;
        }
        vtev.recycle();
        return dealt;
    }
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
