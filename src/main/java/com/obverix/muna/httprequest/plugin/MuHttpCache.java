/*
 * Holds one process-wide cache implementation behind a lazily created singleton and forwards reads
 * and writes to it. Until register is called, writes are dropped and readCache returns null. A
 * later register call replaces any earlier implementation.
 */
package com.obverix.muna.httprequest.plugin;

import android.content.Context;

import com.obverix.muna.httprequest.RequestParameter;

import java.util.HashMap;

public class MuHttpCache {
    public static MuHttpCache sInstance;

    private IHttpCacheInterface _httpCache;
    private boolean mInitialized = false;

    private MuHttpCache() {

    }

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from each
     * creating an instance.
     */
    public static MuHttpCache getInstance() {
        if (sInstance == null) {
            synchronized (MuHttpCache.class) {
                if (sInstance == null) {
                    sInstance = new MuHttpCache();
                }
            }
        }
        return sInstance;
    }

    public void writeCache(String url, String json, RequestParameter parameter) {
        if (mInitialized) {
            _httpCache.writeCache(url, json, parameter);
        }
    }

    public HashMap<String, String> readCache(String url, RequestParameter parameter, Context context) {
        if (mInitialized) {
            return _httpCache.readCache(url, parameter, context);
        } else {
            return null;
        }
    }

    public void register(IHttpCacheInterface httpCache) {
        _httpCache = httpCache;
        mInitialized = true;
    }
}
