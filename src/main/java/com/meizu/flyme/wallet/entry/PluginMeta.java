/*
 * Plain public-field holder pairing a title, summary, type code and enabled flag with a
 * JsCallback.
 */
package com.meizu.flyme.wallet.entry;

import com.meizu.hybrid.JsCallback;

public class PluginMeta {

    public int typeCode;
    public String title;
    public String summary;
    public boolean enabled;
    public JsCallback hybridMode;
}
