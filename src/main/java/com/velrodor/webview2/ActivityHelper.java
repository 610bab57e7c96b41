package com.velrodor.webview2;

import android.app.Activity;

import com.velrodor.webview2.bridge.PluginHost;

/**
 * 网页所在的Activity, 作为插件的宿主
 */
public class ActivityHelper implements PluginHost {
    private Activity activity;
    private JsDispatcher jsDispatcher;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void setJsDispatcher(JsDispatcher jsDispatcher) {
        this.jsDispatcher = jsDispatcher;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void onDestroy() {
        jsDispatcher = null;
        activity = null;
    }
}
