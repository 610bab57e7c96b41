/*
 * A vertical LinearLayout that scrolls itself to collapse a header above a tab strip and a content
 * view. addView picks these children out by id. The layout scrolls from 0 up to scrollRange, which
 * is the header height minus the part HeadViewListener asks to keep. It moves in two ways. As a
 * NestedScrollingParent, it takes vertical pre-scrolls and pre-flings from a nested child. For
 * touches that start outside the content, it intercepts vertical drags and feeds them to a
 * GestureDetector. Every move passes through the clamped scrollTo and is reported through
 * dispatchScrollChange.
 */
package com.velrodor.base.ui.pulltorefresh.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.velrodor.upstocksdk.R;

public class UPNestedScrollLayout extends LinearLayout implements GestureDetector.OnGestureListener, NestedScrollingParent {
    private GestureDetector gestureDetector;
    private int touchSlop;
    private float downY;
    private float downX;
    /**
     * Visible rectangle of contentView from getGlobalVisibleRect, refreshed on each ACTION_DOWN.
     */
    private Rect contentRect = new Rect();
    /**
     * True when the current gesture began inside contentView; such gestures are never intercepted
     * here.
     */
    private boolean touchInContent;
    /**
     * Set in onSizeChanged. It is 0 until then, which makes scrollTo hold the position at 0.
     */
    private int scrollRange;
    private int headFixedHeight;
    private OverScroller scroller;
    private View headView;
    private View tabView;
    private View contentView;
    private HeadViewListener headViewListener;

    public void setOnHeadViewListener(HeadViewListener listener) {
        headViewListener = listener;
    }

    public UPNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int id = child.getId();
        // A child with any other id is still added but not tracked. onMeasure needs all three ids
        // to be present before it applies its custom sizing.
        if (id == R.id.id_top) {
            headView = child;
        } else if (id == R.id.id_tab) {
            tabView = child;
        } else if (id == R.id.id_content) {
            contentView = child;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If any tracked child is missing, the plain LinearLayout measurement from super is kept.
        if (headView == null || tabView == null || contentView == null) {
            return;
        }

        // The first child is measured with an UNSPECIFIED height, so its height is not limited by
        // this layout's height.
        View linearLayout = getChildAt(0);
        linearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int contentHeight;
        // The content fills what is left once the tab strip and the kept header part are
        // subtracted: 1000 - 100 - 150 = 750.
        contentHeight = headViewListener != null ? getMeasuredHeight() - tabView.getMeasuredHeight() - headViewListener.getHeadHeight() : getMeasuredHeight() - tabView.getMeasuredHeight();
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // The total comes to the layout height plus the header height minus the kept part, which
        // is exactly the extra room that scrollRange allows.
        setMeasuredDimension(getMeasuredWidth(), headView.getMeasuredHeight() + tabView.getMeasuredHeight() + contentView.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (headViewListener != null) {
            // Read only when the size changes. A later change in getHeadHeight takes effect only
            // on the next size change.
            headFixedHeight = headViewListener.getHeadHeight();
        }
        if (headView != null) {
            // Example: a 400 px header with 150 px kept gives a scrollRange of 250.
            scrollRange = headView.getMeasuredHeight() - headFixedHeight;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Finger moving up (dy > 0) collapses the header until scrollRange is reached.
        boolean hideTop = dy > 0 && getScrollY() < scrollRange;
        // Finger moving down reopens the header only when the target cannot scroll further up.
        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
        if (hideTop || showTop) {
            scrollBy(0, dy);
            // The full dy is reported as consumed even when scrollTo clamps part of it, so the
            // child does not move on this step.
            consumed[1] = dy;
            dispatchScrollChange();
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings only while the header is not fully collapsed. The fling is bounded to
        // 0..scrollRange, and returning true keeps the child from flinging.
        if (getScrollY() < scrollRange) {
            scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, scrollRange);
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops a running fling. Returning true lets the detector go on to report the
        // scroll and fling that follow.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is positive when the finger moves up, which scrolls the layout up and
        // collapses the header.
        scrollBy(0, (int) distanceY);
        dispatchScrollChange();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (getScrollY() < scrollRange) {
            scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, scrollRange);
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is also fed to onTouchEvent, because the detector needs it to report
        // later scrolls once a move is intercepted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            contentView.getGlobalVisibleRect(contentRect);
            touchInContent = isTouchInRect(ev, contentRect);
            onTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !touchInContent) {
            float dy = Math.abs(ev.getY() - downY);
            // Intercepts only when the vertical travel beats both the touch slop and the
            // horizontal travel: with a slop of 8, dy 12 and dx 5 intercept, while dy 12 and dx 15
            // do not.
            if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTouchInRect(MotionEvent event, Rect rect) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return rect.contains(x, y);
    }


    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, scrollBy included, is clamped here: with a range of 250, y = 300 becomes
        // 250 and y = -20 becomes 0. An unchanged value skips super.
        y = Math.max(0, y);
        y = Math.min(scrollRange, y);
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's next fling position and invalidates again to request
        // the following frame, until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            dispatchScrollChange();
            invalidate();
        }
    }

    /**
     * Sends the current scrollY, the scrollRange and the kept header height.
     */
    private void dispatchScrollChange() {
        if (headViewListener != null) {
            headViewListener.onScrollChanged(getScrollY(), scrollRange, headFixedHeight);
        }
    }

    /**
     * Callback that gives the height to keep once the header collapses and receives each scroll
     * change.
     */
    public interface HeadViewListener {
        /**
         * 头布局中的滚动变化监听
         *
         * @param scrollY
         * @param scrollRange
         * @param stayHeight
         */
        void onScrollChanged(int scrollY, int scrollRange, int stayHeight);

        /**
         * 获取头布局滑动后需要保留的固定高度
         */
        int getHeadHeight();
    }
}
