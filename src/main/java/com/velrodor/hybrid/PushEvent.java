package com.velrodor.hybrid;

import org.json.JSONObject;

/**
 * 推送到JS的事件
 */
final class PushEvent {

    final String eventName;             // 事件名称
    final JSONObject data;              // 事件数据

    PushEvent(String eventName, JSONObject data) {
        this.eventName = eventName;
        this.data = data;
    }

    public String toJavascript(StringBuilder builder) {
        builder.append("javascript:window.nativeEvent(");
        builder.append(JSONObject.quote(eventName));
        builder.append(",");
        builder.append(JSONObject.quote((data != null ? data : new JSONObject()).toString()));
        builder.append(")");
        return builder.toString();
    }
}
