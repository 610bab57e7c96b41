package com.velrodor.base.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 图片加载请求: load(ctx, url).resize().placeholder().error().into(view)
 */
public class ImageRequest {
    private final RequestCreator creator;

    private ImageRequest(RequestCreator creator) {
        this.creator = creator;
    }

    public static ImageRequest load(Context context, String url) {
        return new ImageRequest(Picasso.with(context).load(url));
    }

    public ImageRequest resize(int width, int height) {
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        return this;
    }

    public ImageRequest placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        creator.error(resId);
        return this;
    }

    public void into(ImageView view) {
        creator.into(view);
    }
}
