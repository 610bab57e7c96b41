/*
 * Abstract fetcher that reads data from an AssetManager at a fixed asset path. loadData opens the
 * data through the subclass's a(AssetManager, String) and keeps the result in c, and cleanup later
 * passes that same object to the subclass's a(T) to close it. The asset path also serves as the
 * id, and cancel does nothing.
 */
package com.bumptech.glide.load.a;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class a<T> implements com.bumptech.glide.load.data.DataFetcher<T> {
    private final AssetManager b;
    private T c;
    private final String a;

    public a(AssetManager assets, String assetPath) {
        this.b = assets;
        this.a = assetPath;
    }

    @Override
    public T loadData(com.bumptech.glide.Priority priority) throws Exception {
        this.c = a(this.b, this.a);
        return this.c;
    }

    @Override
    public void cleanup() {
        // Nothing is closed when loadData never ran or returned null, and a close failure is only
        // logged at verbose level.
        if (this.c != null) {
            try {
                a(this.c);
            } catch (IOException e) {
                if (Log.isLoggable("AssetUriFetcher", 2)) {
                    Log.v("AssetUriFetcher", "Failed to close data", e);
                }
            }
        }
    }

    @Override
    public String getId() {
        return this.a;
    }

    @Override
    public void cancel() {
    }

    protected abstract void a(T t) throws IOException;

    protected abstract T a(AssetManager assetManager, String str) throws IOException;
}
