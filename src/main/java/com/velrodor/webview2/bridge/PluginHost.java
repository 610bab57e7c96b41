package com.velrodor.webview2.bridge;

import android.app.Activity;

/**
 * 插件的宿主
 */
public interface PluginHost {
    Activity getActivity();
}
