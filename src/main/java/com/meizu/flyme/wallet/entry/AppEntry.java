/*
 * Holds one app record read from JSON: name, package, url and size; state starts at 0 and parsing
 * never changes it.
 */
package com.meizu.flyme.wallet.entry;

import org.json.JSONObject;

public class AppEntry {

    public String name;

    public String packageName;

    public String url;

    public long size;

    public int state = 0;

    /**
     * A null object leaves every field as it was; absent keys give empty strings and a size of 0.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString("name");
            packageName = jsonObject.optString("package");
            url = jsonObject.optString("url");
            size = jsonObject.optLong("size");
        }
    }
}
