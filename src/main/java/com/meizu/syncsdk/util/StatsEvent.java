/*
 * Builds one usage-statistics event step by step and hands it to the statistics proxy. create
 * checks the context and sets the page name, setEventId and putParam fill in the event and return
 * it for chaining, and report sends the event id, page name and params under a fixed library tag,
 * then logs the event id.
 */
package com.meizu.syncsdk.util;

import android.content.Context;

import com.meizu.platform.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatsEvent {

    private static final String TAG = StatsEvent.class.getSimpleName();

    private Context context;
    private boolean enabled = true;
    private String pageName;
    private String eventId;
    private Map<String, String> params;

    private StatsEvent(Context context, String pageName) {
        // A null context raises IllegalArgumentException, so create fails at once rather than at
        // report time.
        if (context == null) {
            throw new IllegalArgumentException("the page context needed!");
        }
        this.context = context;
        this.pageName = pageName;
    }

    /**
     * @描述：创建统计事件
     * @方法名：create
     * @param pageName
     * @return StatsEvent
     **/
    public static StatsEvent create(String pageName, Context context) {
        StatsEvent event = new StatsEvent(context, pageName);

        return event;
    }

    /**
     * @描述：设置事件id
     * @方法名：setEventId
     * @参数： [eventId]
     * @返回值：StatsEvent
     **/
    public StatsEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * @描述：添加参数
     * @方法名：putParam
     * @参数： [key, value]
     * @返回值：StatsEvent
     **/
    public StatsEvent putParam(String key, String value) {
        // The map is made on the first putParam and keeps insertion order; report passes null if
        // no parameter was ever added.
        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        // A repeated key replaces the earlier value and keeps its original position.
        params.put(key, value);
        return this;
    }

    public void report() {
        com.meizu.statsapp.v3.UsageStatsProxy.getInstance().onEventLib(eventId, pageName, params, "com.meizu.syncsdk");

        Logger.i(TAG, eventId);

    }
}
