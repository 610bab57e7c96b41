/*
 * Feeds a RecyclerView news list with an optional header at position 0, one row per news item, and
 * an optional footer at the end. The header holds a banner and, for channel types 31 to 33, a
 * three-tab bar. setBannerItems, setNewsItems and addNewsItems replace or extend the backing lists
 * and notify. getItemCount and getItemViewType derive the row layout from whether banner items
 * exist and whether the footer flag is set. Read news ids are queried at construction and again
 * after each newly read click, and titles whose id is in readNewsIds are drawn grey.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.ui.image.ImageRequest;
import com.velrodor.news.time.TimeFormatter;
import com.velrodor.news.view.NewsCommonBannerView;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.news.manager.UserDataManager;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻汇适配器
 */
public class NewsListAdapter extends RecyclerView.Adapter implements Handler.Callback {

    /**
     * Fallback thumbnails that getIconRes cycles through for rows without an image url; both
     * arrays hold eight entries.
     */
    private static final int[] goldIcons = {R.drawable.news_sh_gold_deault_icon_1, R.drawable.news_sh_gold_deault_icon_2, R.drawable.news_sh_gold_deault_icon_3, R.drawable.news_sh_gold_deault_icon_4,
            R.drawable.news_sh_gold_deault_icon_5, R.drawable.news_sh_gold_deault_icon_6, R.drawable.news_sh_gold_deault_icon_7, R.drawable.news_sh_gold_deault_icon_8};
    // 研报默认图标
    private static final int[] researchIcons = {R.drawable.news_research_default_icon_1, R.drawable.news_research_default_icon_2, R.drawable.news_research_default_icon_3, R.drawable.news_research_default_icon_4,
            R.drawable.news_research_default_icon_5, R.drawable.news_research_default_icon_6, R.drawable.news_research_default_icon_7, R.drawable.news_research_default_icon_8};

    /**
     * Banner of the most recently bound header row; startBanner and stopBanner do nothing while it
     * is null, that is before any header has been bound.
     */
    private NewsCommonBannerView banner;
    private boolean footerVisible; // 是否显示footer item
    private List<NewsInfo> newsItems;
    private List<NewsInfo> bannerItems;
    /**
     * Ids of news already read, consulted by bindHolder and onClick; this class only reads it.
     */
    List<String> readNewsIds;

    Handler handler;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener tabClickListener; // 头部tab点击事件
    private int channelType; // 频道type
    /**
     * Thumbnail size in pixels from dimension resources, passed to ImageRequest's resize for
     * loaded images.
     */
    private final int itemWidth;
    private final int itemHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NewsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsListAdapter(Context context, int channelType) {
        this.context = context;
        this.channelType = channelType;
        inflater = LayoutInflater.from(context);
        itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.news_list_item_image_width);
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.news_list_item_image_height);
        handler = new Handler(this);
        // Starts the read-id query right away so titles can be coloured; the query is given a
        // NewsListDataCallback wrapping this adapter.
        loadData();
    }

    /**
     * 启动banner
     */
    public void startBanner() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * 停止banner自动切换
     */
    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 设置banner数据源
     *
     * @param items 数据源
     */
    public void setBannerItems(List<NewsInfo> items) {
        // Keeps one list instance and refills it, so a null or empty argument leaves the banner
        // list empty and getBannerCount then drops the header row.
        if (bannerItems == null) {
            bannerItems = new ArrayList<>();
        } else {
            bannerItems.clear();
        }
        if (items != null && !items.isEmpty()) {
            bannerItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置新闻汇数据源
     *
     * @param items 新闻汇数据源
     */
    public void setNewsItems(List<NewsInfo> items) {
        if (newsItems == null) {
            newsItems = new ArrayList<>();
        } else {
            newsItems.clear();
        }
        if (items != null && !items.isEmpty()) {
            newsItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加新闻汇数据
     *
     * @param items        新闻数据
     * @param isPullUpRef  为0时插入到列表头部，否则追加到末尾
     */
    public void addNewsItems(List<NewsInfo> items, int isPullUpRef) {
        // Unlike setNewsItems, this never clears, so a null or empty argument only triggers a
        // notify.
        if (newsItems == null) {
            newsItems = new ArrayList<>();
        }
        if (items != null && !items.isEmpty()) {
            if (isPullUpRef == 0) {
                newsItems.addAll(0, items);
            } else {
                newsItems.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public List<NewsInfo> getNewsItems() {
        return newsItems;
    }

    /**
     * The header row exists only when banner items exist; the tab bar alone never produces one.
     */
    private int getBannerCount() {
        boolean hasBannerItems = bannerItems != null && !bannerItems.isEmpty();
        return hasBannerItems ? 1 : 0;
    }

    private int getFooterCount() {
        return footerVisible ? 1 : 0;
    }

    /**
     * Only sets the flag, with no notify; the footer row appears or disappears on the next
     * refresh, such as the notify in a set or add call.
     */
    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    /**
     * viewType 1 is a news row and 0 the header; any other type gets the footer layout with holder
     * type 3.
     */
    public NewsViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NewsViewHolder(inflater.inflate(R.layout.news_list_item_view, parent, false), 1);
        } else if (viewType == 0) {
            return new NewsViewHolder(inflater.inflate(R.layout.news_header_view, parent, false), 0);
        } else {
            return new NewsViewHolder(inflater.inflate(R.layout.third_main_bottom, parent, false), 3);
        }
    }

    public void bindHolder(NewsViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // News rows are offset by the header: with a banner, position 3 reads newsItems index
            // 2. The guard skips positions past the end of the list.
            if (newsItems == null || newsItems.size() <= position - getBannerCount()) {
                return;
            }
            NewsInfo newsInfo = newsItems.get(position - getBannerCount());
            if (newsInfo != null) {
                holder.titleView.setText(newsInfo.title);
                if (!TextUtils.isEmpty(newsInfo.source)) {
                    holder.sourceView.setText(newsInfo.source);
                    holder.sourceView.setVisibility(View.VISIBLE);
                } else {
                    holder.sourceView.setVisibility(View.GONE);
                }
                // time is in seconds, as in the optional and notice lists.
                holder.timeView.setText(TimeFormatter.formatTime(newsInfo.time * 1000L));
                if (TextUtils.isEmpty(newsInfo.imageUrl)) {
                    // The icon index uses the adapter position with the header included;
                    // getIconRes returns 0 for other channel types, and that hides the thumbnail.
                    int defaultIconRes = getIconRes(position);
                    if (defaultIconRes != 0) {
                        holder.thumbnail.setVisibility(View.VISIBLE);
                        holder.thumbnail.setImageResource(defaultIconRes);
                    } else {
                        holder.thumbnail.setVisibility(View.GONE);
                    }
                } else {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    ImageRequest.load(context, newsInfo.imageUrl).resize(itemWidth, itemHeight).placeholder(R.drawable.news_default_img).error(R.drawable.news_default_img).into(holder.thumbnail);
                }
                // Both branches set a colour, so a recycled view never keeps the previous row's
                // grey or black title.
                if (readNewsIds != null && !readNewsIds.isEmpty() && readNewsIds.contains(newsInfo.id)) {
                    holder.titleView.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.titleView.setTextColor(Color.parseColor("#000000"));
                }
            }
        } else if (getItemViewType(position) == 0) {
            // Captures the header's banner so startBanner and stopBanner control the one on
            // screen.
            banner = holder.headBanner;
            holder.headBanner.setBannerList(bannerItems); // banner数据列表
            // Only channel types 31, 32 and 33 show the tab bar, with the tab matching the current
            // type selected.
            if (channelType == 31 || channelType == 32 || channelType == 33) {
                holder.tabContainer.setVisibility(View.VISIBLE);
                holder.tab1.setSelected(channelType == 31);
                holder.tab2.setSelected(channelType == 32);
                holder.tab3.setSelected(channelType == 33);
            } else {
                holder.tabContainer.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 3) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is at 0 when banner items exist, the footer is at the last position when the
        // flag is set, and everything else is news. Example: a banner, a footer and five news
        // items give a count of 7, so position 0 is type 0, positions 1 to 5 are type 1 and
        // position 6 is type 3.
        int typeViewData = 0;
        if (getBannerCount() == 1) {
            if (getFooterCount() == 1) {
                if (position == 0) {
                    typeViewData = 0;
                } else {
                    if (position > 0 && position <= getItemCount() - 2) {
                        typeViewData = 1;
                    } else { // 底部item
                        typeViewData = 3;
                    }
                }
            } else {
                if (position == 0) {
                    typeViewData = 0;
                } else {
                    typeViewData = 1;
                }
            }

        } else {
            if (getFooterCount() == 1) {
                if (position >= 0 && position <= getItemCount() - 2) {
                    typeViewData = 1;
                } else {
                    typeViewData = 3;
                }
            } else {
                typeViewData = 1;
            }
        }

        return typeViewData;
    }

    @Override
    public int getItemCount() {
        // Header (0 or 1) plus footer (0 or 1) plus news size; for example, no banner, a footer
        // and 3 news items give 4.
        int newsItemCount = newsItems != null && !newsItems.isEmpty() ? newsItems.size() : 0;
        return getBannerCount() + getFooterCount() + newsItemCount;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Redraws on what 2 only when news rows exist; returning false leaves the message to the
        // Handler's own handleMessage as well.
        if (msg.what == 2) {
            if (newsItems != null && !newsItems.isEmpty()) {
                notifyDataSetChanged();
            }
        }
        return false;
    }

    private void loadData() {
        final UserDataManager dataManager = UserDataManager.getInstance(context);
        // The query result goes to a NewsListDataCallback that holds this adapter.
        dataManager.queryReadIds(new NewsListDataCallback(this));
    }

    /**
     * An inner class, so it can read the adapter's lists, listener and context; the type argument
     * decides which views are looked up, and the rest stay null.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail; // 新闻大图
        TextView titleView; // 新闻标题
        TextView sourceView; // 新闻来源
        TextView timeView; // 新闻发布时间

        NewsCommonBannerView headBanner;
        View tabContainer;
        View tab1;
        View tab2;
        View tab3;
        LinearLayout footer;

        public NewsViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                itemView.setOnClickListener(this);
                thumbnail = (ImageView) itemView.findViewById(R.id.image_view);
                titleView = (TextView) itemView.findViewById(R.id.intro);
                sourceView = (TextView) itemView.findViewById(R.id.source);
                timeView = (TextView) itemView.findViewById(R.id.time);
            } else {
                if (type == 0) {
                    headBanner = (NewsCommonBannerView) itemView.findViewById(R.id.head_banner_view);
                    tabContainer = itemView.findViewById(R.id.news_tab_view);
                    tab1 = itemView.findViewById(R.id.news_tab_layout1);
                    tab2 = itemView.findViewById(R.id.news_tab_layout2);
                    tab3 = itemView.findViewById(R.id.news_tab_layout3);
                    // tabClickListener is read when the holder is created, so only holders created
                    // after it is set get the listener.
                    if (tabClickListener != null) {
                        tab1.setOnClickListener(tabClickListener);
                        tab2.setOnClickListener(tabClickListener);
                        tab3.setOnClickListener(tabClickListener);
                    }
                } else {
                    if (type == 3) {
                        footer = (LinearLayout) itemView.findViewById(R.id.ll_foot);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (newsItems != null && !newsItems.isEmpty()) {
                // Removes the header offset to get the news index; the range check filters out the
                // header, the footer and NO_POSITION (-1) for a holder being removed.
                int position = getAdapterPosition() - getBannerCount();
                if (position >= 0 && position < newsItems.size()) {
                    NewsInfo newsInfo = newsItems.get(position);
                    UrlRouter.openUrl(context, newsInfo.url);
                    final String newsId = newsInfo.id;
                    // Only an id not already known as read is stored, followed by a fresh read-id
                    // query so the title can turn grey.
                    if (readNewsIds == null || readNewsIds.isEmpty() || !readNewsIds.contains(newsId)) {
                        UserDataManager.getInstance(context).addReadId(newsId);
                        loadData();
                    }
                }
            }
        }
    }

    /**
     * Cycles the fallback icons by position: position 9 gives index 1 of eight. Channels 30 to 33
     * use the research icons, 10 uses the gold icons, and any other channel gets 0, meaning no
     * icon.
     */
    private int getIconRes(int position) {
        if (channelType == 30 || channelType == 31 || channelType == 32 || channelType == 33) {
            int index = position % researchIcons.length;
            return researchIcons[index];
        } else if (channelType == 10) {
            int index = position % goldIcons.length;
            return goldIcons[index];
        } else {
            return 0;
        }
    }

}
