/*
 * Returns the XUA or GUID string that TAFManager gives for the current context to the page in a
 * ret field. Any other action gets no reply, though execute still returns true.
 */
package com.velrodor.hybrid.plugin;

import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.velrodor.hybrid.HybridService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与客户端taf相关的插件
 */
public class TafPlugin extends HybridService {

    public TafPlugin() {
        super("TAF");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getXUA")) {
            JSONObject xuaObject = new JSONObject();
            xuaObject.put("ret", TAFManager.getXua(context));
            callback(callbackId, xuaObject);
        } else if (TextUtils.equals(action, "getGUID")) {
            JSONObject guidObject = new JSONObject();
            guidObject.put("ret", TAFManager.getGuid(context));
            callback(callbackId, guidObject);
        }
        return true;
    }
}
