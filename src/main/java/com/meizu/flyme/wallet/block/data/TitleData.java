package com.meizu.flyme.wallet.block.data;

import android.content.Intent;

/**
 * A section title row: its text, whether it shows "more", where "more" goes, and the stat event a tap logs.
 */
public class TitleData extends BlockData {

    public String title;
    public boolean showMore;
    public Intent intent;
    public String statEvent;

    public TitleData(String title, boolean showMore, Intent intent) {
        this.title = title;
        this.showMore = showMore;
        this.intent = intent;
    }

    public void setTrackPrefix(String trackPrefix) {
        this.statEvent = trackPrefix;
    }

    @Override
    public int getLayoutId() {
        return 2;
    }
}
