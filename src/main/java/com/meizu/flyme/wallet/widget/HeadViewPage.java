/*
 * Displays a list of image URLs as a rounded-corner banner that pages endlessly and scrolls
 * itself. setData stores the list and, when it changes, setupBanner finds the BannerView in the
 * inflated layout. It then installs a BannerAdapter and a PageChangeListener, jumps to the middle
 * page and schedules auto scroll. The adapter inflates one page per position, loads the image at
 * position modulo the list size with Glide, and forwards taps to the BannerClickListener. Touching
 * a page, dragging or scrolling pauses auto scroll, and lifting the finger or the pager going idle
 * restarts it.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.meizu.common.widget.RoundCornerImageView;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.ObjectUtils;
import com.meizu.flyme.wallet.util.WeakHandler;

import java.util.List;

/**
 * Looping image banner. The pager reports 5040 pages and maps each position onto the image list,
 * so swiping seems endless.
 */
public class HeadViewPage extends LinearLayout {

    /**
     * Assigned by setupBanner before the adapter is installed, because the page touch listeners
     * and PageChangeListener call it directly.
     */
    private BannerView bannerView;
    /**
     * Kept from init so instantiateItem can inflate each page layout without attaching it to a
     * parent.
     */
    private LayoutInflater inflater;
    private BannerClickListener clickListener;
    /**
     * Shared with the adapter, which reads it on every getCount and instantiateItem call.
     */
    private List<String> images;
    /**
     * Only used to post the first delayed startAutoScroll from setupBanner.
     */
    private WeakHandler autoScroller;

    public HeadViewPage(Context context) {
        this(context, null);
    }

    public HeadViewPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs once whichever constructor is used.
     */
    public HeadViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout holding the BannerView as children of this view, and setupBanner
        // later looks the pager up by id.
        inflate(context, R.layout.view_pager_auto_glide_home_head, this);
        autoScroller = new WeakHandler();
    }


    /**
     * Rebuilds the banner only when the list differs according to ObjectUtils.isEqual. Each
     * rebuild installs a new adapter and returns to the middle page.
     */
    public void setData(List<String> imgUrls) {
        if (!ObjectUtils.isEqual(this.images, imgUrls)) {
            this.images = imgUrls;
            setupBanner();
        }
    }

    public void setOnBannerClickListener(BannerClickListener clickListener) {
        // The click callback reads this field at tap time, so a new listener takes effect on
        // existing pages without a rebuild.
        if (!ObjectUtils.isEqual(this.clickListener, clickListener)) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Null until setData has built the banner.
     */
    public BannerView getBannerView() {
        return bannerView;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Only a single image disables looping. Null or empty lists also report 5040 pages.
            if (images != null && images.size() == 1) {
                return 1;
            } else {
                return 5040;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object Object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == Object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                // Removes pages the pager no longer keeps, so the container does not grow as the
                // user swipes.
                container.removeView((View) object);
            }
        }

        /**
         * Gives the current page view its pager position as id, for example 2520 on first display.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            ((View) object).setId(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.view_pager_auto_glide_home_head_adapter, null);
            if (images != null && images.size() > 0) {
                // For example, with 3 images position 2520 shows image 0 and 2521 shows image 1.
                int imageIndex = position % images.size();
                RoundCornerImageView imageView = (RoundCornerImageView) view.findViewById(R.id.view_home_head_adapter_img);
                // The dimension is truncated to whole pixels, then passed as both setRadius
                // arguments.
                float radius = getResources().getDimensionPixelOffset(R.dimen.fresco_rounded_corner_radius);
                imageView.setRadius(radius, radius);
                // Decodes to a full-colour bitmap, centre-crops it, and shows the default banner
                // background until loading finishes.
                Glide.with(getContext())
                        .load(images.get(imageIndex))
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .centerCrop()
                        .placeholder(R.drawable.default_banner_bg)
                        .into(imageView);
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
                container.addView(view);
                ImageView ripple = (ImageView) view.findViewById(R.id.view_home_head_ripple);
                // The ripple background is applied only on API 21 and above.
                if (ripple != null && android.os.Build.VERSION.SDK_INT >= 21) {
                    ripple.setBackgroundResource(R.drawable.mz_item_image_background);
                }

                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.image_parent);
                // The click reports the image index, not the pager position.
                frameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // imageIndex is captured per page, so with 3 images a tap on position
                            // 2522 reports 2.
                            clickListener.onBannerClick(imageIndex);
                        }
                    }
                });
                // 按下时暂停自动滚动，抬起或取消时恢复
                frameLayout.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Other actions, such as ACTION_MOVE, leave auto scroll as it is.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                bannerView.stopAutoScroll();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                bannerView.startAutoScroll();
                                break;
                        }
                        // Returning false lets the click listener still receive the tap.
                        return false;
                    }
                });
            }
            return view;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {
            // Auto scroll restarts only when the pager settles to idle. onPageScrolled calls
            // stopAutoScroll on every scroll step.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Clears the scrolling flag set on drag before auto scroll resumes.
                bannerView.setScrolling(false);
                bannerView.startAutoScroll();
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                bannerView.stopAutoScroll();
                bannerView.setScrolling(true);
            }
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrolled(int position, float v, int i1) {
            // Runs on every scroll step, whether the move came from a drag or not.
            bannerView.stopAutoScroll();
        }
    }

    private void setupBanner() {
        // Looked up again on each rebuild, and it finds the same pager from the layout each time.
        bannerView = (BannerView) findViewById(R.id.view_home_head_viewpage);
        bannerView.setFocusable(true);
        // A fresh adapter makes the pager drop its old pages and build new ones from the current
        // list.
        bannerView.setAdapter(new BannerAdapter());

        if (images != null && images.size() >= 1) {
            bannerView.setOffscreenPageLimit(images.size());
        }
        bannerView.setOffscreenPageLimit(3);
        // Sets the gap between neighbouring pages from the banner_margin_vertical dimension.
        bannerView.setPageMargin(getResources().getDimensionPixelSize(R.dimen.banner_margin_vertical));
        // The start page set next, 5040 / 2 = 2520, divides evenly by every count from 1 to 10, so
        // with up to ten images the banner opens on image 0.
        bannerView.setOnPageChangeListener(new PageChangeListener());
        // 从中间开始，以便向两个方向循环滑动
        bannerView.setCurrentItem(5040 / 2);

        // The first auto scroll starts 500 ms after the banner is set up.
        autoScroller.postDelayed(new Runnable() {
            public void run() {
                bannerView.startAutoScroll();
            }
        }, 500);
    }

    /**
     * The index passed is an image index from 0 to images.size() - 1, never a pager position.
     */
    public interface BannerClickListener {
        void onBannerClick(int index);
    }


}
