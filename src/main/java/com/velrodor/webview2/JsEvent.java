package com.velrodor.webview2;

/**
 * 推送给JS的事件名
 */
public class JsEvent {
    public final String name;

    public JsEvent(String name) {
        this.name = name;
    }
}
