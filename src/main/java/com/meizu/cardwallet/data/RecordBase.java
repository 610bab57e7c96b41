/*
 * Holds one record's display values: a timestamp that starts at 0, primary and secondary text, a
 * result code and an extra string. Unset strings stay null and the result code stays 0. Each value
 * has a final setter and getter, so subclasses such as SimpleRecord cannot change how these values
 * are stored or read.
 */
package com.meizu.cardwallet.data;

public class RecordBase {

    private long timestamp = 0;

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private String primaryText;

    public final void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    private String secondaryText;

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    private int resultCode;

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    private String extra;

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final String getExtra() {
        return this.extra;
    }
}
