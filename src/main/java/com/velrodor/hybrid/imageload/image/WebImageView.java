/*
 * An ImageView that shows a bitmap fetched by URL through the shared ImageRequestManager instance,
 * plus static switches that pass caching settings on to ImageCache. A new URL or a detach from the
 * window first withdraws the view from pending delivery, so a late result for an earlier request
 * is not drawn into it.
 */
package com.velrodor.hybrid.imageload.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrodor.hybrid.imageload.cache.ImageCache;
import com.velrodor.hybrid.imageload.request.ImageRequestManager;

public class WebImageView extends ImageView {
    /**
     * 是否开启内存缓存
     */
    public static void setMemoryCachingEnabled(boolean enabled) {
        ImageCache.setMemoryCachingEnabled(enabled);
    }

    /**
     * 是否开启磁盘缓存
     */
    public static void setDiskCachingEnabled(boolean enabled) {
        ImageCache.setDiskCachingEnabled(enabled);
    }

    /**
     * 图片磁盘缓存默认时间
     */
    public static void setDiskCachingDefaultCacheTimeout(int seconds) {
        ImageCache.setDiskCachingDefaultCacheTimeout(seconds);
    }

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a load still in flight from setting a bitmap on a view that is no longer on
        // screen.
        cancel();
    }

    /**
     * 显示图片
     *
     * @param context context
     * @param url     图片下载地址
     */
    public void setImageUrl(Context context, String url) {
        com.velrodor.hybrid.imageload.request.ImageRequestManager manager = ImageRequestManager.getInstance();
        // Cancel comes before clearing so a result for the previous URL cannot overwrite this one;
        // a null url leaves the view empty.
        cancel();
        setImageDrawable(null);

        if (url != null) {
            manager.load(context, url, this, -1);
        }
    }

    /**
     * 取消显示图片
     */
    public void cancel() {
        ImageRequestManager.getInstance().cancel(this);
    }
}
