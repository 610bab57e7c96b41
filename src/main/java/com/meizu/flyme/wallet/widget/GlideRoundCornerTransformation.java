/*
 * A Glide transformation that draws the source bitmap into a new ARGB_8888 bitmap of the same size
 * with rounded corners. The radius comes from the caller or from a dimension resource. Output
 * bitmaps are taken from Glide's pool when one is available. getId puts the radius into the
 * transformation's identifier, so results with different radii are kept apart.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meizu.flyme.wallet.R;

public class GlideRoundCornerTransformation extends BitmapTransformation {

    private int radius;

    public GlideRoundCornerTransformation(Context context) {
        this(context, context.getResources().getDimensionPixelSize(R.dimen
                .fresco_rounded_corner_radius));
    }

    public GlideRoundCornerTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The source size is used and outWidth/outHeight are ignored, so the output always matches
        // the input's dimensions.
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool returns null when it has no matching bitmap, and a fresh one is allocated in
        // that case.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The CLAMP shader paints each source pixel at its own position, so the round rect with
        // radius r (e.g. 8 gives an 8px curve in x and y) acts as a mask.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        // A radius of 12 yields an id ending in "_12".
        return "Glide_Round_Corner_Transformation_" + radius;
    }
}
