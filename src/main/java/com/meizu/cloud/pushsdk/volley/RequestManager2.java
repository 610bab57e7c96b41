/*
 * Keeps one shared Volley request queue and an image loader built on it, created on the first
 * getInstance call and returned on every later one. The queue is built from the application
 * context rather than the caller's context. Image requests run through that queue, and decoded
 * bitmaps are kept in a small in-memory LRU cache.
 */
package com.meizu.cloud.pushsdk.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager2 {
    private static RequestManager2 instance = null;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private RequestManager2(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        this.imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache;

            {
                // LruCache's default sizing counts entries, so at most 10 bitmaps stay cached and
                // the least recently used one is evicted first.
                this.cache = new LruCache<>(10);
            }

            @Override
            public void putBitmap(String key, Bitmap bitmap) {
                this.cache.put(key, bitmap);
            }

            @Override
            public Bitmap getBitmap(String key) {
                return this.cache.get(key);
            }
        });
    }

    public static RequestManager2 getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if(instance == null) {
            instance = new RequestManager2(context);
        }

        return instance;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }
}
