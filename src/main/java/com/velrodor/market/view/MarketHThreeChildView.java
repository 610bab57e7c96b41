/*
 * A horizontal row of up to three inflated item views, each holding four text views chosen by type
 * 0 to 3. Callers first create the items with setChildCount, then address them by index to set a
 * tag, a click listener, text or text colour. Any index or type that matches nothing is ignored
 * silently.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * 水平有三个子控件时多个子控件的容器控件
 *
 */
public class MarketHThreeChildView extends LinearLayout {
    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置子控件的个数，最大的个数不能超过3个
     *
     * @param childCount 子控件的个数
     */
    public void setChildCount(int childCount) {
        // A request above 3 is capped at 3. Existing children are not removed, so calling this
        // again adds more items.
        int count = Math.min(childCount, 3);
        // The weight sum is set to the number of items added in this call.
        setWeightSum(count);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            // The item is inflated without attaching, so its layout params are built for this
            // parent, and is then added at the end of the row.
            addView(layoutInflater.inflate(R.layout.market_h_three_child_item, this, false));
        }
    }

    /**
     * 设置子控件的tag和点击监听器
     *
     * @param index    子控件的index
     * @param tag      子控件的tag
     * @param listener 子控件的点击监听器
     */
    public void setChildTag(int index, Object tag, OnClickListener listener) {
        // getChildAt returns null for an index out of range, so such calls have no effect.
        View view = getChildAt(index);
        if (view != null) {
            view.setTag(tag);
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置子控件内文字View的值
     *
     * @param index        子控件的index
     * @param textViewType 0到3分别对应子控件内的tv1到tv4
     * @param text         文字
     */
    public void setChildText(int index, int textViewType, String text) {
        TextView textView = findChildTextView(index, textViewType);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置子控件内文字View的颜色
     *
     * @param index        子控件的index
     * @param textViewType 0到3分别对应子控件内的tv1到tv4
     * @param color        颜色
     */
    public void setChildTextColor(int index, int textViewType, int color) {
        TextView textView = findChildTextView(index, textViewType);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Returns null for a missing child or for a type outside 0 to 3, and both callers then skip
     * the update.
     */
    private TextView findChildTextView(int index, int textViewType) {
        View view = getChildAt(index);
        if (view != null) {
            if (textViewType == 0) {
                return (TextView) view.findViewById(R.id.tv1);
            } else if (textViewType == 1) {
                return (TextView) view.findViewById(R.id.tv2);
            } else if (textViewType == 2) {
                return (TextView) view.findViewById(R.id.tv3);
            } else if (textViewType == 3) {
                return (TextView) view.findViewById(R.id.tv4);
            }
        }
        return null;
    }
}
