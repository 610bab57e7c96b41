/*
 * A table made of a header row and a pull-to-refresh list, where the leading columns stay fixed
 * and the remaining columns scroll sideways together. setFixedColumns places the trailing header
 * cells in a ScrollSyncView and hands that view to the adapter as its sync listener, so the header
 * and the row cells can follow one scroll position. dispatchTouchEvent looks at each gesture and,
 * once it passes the touch slop, locks it to one direction. Vertical drags go to the list, and
 * horizontal drags go only to the header scroll view. The adapter is created in onFinishInflate,
 * so every other method relies on the view having been inflated from a layout.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.velrodor.market.adapter.FixedColumnAdapter;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格布局控件
 */
public class MarketFixedColumnView<T> extends LinearLayout implements AdapterView.OnItemClickListener {
    private LinearLayout titleContainer;
    private UPPullToRefreshListView listView;
    private FixedColumnAdapter<T> adapter;
    private FixedColumnAdapter.ColumnCallback<T> itemClickListener;
    private OnColumnClickListener<T> columnClickListener;

    /**
     * Position of the last ACTION_DOWN, used to measure how far a drag has moved in each
     * direction.
     */
    private float touchStartX, touchStartY;

    /**
     * Direction lock for the current gesture: 0 means not decided yet, 1 means vertical (sent to
     * the list), 2 means horizontal (sent to the header scroll view). It is reset on UP or CANCEL.
     */
    private int scrollDirection = 0;
    /**
     * Distance in pixels a finger must move before the gesture is locked to a direction.
     */
    private int touchSlop;

    public MarketFixedColumnView(Context context) {
        this(context, null);
    }

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 允许的滚动斜率
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.market_fixed_column_view, this, true);
        titleContainer = (LinearLayout) findViewById(R.id.column_title);
        listView = (UPPullToRefreshListView) findViewById(R.id.column_list);

        listView.setOnItemClickListener(this);
        ListView refreshView = listView.getRefreshableView();
        refreshView.setSelector(R.drawable.up_base_item_selector);

        // The adapter is created only here, and setFixedColumns, setData and dispatchTouchEvent
        // all use it.
        adapter = new FixedColumnAdapter<>(getContext());

        listView.setAdapter(adapter);
    }

    /**
     * 设置固定间隔的表格子控件
     *
     * @param columnViews   创建好的表格子控件，例如TextView
     * @param columnParams  表格子控件对应的LayoutParams，因为父控件不同，LayoutParams不能共用
     * @param firstViewSize 前面要固定的子控件个数
     */
    public void setFixedColumns(View[] columnViews, ViewGroup.LayoutParams[] columnParams, int firstViewSize) {
        // Existing header cells are cleared, so the method can be called again to rebuild the
        // header.
        titleContainer.removeAllViews();
        LinearLayout content = null;
        // Example: 5 views and firstViewSize 2 put views 0 and 1 straight into the title row, and
        // views 2 to 4 into one horizontal row inside a single ScrollSyncView. columnParams needs
        // at least as many entries as columnViews.
        for (int i = 0; i < columnViews.length; i++) {
            if (i < firstViewSize) {
                titleContainer.addView(columnViews[i], columnParams[i]);
            } else {
                // The scroll wrapper is created once, on the first non-fixed column. If
                // firstViewSize is at least the number of views, no wrapper is created and
                // setSyncListener is not called here.
                if (content == null) {
                    content = new LinearLayout(getContext());
                    content.setOrientation(HORIZONTAL);

                    ScrollSyncView moreColumnScrollView = new ScrollSyncView(getContext());
                    moreColumnScrollView.addView(content);
                    // The wrapper is as wide as its content and as tall as the title row.
                    titleContainer.addView(moreColumnScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    adapter.setSyncListener(moreColumnScrollView);
                }
                content.addView(columnViews[i], columnParams[i]);
            }
        }
    }

    /**
     * 返回刷新的view
     */
    public UPPullToRefreshListView getRefreshView() {
        return listView;
    }

    /**
     * 设置监听器
     *
     * @param itemClickListener   传给适配器的列回调
     * @param columnClickListener 列表项点击监听器
     */
    public void setListeners(FixedColumnAdapter.ColumnCallback<T> itemClickListener, OnColumnClickListener<T> columnClickListener) {
        this.itemClickListener = itemClickListener;
        this.columnClickListener = columnClickListener;
    }

    public void setData(List<T> d) {
        // The column callback is read at this moment, so setListeners must be called before
        // setData for the adapter to receive it.
        adapter.setData(d, itemClickListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (columnClickListener != null) {
            // The whole item list is passed along with the position the list reported.
            columnClickListener.onColumnClick(adapter.getItems(), position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no horizontal columns there is nothing to sync, so events follow normal dispatch.
        if (adapter.getSyncListener() == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            boolean isProcess = true;
            switch (ev.getAction()) {
                // On DOWN both the header scroll view and the children receive the event, because
                // the direction is not known yet.
                case MotionEvent.ACTION_DOWN:
                    touchStartX = ev.getX();
                    touchStartY = ev.getY();
                    adapter.getSyncListener().onTouchEvent(ev);
                    isProcess = super.dispatchTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scrollDirection == 1) {
                        isProcess = super.dispatchTouchEvent(ev);
                    } else if (scrollDirection == 2) {
                        // Once a gesture is horizontal, moves go only to the header scroll view.
                        // The list gets nothing and isProcess stays true.
                        adapter.getSyncListener().onTouchEvent(ev);
                    } else {
                        // Example: with touchSlop 8, a move of dx 20 and dy 5 locks the gesture
                        // horizontally. A move of dx 3 and dy 4 stays undecided and is dispatched
                        // normally.
                        float xLength = Math.abs(ev.getX() - touchStartX);
                        float yLength = Math.abs(ev.getY() - touchStartY);
                        if (yLength > xLength && yLength > touchSlop) {
                            scrollDirection = 1;
                            isProcess = super.dispatchTouchEvent(ev);
                        } else if (xLength > yLength && xLength > touchSlop) {
                            scrollDirection = 2;
                            adapter.getSyncListener().onTouchEvent(ev);
                            // The event is changed to CANCEL after the scroll view has seen it, so
                            // the list stops any press or item click in progress. From then on the
                            // list receives no events for this gesture.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(ev);
                        } else {
                            isProcess = super.dispatchTouchEvent(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    adapter.getSyncListener().onTouchEvent(ev);
                    // The lock is cleared here so the next gesture decides its direction again.
                    scrollDirection = 0;
                    isProcess = super.dispatchTouchEvent(ev);
                    break;
                default:
                    isProcess = super.dispatchTouchEvent(ev);
                    break;
            }
            return isProcess;
        }
    }

    /**
     * 同步滚动接口
     */
    public interface OnColumnScrollListener {
        /**
         * 滚动
         */
        void onScrollChanged2(int x1, int y1, int x2, int y2);
    }

    /**
     * 列表项的点击事件监听器
     */
    public interface OnColumnClickListener<T> {
        /**
         * 列表项点击时的回调
         *
         * @param data  整个表格的数据
         * @param index 项目索引
         */
        void onColumnClick(List<T> data, int index);
    }

    /**
     * 可以同步的滚动控件
     */
    public static class ScrollSyncView extends HorizontalScrollView {
        /**
         * Listeners are kept in the order they were added and called in that order. Adding the
         * same listener twice notifies it twice.
         */
        private final ArrayList<OnColumnScrollListener> scrollListeners = new ArrayList<>();
        private boolean scrollable = true;

        public ScrollSyncView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOverScrollMode(OVER_SCROLL_NEVER);
            setHorizontalScrollBarEnabled(false);
        }

        public ScrollSyncView(Context context) {
            this(context, null);
        }

        /**
         * 添加监听器
         *
         * @param listener 监听器
         */
        public void addScrollListener(OnColumnScrollListener listener) {
            scrollListeners.add(listener);
        }

        /**
         * 设置是否可以滚动
         *
         * @param scrollable 是否可以滚动
         */
        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Returning false while scrolling is turned off ignores the touch, so the view neither
            // scrolls nor consumes the event.
            if (!scrollable) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Every scroll change, whether from touch or from code, is passed on to each
            // registered listener.
            for (OnColumnScrollListener listener : scrollListeners) {
                listener.onScrollChanged2(l, t, oldl, oldt);
            }
        }
    }
}
