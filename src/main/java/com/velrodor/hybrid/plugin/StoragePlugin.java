/*
 * Gives the page a string key-value store in app-private shared preferences through set, get and
 * delete, each replying with a ret field. preferences is assigned in onStart, so execute needs
 * onStart to have run.
 */
package com.velrodor.hybrid.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.hybrid.HybridService;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端数据存储插件
 */
public class StoragePlugin extends HybridService {
    /**
     * 类型为String的键值对的存储容器
     */
    SharedPreferences preferences;

    public StoragePlugin() {
        super("Storage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // One private preferences file, "com.velrodor.hybrid", holds every stored key.
        preferences = context.getSharedPreferences("com.velrodor.hybrid", Context.MODE_PRIVATE);
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Storage", "callbackId : " + callbackId + " action: " + action);
        Log.d("Storage", "args : " + args.toString());
        if (TextUtils.equals(action, "set")) {
            // set stores every pair in args with a non-empty key and value except callbackId,
            // committing each one separately; ret is 0 once any pair is stored, so a set that
            // skips some pairs still reports success.
            int result = -1;//-1 为error  0 为success
            Iterator<String> iterator = args.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = args.getString(key);
                if (!TextUtils.isEmpty(key) && !"callbackId".equals(key) && !TextUtils.isEmpty(value)) {
                    preferences.edit().putString(key, value).commit();
                    result = 0;
                }
            }
            JSONObject object = new JSONObject();
            object.put("ret", result);
            callback(callbackId, object);
        } else if (TextUtils.equals(action, "get")) {
            // A missing, empty or unknown key returns an empty string rather than an error.
            String value = "";
            String key = null;
            if (args.has("key")) {
                key = args.getString("key");
            }
            if (!TextUtils.isEmpty(key)) {
                value = preferences.getString(key, "");
            }

            JSONObject object = new JSONObject();
            object.put("ret", value);
            callback(callbackId, object);
        } else if (TextUtils.equals(action, "delete")) {
            // getString throws JSONException when key is absent, which leaves execute with no
            // reply; removing a key that is not stored still replies ret 0.
            String key = args.getString("key");
            preferences.edit().remove(key).commit();

            JSONObject object = new JSONObject();
            object.put("ret", 0);
            callback(callbackId, object);
        }
        // Unknown actions get no reply but still return true.
        return true;
    }
}
