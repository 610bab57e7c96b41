package com.tormetra.proto.news;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * A news query: the items of a style (kind) and tab from start, size items; extra holds kind-specific keys.
 */
public final class NewsQuery extends TafStruct {

    public NewsHeader header = null;
    public int style = 0;
    public String tab = "";
    public int start = 0;
    public int size = 0;
    public Map<Integer, String> extra = null;
    public String filter = "";

    static final NewsHeader headerTemplate = new NewsHeader();

    static final Map<Integer, String> extraTemplate = new HashMap<Integer, String>();

    static {
        extraTemplate.put(0, "");
    }

    public NewsQuery() {
    }

    public NewsQuery(NewsHeader header, int style, String tab, int start, int size, Map<Integer, String> extra, String filter) {
        this.header = header;
        this.style = style;
        this.tab = tab;
        this.start = start;
        this.size = size;
        this.extra = extra;
        this.filter = filter;
    }

    @Override
    public void writeTo(TafEncoder encoder) {
        encoder.pushTag(tag);
        if (header != null) {
            encoder.writeStruct(header, 0);
        }
        encoder.writeInt(style, 1);
        if (tab != null) {
            encoder.writeString(tab, 2);
        }
        encoder.writeInt(start, 3);
        encoder.writeInt(size, 4);
        if (extra != null) {
            encoder.writeMap(extra, 5);
        }
        if (filter != null) {
            encoder.writeString(filter, 6);
        }
        encoder.popTag();
    }

    @Override
    public void readFrom(TafDecoder decoder) {
        decoder.pushTag();
        header = (NewsHeader) decoder.readStruct(headerTemplate, 0, false);
        style = decoder.readInt(style, 1, false);
        tab = decoder.readString(tab, 2, false);
        start = decoder.readInt(start, 3, false);
        size = decoder.readInt(size, 4, false);
        extra = decoder.readMap(extraTemplate, 5, false);
        filter = decoder.readString(filter, 6, false);
        tag = decoder.popTag();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
