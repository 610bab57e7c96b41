/*
 * A horizontal banner of news images with a title line and a page indicator, which advances on its
 * own every five seconds. setBannerList builds one ImageView per item, each opening its url on
 * click, and then restarts auto-play. A message 0 on the main-looper handler calls showNextBanner,
 * which moves one page, wraps to the first page and posts the next message. The chain runs until
 * stopAutoPlay removes it or the list is empty.
 */
package com.velrodor.news.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.ui.image.ImageRequest;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.news.adapter.ViewPagerAdapter;
import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public class NewsCommonBannerView extends RelativeLayout implements Handler.Callback {

    private ViewPager viewPager;

    private UPCirclePageIndicator indicator;

    TextView titleView;

    List<NewsInfo> bannerList;

    private ViewPagerAdapter adapter;
    /**
     * Created on the main looper with this view as its callback, so handleMessage and the page
     * changes it drives run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Read once from resources and used as the target height when images are resized.
     */
    private final int bannerHeight;

    public NewsCommonBannerView(Context context) {
        this(context, null);
    }

    public NewsCommonBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCommonBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bannerHeight = context.getResources().getDimensionPixelOffset(R.dimen.news_banner_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parents not to intercept, so horizontal swipes reach the pager instead of an
        // enclosing scroll container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (UPCirclePageIndicator) findViewById(R.id.index_indicator);
        titleView = (TextView) findViewById(R.id.banner_title);
        // The adapter starts with no views; setBannerList supplies them later.
        adapter = new ViewPagerAdapter(null);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new BannerPageChangeListener(NewsCommonBannerView.this));
    }

    public void setBannerList(List<NewsInfo> list) {
        bannerList = list;

        ArrayList<View> bannerViews = new ArrayList<>();
        String title = "";
        if (bannerList != null && !bannerList.isEmpty()) {
            for (int i = 0, size = bannerList.size(); i < size; i++) {
                NewsInfo bannerInfo = bannerList.get(i);
                // The first item's title is shown at once, since no scroll has happened yet to set
                // it.
                if (i == 0) title = bannerInfo.title;
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (TextUtils.isEmpty(bannerInfo.imageUrl)) {
                    imageView.setImageResource(R.drawable.news_banner_default_img);
                } else {
                    // Remote images are resized to screen width by bannerHeight; an empty imageUrl
                    // uses the default drawable and makes no request.
                    ImageRequest.load(getContext(), bannerInfo.imageUrl).resize(DeviceUtil.getScreenWidth(getContext()), bannerHeight)
                            .placeholder(R.drawable.news_default_img).error(R.drawable.news_banner_default_img).into(imageView);
                }
                String url = bannerInfo.url;
                imageView.setOnClickListener(new BannerClickListener(NewsCommonBannerView.this, url));
                bannerViews.add(imageView);
            }
        }

        // adapter is assigned only in initViews, so before inflation finishes the views are built
        // but not shown.
        if (!(adapter == null)) {
            adapter.setViews(bannerViews);
            viewPager.setCurrentItem(0);
            indicator.invalidate();
            titleView.setText(title);
        }

        // Removing pending messages first keeps a single auto-play chain, even when setBannerList
        // is called repeatedly.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void startAutoPlay() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void stopAutoPlay() {
        handler.removeMessages(0);
    }

    private void showNextBanner() {
        if (bannerList == null || bannerList.isEmpty()) return;
        int nextIndex = viewPager.getCurrentItem() + 1;
        // Wraps around: with 3 pages at index 2, nextIndex 3 reaches the count and becomes 0.
        if (nextIndex >= adapter.getCount()) {
            nextIndex = 0;
        }
        viewPager.setCurrentItem(nextIndex);
        // The only place that reschedules, so an empty list ends the chain at the early return
        // above.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        showNextBanner();
        return true;
    }
}
