/*
 * A title bar that shows or hides one bound content view when tapped, and reports the new state to
 * a listener together with a caller-supplied tag. Its child views are created from a layout in
 * onFinishInflate. Taps on the bar itself flip the content view between VISIBLE and GONE, swap the
 * arrow icon and call onExpandChanged. Taps on the "more" icon are passed straight to onClick with
 * the same tag. The content view, tag and listener all come from bind, and the bar does nothing on
 * a tap until bind has supplied a content view.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * 可展开的标题容器控件
 *
 */
public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * The three child views are assigned only in onFinishInflate, so setTitle and
     * setMoreIconVisibility need that step to have run first.
     */
    private View expandIcon;
    private TextView titleView;
    private View moreIcon;
    private View contentView;
    /**
     * Opaque value given back unchanged in every listener callback, so one listener can tell
     * several title bars apart.
     */
    private Object tag;
    private ExpandListener expandListener;

    public MarketExpandableTitleView(Context context) {
        this(context, null);
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置标题文字
     *
     * @param text 标题文字
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * 设置“更多”图标的可见性
     *
     * @param visibility 可见性
     */
    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    /**
     * 绑定容器。被绑定的View是被展开或折叠的View
     *
     * @param contentView    绑定的容器
     * @param tag            标识
     * @param expandListener 监听器
     */
    public void bind(View contentView, Object tag, ExpandListener expandListener) {
        this.contentView = contentView;
        this.tag = tag;
        this.expandListener = expandListener;
    }

    /**
     * 绑定的容器是否已扩展
     *
     * @return 绑定的容器是否已扩展
     */
    public boolean isExpanded() {
        // INVISIBLE and GONE both count as collapsed, and with no bound view the result is false.
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is attached to this view, so its children become direct children of this
        // RelativeLayout and can be found with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.market_expand_title_view, this, true);

        expandIcon = findViewById(R.id.expand_icon);
        titleView = (TextView) findViewById(R.id.expand_title);
        moreIcon = findViewById(R.id.more_icon);

        // One handler serves two sources: a tap anywhere on the bar toggles the content, and a tap
        // on the more icon reaches the else branch below.
        setOnClickListener(this);
        moreIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this) {
            if (contentView != null) {
                boolean isVisible = false;
                // Any state other than VISIBLE (INVISIBLE or GONE) expands, and VISIBLE collapses
                // to GONE, so each tap switches between the two states.
                if (contentView.getVisibility() != VISIBLE) {
                    isVisible = true;
                }

                contentView.setVisibility(isVisible ? VISIBLE : GONE);

                // The icon is updated after the visibility change so that it always matches the
                // state just set.
                expandIcon.setBackgroundResource(isVisible ? R.drawable.market_icon_expand : R.drawable.market_icon_collapse);

                if (expandListener != null) {
                    expandListener.onExpandChanged(tag, isVisible);
                }
            }
        } else {
            if (expandListener != null) {
                // Only the more icon has this view as its listener, so in practice this branch
                // reports more-icon taps.
                expandListener.onClick(tag, view);
            }
        }
    }

    public interface ExpandListener {
        /**
         * 容器的展开状态被改变时的回调
         *
         * @param tag         标识
         * @param isExpandend true为展开状态，false为折叠状态
         */
        void onExpandChanged(Object tag, boolean isExpandend);

        /**
         * Called for taps on the more icon, with the tag given to bind and the view that was
         * tapped.
         */
        void onClick(Object tag, View view);
    }
}
