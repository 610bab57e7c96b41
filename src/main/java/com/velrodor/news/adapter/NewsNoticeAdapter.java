/*
 * Binds notice items into RecyclerView rows with a title, a time and, for newsType 16, a tag, and
 * greys the titles whose ids the user has read. Read ids are loaded through UserDataManager at
 * construction and again after each new read. NoticeReadCallback stores them in readIds and posts
 * message 0 to the adapter's handler, which rebinds every row. A row tap opens the item's URL and
 * records it as read. A tap on the stock code span in a title opens the stock page through
 * TagClickListener.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.tagview.UPNewsTagView;
import com.velrodor.news.time.TimeFormatter;
import com.velrodor.news.view.ClickableLinkMovementMethod;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsTag;
import com.velrodor.sdk.news.model.StockInfo;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻公告的adapter
 *
 */
public class NewsNoticeAdapter extends RecyclerView.Adapter<NewsNoticeAdapter.NoticeViewHolder> implements Handler.Callback {

    Context context;
    Handler handler;

    private int newsType; // 新闻类型

    List readIds;

    private List<NewsInfo> items;

    public NewsNoticeAdapter(Context context, int newsType) {
        this.context = context;
        this.newsType = newsType;
        // The handler must exist before loadReadIds, because the read-id callback posts to it; it
        // uses the looper of the constructing thread.
        this.handler = new Handler(this);
        loadReadIds();
    }

    /**
     * The passed list is never kept: its elements are copied into the adapter's own list, and null
     * or empty leaves the adapter empty.
     */
    public void setItems(List<NewsInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<NewsInfo> items, int type) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null && !items.isEmpty()) {
            // Type 0 puts the new items before the current ones and any other type puts them
            // after; e.g. [c,d] plus [a,b] with type 0 gives [a,b,c,d].
            if (type == 0) {
                this.items.addAll(0, items);
            } else {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public List<NewsInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return -1;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_notice_item_view, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int i) {
        NewsInfo info = items.get(i);
        if (info != null) {
            bindTitle((TextView) holder.titleView, info);
            bindTags(holder.tagView, info);
            bindTime(holder.timeView, info);
            // Read rows get grey titles and all others black; the else branch is needed because
            // recycled holders keep their last colour.
            if (readIds != null && !readIds.isEmpty() && readIds.contains(info.id)) {
                ((TextView) holder.titleView).setTextColor(Color.parseColor("#999999"));
            } else {
                ((TextView) holder.titleView).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    private View.OnClickListener tagClickListener = new TagClickListener(this);

    private void bindTitle(TextView titleView, NewsInfo info) {
        if (info != null && !TextUtils.isEmpty(info.title)) {
            StringBuilder sb = new StringBuilder();
            // Splits at the first fullwidth colon; e.g. title Foo：bar with first stock code 123
            // becomes Foo(123)：bar, with the clickable span over (123), indices 3 to 8.
            int pos = info.title.indexOf("：");
            int startIndex = -1, endIndex = -1;
            StockInfo stockInfo = null;
            if (pos == -1) {
                sb.append(info.title);
            } else {
                sb.append(info.title.substring(0, pos));
                List<StockInfo> stocks = info.stockList;
                if (stocks != null && !stocks.isEmpty()) {
                    stockInfo = stocks.get(0);
                    // The code is inserted only if the first stock has both a name and a code;
                    // otherwise the title text is unchanged and no span is set.
                    if (!TextUtils.isEmpty(stockInfo.name) && !TextUtils.isEmpty(stockInfo.code)) {
                        startIndex = sb.length();
                        sb.append("(").append(stockInfo.code).append(")");
                        endIndex = sb.length();
                    }
                }

                sb.append(info.title.substring(pos));
            }
            SpannableString ss = new SpannableString(sb.toString());
            if (startIndex != -1 && endIndex != -1) {
                ss.setSpan(new TagClickSpan(tagClickListener), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The tag is set even when it is null, so a recycled row never keeps an old stock;
            // TagClickListener reads the stock from this tag.
            titleView.setTag(stockInfo);
            titleView.setText(ss);
            titleView.setMovementMethod(ClickableLinkMovementMethod.getInstance());
            // setMovementMethod makes the view focusable and clickable, so these are switched off
            // after it.
            titleView.setFocusable(false);
            titleView.setClickable(false);
            titleView.setLongClickable(false);
        }
    }

    private void bindTime(TextView timeView, NewsInfo info) {
        if (info != null) {
            // The formatted time is cached on the NewsInfo, so each item is formatted once;
            // multiplying by 1000L computes the millisecond value as a long.
            if (TextUtils.isEmpty(info.timeText)) {
                info.timeText = TimeFormatter.formatTime(info.time * 1000L); // 此时是毫秒
            }
            timeView.setText(info.timeText);
        }
    }

    private void bindTags(UPNewsTagView tagView, NewsInfo info) {
        if (info != null) {
            if (newsType == 16) {
                tagView.setVisibility(View.VISIBLE);
                // Default tag type 3 is used unless a tag with type 1 exists, and the first such
                // tag's value wins.
                int type = 3;
                if (info.tags != null && !info.tags.isEmpty()) {
                    for (NewsTag tag : info.tags) {
                        if (tag.type == 1) {
                            type = tag.value;
                            break;
                        }
                    }
                }
                tagView.setTagType(1, type);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The refresh is skipped while there are no items; other message codes are
                // ignored.
                if (items != null && !items.isEmpty()) {
                    notifyDataSetChanged();
                }
                break;
        }
        return true;
    }

    private void loadReadIds() {
        UserDataManager.getInstance(context).queryReadIds(new NoticeReadCallback(this));
    }

    final class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private TextView timeView; // 更新时间

        private UPNewsTagView tagView; //公告的标签

        public NoticeViewHolder(View itemView, int type) {
            super(itemView);
            itemView.setOnClickListener(this);

            titleView = (TextView) itemView.findViewById(R.id.notice_title_tv);
            timeView = (TextView) itemView.findViewById(R.id.notice_time_view);
            tagView = (UPNewsTagView) itemView.findViewById(R.id.notice_tag_view);
        }

        @Override
        public void onClick(View view) {
            if (items != null && !items.isEmpty()) {
                // getAdapterPosition can be -1 or out of range while a layout is pending, hence
                // the range check.
                int position = getAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    NewsInfo info = items.get(position);
                    if (info != null) {
                        // 跳转到页面
                        UrlRouter.openUrl(context, info.url);
                        // 标识已读
                        String id = info.id;
                        // Only a first read is stored; reloading the read ids leads to message 0
                        // and a rebind that greys this title.
                        if (readIds == null || readIds.isEmpty() || !readIds.contains(id)) {
                            UserDataManager.getInstance(context).addReadId(id);
                            loadReadIds();
                        }
                    }
                }
            }
        }
    }

    class TagClickSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public TagClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the link colour and does not call super, so the span draws no underline.
            ds.setColor(context.getResources().getColor(R.color.up_base_href_color));
        }
    }

}
