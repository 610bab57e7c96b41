package com.meizu.hybrid.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageCompressConfig {

    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    int maxWidth;
    int maxHeight;
    int quality;
    File file;
    Uri uri;
    String path;

    private ImageCompressConfig(int maxWidth, int maxHeight, int quality, File file, Uri uri, String path) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
        this.file = file;
        this.uri = uri;
        this.path = path;
    }

    public static class Builder {
        private int maxWidth = 400;
        private int maxHeight = 800;
        private int quality = 30;
        private File file;
        private Uri uri;
        private String path;

        Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        Builder setFile(File file) {
            this.file = file;
            return this;
        }

        Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public ImageCompressConfig build() {
            return new ImageCompressConfig(maxWidth, maxHeight, quality, file, uri, path);
        }
    }

}
