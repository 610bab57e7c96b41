/*
 * Shows WebItem entries in a RecyclerView, each with a title, an icon found by drawable name and
 * an optional free badge. setItems replaces the adapter's own list and refreshes it.
 * onBindViewHolder fills a holder and stores the position as the root layout's tag, and a click on
 * that layout reads the tag back and hands the position to the registered OnItemClickListener. The
 * badge offset is derived from a quarter of the screen width, computed once in the constructor.
 */
package com.velrodor.third.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.investmentadviser.util.DensityUtil;
import com.velrodor.third.model.WebItem;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * WebItem适配器
 */
public class UPStockWebListAdapter extends RecyclerView.Adapter {
    // 上下文
    private final Context context;
    // 数据源
    private final ArrayList<WebItem> items;
    //条目点击事件监听器
    private OnItemClickListener listener;
    /**
     * A quarter of the screen width in pixels, read at construction and used only for the badge
     * margin.
     */
    private int itemWidth;

    public UPStockWebListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        itemWidth = DeviceUtil.getScreenWidth(context) / 4;
    }

    /**
     * The adapter keeps its own copy of the items; passing null leaves it empty. notifyDataSetChanged runs after
     * every call.
     */
    public void setItems(List<WebItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public WebItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.third_web_list_item, parent, false);
        WebItemViewHolder holder = new WebItemViewHolder(v);
        v.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WebItemViewHolder itemHolder = (WebItemViewHolder) holder;
        WebItem item = getItem(position);
        if (item != null) {
            itemHolder.titleView.setText(item.getTitle());
            // The icon name is resolved at bind time to a drawable id in this app's package, and
            // the placeholder shows until Picasso loads it.
            int drawableId = this.context.getResources().getIdentifier(item.getIconName(), "drawable", this.context.getPackageName());
            Picasso.with(context).load(drawableId).placeholder(R.drawable.news_default_img).into(itemHolder.imageView);
            // onClick reports this tag, so it is rewritten on every bind as holders are recycled.
            itemHolder.rootLayout.setTag(position);
            if (item.getFreeFlag() == 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.freeIcon.getLayoutParams();
                // Insets the badge from the right by (itemWidth − 40dp) / 4.5, truncated. For
                // example, on a 1080 px screen at density 3, itemWidth is 270 and 40dp is 120,
                // giving 150 / 4.5 = 33 px.
                int right = (int) ((itemWidth - DensityUtil.dpToPx(context, 40.0F)) / 4.5);
                layoutParams.rightMargin = right;
                itemHolder.freeIcon.setLayoutParams(layoutParams);
                itemHolder.freeIcon.setVisibility(View.VISIBLE);
            } else {
                // Resetting the margin and hiding the badge keeps a recycled holder from showing a
                // previous item's badge.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.freeIcon.getLayoutParams();
                layoutParams.rightMargin = 0;
                itemHolder.freeIcon.setLayoutParams(layoutParams);
                itemHolder.freeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * <p>Item的布局元素</p>
     */
    private class WebItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RelativeLayout rootLayout;
        final TextView titleView;
        final ImageView imageView;
        final ImageView freeIcon;
        final LinearLayout contentLayout;

        WebItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.rl_main);
            rootLayout.setOnClickListener(this);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            imageView = (ImageView)itemView.findViewById(R.id.iv_img);
            freeIcon = (ImageView)itemView.findViewById(R.id.iv_free);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag is the Integer position set in onBindViewHolder.
                listener.onItemClick((Integer)v.getTag());
            }
        }
    }
}
