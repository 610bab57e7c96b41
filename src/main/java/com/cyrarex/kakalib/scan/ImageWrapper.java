package com.cyrarex.kakalib.scan;

/**
 * One preview frame (data, size, format), or the path of a picked image for decodeText.
 */
public class ImageWrapper {

    private byte[] data;
    private int width;
    private int height;
    private int format;
    private String text;

    public ImageWrapper(byte[] data, int width, int height, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public ImageWrapper(String text) {
        this.text = text;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public String getText() {
        return text;
    }
}
