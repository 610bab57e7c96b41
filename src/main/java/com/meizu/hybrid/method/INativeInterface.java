package com.meizu.hybrid.method;

public interface INativeInterface {

    JsToAndroidBridge getJsToAndroidBridge();
}
