/*
 * Stand-in for the vendor's usage-stats plugin (loaded by the stats SDK by reflection): keeps the
 * reported events, page views and sessions in the order they come. The vendor's plugin uploads them
 * to its stats server once the user allowed network use (setCtaOkFlag) and on flush; this one keeps
 * them in memory, the flushed ones marked as sent.
 */
package com.meizu.statsapp.v3.lib.plugin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SDKInstanceImpl {

    /** One reported item: kind ("event", "page_start", ...), name, key and attributes. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final String key;
        public final Map<?, ?> attributes;
        public final String lib;
        public boolean sent;

        Record(String kind, String name, String key, Map<?, ?> attributes, String lib) {
            this.kind = kind;
            this.name = name;
            this.key = key;
            this.attributes = attributes;
            this.lib = lib;
        }
    }

    private static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<Record>());

    private final String pkgKey;
    private boolean ctaOk;

    SDKInstanceImpl(Context context, int pkgType, String pkgKey, String initConfig, String sdkVersion) {
        this.pkgKey = pkgKey;
    }

    /** Everything reported in this process so far. */
    public static List<Record> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    public void onEvent(String eventName, String eventKey, Map attributes) {
        RECORDS.add(new Record("event", eventName, eventKey, attributes, null));
    }

    public void onEventLib(String eventName, String eventKey, Map attributes, String lib) {
        RECORDS.add(new Record("event", eventName, eventKey, attributes, lib));
    }

    public void onPageStart(String pageName) {
        RECORDS.add(new Record("page_start", pageName, null, null, null));
    }

    public void onPageStop(String pageName) {
        RECORDS.add(new Record("page_stop", pageName, null, null, null));
    }

    public void onForeground() {
        RECORDS.add(new Record("foreground", pkgKey, null, null, null));
    }

    public void onBackground() {
        RECORDS.add(new Record("background", pkgKey, null, null, null));
    }

    public void setCtaOkFlag() {
        ctaOk = true;
    }

    public void updateConfig() {
    }

    public void flush() {
        if (ctaOk) {
            synchronized (RECORDS) {
                for (Record r : RECORDS) {
                    r.sent = true;
                }
            }
        }
    }
}
