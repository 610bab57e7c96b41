package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner pager: while auto scroll runs it moves to the next page every few seconds, unless the user is
 * dragging it (setScrolling) or it is paused (the page that holds it is not shown).
 */
public class BannerView extends ViewPager {

    private static final long SCROLL_INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private boolean scrolling;
    private boolean paused;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && !scrolling && !paused && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            if (autoScroll && !paused) {
                handler.postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(nextPage);
        if (!paused) {
            handler.postDelayed(nextPage, SCROLL_INTERVAL);
        }
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPage);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(nextPage);
    }

    public void resume() {
        paused = false;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    /** Shows the banner as it is, auto scroll on, with no page-change animation pending. */
    public void setShowWithOutAnimation() {
        resume();
    }

    public void pauseAnimation() {
        pause();
    }

    public void resumeAnimation() {
        resume();
    }

    public void startAnimation() {
        startAutoScroll();
    }

    public void stopAnimation() {
        stopAutoScroll();
    }

    public boolean isAnimationStopped() {
        return !autoScroll;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * One banner page: its type, a local picture, its title and the picture's url.
     */
    public static class BannerItem {
        public int type;
        public int resId;
        public String title;
        public String url;

        public BannerItem(int type, int resId, String title, String url) {
            this.type = type;
            this.resId = resId;
            this.title = title;
            this.url = url;
        }
    }
}
