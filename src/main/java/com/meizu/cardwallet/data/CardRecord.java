/*
 * Stores one card record's values in mutable private fields that are reached only through final
 * getters and setters, which store and return values as given, with no checks on null, negative or
 * empty input.
 */
package com.meizu.cardwallet.data;

/**
 * Plain holder; timestamp starts at 0, the strings at null.
 */
public class CardRecord {
    private long timestamp = 0;
    private String label;
    private String number;
    /**
     * Without an initializer it is 0 until setState is called.
     */
    private int state;
    private String path;

    /**
     * The accessors are final, so subclasses such as DefaultCardRecord cannot override them.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getNumber() {
        return this.number;
    }

    public final int getState() {
        return this.state;
    }

    public final String getPath() {
        return this.path;
    }
}
