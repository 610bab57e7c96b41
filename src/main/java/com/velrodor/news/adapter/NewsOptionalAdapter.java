/*
 * Feeds a RecyclerView of news rows, each headed by one related stock. setData swaps in the news
 * list and the followed stocks. Binding picks the stock with pickStock, takes the tag view and
 * title prefix from the news type, formats the time, and colours the title grey or black from
 * readNewsIds. A click on the stock header opens that stock; a click on the content opens the news
 * url and records it as read, after which the read ids are queried again.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.tagview.UPNewsTagView;
import com.velrodor.news.time.TimeFormatter;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsTag;
import com.velrodor.sdk.news.model.StockInfo;
import com.velrodor.upstocksdk.R;

import java.util.List;

public class NewsOptionalAdapter extends RecyclerView.Adapter implements Handler.Callback {
    private Context context;
    private LayoutInflater inflater;

    Handler handler;
    /**
     * Raw list of read news ids used by bindHolder and onClick; this class only reads it.
     */
    List readNewsIds;
    /**
     * Held by reference from setData, not copied, so changes to the caller's list show after the
     * next notify.
     */
    private List<NewsInfo> items;
    private List<StockInfo> followedStocks;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OptionalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsOptionalAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        handler = new Handler(this);
        // The read-id query starts with construction, and its callback gets this adapter.
        loadData();
    }

    /**
     * Replaces the news rows and the followed stocks that pickStock prefers.
     */
    public void setData(List<NewsInfo> items, List<StockInfo> followedStocks) {
        this.items = items;
        this.followedStocks = followedStocks;
        notifyDataSetChanged();
    }

    public OptionalViewHolder createHolder(ViewGroup parent, int viewType) {
        return new OptionalViewHolder(inflater.inflate(R.layout.news_optional_item_view, parent, false));
    }

    public void bindHolder(OptionalViewHolder holder, int position) {
        // getItemCount is 0 while items is null, so binding only happens once setData has supplied
        // a list.
        NewsInfo newsInfo = items.get(position);
        if (newsInfo != null) {
            StockInfo stockInfo = pickStock(newsInfo.stockList);
            if (stockInfo != null) {
                holder.stockName.setText(stockInfo.name);
                holder.stockCode.setText(stockInfo.code);
            }

            int newsType = newsInfo.type;
            if (newsType == 20 || newsType == 21) {
                holder.tagView.setVisibility(View.VISIBLE);
                // Defaults taken from the news type: 20 gives tag type 1 and 21 gives 2, and both
                // level ids default to 3.
                int tagType = newsType == 20 ? 1 : 2;
                int oneLevelId = 3;
                int twoLevelId = 3;
                if (newsInfo.tags != null && !newsInfo.tags.isEmpty()) {
                    // For type 20, the first tag of type 1 sets the first level and ends the scan.
                    // For type 21, every tag is scanned, so the last type 2 and type 3 tags win.
                    // Example: type 21 with tags (2,5) then (3,7) gives setTagType(2, 5, 7).
                    for (NewsTag newsTag : newsInfo.tags) {
                        if (newsType == 20 && newsTag.type == 1) {
                            tagType = 1;
                            oneLevelId = newsTag.value;
                            break;
                        }

                        if (newsType == 21) {
                            if (newsTag.type == 2) {
                                tagType = 2;
                                oneLevelId = newsTag.value;
                            } else if (newsTag.type == 3) {
                                tagType = 2;
                                twoLevelId = newsTag.value;
                            }
                        }
                    }
                }
                holder.tagView.setTagType(tagType, oneLevelId, twoLevelId);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            // The title is a type-specific prefix string followed by the news title; all types
            // other than 20 and 21 share the third prefix.
            StringBuilder sb = new StringBuilder();
            if (newsType == 20) {
                sb.append(context.getString(R.string.news_tag_type_notice_title));
            } else if (newsType == 21) {
                sb.append(context.getString(R.string.news_tag_type_research_title));
            } else {
                sb.append(context.getString(R.string.news_tag_type_news_title));
            }
            sb.append(newsInfo.title);
            holder.newsTitle.setText(sb.toString());
            // time is in seconds, and TimeFormatter expects milliseconds.
            holder.timeView.setText(TimeFormatter.formatTime(newsInfo.time * 1000L));
            // Both branches set a colour, so recycled rows never keep the previous row's title
            // colour.
            if (readNewsIds != null && !readNewsIds.isEmpty() && readNewsIds.contains(newsInfo.id)) {
                holder.newsTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.newsTitle.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Redraws on what 0 when rows exist; returning true marks the message handled, so the
        // Handler's own handleMessage is skipped.
        if (msg.what == 0) {
            if (items != null && !items.isEmpty()) {
                notifyDataSetChanged();
            }
        }
        return true;
    }


    /**
     * Returns the first related stock, in related-list order, that followedStocks contains (by
     * equals), otherwise the first related stock, or null when there are none. Example: related
     * [A, B] with followed [B] gives B; with followed empty it gives A.
     */
    private StockInfo pickStock(List<StockInfo> relStockList) {
        StockInfo pickStockInfo = null;
        if (relStockList != null && !relStockList.isEmpty()) {
            if (followedStocks != null && !followedStocks.isEmpty()) {
                for (StockInfo stockInfo : relStockList) {
                    if (followedStocks.contains(stockInfo)) {
                        return stockInfo;
                    }
                }
            }
            // 没有自选股时取第一只关联股票
            pickStockInfo = relStockList.get(0);
        }
        return pickStockInfo;
    }

    private void loadData() {
        final UserDataManager dataManager = UserDataManager.getInstance(context);
        dataManager.queryReadIds(new OptionalDataCallback(this));
    }

    /**
     * Both click targets of a row share this listener, and onClick tells them apart by view id.
     */
    public class OptionalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView stockName;
        TextView stockCode;
        TextView newsTitle;
        UPNewsTagView tagView;
        TextView timeView;

        public OptionalViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.stock_header_layout).setOnClickListener(this);
            itemView.findViewById(R.id.news_content_layout).setOnClickListener(this);
            stockName = (TextView) itemView.findViewById(R.id.stock_name);
            stockCode = (TextView) itemView.findViewById(R.id.stock_code);
            newsTitle = (TextView) itemView.findViewById(R.id.news_title);
            tagView = (UPNewsTagView) itemView.findViewById(R.id.tag_view);
            timeView = (TextView) itemView.findViewById(R.id.news_time);
        }

        @Override
        public void onClick(View v) {
            if (items == null || items.isEmpty()) {
                return;
            }
            // NO_POSITION (-1) and stale positions fall outside the range check and are ignored.
            int position = getAdapterPosition();
            if (position >= 0 && position < items.size()) {
                NewsInfo newsInfo = items.get(position);
                if (v.getId() == R.id.stock_header_layout) {
                    StockInfo stockInfo = pickStock(newsInfo.stockList);
                    // A header click on news with no related stock does nothing.
                    if (stockInfo != null) {
                        UrlRouter.openStock(context, stockInfo.market, stockInfo.code);
                    }
                } else {
                    UrlRouter.openUrl(context, newsInfo.url);
                    final String newsId = newsInfo.id;
                    // Only an id not already known as read is stored, followed by a fresh read-id
                    // query.
                    if (readNewsIds == null || readNewsIds.isEmpty() || !readNewsIds.contains(newsId)) {
                        UserDataManager.getInstance(context).addReadId(newsId);
                        loadData();
                    }
                }

            }
        }
    }

}
