package com.velrodor.base.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.velrodor.base.ui.pulltorefresh.view.UPLoadingView;

/**
 * 下拉刷新基类
 *
 */
public abstract class UPPullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;

    public T refreshableView;

    private UPLoadingView headerView;
    private UPLoadingView footerView;
    private View emptyView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener;
    private boolean overScrollEnabled = true;
    private boolean beingDragged;
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private final Scroller scroller;
    private OnRefreshCallback scrollEndCallback;

    public UPPullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public UPPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        init(context, attrs);
    }

    public UPPullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new UPLoadingView(context);
        footerView = new UPLoadingView(context);
        refreshableView = (T) createRefreshableView(context, attrs);
        addViewInternal(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addViewInternal(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        setPadding(0, -size, 0, -size);
    }

    private void addViewInternal(View child, LayoutParams params) {
        super.addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Children from XML go into the refreshable view when it can hold them.
        if (refreshableView instanceof android.view.ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
            ((android.view.ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            this.mode = mode;
        }
    }

    public final State getState() {
        return state;
    }

    public final boolean isOverScrollEnabled() {
        return overScrollEnabled && OverscrollHelper.isOverScrollAllowed(refreshableView);
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * 切换状态; RESET时回到原位, REFRESHING时停在加载位置后通知监听
     */
    public final void setState(State state) {
        this.state = state;
        switch (state) {
            case RESET:
                beingDragged = false;
                headerView.stopAnimation();
                footerView.stopAnimation();
                smoothScrollTo(0, null);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                UPLoadingView loadingView = currentMode == Mode.PULL_FROM_END ? footerView : headerView;
                loadingView.startAnimation();
                int target = currentMode == Mode.PULL_FROM_END ? footerView.getHeight() : -headerView.getHeight();
                smoothScrollTo(target, new InternalRefreshDelegate(this));
                break;
            default:
                break;
        }
    }

    final void performRefresh() {
        setState(State.REFRESHING);
    }

    final void notifyRefreshListener() {
        if (refreshListener != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                refreshListener.onPullUpToRefresh(this);
            } else {
                refreshListener.onPullDownToRefresh(this);
            }
        }
    }

    public final void setHeaderScroll(int value) {
        int max = Math.max(headerView.getHeight(), getHeight() / 2);
        value = Math.max(-max, Math.min(max, value));
        scrollTo(0, value);
        if (value != 0 && headerView.getHeight() > 0) {
            UPLoadingView loadingView = value < 0 ? headerView : footerView;
            loadingView.setProgress(Math.min(1.0f, Math.abs(value) / (float) headerView.getHeight()));
        }
    }

    private void smoothScrollTo(int y, OnRefreshCallback callback) {
        scroller.forceFinished(true);
        scrollEndCallback = callback;
        int dy = y - getScrollY();
        if (dy == 0) {
            runScrollEnd();
            return;
        }
        scroller.startScroll(0, getScrollY(), 0, dy, 200);
        postInvalidate();
    }

    private void runScrollEnd() {
        OnRefreshCallback callback = scrollEndCallback;
        scrollEndCallback = null;
        if (callback != null) {
            callback.onRefresh();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (scroller.isFinished()) {
                runScrollEnd();
            } else {
                postInvalidate();
            }
        }
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.canPull() || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                initialY = lastY = event.getY();
                beingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && isReadyForPull()) {
            float diff = event.getY() - lastY;
            if (Math.abs(diff) > touchSlop) {
                if (mode.canPullStart() && diff >= 1f && isReadyForPullStart()) {
                    lastY = event.getY();
                    beingDragged = true;
                    currentMode = Mode.PULL_FROM_START;
                } else if (mode.canPullEnd() && diff <= -1f && isReadyForPullEnd()) {
                    lastY = event.getY();
                    beingDragged = true;
                    currentMode = Mode.PULL_FROM_END;
                }
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.canPull() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int value = currentMode == Mode.PULL_FROM_END
                            ? Math.round(Math.max(initialY - lastY, 0) / FRICTION)
                            : Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    setHeaderScroll(value);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (Math.abs(getScrollY()) >= headerView.getHeight() && refreshListener != null) {
                        new RefreshDelegate(this).onRefresh();
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 滚动结束或刷新开始时的回调
     */
    interface OnRefreshCallback {
        void onRefresh();
    }

    /**
     * 刷新监听
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(UPPullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(UPPullToRefreshBase<V> refreshView);
    }

    public interface OnPullRefreshListener<V extends View> extends OnRefreshListener<V> {
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public boolean canPull() {
            return this != DISABLED;
        }

        public boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }
}
