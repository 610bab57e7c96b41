/*
 * Holds one batch of block entries with a timestamp and a flag for whether more entries exist. The
 * getters and setters do no validation, so blocks stays null until set and the other two fields
 * start at zero and false.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 模块列表
 */
@Keep
public class BlockModel {
    private List<BlockInfo> blocks;
    private long timestamp;
    private boolean more;

    public List<BlockInfo> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<BlockInfo> blocks) {
        this.blocks = blocks;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
