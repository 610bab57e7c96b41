/*
 * Lists the user's watch-list items in a RecyclerView, optionally followed by one footer row.
 * setItems replaces the data and the display mode of the value column; getItemCount adds the
 * footer when footVisible is set, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder and onBindViewHolder delegate to public create and bind methods that choose
 * the layout and fill the item's category tag, name, code, price and value column.
 * OptionalViewHolder routes row clicks and value-column clicks to OptionalItemListener through a
 * tag stored on each clickable view.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.stockutil.MarketCategory;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选的适配器
 **/
public class MarketOptionalAdapter extends RecyclerView.Adapter {
    /**
     * 数值列的显示类型
     */
    private int sortMode = 0;
    /**
     * Null until setActionListener is called; clicks are ignored while it is null.
     */
    private OptionalItemListener actionListener;
    private List<OptionalItem> items;
    /**
     * Read on every count and view-type query.
     */
    private boolean footVisible;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOptionalViewHolder((OptionalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionalViewHolder(parent, viewType);
    }

    public MarketOptionalAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 设置列表数据
     */
    public void setItems(List<OptionalItem> optionalItems, int sortMode) {
        items.clear();
        if (optionalItems != null) {
            items.addAll(optionalItems);
        }
        // sortMode picks the value column text in bindPriceStyle: 2 shows the amount, 1 the
        // absolute change, any other value the signed percent change.
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    /**
     * 获取表尾的个数
     * @return  显示表尾时为1，否则为0
     */
    private int getFootCount() {
        return footVisible ? 1 : 0;
    }


    /**
     * 设置表尾的可见状态
     */
    public void setFootVisible(boolean visible) {
        // Only stores the flag; the row count and the last row's type change the next time the
        // RecyclerView asks for them, for example after a notify call.
        footVisible = visible;
    }

    /**
     * 获取列表数据
     */
    public List<OptionalItem> getItems() {
        return items;
    }

    /**
     * 设置监听数据
     */
    public void setActionListener(OptionalItemListener listener) {
        actionListener = listener;
    }

    /**
     * 按行类型创建ViewHolder
     *
     * @param parent 父视图
     * @param viewType 行类型
     */
    public OptionalViewHolder createOptionalViewHolder(ViewGroup parent, int viewType) {
        // The test is against 0, so any view type other than ITEM, not only FOOT, gets the footer
        // layout.
        return viewType == 0 ? new OptionalViewHolder(LayoutInflater.from(context).inflate(R.layout.market_optional_list_item, parent, false), OptionalViewHolder.ITEM)
                : new OptionalViewHolder(LayoutInflater.from(context).inflate(R.layout.third_main_bottom, parent, false), OptionalViewHolder.FOOT);
    }

    /**
     * 按行类型绑定ViewHolder
     *
     * @param holder ViewHolder
     * @param position 列表行位置
     */
    public void bindOptionalViewHolder(OptionalViewHolder holder, int position) {
        // Footer rows are skipped entirely; the size check also keeps a position past the data
        // from reaching items.get.
        int itemType = getItemViewType(position);
        if (itemType == OptionalViewHolder.ITEM) {
            if (items != null && items.size() > position) {
                OptionalItem item = items.get(position);
                if (item != null) {
                    bindStatus(holder.typeText, item.category);
                    bindLabel(holder.nameText, item.name);
                    bindCode(holder.codeText, item.code);
                    bindPrice(holder.priceText, item);
                    bindPriceStyle(holder.valueText, item);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer on, the last position is the footer: for 3 items the count is 4, and
        // position 3 > 4 - 2, so it is FOOT; with no items the count is 1 and position 0 > -1 is
        // FOOT too. Negative positions also count as footer.
        if (getFootCount() == 1 && (position < 0 || position > getItemCount() - 2)) {
            return OptionalViewHolder.FOOT;
        } else {
            return OptionalViewHolder.ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row when the footer is visible.
        if (items == null || items.isEmpty()) {  // 列表数据为空
            return getFootCount();
        } else {
            return items.size() + getFootCount();
        }
    }

    /**
     * 绑定标签
     * @param label  标签View
     * @param status 标签
     */
    private void bindStatus(TextView label, int status) {
        String text = MarketCategory.getCategoryName(status);
        // A category with no name hides the tag with INVISIBLE, which keeps its space so the row
        // stays aligned.
        if (TextUtils.isEmpty(text)) {
            label.setVisibility(View.INVISIBLE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(text);
            label.setBackgroundColor(MarketCategory.getCategoryColor(context, status));
        }
    }

    private void bindLabel(TextView label, String text) {
        label.setText(MarketFormatter.orDash(text));
    }

    private void bindCode(TextView label, String text) {
        label.setText(MarketFormatter.orDash(text));
    }

    private void bindPrice(TextView label, OptionalItem optionalItem) {
        label.setText(MarketFormatter.formatNumber(optionalItem.nowPrice, optionalItem.precise));
    }

    private void bindPriceStyle(TextView label, OptionalItem optionalItem) {
        String lastText = "";
        int resId = 0;

        // A price of 0 keeps the normal background and an empty text, which is then passed through
        // MarketFormatter.orDash.
        if (optionalItem.nowPrice == 0d) {   // 当前价为0
            resId = R.drawable.market_optional_round_normal_bg;
        } else {
            // Status 3 takes the normal background whatever the change; otherwise the background
            // follows the sign of changeValue: zero normal, positive rise, negative fall.
            if (optionalItem.status == 3) {
                resId = R.drawable.market_optional_round_normal_bg;
            } else {
                if (optionalItem.changeValue == 0) {
                    resId = R.drawable.market_optional_round_normal_bg;
                } else if (optionalItem.changeValue > 0) {
                    resId = R.drawable.market_optional_round_rise_bg;
                } else {
                    resId = R.drawable.market_optional_round_fall_bg;
                }
            }
            if (sortMode == 2) {
                // The amount is divided by 100000000 and passed with 2 to DateFormatter.format: an
                // amount of 250000000 becomes 2.5 before formatting.
                lastText = DateFormatter.format(optionalItem.amount / 100000000d, 2);
            } else {
                // Outside mode 2, status 3 replaces the number with the text from
                // MarketFormatter.getTradeStatus.
                if (optionalItem.status == 3) {
                    lastText = MarketFormatter.getTradeStatus(context, optionalItem.status);
                } else if (sortMode == 1) {
                    lastText = MarketFormatter.formatNumber(optionalItem.changeValue, optionalItem.precise, optionalItem.nowPrice);
                } else {
                    lastText = MarketFormatter.formatSignedPercent(optionalItem.changeRatio, optionalItem.changeValue, optionalItem.nowPrice);
                }
            }
        }
        if (resId != 0) {
            label.setBackgroundResource(resId);
        }
        label.setText(MarketFormatter.orDash(lastText));
    }

    class OptionalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        static final int ITEM = 0;
        static final int FOOT = 1;

        TextView typeText;
        TextView nameText;
        TextView codeText;
        TextView priceText;
        TextView valueText;
        LinearLayout footLayout;

        /**
         * @param type      {@link OptionalViewHolder#ITEM} 或 {@link OptionalViewHolder#FOOT}
         */
        OptionalViewHolder(View view, final int type) {
            super(view);
            if (type == ITEM) {
                typeText = view.findViewById(R.id.stock_type);
                nameText = view.findViewById(R.id.stock_name);
                codeText = view.findViewById(R.id.stock_code);
                priceText = view.findViewById(R.id.stock_price);
                valueText = view.findViewById(R.id.stock_value);

                // The click_tag value tells onClick which view was pressed: 0 for the whole row, 1
                // for the value column.
                view.setTag(R.id.click_tag, 0);
                valueText.setTag(R.id.click_tag, 1);

                view.setOnClickListener(this);
                valueText.setOnClickListener(this);
            } else {
                // Footer holders get no click listeners, so footer taps never reach onClick.
                footLayout = itemView.findViewById(R.id.ll_foot);
            }
        }


        @Override
        public void onClick(View view) {
            // The row reports its adapter position, which may be RecyclerView.NO_POSITION; the
            // value column reports no position at all.
            if ((Integer) view.getTag(R.id.click_tag) == 0) {
                if (actionListener != null) {
                    int pos = getAdapterPosition();
                    actionListener.onItemClick(pos);
                }
            } else if ((Integer) view.getTag(R.id.click_tag) == 1) {
                if (actionListener != null) {
                    actionListener.onValueClick();
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; onValueClick carries no position.
     */
    public interface OptionalItemListener {
        /**
         * 行Item点击事件
         */
        void onItemClick(int position);

        /**
         * 数值列点击事件
         */
        void onValueClick();
    }
}
