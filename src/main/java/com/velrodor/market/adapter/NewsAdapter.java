/*
 * Shows a stock's news list and greys the titles of stories already read. Read ids come
 * asynchronously from UserDataManager through NewsListCallback, which stores them in readIds and
 * posts message 0 to handler. handleMessage then rebinds the rows on the thread that created the
 * adapter. mode shapes each row: 23 hides the source, and 23 or 24 show a tag view whose ids come
 * from the story's tags. Tapping a story opens its url and, if it was unread, records its id and
 * reloads the read list.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.ui.tagview.UPNewsTagView;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsTag;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股资讯列表的Adapter
 *
 */
public class NewsAdapter extends RecyclerView.Adapter implements Handler.Callback{
    private Context context;
    private List<NewsInfo> newsList;
    /**
     * Row variant; only 23 and 24 are treated specially in bindHolder.
     */
    private int mode;
    /**
     * Read story ids filled by NewsListCallback; null until the first query answers, so every
     * title renders black until then.
     */
    List readIds;
    /**
     * Built without a Looper argument, so it is bound to the constructing thread's Looper and
     * read-id callbacks refresh the list there.
     */
    Handler handler;


    public NewsAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        handler = new Handler(this);
        loadReadIds();
    }

    /**
     * Keeps its own list, so later changes to news do not reach the rows; null or empty news shows
     * nothing.
     */
    public void setNews(List<NewsInfo> news) {
        if (newsList == null) {
            newsList = new ArrayList<>();
        } else {
            newsList.clear();
        }
        if (news != null && !news.isEmpty()) {
            newsList.addAll(news);
        }
        notifyDataSetChanged();
    }

    private void loadReadIds() {
        UserDataManager.getInstance(context).queryReadIds(new NewsListCallback(this));
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.market_stock_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsViewHolder) holder, position);
    }

    public void bindHolder(NewsViewHolder holder, int position) {
        NewsInfo info = newsList.get(position);
        if (info != null) {
            holder.titleView.setText(info.title);
            if (mode == 23) {
                holder.sourceView.setVisibility(View.GONE);
            } else {
                holder.sourceView.setVisibility(View.VISIBLE);
                holder.sourceView.setText(info.source);
            }
            // Formats once per story and caches the text on the NewsInfo so rebinds reuse it; time
            // is multiplied by 1000 before formatDate.
            if (TextUtils.isEmpty(info.timeText)) {
                info.timeText = NumberUtils.formatDate(info.time * 1000L);
            }
            holder.timeView.setText(info.timeText);
            // Both branches set a color because holders are recycled and would otherwise keep the
            // previous story's color.
            if(readIds!=null && !readIds.isEmpty() && readIds.contains(info.id)){
                holder.titleView.setTextColor(Color.parseColor("#999999"));
            }else{
                holder.titleView.setTextColor(Color.parseColor("#000000"));
            }

            // Tag ids default to 3 and 0 when no matching tag exists. Mode 23 takes the first
            // type-1 tag. Mode 24 scans all tags, so the last type-2 and last type-3 tags win:
            // tags (2,5),(3,7),(2,9) give first level 9 and second level 7.
            if (mode == 23 || mode == 24) {
                holder.tagView.setVisibility(View.VISIBLE);
                int firstLevelId = 3;
                int tagType = mode == 23 ? 1 : 2;
                int secondLevelId = 0;
                if (info.tags != null && !info.tags.isEmpty()) {
                    for (NewsTag newsTag : info.tags) {
                        if (mode == 23 && newsTag.type == 1) {
                            firstLevelId = newsTag.value;
                            break;
                        } else if (mode == 24) {
                            if (newsTag.type == 2) {
                                firstLevelId = newsTag.value;
                            } else if (newsTag.type == 3) {
                                secondLevelId = newsTag.value;
                            }
                        }
                    }
                }
                holder.tagView.setTagType(tagType, firstLevelId, secondLevelId);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
        }
    }

    final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView titleView;
        private TextView sourceView;
        private TextView timeView;
        private UPNewsTagView tagView;

        public NewsViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.news_common_title_tv);
            sourceView = (TextView) view.findViewById(R.id.news_common_source_tv);
            timeView = (TextView) view.findViewById(R.id.news_common_time_tv);
            tagView = (UPNewsTagView) view.findViewById(R.id.news_common_tag_view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (newsList == null || newsList.isEmpty()) {
                return;
            }
            try {
                NewsInfo item = newsList.get(getAdapterPosition());
                if (item != null) {
                    UrlRouter.openUrl(context, item.url +"&hidesr=1");
                    String newsId = item.id;
                    // Only an unread story triggers a write and a fresh query; the answer comes
                    // back through NewsListCallback, which recolors the list.
                    if(readIds==null||readIds.isEmpty()||!readIds.contains(newsId)){
                        UserDataManager.getInstance(context).addReadId(newsId);
                        loadReadIds();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 is sent by NewsListCallback; the refresh is skipped while no stories are
        // shown.
        if(msg.what==0){
            if(newsList != null&&!newsList.isEmpty()){
                notifyDataSetChanged();
            }
        }
        return true;
    }
}
