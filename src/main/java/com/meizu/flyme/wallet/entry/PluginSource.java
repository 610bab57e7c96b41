/*
 * Plugin download source read from JSON. It is valid only when both the package name and the url
 * are non-empty.
 */
package com.meizu.flyme.wallet.entry;

import android.text.TextUtils;

import org.json.JSONObject;

public class PluginSource {
    public long size;
    public String name;
    public String packageName;
    public String url;
    public  int state = 0;

    public boolean isValid() {
        return !TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(this.url);
    }

    /**
     * A missing "package" or "url" becomes "" through optString, so isValid then returns false.
     */
    public void readFrom(JSONObject j) {
        if(j != null) {
            this.name = j.optString("name");
            this.packageName = j.optString("package");
            this.url = j.optString("url");
            this.size = j.optLong("size");
        }
    }
}
