/*
 * Decodes a source into a wrapper that holds either a GIF resource or a bitmap resource. The
 * public a(source, width, height) borrows a scratch buffer and then dispatches. A source whose a()
 * stream is present is buffered and its header is sniffed: GIF data goes to the GIF decoder first,
 * and anything else goes to the bitmap decoder. A source without that stream goes straight to the
 * bitmap decoder. The id joins both decoders' ids.
 */
package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.resource.bitmap.h;

import java.io.IOException;
import java.io.InputStream;

public class c implements com.bumptech.glide.load.e<com.bumptech.glide.load.model.f, com.bumptech.glide.load.resource.c.a> {
    private static final b a_5 = new b();
    private static final a b = new a();
    private final com.bumptech.glide.load.engine.a.c e;
    private final com.bumptech.glide.load.e<com.bumptech.glide.load.model.f, Bitmap> c;
    private String h_2;
    private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> d;
    private final b f;
    private final a g;

    /**
     * Returns whatever h.b() yields for the stream, and is held as an object so the
     * package-private constructor can take a replacement.
     */
    static class b {
        b() {
        }

        public h.a a(InputStream is) throws IOException {
            return new h(is).b();
        }
    }

    static class a {
        a() {
        }

        public InputStream a(InputStream is, byte[] buffer) {
            return new com.bumptech.glide.load.resource.bitmap.k(is, buffer);
        }
    }

    public c(com.bumptech.glide.load.e<com.bumptech.glide.load.model.f, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> gifDecoder, com.bumptech.glide.load.engine.a.c bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a_5, b);
    }

    c(com.bumptech.glide.load.e<com.bumptech.glide.load.model.f, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.gif.b> gifDecoder, com.bumptech.glide.load.engine.a.c bitmapPool, b parserFactory, a streamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parserFactory;
        this.g = streamFactory;
    }

    @Override
    public k<com.bumptech.glide.load.resource.c.a> a(com.bumptech.glide.load.model.f source, int width, int height) throws IOException {
        // The buffer from pool.b() is handed back in finally, so it returns on success, on a null
        // result and when decoding throws.
        com.bumptech.glide.g.a pool = com.bumptech.glide.g.a.a();
        byte[] tempBytes = pool.b();
        try {
            com.bumptech.glide.load.resource.c.a wrapper = a(source, width, height, tempBytes);
            // A null wrapper means neither decoder produced anything, and null is returned rather
            // than an empty resource.
            return wrapper != null ? new com.bumptech.glide.load.resource.c.b(wrapper) : null;
        } finally {
            pool.a(tempBytes);
        }
    }

    private com.bumptech.glide.load.resource.c.a a(com.bumptech.glide.load.model.f source, int width, int height, byte[] bytes) throws IOException {
        if (source.a() != null) {
            return b(source, width, height, bytes);
        }
        return b(source, width, height);
    }

    private com.bumptech.glide.load.resource.c.a b(com.bumptech.glide.load.model.f source, int width, int height, byte[] bytes) throws IOException {
        com.bumptech.glide.load.resource.c.a result = null;
        InputStream bis = this.g.a(source.a(), bytes);
        // Mark so the stream can be rewound after the header has been read.
        bis.mark(2048);
        h.a type = this.f.a(bis);
        // reset rewinds to the mark so the chosen decoder reads from the first byte, which holds
        // only if sniffing read within the 2048-byte limit.
        bis.reset();
        if (type == h.a.GIF) {
            result = a(bis, width, height);
        }
        // A null here covers both a non-GIF header and a GIF the GIF decoder returned null for,
        // and the buffered stream is then rewrapped with source.b() for the bitmap decoder.
        if (result == null) {
            result = b(new com.bumptech.glide.load.model.f(bis, source.b()), width, height);
        }
        return result;
    }

    private com.bumptech.glide.load.resource.c.a a(InputStream is, int width, int height) throws IOException {
        com.bumptech.glide.load.resource.c.a result = null;
        k<com.bumptech.glide.load.resource.gif.b> gifResource = this.d.a(is, width, height);
        if (gifResource != null) {
            com.bumptech.glide.load.resource.gif.b gifData = gifResource.b();
            // When gifData.e() exceeds 1 the GIF resource is kept. Otherwise only the Bitmap from
            // gifData.b() is wrapped with the bitmap pool.
            if (gifData.e() > 1) {
                result = new com.bumptech.glide.load.resource.c.a(null, gifResource);
            } else {
                result = new com.bumptech.glide.load.resource.c.a(new com.bumptech.glide.load.resource.bitmap.c(gifData.b(), this.e), null);
            }
        }
        return result;
    }

    private com.bumptech.glide.load.resource.c.a b(com.bumptech.glide.load.model.f source, int width, int height) throws IOException {
        com.bumptech.glide.load.resource.c.a result = null;
        k<Bitmap> bitmapResource = this.c.a(source, width, height);
        if (bitmapResource != null) {
            result = new com.bumptech.glide.load.resource.c.a(bitmapResource, null);
        }
        return result;
    }

    @Override
    public String a() {
        // The id is built on the first call and then cached, so decoder ids "Gif" and "Bmp" give
        // "GifBmp".
        if (this.h_2 == null) {
            this.h_2 = this.d.a() + this.c.a();
        }
        return this.h_2;
    }
}
