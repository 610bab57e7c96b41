/*
 * Vertical layout that shows every adapter item at once instead of recycling rows. setAdapter
 * moves the shared observer to the new adapter and calls notifyDataSetChanged. That makes the
 * observer build a row plus divider per item and bind each one. Row clicks come back to this view
 * and go to the adapter's listener along with the row's tagged position.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrodor.market.adapter.MarketListBaseAdapter;
import com.velrodor.upstocksdk.R;

import java.util.LinkedHashMap;

/**
 * 行情--全列表
 *
 * @ignore
 */
public class MarketVFullyListView extends LinearLayout implements View.OnClickListener {

    /**
     * Maps each row view to its holder in insertion order; the observer fills and reads it.
     */
    final LinkedHashMap<View, RecyclerView.ViewHolder> viewHolders = new LinkedHashMap<>();
    MarketListBaseAdapter adapter;
    /**
     * A single observer tied to this view, moved between adapters by setAdapter.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new MarketFullyListObserver(this);

    /**
     * 全列表
     *
     * @param context 上下文参数
     */
    public MarketVFullyListView(Context context) {
        this(context, null);
    }

    /**
     * 全列表
     *
     * @param context 上下文参数
     * @param attrs   属性集合
     */
    public MarketVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 添加分隔边线
     */
    final void addDivider() {
        // A full-width plain view using the divider color and height resources; one follows every
        // row, including the last.
        View dividerView = new View(getContext());
        dividerView.setBackgroundResource(R.color.up_base_divider_color);
        addView(dividerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.up_base_divider_height)));
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(MarketListBaseAdapter adapter) {
        // Unregistering stops the old adapter from rebuilding this view. A null adapter leaves the
        // existing rows in place.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(dataObserver);
            // Forces an immediate build and bind through the observer.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击接口回调
     */
    @Override
    public void onClick(View v) {
        if (this.adapter != null && adapter.listener != null) {
            // The tag is the row's adapter position, set by the observer when the row was built.
            int pos = (Integer) v.getTag();
            adapter.listener.onItemClick(adapter.getItems(), pos);
        }
    }

}
