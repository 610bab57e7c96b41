package com.velrodor.sdk.news.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item. timeText is filled by the list on first display and is not sent.
 */
public final class NewsInfo extends TafStruct {

    public String id = "";
    public String title = "";
    public String source = "";
    // seconds since the epoch
    public long time = 0L;
    public String url = "";
    public List<NewsTag> tags = null;

    public String timeText;
    /** 图片地址, 相关股票, 资讯类型 */
    public String imageUrl;
    public List<StockInfo> stockList;
    public int type;

    static final List<NewsTag> tagsTemplate = new ArrayList<NewsTag>();

    static {
        tagsTemplate.add(new NewsTag());
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        encoder.writeString(id, 0);
        encoder.writeString(title, 1);
        encoder.writeString(source, 2);
        encoder.writeLong(time, 3);
        encoder.writeString(url, 4);
        if (tags != null) {
            encoder.writeCollection(tags, 5);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        id = decoder.readString(id, 0, false);
        title = decoder.readString(title, 1, false);
        source = decoder.readString(source, 2, false);
        time = decoder.readLong(time, 3, false);
        url = decoder.readString(url, 4, false);
        tags = decoder.readList(tagsTemplate, 5, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
