/*
 * Feeds a ListView of search results, one row per StockQuote, with the matched part of the code or
 * the name drawn in a highlight colour. setResults copies the results, and getView reuses rows
 * through a ResultViewHolder stored in the view tag and binds text, category tag and add state.
 * Each row shows either an add icon or an added icon depending on UserSdk.hasOptional; tapping the
 * add icon reads the quote from the icon's tag and passes its market, code and name to
 * UserSdk.saveAccount.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrodor.market.stockutil.MarketCategory;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的适配器
 *
 */
public class MarketSearchResultAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Resolved once in the constructor and shared by every row's highlight span.
     */
    private final int highlightColor;
    private final List<StockQuote> results;

    @Override
    public Object getItem(int position) {
        // Goes through getResult, so an index at or past the end returns null instead of throwing.
        return getResult(position);
    }

    public MarketSearchResultAdapter(Context context) {
        this.context = context;
        highlightColor = context.getResources().getColor(R.color.third_title_select_color);
        results = new ArrayList<>();
    }

    /**
     * 设置数据
     */
    public void setResults(List<StockQuote> quotes) {
        results.clear();
        if (quotes != null) {
            results.addAll(quotes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    /**
     * 根据索引获取搜索项，如果索引大于数量，则返回空
     *
     * @param index 索引位置
     * @return 索引的搜索项
     */
    public StockQuote getResult(int index) {
        // Only the upper bound is checked; a negative index still reaches results.get and throws.
        return index < getCount() ? results.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ResultViewHolder holder;
        // Rows are inflated only when none is recycled; a recycled row keeps its holder in the tag
        // and is fully rebound below.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.market_search_result_item, parent, false);
            holder = new ResultViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ResultViewHolder) itemView.getTag();
        }

        StockQuote quote = getResult(position);
        if (quote != null) {
            // Without flags both texts are set plain, which also replaces any highlighted text
            // left on a recycled row.
            if (quote.flags != null) {
                // Level 0 marks a match in the code, any other level a match in the name. endIndex
                // is treated as inclusive while setSpan's end is exclusive, hence endIndex + 1:
                // startIndex 1 and endIndex 3 colour characters 1 to 3.
                if (quote.flags.level == 0) {   // 搜索code
                    SpannableString ss = new SpannableString(quote.code);
                    ss.setSpan(new ForegroundColorSpan(highlightColor), quote.flags.startIndex, quote.flags.endIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeText.setText(ss);
                    holder.nameText.setText(quote.name);
                } else {
                    holder.codeText.setText(quote.code);
                    SpannableString ss = new SpannableString(quote.name);
                    ss.setSpan(new ForegroundColorSpan(highlightColor), quote.flags.startIndex, quote.flags.endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameText.setText(ss);
                }
            } else {
                holder.nameText.setText(quote.name);
                holder.codeText.setText(quote.code);
            }
            holder.bindCategory(context, quote);
            holder.updateAddState(quote);
        }

        return itemView;
    }

    private class ResultViewHolder implements View.OnClickListener {
        /**
         * 类别
         */
        final TextView categoryText;
        /**
         * 名称
         */
        final TextView nameText;
        /**
         * 代码
         */
        final TextView codeText;
        /**
         * 自选Icon
         */
        final View addIcon;
        /**
         * 已添加Icon
         */
        final View addedIcon;

        ResultViewHolder(View itemView) {
            categoryText = (TextView) itemView.findViewById(R.id.category);
            nameText = (TextView) itemView.findViewById(R.id.name);
            codeText = (TextView) itemView.findViewById(R.id.code);
            addIcon = itemView.findViewById(R.id.add_icon);
            addedIcon = itemView.findViewById(R.id.added);
        }

        /**
         * 更新状态
         *
         * @param quote 股票信息
         */
        void updateAddState(StockQuote quote) {
            // The icon state is read from UserSdk on every bind, so rebinding after an add shows
            // the added icon.
            if (UserSdk.hasOptional(context, quote.market, quote.code)) {
                addIcon.setVisibility(View.GONE);
                addedIcon.setVisibility(View.VISIBLE);
            } else {
                addIcon.setVisibility(View.VISIBLE);
                addedIcon.setVisibility(View.GONE);
                // The quote travels in the icon's tag so the one holder listener knows which stock
                // was tapped; tag and listener are set only while the add icon is visible.
                addIcon.setTag(quote);
                addIcon.setOnClickListener(this);
            }
        }

        /**
         * 绑定标签
         *
         * @param context 上下文
         * @param result 股票信息
         */
        void bindCategory(Context context, StockQuote result) {
            String text = MarketCategory.getCategoryName(result.decimals);
            // An empty category name hides the tag with INVISIBLE, which keeps its space in the
            // row.
            if (TextUtils.isEmpty(text)) {
                categoryText.setVisibility(View.INVISIBLE);
            } else {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(text);
                categoryText.setBackgroundColor(MarketCategory.getCategoryColor(context, result.decimals));
            }
        }

        @Override
        public void onClick(View v) {
            StockQuote quote = (StockQuote) v.getTag();
            // A tap on an icon without a quote tag does nothing.
            if (quote != null) {
                UserSdk.saveAccount(context,quote.market, quote.code, quote.name);
            }
        }
    }
}
